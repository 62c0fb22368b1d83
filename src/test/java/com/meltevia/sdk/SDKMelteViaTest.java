/*
 * Drives SDKMelteVia through ChannelManager and the activity, against a local server started
 * before each test and stopped after it. Results are read from log lines, Lua messages, toasts and
 * the server's stored state. It covers init success and both failure codes, login with and without
 * the login screen, a failed login sync, pay, zone binding and logout through the user center. It
 * also covers two helpers, for full-screen dialogs and wifi detection.
 */
package com.meltevia.sdk;

import static com.normerix.zjzr.Harness.LUA;
import static com.normerix.zjzr.Harness.await;
import static com.normerix.zjzr.Harness.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;

import com.meltevia.sdk.manager.Response;
import com.meltevia.sdk.utils.HideNavHelper;
import com.meltevia.sdk.utils.NetWorkUtil;
import com.meltevia.server.MelteviaServer;
import com.normerix.zjzr.ChannelManager;
import com.normerix.zjzr.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import id.co.raltatec.android.sdk.core.model.SGameServer;
import id.co.raltatec.android.sdk.core.model.SMember;

@RunWith(RobolectricTestRunner.class)
public class SDKMelteViaTest {
    private MelteviaServer server;

    @Before
    public void serve() throws Exception {
        server = Harness.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startInitsAgainstTheServer() {
        // Starting the activity runs init, so both the activate event and initSuccess must appear
        // without any further call.
        Harness.start();
        assertTrue(logged("Raltatec", "onActivateApp"));
        assertTrue(logged("meltevia", "initSuccess"));
    }

    @Test
    public void initWithAWrongKeyFailsWithTheServersCode() throws Exception {
        server.stop();
        // A server with a different key answers with a non-zero code, and the logged message ends
        // with that server's error_msg.
        server = Harness.server("another-key");
        Harness.start();
        assertTrue(logged("meltevia", ": This app is not registered with the server."));
    }

    @Test
    public void initWithNoServerFailsWithNoAnswer() {
        // With no server running, MelteviaNet reports CODE_NO_ANSWER, so the text comes from the
        // SDK itself rather than from a server.
        server.stop();
        Harness.start();
        assertTrue(logged("meltevia", ": The server could not be reached."));
    }

    @Test
    public void loginOpensTheLoginScreenThenAutoLogsIn() {
        Activity activity = Harness.start().get();
        // Harness.login answers the login screen as member 42 and returns the message that Lua
        // received.
        String lua = Harness.login(activity, 42);
        String token = Response.getInstance().getToken();
        assertNotNull(token);
        // statusCode 2, carrying the token stored by the login sync and the member id as uid.
        assertEquals(LUA + " <- {\"action\":\"login\",\"statusCode\":2,\"token\":\"" + token + "\",\"uid\":42}", lua);

        // The Raltatec session is kept: the next login needs no screen.
        ShadowLog.clear();
        ChannelManager.login("{}");
        await("Lua", "\"uid\":42");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aFailedServerSyncFailsTheLoginAndTheNextLoginOpensTheLoginScreen() throws Exception {
        Activity activity = Harness.start().get();
        // Stopping the server after init lets the login screen succeed while the sync that follows
        // gets no answer.
        server.stop();
        ChannelManager.login("{}");
        Harness.answer(activity, 1, Activity.RESULT_OK, new Intent().putExtra("member",
                new SMember(42, "user42", "Player 42", "google")));
        // The failed sync logs code 100, CODE_NO_ANSWER, and shows the SDK's own text in a toast.
        await("melteviaSDK", "synchronize login msg fail:100");
        assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast());
        server = Harness.server();
        // With a server back, logging in again has to go through the login screen, as the test's
        // name requires.
        Harness.login(activity, 42);
    }

    @Test
    public void payReachesRaltatecUnpaid() throws Exception {
        Activity activity = Harness.start().get();
        Harness.login(activity, 42);
        // Lua calls from the game's own thread; a price that is no number starts no purchase.
        Thread lua = new Thread(() -> ChannelManager.pay("{\"playerId\":9001,\"zoneId\":7,\"playerLv\":12,"
                + "\"orderId\":\"o-1\",\"productId\":\"gem_60\",\"price\":\"n/a\"}"));
        // start followed by join waits for the call made on the other thread to finish before the
        // check.
        lua.start();
        lua.join();
        assertFalse(logged("Raltatec", "purchase"));
        // This time the call is made on the test thread, with a numeric price.
        ChannelManager.pay("{\"playerId\":9001,\"zoneId\":7,\"playerLv\":12,\"orderId\":\"o-1\",\"productId\":\"gem_60\",\"price\":99}");
        // Level and product pass straight through. The payload carries the appId, the manifest
        // channel, the source and the order id, plus zoneId 7 as the string "7" under
        // thirdGameZoneId, and the purchase ends unpaid.
        assertEquals("purchase level 12 product gem_60 money 99 payload {\"appId\":1001,\"advChannel\":\"googleplay\","
                + "\"source\":1,\"gameOrderId\":\"o-1\",\"thirdGameZoneId\":\"7\"}: not paid", await("Raltatec", "purchase"));
    }

    @Test
    public void gameStartBindsTheZoneOnTheServer() throws Exception {
        Activity activity = Harness.start().get();
        Harness.login(activity, 42);
        // isNewCreateRole true should become createRole 1 on the server, and the numeric ids
        // arrive as strings.
        ChannelManager.onGameStart("{\"serverId\":7,\"playerId\":9001,\"level\":12,\"isNewCreateRole\":true}");
        assertTrue(logged("Raltatec", "setServerInfo 7"));
        assertTrue(logged("Raltatec", "onCharacterCreation 7_MANAGER"));
        assertEquals("{\"gameZoneId\":\"7\",\"roleId\":\"9001\",\"level\":\"12\",\"createRole\":1}",
                Harness.zoneOf(server, 42).toString());
    }

    @Test
    public void switchingAccountInTheUserCenterLogsOut() {
        Activity activity = Harness.start().get();
        ChannelManager.initSdk("{}");
        Harness.login(activity, 42);
        ChannelManager.showUserCenter("{}");
        // Choosing a game server in the user center counts as switching account, which Lua sees as
        // logout with statusCode 6.
        Harness.answer(activity, 3, Activity.RESULT_OK,
                new Intent().putExtra("server", new SGameServer(7, "S7", "s7.example", "example")));
        await("Lua", "{\"action\":\"logout\",\"statusCode\":6}");

        // The session is still there, yet the next login opens the login screen.
        ChannelManager.login("{}");
        // Answering the login screen here, despite the kept session, is what shows that the switch
        // dropped the automatic login.
        Harness.answer(activity, 1, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void hideDialogNavMakesTheDialogFullScreen() {
        Dialog dialog = new Dialog(Harness.start().get());
        HideNavHelper.hideDialogNav(dialog);
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int ui = dialog.getWindow().getDecorView().getSystemUiVisibility();
        // Only the hide-navigation and immersive-sticky bits are compared, so other system UI
        // flags may also be set.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                ui & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    @Test
    public void wifiIsConnectedOnlyOnAConnectedWifiNetwork() {
        Context context = Harness.start().get();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is replaced three times, as connected wifi, connected mobile and
        // disconnected wifi, and only the first counts.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetWorkUtil.isWifiConnect(context));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(NetWorkUtil.isWifiConnect(context));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetWorkUtil.isWifiConnect(context));
    }
}
