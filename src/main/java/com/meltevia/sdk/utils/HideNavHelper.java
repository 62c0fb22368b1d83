package com.meltevia.sdk.utils;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class HideNavHelper {
  public static void hideDialogNav(Dialog dialog) {
    Window window = dialog.getWindow();
    // 0x00000400 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
    window.setFlags(0x00000400, 0x00000400);
    int uiOptions = 0;
    uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;

    // Sticky immersive mode exists from API 19. Older devices only dim the bars via low profile.
    if (Build.VERSION.SDK_INT >= 19) {
      uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    } else {
      uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    window.getDecorView().setSystemUiVisibility(uiOptions);
  }
}
