/*
 * Holds the SDK initialization configuration as a serializable tree. The outer bean carries a
 * numeric code, an error message, an image root URL, lists of login methods and handler buttons,
 * and single nested objects for ad channel keys, payment info and messages. No accessors are
 * shown, so the fields are only read by the toString methods. Each toString embeds its children's
 * toString, so printing the root prints the whole tree.
 */
package com.meltevia.sdk.netbeans;

import java.io.Serializable;
import java.util.List;

public class InitConfigBean implements Serializable{
  private List<LoginMethods> loginMethods;
  private long code;
  private String imageRootUrl;
  private String error_msg;
  private List<HandlerBtns> handlerBtns;
  private AdvChannels advChannels;
  private PaymentInfo paymentInfo;
  private Messages messages;

  @Override
  public String toString() {
    // Lists print through List.toString, which calls each element's toString, and a null field
    // prints as the text null.
    return "InitConfigBean [loginMethods = " + loginMethods + ", code = " + code + ", imageRootUrl = " + imageRootUrl + ", error_msg = " + error_msg + ", handlerBtns = " + handlerBtns + ", advChannels = " + advChannels + ", paymentInfo = " + paymentInfo + ", messages = " + messages + "]";
  }
  /**
   * Inner rather than static, like every nested type here, so each instance keeps a reference to
   * an enclosing InitConfigBean and needs one to be created.
   */
  public class Messages implements Serializable {
    private String isHasLogin;
    private String loginMessageUrl;
    private String isHasPause;
    private String pauseMessageUrl;

    @Override
    public String toString() {
      return "Messages [isHasLogin = " + isHasLogin + ", loginMessageUrl = " + loginMessageUrl + ", isHasPause = "
              + isHasPause + ", pauseMessageUrl = " + pauseMessageUrl + "]";
    }
  }

  public class PaymentInfo implements Serializable {
    private long showPlatformCoin;
    private List<Payments> payments;

    @Override
    public String toString() {
      return "PaymentInfo [showPlatformCoin = " + showPlatformCoin + ", payments = " + payments + "]";
    }
  }

  public class AdvChannels implements Serializable {
    private String appsFlyerDevKey;
    private String talkAppKey;
    private String facebookAppId;
    private String charboostAppId;
    private String charboostAppSignature;
    private String ewayAppId;
    private String mobvistaSDKAppId;
    private String admobConversionID;
    private String admobValue;
    private String tuneAdvertiserId;
    private String tuneConversionKey;

    @Override
    public String toString() {
      // Labels differ from field names: appsFlyerDevKey shows as appsFlyer, talkAppKey shows as
      // talkingdata, and the two tune keys appear in reverse field order.
      return "AdvChannels [appsFlyer = " + appsFlyerDevKey + ", talkingdata = " + talkAppKey +
              ", facebookAppId = " + facebookAppId + ", charboostAppId = " + charboostAppId +
              ", charboostAppSignature = " + charboostAppSignature + ", ewayAppId = " + ewayAppId +
              ", mobvistaSDKAppId = " + mobvistaSDKAppId + ", admobConversionID = " + admobConversionID +
              ", admobValue = " + admobValue + ", tuneConversionKey= " + tuneConversionKey +
              ", tuneAdvertiserId= " + tuneAdvertiserId + "]";
    }
  }

  public class LoginMethods implements Serializable {
    private long type;
    private String name;

    @Override
    public String toString() {
      return "LoginMethods [type = " + type + ", name = " + name + "]";
    }
  }

  public class HandlerBtns implements Serializable {
    private String name;
    private String url;

    @Override
    public String toString() {
      return "HandlerBtns [name = " + name + ", url = " + url + "]";
    }
  }

  public class Payments implements Serializable {
    private long payType;
    private String name;

    @Override
    public String toString() {
      return "Payments [payType = " + payType + ", name = " + name + "]";
    }
  }
}
