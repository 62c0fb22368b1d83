/*
 * Looks up a string resource's numeric id by its name, in the app's own package, at run time.
 */
package com.meltevia.sdk.utils;

import android.content.Context;

public class ResourceUtil {
  /**
   * The id of the app's string resource of that name, 0 when there is none.
   */
  public static int getStringId(Context context, String name) {
    return context.getResources().getIdentifier(name, "string", context.getPackageName());
  }
}
