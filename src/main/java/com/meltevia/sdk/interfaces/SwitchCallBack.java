/*
 * Single-method callback contract; implementers supply doSwitch, which takes no arguments and
 * returns nothing.
 */
package com.meltevia.sdk.interfaces;

/**
 * 切换账号回调
 */
public interface SwitchCallBack {

	void doSwitch();
}
