package com.meltevia.sdk.interfaces;

import android.os.Bundle;

/**
 * Implementations receive the game's outState bundle whenever the game saves its instance state.
 */
public interface IActivityListener {
	/**
	 * 游戏 onSaveInstanceState
	 * @param outState
	 */
	public void onSaveInstanceState(Bundle outState);
}
