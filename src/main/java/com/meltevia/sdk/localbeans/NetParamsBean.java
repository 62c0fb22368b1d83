/*
 * Mutable parameter holder: exInfo, thirdPartyId and phoneNum start as empty strings, while
 * gameOrderId starts null and createRole zero.
 */
package com.meltevia.sdk.localbeans;

public class NetParamsBean {

	private int createRole;
	private String exInfo = "";
	private String gameOrderId;
	private String thirdPartyId = "";
	private String phoneNum = "";

	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}

	public int getCreateRole() {
		return createRole;
	}

	public void setCreateRole(int createRole) {
		this.createRole = createRole;
	}

}
