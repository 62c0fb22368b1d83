/*
 * Drives the game's activity under Robolectric and checks what happens by searching Robolectric's
 * captured log for a tag and a piece of text. A test must call start first. It clears the log,
 * sets the activity up, waits for any log under "meltevia", and then registers LUA through
 * ChannelManager. login then clears the log again, calls ChannelManager.login, answers the login
 * screen with request code 1 and an SMember, and waits for the Lua log of the answer. Every wait
 * checks every 10 ms for up to 10 s and runs the main looper before each look, so work posted from
 * other threads is seen.
 */
package com.normerix.zjzr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.meltevia.server.MelteviaServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import id.co.raltatec.android.sdk.core.model.SMember;

/**
 * Plays the game's side in the tests and the start example: the Meltevia server stand-in, the
 * game's activity and its Lua part, whose function id is LUA. What reaches Lua and the Raltatec
 * stand-in is read from the log.
 */
public class Harness {
    /**
     * Function id that start registers with ChannelManager.registerScriptHanlder.
     */
    public static final int LUA = 7;

    /** The app's own manifest meta-data. */
    public static String meta(String key) throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Bundle.getString gives null for a key the manifest lacks.
        return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString(key);
    }

    /** The server stand-in at the app's url, knowing the app's id with the given key. */
    public static MelteviaServer server(String appKey) throws Exception {
        // MELTEVIA_APP_ID must be a decimal int; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        return new MelteviaServer(meta("MELTEVIA_URL"), Integer.parseInt(meta("MELTEVIA_APP_ID")), appKey);
    }

    public static MelteviaServer server() throws Exception {
        // With the manifest's own key the server's init check passes; server(anotherKey) makes
        // init answer CODE_WRONG_APP instead.
        return server(meta("MELTEVIA_APP_KEY"));
    }

    /** Starts the game's activity, waits for the init answer, and registers the Lua function. */
    public static ActivityController<AppActivity> start() {
        // Clearing first keeps logs of an earlier test from satisfying the waits below.
        ShadowLog.clear();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Every message contains the empty string, so this returns at the first log under
        // "meltevia", and throws AssertionError if none comes within 10 s.
        await("meltevia", "");
        ChannelManager.registerScriptHanlder(LUA);
        return controller;
    }

    /** Runs what is posted to the UI thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread until a log of the tag holds the text, and returns that log. */
    public static String await(String tag, String text) {
        // The deadline is wall-clock time; the 10 ms sleeps let other threads, such as the
        // server's handler, make progress between looks.
        long end = System.currentTimeMillis() + 10000;
        String found;
        while ((found = find(tag, text)) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + tag + " log with: " + text);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return found;
    }

    /** Whether a log of the tag holds the text, once the UI thread has run. */
    public static boolean logged(String tag, String text) {
        return find(tag, text) != null;
    }

    private static String find(String tag, String text) {
        idle();
        // Messages are searched in log order, so the oldest match is returned, not the newest.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return item.msg;
            }
        }
        return null;
    }

    /** What the server has recorded for the user's zone, once it has. */
    public static JsonObject zoneOf(MelteviaServer server, int userId) throws InterruptedException {
        // Unlike await, this does not throw at the deadline; it returns null when nothing was
        // recorded within 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (server.zoneOf(userId) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return server.zoneOf(userId);
    }

    /** Answers the screen that the activity opened last with the request code. */
    public static void answer(Activity activity, int requestCode, int resultCode, Intent data) {
        idle();
        // This takes the entry off the list of started screens; with none it is null and the next
        // line throws NullPointerException.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, screen.requestCode);
        // Delivers the result to the activity's onActivityResult, paired with the screen's own
        // request code.
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
    }

    /** Lua's login, answered on the Raltatec login screen with the member; returns what Lua gets. */
    public static String login(Activity activity, long memberId) {
        ShadowLog.clear();
        ChannelManager.login("{}");
        // Request code 1 and the extra "member" match how RaltatecAndroidSdk opens its login
        // screen and reads the member back.
        answer(activity, 1, Activity.RESULT_OK, new Intent().putExtra("member",
                new SMember(memberId, "user" + memberId, "Player " + memberId, "google")));
        // The bridge logs "<id> <- <value>", so if the answer goes to LUA this returns a message
        // like 7 <- {...,"action":"login",...}.
        return await("Lua", "\"action\":\"login\"");
    }
}
