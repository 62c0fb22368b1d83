/*
 * Reacts to an SDK account switch the same way as LogoutCallback. initSdk registers both.
 */
package com.normerix.zjzr;

import com.meltevia.sdk.interfaces.SwitchCallBack;

public class SwitchAccountListener implements SwitchCallBack {

	@Override
	public void doSwitch(){
		PocketSdk.setSwitchAccount(true);
		ChannelManager.dispatchLogoutEventToLua();
	}
}
