/*
 * The SDK reports through it whether initialisation succeeded or failed.
 */
package com.meltevia.sdk.interfaces;

/**
 * 初始化回调
 */
public interface InitCallBack {

	void initSuccess();

	/**
	 * 初始化失败
	 * @param msg the net_error_<code> text
	 */
	void initFail(String msg);
}
