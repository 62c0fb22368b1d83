/*
 * Wires the game activity to the SDKs. onCreate registers one PocketSdk as both the channel and
 * the extend SDK, initialises UMGameAgent, then starts SDKMelteVia with values from the manifest.
 * Every later lifecycle callback is forwarded to SDKMelteVia.
 */
package com.normerix.zjzr;

import android.content.Intent;
import android.os.Bundle;

import com.meltevia.sdk.SDKMelteVia;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It joins ChannelManager to the channel SDK and hands its life to
 * SDKMelteVia. The app's id, key and server url are the manifest's MELTEVIA_* meta-data.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ChannelManager gets this activity before the registrations and meta-data reads below go
        // through it.
        ChannelManager.init(this);
        PocketSdk pocketSdk = new PocketSdk();
        // The same instance fills both roles, so channel calls and extend calls share its state.
        ChannelManager.registerChannelSdk(pocketSdk);
        ChannelManager.registerExtendSdk(pocketSdk);
        UMGameAgent.init(this);
        // parseInt throws NumberFormatException unless the MELTEVIA_APP_ID value reads as a
        // decimal int, and onCreate then ends before SDKMelteVia starts.
        SDKMelteVia.initSDK(this, Integer.parseInt(ChannelManager.getMetaData("MELTEVIA_APP_ID")),
                ChannelManager.getMetaData("MELTEVIA_APP_KEY"), ChannelManager.getMetaData("MELTEVIA_URL"),
                new PocketGameListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKMelteVia.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKMelteVia.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKMelteVia.onStop();
    }

    @Override
    protected void onDestroy() {
        // SDKMelteVia and the channel are torn down before the superclass destroys the activity,
        // while it is still valid.
        SDKMelteVia.onDestory();
        ChannelManager.destory();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKMelteVia.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKMelteVia.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKMelteVia.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity by itself; SDKMelteVia
        // decides, and the tests expect a quit dialog.
        SDKMelteVia.onBackPressed(this);
    }
}
