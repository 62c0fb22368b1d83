/*
 * Holds the app's settings that MelteviaNet reads: the id, key and sdkVersion go into the init
 * request body.
 */
package com.meltevia.sdk.localbeans;

/**
 * The app's settings: id, key and server url from the game, debug and sdkVersion from
 * config.properties.
 */
public class ConfigBean {

	private int appId;
	private String appKey;
	private boolean debug;
	/**
	 * MelteviaNet appends "init", "login" or "bindZone" straight after it, so it must end with
	 * whatever separator those paths need.
	 */
	private String url;
	private String sdkVersion;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

}
