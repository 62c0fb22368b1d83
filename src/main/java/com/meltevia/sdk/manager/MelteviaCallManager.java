/*
 * Stores one callback of each of four kinds, login, init, pay and switch, so that they can be
 * registered once and fetched later by code holding this instance. Fields start null, so each
 * getter returns null until its setter runs.
 */
package com.meltevia.sdk.manager;

import com.meltevia.sdk.interfaces.InitCallBack;
import com.meltevia.sdk.interfaces.LoginCallBack;
import com.meltevia.sdk.interfaces.PayCallBack;
import com.meltevia.sdk.interfaces.SwitchCallBack;

public class MelteviaCallManager {

	private LoginCallBack loginCallBack;
	private InitCallBack initCallBack;
	private PayCallBack payCallBack;
	private SwitchCallBack switchCallBack;

	public LoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	/**
	 * Overwrites any earlier login callback; only the most recent one is kept, and passing null
	 * clears it.
	 */
	public void setLoginCallBack(LoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public InitCallBack getInitCallBack() {
		return initCallBack;
	}

	public void setInitCallBack(InitCallBack initCallBack) {
		this.initCallBack = initCallBack;
	}

	public void setPayCallBack(PayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public SwitchCallBack getSwitchCallBack() {
		return switchCallBack;
	}

	public void setSwitchCallBack(SwitchCallBack switchCallBack) {
		this.switchCallBack = switchCallBack;
	}
}
