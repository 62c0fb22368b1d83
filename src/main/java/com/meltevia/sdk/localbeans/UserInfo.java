/*
 * Holds the member's id and names; MelteviaNet sends all three in the login sync and reuses userId
 * in bindZone.
 */
package com.meltevia.sdk.localbeans;

/**
 * The logged-in Raltatec member, as synced to the Meltevia server.
 */
public class UserInfo {

	/**
	 * An int, so it goes into JSON as a number.
	 */
	private int userId;
	private String nickName;
	private String userName;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
