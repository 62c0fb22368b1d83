/*
 * Stand-in for the Raltatec SDK (sign-in, billing and analytics; not served by any registry): only
 * what this project calls. Its screens are intents started for a result (login: request code 1,
 * user center: 3) whose answer comes back through the host activity's onActivityResult with the
 * member or server in the extras "member" and "server". The signed-in member is kept in the app's
 * shared preferences. Events and purchases are logged under the tag "Raltatec"; nothing is ever
 * paid.
 */
package id.co.raltatec.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import id.co.raltatec.android.common.TError;
import id.co.raltatec.android.sdk.core.manager.AuthenticationManagerListener;
import id.co.raltatec.android.sdk.core.model.SGameServer;
import id.co.raltatec.android.sdk.core.model.SMember;

public class RaltatecAndroidSdk {
    private static final String TAG = "Raltatec";
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_USER_CENTER = 3;
    private static RaltatecAndroidSdk instance;
    private final Events events = new Events();
    private Activity activity;

    public static RaltatecAndroidSdk getInstance(Activity activity) {
        if (instance == null) {
            instance = new RaltatecAndroidSdk();
        }
        instance.activity = activity;
        return instance;
    }

    public Events events() {
        return events;
    }

    public void login() {
        activity.startActivityForResult(new Intent("id.co.raltatec.android.sdk.LOGIN"), REQUEST_LOGIN);
    }

    public void displayUserCenter() {
        activity.startActivityForResult(new Intent("id.co.raltatec.android.sdk.USER_CENTER"), REQUEST_USER_CENTER);
    }

    public static SMember IntentToMember(Intent data) {
        return data == null ? null : (SMember) data.getSerializableExtra("member");
    }

    public static SGameServer IntentToServer(Intent data) {
        return data == null ? null : (SGameServer) data.getSerializableExtra("server");
    }

    /** Keeps the member of a successful login as the session. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SMember member = IntentToMember(data);
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && member != null) {
            session().edit().putLong("id", member.getId()).putString("username", member.getUsername())
                    .putString("fullname", member.getFullname()).putString("loginSource", member.getLoginSource())
                    .apply();
        }
    }

    public void authenticate(AuthenticationManagerListener listener) {
        SharedPreferences session = session();
        if (!session.contains("id")) {
            listener.onAuthenticated(TError.KErrNotSignedIn, "nobody has signed in", null);
            return;
        }
        listener.onAuthenticated(TError.KErrNone, "", new SMember(session.getLong("id", 0),
                session.getString("username", null), session.getString("fullname", null),
                session.getString("loginSource", null)));
    }

    private SharedPreferences session() {
        return activity.getSharedPreferences("raltatec_session", Context.MODE_PRIVATE);
    }

    public void purchase(int level, String productId, int money, String payload) {
        Log.i(TAG, "purchase level " + level + " product " + productId + " money " + money + " payload " + payload + ": not paid");
    }

    public void purchase(int level, String payload) {
        Log.i(TAG, "purchase level " + level + " payload " + payload + ": not paid");
    }

    public void setServerInfo(long serverId) {
        Log.i(TAG, "setServerInfo " + serverId);
    }

    public void silentRateApps() {
        Log.i(TAG, "silentRateApps");
    }

    /** Analytics events; each is logged with its values. */
    public static class Events {
        public void onActivateApp(Activity activity) {
            Log.i(TAG, "onActivateApp");
        }

        public void onResume(Activity activity, String from) {
            Log.i(TAG, "onResume " + from);
        }

        public void onPause(Activity activity) {
            Log.i(TAG, "onPause");
        }

        public void onStop(Activity activity) {
            Log.i(TAG, "onStop");
        }

        public void onSaveInstanceState(Activity activity, Bundle outState) {
            Log.i(TAG, "onSaveInstanceState");
        }

        public void onNewIntent(Activity activity, Intent intent) {
            Log.i(TAG, "onNewIntent " + intent);
        }

        public void onBackPressed(Activity activity) {
            Log.i(TAG, "onBackPressed");
        }

        public void onDeactivateApp(Activity activity) {
            Log.i(TAG, "onDeactivateApp");
        }

        public void onDestroy(Activity activity) {
            Log.i(TAG, "onDestroy");
        }

        public void onCharacterCreation(String info) {
            Log.i(TAG, "onCharacterCreation " + info);
        }

        public void onTopup(int amount, double price, String currency) {
            Log.i(TAG, "onTopup " + amount + " " + price + " " + currency);
        }

        public void onAchieveLevel(int level) {
            Log.i(TAG, "onAchieveLevel " + level);
        }
    }
}
