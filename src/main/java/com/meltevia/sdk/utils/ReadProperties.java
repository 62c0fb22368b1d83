/*
 * Builds a ConfigBean from the caller's app id, key and URL, plus the debug flag and SDK version
 * read from the config.properties asset.
 */
package com.meltevia.sdk.utils;

import android.content.Context;

import com.meltevia.sdk.localbeans.ConfigBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadProperties {
  public static ConfigBean load(Context context, int appId, String appKey, String strUrl) {
    ConfigBean config = null;
    try (InputStream in = context.getAssets().open("config.properties")) {
      Properties prop = new Properties();
      prop.load(in);
      // A missing isDebug becomes false, and parseBoolean treats any value but true (in any case)
      // as false; a missing sdkVersion becomes empty.
      String isDebug = prop.getProperty("isDebug", "false").trim();
      String sdkVersion = prop.getProperty("sdkVersion", "").trim();

      config = new ConfigBean();
      config.setAppId(appId);
      config.setAppKey(appKey);
      config.setDebug(Boolean.parseBoolean(isDebug));
      config.setUrl(strUrl);
      config.setSdkVersion(sdkVersion);

    } catch (IOException e) {
      e.printStackTrace();
      config = null;
    }
    return config;
  }
}
