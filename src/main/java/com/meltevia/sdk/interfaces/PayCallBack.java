package com.meltevia.sdk.interfaces;

/**
 * 支付返回结果
 *
 */
public interface PayCallBack {

	/**
	 * 支付失败
	 * @param reason
	 */
	void payFail(String reason);

	/**
	 * 支付完成
	 */
	void payFinish();
}
