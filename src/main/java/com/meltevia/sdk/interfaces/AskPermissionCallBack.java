/*
 * Reports to the caller whether a permission request was granted.
 */
package com.meltevia.sdk.interfaces;

/**
 * 权限申请结果
 */
public interface AskPermissionCallBack {

	void result(boolean isSuccess);
}
