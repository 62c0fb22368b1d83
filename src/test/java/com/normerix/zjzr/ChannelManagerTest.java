/*
 * Exercises the static ChannelManager entry points that the game's Lua side calls. Each test gets
 * a fresh local server and a started AppActivity. Results are read from Lua messages, from log
 * lines under the third-party SDK's tag, and from dialogs, toasts, started intents and shared
 * preferences. It also checks lifecycle forwarding, the quit dialog on back, replacing the Lua
 * handler, the SDK flag, the device id, the memory text and manifest meta-data.
 */
package com.normerix.zjzr;

import static com.normerix.zjzr.Harness.LUA;
import static com.normerix.zjzr.Harness.await;
import static com.normerix.zjzr.Harness.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;

import com.meltevia.server.MelteviaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
    private MelteviaServer server;
    private ActivityController<AppActivity> game;

    @Before
    public void start() throws Exception {
        server = Harness.server();
        game = Harness.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theActivitysLifeReachesRaltatecAndDestroyReleasesLua() {
        // Drives the rest of the lifecycle, so that each forwarded event reaches the third-party
        // SDK's log and destroy releases the registered Lua handler.
        game.newIntent(new Intent("game.intent")).saveInstanceState(new Bundle()).pause().stop().destroy();
        for (String event : new String[] {"onResume MelteViaSDK", "onNewIntent", "onSaveInstanceState", "onPause",
                "onStop", "onDeactivateApp", "onDestroy"}) {
            // The event name is the assertion message, so a failure names the missing event.
            assertTrue(event, logged("Raltatec", event));
        }
        assertTrue(logged("Lua", "release " + LUA));
    }

    @Test
    public void backAsksBeforeQuitting() {
        Activity activity = game.get();
        // AppActivity forwards the back key to SDKMelteVia, which asks before quitting.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning", shadowOf(dialog).getTitle());
        assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        ChannelManager.logoutByBack("{}");
        // After idling, the latest dialog is the one logoutByBack raised, whose positive button
        // reads Confirm.
        Harness.idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Confirming forwards onBackPressed to the third-party SDK and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(logged("Raltatec", "onBackPressed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewScriptHandlerReplacesTheOldOne() {
        // Registering handler 8 releases the previous handler, LUA, and later messages go to 8.
        ChannelManager.registerScriptHanlder(8);
        assertTrue(logged("Lua", "release " + LUA));
        ChannelManager.initSdk("{}");
        // Messages to Lua appear as "<handler> <- <json>"; init reports statusCode 0.
        assertEquals("8 <- {\"action\":\"init\",\"statusCode\":0}", await("Lua", "8 <- "));
    }

    @Test
    public void sdkFlagNamesTheRegisteredChannel() {
        assertEquals("and_iden_meltevia", ChannelManager.getSdkFlag(""));
        // With no channel SDK registered, getSdkFlag falls back to a test flag.
        ChannelManager.registerChannelSdk(null);
        assertEquals("sdk_andriod_test", ChannelManager.getSdkFlag(""));
    }

    @Test
    public void initSdkTellsLua() {
        ChannelManager.initSdk("{}");
        assertEquals(LUA + " <- {\"action\":\"init\",\"statusCode\":0}", await("Lua", "init"));
    }

    @Test
    public void logoutMakesTheNextLoginOpenTheLoginScreen() {
        Harness.login(game.get(), 42);
        ChannelManager.logout("{}");
        assertEquals(LUA + " <- {\"action\":\"logout\",\"statusCode\":6}", await("Lua", "logout"));
        // Logging in as 43 after logout goes through the login screen again.
        Harness.login(game.get(), 43);
    }

    @Test
    public void aCancelledLoginShowsWhyAndTheNextLoginOpensTheLoginScreen() {
        Harness.login(game.get(), 42);
        ChannelManager.logout("{}");
        ChannelManager.login("{}");
        // Cancelling the login screen shows the reason in a toast.
        Harness.answer(game.get(), 1, Activity.RESULT_CANCELED, null);
        assertEquals("Login is cancelled", ShadowToast.getTextOfLatestToast());
        Harness.login(game.get(), 42);
    }

    @Test
    public void levelupReachesRaltatec() {
        ChannelManager.levelup("{\"level\":30}");
        assertTrue(logged("Raltatec", "onAchieveLevel 30"));
    }

    @Test
    public void openAppRatesSilently() {
        ChannelManager.openApp("{}");
        assertTrue(logged("Raltatec", "silentRateApps"));
    }

    @Test
    public void diamondsGotReachRaltatecUnlessAKeyIsMissing() {
        // Without a currency, the top-up is not reported at all, not even with a default.
        ChannelManager.userDiamGet("{\"diam\":60,\"unitPrice\":1}");
        assertFalse(logged("Raltatec", "onTopup"));
        ChannelManager.userDiamGet("{\"diam\":60,\"unitPrice\":1,\"currency\":\"USD\"}");
        // unitPrice 1 is logged as 1.0, so it is read as a floating-point value.
        assertTrue(logged("Raltatec", "onTopup 60 1.0 USD"));
    }

    @Test
    public void entriesWithNoWorkHereOnlyLogAndSwallowBadJson() {
        // Cleared first, so the checks below see only the logs of these calls.
        ShadowLog.clear();
        // Each entry point gets valid empty JSON and then unparsable text, and none of them may
        // throw.
        for (String param : new String[] {"{}", "not json"}) {
            ChannelManager.openGoggleApp(param);
            ChannelManager.checkPermissions(param);
            ChannelManager.bindUser(param);
            ChannelManager.showCustomService(param);
            ChannelManager.requestLocation(param);
            ChannelManager.setupSdk(param);
            ChannelManager.onGameExit(param);
            ChannelManager.share(param);
        }
        assertTrue(logged("extendSdkClass", "default bindUser method"));
        // At least one entry logs a ClassCastException under ChannelManager's tag and still
        // returns.
        assertTrue(logged("ChannelManager", "ClassCastException"));
        // With empty text, these checks require that nothing at all was logged under the Lua or
        // third-party SDK tags.
        assertFalse(logged("Lua", ""));
        assertFalse(logged("Raltatec", ""));
    }

    @Test
    public void udidComesFromAndroidIdAndIsKept() {
        Context context = game.get();
        // ANDROID_ID "a1b2c3" should give the name-based UUID of its UTF-8 bytes.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String udid = UUID.nameUUIDFromBytes("a1b2c3".getBytes(StandardCharsets.UTF_8)).toString();
        assertEquals(udid, ChannelManager.getUDID(""));
        // The id is also kept in device_id.xml under the device_id key.
        assertEquals(udid, context.getSharedPreferences("device_id.xml", 0).getString("device_id", null));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
        // A changed ANDROID_ID does not change the answer, because the stored id is reused.
        assertEquals(udid, ChannelManager.getUDID(""));
    }

    @Test
    public void photoBrowserOpensThePhotoLibrary() {
        ChannelManager.openPhotoBrowser("");
        // Idle first, so posted work has run before the started intent is read.
        Harness.idle();
        Intent picker = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
    }

    @Test
    public void memberInfoGivesMemoryInMegabytes() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1536 << 20 bytes is 1536 MiB and 4096 << 20 bytes is 4096 MiB, which the text shows as
        // 1536M and 4096M.
        memory.availMem = 1536L << 20;
        memory.totalMem = 4096L << 20;
        shadowOf((ActivityManager) game.get().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals("mem: 1536M / 4096M", ChannelManager.getMemberInfo(""));
    }

    @Test
    public void metaDataComesFromTheManifest() {
        // MELTEVIA_CHANNEL is read from the meta-data of the manifest the tests run with.
        assertEquals("googleplay", ChannelManager.getMetaData("MELTEVIA_CHANNEL"));
    }
}
