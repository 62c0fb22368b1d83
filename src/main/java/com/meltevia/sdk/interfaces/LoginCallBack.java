/*
 * Carries a login's outcome: on success, the server's token and the member's details.
 */
package com.meltevia.sdk.interfaces;

import com.meltevia.sdk.localbeans.UserInfo;

/**
 * 登录回调
 */
public interface LoginCallBack {

	/**
	 * @param token the token the Meltevia server issued for the user
	 */
	void loginSuccess(String token, UserInfo userInfo);

	void loginFail(String msg);
}
