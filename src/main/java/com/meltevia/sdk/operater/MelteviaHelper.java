/*
 * Forwards SDK events (init result, login result, account switch) to the matching listener held by
 * the call manager, and drops an event when the manager or that listener is null. The manager is
 * read once, when the class loads, and is never reassigned. If it is null at that moment, every
 * later call here is dropped. The listener itself is fetched again through
 * MelteViaSDK.getInstance() at call time.
 */
package com.meltevia.sdk.operater;

import com.meltevia.sdk.MelteViaSDK;
import com.meltevia.sdk.localbeans.UserInfo;
import com.meltevia.sdk.manager.MelteviaCallManager;

public class MelteviaHelper {
  private static MelteviaCallManager manager = MelteViaSDK.getInstance().getCallManager();

  public static void initSuccess() {
    if (manager != null && manager.getInitCallBack() != null) {
      MelteViaSDK.getInstance().getCallManager().getInitCallBack().initSuccess();
    }
  }

  public static void initFail(String msg) {
    if (manager != null && manager.getInitCallBack() != null) {
      MelteViaSDK.getInstance().getCallManager().getInitCallBack().initFail(msg);
    }
  }

  public static void loginSuccess(String message, UserInfo userInfo) {
    if(manager != null && manager.getLoginCallBack() != null) {
      MelteViaSDK.getInstance().getCallManager().getLoginCallBack().loginSuccess(message, userInfo);
    }
  }
  public static void loginFail(String message) {
    if(manager != null && manager.getLoginCallBack() != null) {
      MelteViaSDK.getInstance().getCallManager().getLoginCallBack().loginFail(message);
    }
  }

  /**
   * Does nothing when no switch listener is registered.
   */
  public static void doSwitch() {
    if (manager != null && manager.getSwitchCallBack() != null) {
      MelteViaSDK.getInstance().getCallManager().getSwitchCallBack().doSwitch();
    }
  }
}
