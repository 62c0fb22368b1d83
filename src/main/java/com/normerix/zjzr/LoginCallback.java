/*
 * Receives SDKMelteVia login results. A failure shows the message as a toast and sets the
 * switch-account flag, so the next login opens the login screen. A success sends a login event
 * with token and uid to Lua.
 */
package com.normerix.zjzr;

import com.meltevia.sdk.interfaces.LoginCallBack;
import com.meltevia.sdk.localbeans.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback implements LoginCallBack {

	@Override
	public void loginFail(String msg) {
		ChannelManager.showTip(msg);  
		PocketSdk.setSwitchAccount(true);
	}

	@Override
	public void loginSuccess(String token, UserInfo info) {

		try{					
					JSONObject jsonParam=new JSONObject();
					
					jsonParam.put("action", "login");
					jsonParam.put("statusCode", 2);
					jsonParam.put("token", token);
					jsonParam.put("uid",info.getUserId());

					ChannelManager.dispatchEventToLua(jsonParam.toString());

					// Cleared only after the event is posted, so the next PocketSdk.login goes
					// back to autoLogin.
					PocketSdk.setSwitchAccount(false);

		}catch(JSONException e){
					e.printStackTrace();
		}
	}
	
}
