package com.normerix.zjzr;

import com.meltevia.sdk.interfaces.PayCallBack;

/**
 * Handler passed to SDKMelteVia.startPay for every payment.
 */
public class PayCallback implements PayCallBack {

	@Override
	public void payFail(String msg) {

	}

	@Override
	public void payFinish() {

	}

}
