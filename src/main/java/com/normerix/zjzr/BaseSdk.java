/*
 * The contract every channel SDK meets: one method for each game action, each handed that action's
 * parameters as a JSONObject, plus a flag string naming the channel.
 */
package com.normerix.zjzr;

import org.json.JSONObject;

/**
 * The channel SDK that ChannelManager forwards the game's calls to, each with the Lua side's JSON.
 */
public interface BaseSdk {
    String getSdkFlag();
    void setupSdk(JSONObject param);
    void initSdk(JSONObject param);
    void login(JSONObject param);
    void logout(JSONObject param);
    void pay(JSONObject param);
    void onGameStart(JSONObject param);
    void onGameExit(JSONObject param);
    void levelup(JSONObject param);
    void showUserCenter(JSONObject param);
    void share(JSONObject param);
    void destory();
}
