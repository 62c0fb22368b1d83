/*
 * Carries game-side order and role values as text, which MelteviaNet copies verbatim into JSON
 * request bodies.
 */
package com.meltevia.sdk.localbeans;

/**
 * An order, or the zone and role that bindZone records. All values are strings.
 */
public class PayBean {

	/**
	 * netBindZone sends this field with roleId and level; it reads no other field of this bean.
	 */
	private String gameZoneId;
	private String roleId;
	private String level;
	private String gameOrderId;
	private String productId;
	/**
	 * Kept as text, and nothing here checks that it parses as a number.
	 */
	private String money;

	public String getGameZoneId() {
		return gameZoneId;
	}

	public void setGameZoneId(String gameZoneId) {
		this.gameZoneId = gameZoneId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getGameOrderId() {
		return gameOrderId;
	}

	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
