/*
 * Plays one session in a fixed order: init, login, game start, level-up, diamonds, pay, user
 * center and logout, then prints the device id and the SDK flag. Each step is one ChannelManager
 * call followed by show. show flushes the looper, prints the matching log lines and clears the
 * log, so every printed block belongs to exactly that step.
 */
package com.normerix.zjzr;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.meltevia.server.MelteviaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import id.co.raltatec.android.sdk.core.model.SGameServer;

/**
 * The start: the game's activity under Robolectric with the Meltevia server stand-in, and the
 * game's Lua part played in a game's order. It prints what reaches Lua and what the Raltatec
 * stand-in gets, and asserts nothing. The README says how to run it; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    private static void show(String step) {
        // Idling first lets posted callbacks log before anything is printed.
        Harness.idle();
        System.out.println("== " + step);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only three tags are kept, and any other logging is left out of the output.
            if (item.tag.equals("Lua") || item.tag.equals("Raltatec") || item.tag.equals("meltevia")) {
                System.out.println("   " + item.tag + ": " + item.msg);
            }
        }
        // Clearing keeps this step's lines out of the next step's block.
        ShadowLog.clear();
    }

    @Test
    public void play() throws Exception {
        MelteviaServer server = Harness.server();
        Activity activity = Harness.start().get();
        show("start, registerScriptHanlder(" + Harness.LUA + ")");
        ChannelManager.initSdk("{}");
        show("initSdk");
        Harness.login(activity, 42);
        show("login, answered on the login screen by member 42");
        // A new role in zone 7 at level 12, the same values SDKMelteViaTest checks on the server.
        ChannelManager.onGameStart("{\"serverId\":7,\"playerId\":9001,\"level\":12,\"isNewCreateRole\":true}");
        // The zone is bound from a worker thread and answered on the looper, so idle before
        // reading the server's record.
        Harness.idle();
        show("onGameStart; the server records " + Harness.zoneOf(server, 42));
        ChannelManager.levelup("{\"level\":13}");
        show("levelup");
        ChannelManager.userDiamGet("{\"diam\":60,\"unitPrice\":1,\"currency\":\"USD\"}");
        show("userDiamGet");
        ChannelManager.pay("{\"playerId\":9001,\"zoneId\":7,\"playerLv\":13,\"orderId\":\"o-1\",\"productId\":\"gem_60\",\"price\":99}");
        show("pay");
        ChannelManager.showUserCenter("{}");
        // Choosing a server in the user center acts as an account switch, so Lua should see a
        // logout here.
        Harness.answer(activity, 3, Activity.RESULT_OK,
                new Intent().putExtra("server", new SGameServer(7, "S7", "s7.example", "example")));
        show("showUserCenter, switching account there");
        ChannelManager.logout("{}");
        show("logout");
        // A fixed ANDROID_ID makes the printed UDID the same on every run.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2d9e7c41a08b36");
        System.out.println("== getUDID: " + ChannelManager.getUDID(""));
        System.out.println("== getSdkFlag: " + ChannelManager.getSdkFlag(""));
        server.stop();
    }
}
