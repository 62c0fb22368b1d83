/*
 * Stand-in for the cocos2d-x engine's activity (not served by any registry): only what this
 * project calls. There is no GL thread and no renderer here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike cocos2d-x, which loads the native library and builds its GL view in onCreate,
        // this only keeps the context.
        super.onCreate(savedInstanceState);
        context = this;
    }

    /** The running game activity. */
    public static Context getContext() {
        return context;
    }

    /** No GL thread here: the task runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
