/*
 * Makes a dialog's window fullscreen and hides the status and navigation bars, using window flags
 * plus system UI visibility flags set on the decor view.
 */
package com.meltevia.sdk.utils;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class HideNavHelper {
  public static void hideDialogNav(Dialog dialog) {
    Window window = dialog.getWindow();
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;

    // From KitKat on, sticky immersive mode lets bars swiped into view hide again by themselves,
    // while older versions only dim them with low profile.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    } else {
      uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    window.getDecorView().setSystemUiVisibility(uiOptions);
  }
}
