/*
 * Stand-in for the cocos2d-x engine's Lua-Java bridge (not served by any registry). It keeps which
 * Lua function ids are retained and logs, under the tag "Lua", each string delivered to one, so a
 * run shows what the game's Lua receives. A call to an id that isn't retained is refused.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Lua";
    private static final Set<Integer> retained = new HashSet<>();

    public static void retainLuaFunction(int functionId) {
        retained.add(functionId);
        Log.i(TAG, "retain " + functionId);
    }

    public static void releaseLuaFunction(int functionId) {
        // A set, not a count: one release drops the id however often it was retained, unlike
        // cocos2d-x, which counts retains.
        retained.remove(functionId);
        Log.i(TAG, "release " + functionId);
    }

    public static void callLuaFunctionWithString(int functionId, String value) {
        if (!retained.contains(functionId)) {
            Log.e(TAG, "refused " + functionId + ": not retained");
            return;
        }
        Log.i(TAG, functionId + " <- " + value);
    }
}
