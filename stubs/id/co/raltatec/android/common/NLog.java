/*
 * Stand-in for the Raltatec SDK's logger (the SDK is not served by any registry): it logs once
 * turned on.
 */
package id.co.raltatec.android.common;

import android.util.Log;

public class NLog {
    private static boolean on;

    public static void turnLogOn() {
        on = true;
    }

    public static void d(String tag, String message) {
        if (on) {
            Log.d(tag, message);
        }
    }
}
