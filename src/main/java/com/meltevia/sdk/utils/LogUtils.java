package com.meltevia.sdk.utils;

import android.util.Log;

public class LogUtils {
  /**
   * Every message goes to logcat at error level under the single tag "melteviaSDK".
   */
  public static void e(String message) {
    Log.e("melteviaSDK", message);
  }
}
