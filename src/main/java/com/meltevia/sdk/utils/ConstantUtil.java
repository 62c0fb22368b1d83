package com.meltevia.sdk.utils;

/**
 * The fields are static but not final, so they can be reassigned at runtime and cannot serve as
 * switch case labels.
 */
public class ConstantUtil {
  /**
   * 设备类型 0:iOS 1:android 2:web
   */
  public static int SOURCE_IOS = 0;
  public static int SOURCE_ANDROID = 1;
  public static int SOURCE_WEB = 2;
  /**
   * 0 is not listed in the account type comment below.
   */
  public static int ACCOUNTTYPE_NORMAL = 0;
  public static int ACCOUNTTYPE_EMAIL = 1;
  public static int ACCOUNTTYPE_FACEBOOK = 2;
  public static int ACCOUNTTYPE_GAMECENT = 3;
  public static int ACCOUNTTYPE_GOOGLE = 4;
  /**
   * 账号类型 1:邮箱 2:facebook 3:game center 4:Google 5:Line 6:vk 8:phone
   */
  public static int ACCOUNTTYPE_LINE = 5;
  public static int ACCOUNTTYPE_VK = 6;
  /**
   * Account type 7 is skipped.
   */
  public static int ACCOUNTTYPE_PHONE = 8;
  /**
   * 用户类型 0:游客 1:正式
   */
  public static int USER_TYPE_VISTOR = 0;
  public static int USER_TYPE_POSITIVE = 1;
  /**
   * 验证码发送   0：手机 1：邮箱
   */
  public static int SEND_TYPE_PHONE = 0;
  public static int SEND_TYPE_EMAIL = 1;



}
