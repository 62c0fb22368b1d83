/*
 * Reads a channel label from the app's manifest meta-data and returns an empty string when the
 * entry or the package lookup is missing; MelteviaNet sends it in init.
 */
package com.meltevia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {
  /**
   * This build's ad channel: the manifest meta-data MELTEVIA_CHANNEL, "" when it can't be read.
   */
  public static String getChannelID(Context context) {
    try {
      return context.getPackageManager().getApplicationInfo(context.getPackageName(),
              PackageManager.GET_META_DATA).metaData.getString("MELTEVIA_CHANNEL", "");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return "";
    }
  }
}
