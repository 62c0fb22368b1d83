/*
 * Each request body is built from the Response singleton on the caller's thread. post then sends
 * it on a new thread and hands the parsed reply back through the main looper. answer turns a
 * missing or unreadable reply into CODE_NO_ANSWER, a non-zero code into fail, and success into
 * type-specific storing followed by response. Because the bodies read Response directly,
 * ConfigBean must be set before any call, UserInfo before the login sync, and PayBean and
 * NetParamsBean before bindZone.
 */
package com.meltevia.sdk.operater;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltevia.sdk.MelteViaSDK;
import com.meltevia.sdk.localbeans.ConfigBean;
import com.meltevia.sdk.localbeans.PayBean;
import com.meltevia.sdk.localbeans.UserInfo;
import com.meltevia.sdk.manager.Response;
import com.meltevia.sdk.manager.UserManager;
import com.meltevia.sdk.netbeans.InitConfigBean;
import com.meltevia.sdk.utils.ConstantUtil;
import com.meltevia.sdk.utils.DeviceUtil;
import com.meltevia.sdk.utils.LogUtils;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the Meltevia server: a JSON POST to the ConfigBean's url plus the call's path, made on a
 * thread of its own. The answer, {"code":0,...} or {"code":n,"error_msg":...}, reaches the
 * UserManager on the UI thread: a non-zero code goes to fail(code, error_msg).
 */
public class MelteviaNet {
  /**
   * Reported when the server gives no answer that can be read.
   */
  public static final int CODE_NO_ANSWER = 100;
  /**
   * Gson instances are thread-safe, so the worker threads and the UI thread can share this one.
   */
  private static final Gson gson = new Gson();

  public static void netInit(UserManager manager) {
    ConfigBean config = Response.getInstance().getConfigBean();
    JsonObject body = new JsonObject();
    body.addProperty("appId", config.getAppId());
    body.addProperty("appKey", config.getAppKey());
    body.addProperty("sdkVersion", config.getSdkVersion());
    body.addProperty("source", ConstantUtil.SOURCE_ANDROID);
    // The channel is read from the manifest on every init; a missing entry sends an empty string.
    body.addProperty("channel", DeviceUtil.getChannelID(MelteViaSDK.getInstance().getContext()));
    post(manager, "init", body);
  }

  /**
   * On success the server's token is kept on Response before the manager hears of it.
   */
  public static void netSynLoginMsg(UserManager manager) {
    // UserInfo must already be on Response; a null one throws here, on the caller's thread, before
    // any request starts.
    UserInfo user = Response.getInstance().getUserInfo();
    JsonObject body = new JsonObject();
    body.addProperty("userId", user.getUserId());
    body.addProperty("userName", user.getUserName());
    body.addProperty("nickName", user.getNickName());
    post(manager, "login", body);
  }

  public static void netBindZone(UserManager manager) {
    Response response = Response.getInstance();
    PayBean bean = response.getPayBean();
    JsonObject body = new JsonObject();
    body.addProperty("userId", response.getUserInfo().getUserId());
    body.addProperty("token", response.getToken());
    body.addProperty("gameZoneId", bean.getGameZoneId());
    body.addProperty("roleId", bean.getRoleId());
    body.addProperty("level", bean.getLevel());
    // createRole comes from NetParamsBean rather than PayBean, so that bean must be set as well.
    body.addProperty("createRole", response.getNetParamsBean().getCreateRole());
    post(manager, "bindZone", body);
  }

  private static void post(final UserManager manager, String path, final JsonObject body) {
    // The url is resolved on the caller's thread, so a ConfigBean change made after this call does
    // not affect this request.
    final String url = Response.getInstance().getConfigBean().getUrl() + path;
    // One new thread per call; nothing limits how many run at once or orders their answers.
    new Thread(new Runnable() {
      @Override
      public void run() {
        JsonObject answer;
        try {
          HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
          connection.setRequestMethod("POST");
          connection.setDoOutput(true);
          connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
          OutputStream out = connection.getOutputStream();
          out.write(body.toString().getBytes("UTF-8"));
          out.close();
          // getInputStream throws for HTTP error statuses and Gson throws on a non-JSON body, so
          // both land in the catch below.
          answer = gson.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), JsonObject.class);
        } catch (Exception e) {
          // Any failure, from connecting to parsing, is logged and leaves the answer null, which
          // answer reports as CODE_NO_ANSWER.
          LogUtils.e("no answer from " + url + ": " + e);
          answer = null;
        }
        final JsonObject result = answer;
        // Posting to the main looper runs every callback on the UI thread, whichever worker
        // finished first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            answer(manager, result);
          }
        });
      }
    }).start();
  }

  /**
   * For example, {"code":3,"error_msg":"x"} calls fail(3, "x"), and {"code":0,"token":"t"} on a
   * SYNCHRONIZEMSG manager stores "t" and then calls response.
   */
  private static void answer(UserManager manager, JsonObject answer) {
    if (answer == null) {
      manager.fail(CODE_NO_ANSWER, "no answer");
      return;
    }
    int code = answer.get("code").getAsInt();
    if (code != 0) {
      manager.fail(code, answer.get("error_msg").getAsString());
      return;
    }
    Response response = Response.getInstance();
    // INIT only logs the parsed config and BINDZONE stores nothing, so both reach response with
    // Response unchanged.
    if (manager.getType() == UserManager.Type.INIT) {
      LogUtils.e(gson.fromJson(answer, InitConfigBean.class).toString());
    } else if (manager.getType() == UserManager.Type.SYNCHRONIZEMSG) {
      // The token is stored before response, so the login callback and any later bindZone already
      // see it.
      response.setToken(answer.get("token").getAsString());
    }
    manager.response(response);
  }
}
