/*
 * Base class for the optional hooks ChannelManager forwards to extendSdk. Each default only logs
 * that it ran, so a subclass overrides just the hooks its channel supports. PocketSdk overrides
 * openApp, openGoggleApp, userDiamGet and logoutByBack, and leaves bindUser, showCustomService and
 * checkPermissions at these defaults.
 */
package com.normerix.zjzr;

import android.util.Log;

import org.json.JSONObject;

public abstract class extendSdkClass {
    private final String TAG = "extendSdkClass";
    public void bindUser(JSONObject params){
        Log.e(TAG,"default bindUser method,do nothing");
    }
    public void showCustomService(JSONObject params){
        Log.e(TAG,"default showCustomService method,do nothing");
    }
    public void openApp(JSONObject params){
        Log.e(TAG,"default openApp method,do nothing");
    }
    public void openGoggleApp(JSONObject params){
        Log.e(TAG,"default openGoggleApp method,do nothing");
    }
    public void userDiamGet(JSONObject params){
        Log.e(TAG,"default userDiamGet method,do nothing");
    }
    public void checkPermissions(JSONObject params){
        Log.e(TAG,"default checkPermissions method,do nothing");
    }
    public void logoutByBack(JSONObject params){
        Log.e(TAG,"default checkPermissions method,do nothing");
    }
}
