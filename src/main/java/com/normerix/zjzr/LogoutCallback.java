/*
 * On an SDK account switch, makes the next login open the login screen and tells Lua the user
 * logged out.
 */
package com.normerix.zjzr;

import com.meltevia.sdk.interfaces.SwitchCallBack;

public class LogoutCallback implements SwitchCallBack {

	@Override
	public void doSwitch() {
		PocketSdk.setSwitchAccount(true);
		ChannelManager.dispatchLogoutEventToLua();
	}

}
