/*
 * Wraps the Raltatec Android SDK and the Meltevia network layer behind one shared instance that
 * the game drives through lifecycle, login, payment and zone calls. initSDK stores the activity
 * and the init callback, loads the config into the shared Response singleton, and starts a network
 * init whose outcome sets isInit and is reported through MelteviaHelper. Login runs through the
 * Raltatec SDK: autoLogin's listener or onActivityResult turns the returned member into a UserInfo
 * in Response, and a server sync then reports success or failure. pay sends a purchase to
 * Raltatec, bindZone sets zone data on Raltatec and the server, and both store a PayBean in
 * Response.
 */
package com.meltevia.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.meltevia.sdk.interfaces.AskPermissionCallBack;
import com.meltevia.sdk.interfaces.IActivityListener;
import com.meltevia.sdk.interfaces.InitCallBack;
import com.meltevia.sdk.interfaces.LoginCallBack;
import com.meltevia.sdk.interfaces.PayCallBack;
import com.meltevia.sdk.interfaces.SwitchCallBack;
import com.meltevia.sdk.localbeans.ConfigBean;
import com.meltevia.sdk.localbeans.NetParamsBean;
import com.meltevia.sdk.localbeans.PayBean;
import com.meltevia.sdk.localbeans.UserInfo;
import com.meltevia.sdk.manager.MelteviaCallManager;
import com.meltevia.sdk.manager.Response;
import com.meltevia.sdk.manager.UserManager;
import com.meltevia.sdk.operater.MelteviaHelper;
import com.meltevia.sdk.operater.MelteviaNet;
import com.meltevia.sdk.utils.DeviceUtil;
import com.meltevia.sdk.utils.LogUtils;
import com.meltevia.sdk.utils.ReadProperties;
import com.meltevia.sdk.utils.ResourceUtil;

import id.co.raltatec.android.common.NLog;
import id.co.raltatec.android.common.TError;
import id.co.raltatec.android.sdk.RaltatecAndroidSdk;
import id.co.raltatec.android.sdk.core.manager.AuthenticationManagerListener;
import id.co.raltatec.android.sdk.core.model.SGameServer;
import id.co.raltatec.android.sdk.core.model.SMember;

/**
 * Bridges the game to the Raltatec SDK and the Meltevia server. isInit and isLogin gate pay() and
 * bindZone(), and the stored activity is the one every Raltatec call is made against.
 */
public class MelteViaSDK {
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static MelteViaSDK instance;
    /**
     * Set only by the netInit callbacks: true after success, false after a failure.
     */
    private boolean isInit = false;
    /**
     * Set true as soon as Raltatec yields a member, before the server sync finishes, and cleared
     * only if that sync fails.
     */
    private boolean isLogin = false;
    /**
     * Overwritten by askPermission, initSDK and onBackPressed, and null until one of them runs.
     */
    private Activity activity;
    /**
     * Taken from the Response singleton in initSDK, so it is null before init; saveUserInfo, pay
     * and bindZone write into it.
     */
    private Response response;
    /**
     * Holds the callbacks registered by initSDK, autoLogin, login, pay and doSwitch, and is
     * exposed through getCallManager.
     */
    private MelteviaCallManager callmanager;
    /**
     * Read only in onSaveInstanceState, where a null value is skipped.
     */
    private IActivityListener activityListener;

    public MelteViaSDK() {
        if (null == callmanager) {
            callmanager = new MelteviaCallManager();
        }
    }

    public static MelteViaSDK getInstance() {
        if (null == instance) {
            instance = new MelteViaSDK();
        }
        return instance;
    }

    /**
     * Stores the activity and reports success at once without requesting anything, so
     * SDKMelteVia.initSDK always goes on to initSDK.
     */
    public void askPermission(final Activity context, AskPermissionCallBack askPermissionCallBack) {
        activity = context;
        askPermissionCallBack.result(true);
    }

    public void initSDK(Activity context, int appId, String appKey, String url, InitCallBack callBack) {
        Log.e("pocket", "init start");
        // The activity must be set before the Raltatec call below, which looks up its instance
        // through it.
        activity = context;
        callmanager.setInitCallBack(callBack);

        RaltatecAndroidSdk.getInstance(activity).events().onActivateApp(activity);
        Log.e("pocket", "RaltatecAndroidSdk onActivateApp success");

        // Response is a shared singleton: it gets a fresh NetParamsBean and the ConfigBean built
        // from appId, appKey and url, whose appId pay reads later.
        response = Response.getInstance();
        response.setNetParamsBean(new NetParamsBean());
        ConfigBean configBean = ReadProperties.load(context, appId, appKey, url);
        response.setConfigBean(configBean);
        Log.e("pocket", "log============");
        NLog.turnLogOn();
        Log.e("pocket", "net init start");
        MelteviaNet.netInit(new UserManager(UserManager.Type.INIT) {
            @Override
            public void response(Response response) {
                Log.e("pocket", "init success");
                isInit = true;
                //应该在这里调用初始化成功
                MelteviaHelper.initSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("pocket", "init fail " + code);
                isInit = false;
                //应当在这里调用初始化失败回调
                String errorMsg = getContext().getString(ResourceUtil.getStringId(getContext(), "net_error_" + code));
                MelteviaHelper.initFail(errorMsg);
            }
        });
    }

    /**
     * Registers the login callback, then asks Raltatec to authenticate against the stored
     * activity, not the context argument.
     */
    public void autoLogin(Context context, LoginCallBack callBack) {
        //应当在登录和自动登录之前注册好登录回调
        callmanager.setLoginCallBack(callBack);
        RaltatecAndroidSdk.getInstance(activity).authenticate(new AuthenticationManagerListener() {
            @Override
            public void onAuthenticated(TError aError, String aMessage, SMember aMember) {
                // A KErrNone result with a null member neither syncs nor reports anything; any
                // error opens the Raltatec login screen instead.
                if (aError == TError.KErrNone) {
                    if (aMember != null) {
                        isLogin =true;
                        NLog.d("MelteViaSDK","member id: " + aMember.getId());
                        NLog.d("MelteViaSDK","member username: " + aMember.getUsername());
                        NLog.d("MelteViaSDK","member fullname: " + aMember.getFullname());
                        NLog.d("MelteViaSDK","member login_source: " + aMember.getLoginSource());
                        //向趣奇服务器同步登录信息
                        saveUserInfo(aMember);
                    }
                }
                else {
                    //登录失败后，可调用如下方法打开新的登录页面
                    RaltatecAndroidSdk.getInstance(activity).login();
                }
            }
        });
    }

    /**
     * Reports nothing itself; within this class, results after the login screen are handled in
     * onActivityResult.
     */
    public void login(Context context, LoginCallBack callBack) {
        //应当在登录和自动登录之前注册好登录回调
        callmanager.setLoginCallBack(callBack);
        RaltatecAndroidSdk.getInstance(activity).login();
    }

    /**
     * Stores the member as the shared user in Response and then starts the server sync, so
     * response must already have been set by initSDK.
     */
    private UserInfo saveUserInfo(SMember aMember) {
        UserInfo uInfo=new UserInfo();
        uInfo.setUserId((int)aMember.getId());
        uInfo.setNickName(aMember.getFullname());
        uInfo.setUserName(aMember.getUsername());
        response.setUserInfo(uInfo);
        synchronizeLoginMsg(uInfo);
        return uInfo;
    }

    /**
     * The pay callback is registered even when the guard fails. The failure text is chosen in
     * order: txt_noinit, then txt_nologin, then txt_pay_bean_null, so a null bean before init
     * reports txt_noinit.
     */
    public void pay(Context context, PayBean bean, PayCallBack callBack) {
        callmanager.setPayCallBack(callBack);
        if (!isInit || !isLogin || bean == null) {
            String res = "txt_pay_bean_null";
            if (!isInit)
                res = "txt_noinit";
            else if (!isLogin)
                res = "txt_nologin";
            callBack.payFail(context.getString(ResourceUtil.getStringId(context, res)));
            return;
        }
        response.setPayBean(bean);

        // Serialized and passed to Raltatec as the purchase's last argument, carrying appId, the
        // channel id, a fixed source of 1, the game order id and the zone id.
        JsonObject object = new JsonObject();
        object.addProperty("appId", response.getConfigBean().getAppId());
        object.addProperty("advChannel", DeviceUtil.getChannelID(context));
        object.addProperty("source", 1);
        object.addProperty("gameOrderId", bean.getGameOrderId());
        object.addProperty("thirdGameZoneId", bean.getGameZoneId());

        // A non-empty product id selects the purchase call that also takes the product and money;
        // a null or empty id sends only level and JSON. Level, and money in the first case, must
        // be decimal integer strings, or Integer.parseInt throws NumberFormatException.
        if (null != bean.getProductId() && bean.getProductId().length() != 0) {
            RaltatecAndroidSdk.getInstance(activity).purchase(Integer.parseInt(bean.getLevel()), bean.getProductId(), Integer.parseInt(bean.getMoney()), object.toString());
        } else {
            RaltatecAndroidSdk.getInstance(activity).purchase(Integer.parseInt(bean.getLevel()), object.toString());
        }
    }

    /**
     * 绑定区服
     *
     * @param zoneId       统计的区服Id
     * @param roleId       统计的角色Id
     * @param level        等级
     * @param isCreateRole 是否是创建角色
     * @param exInfo       附加信息,建议使用{"thirdGameZoneName":区服名字}的json格式
     */
    public void bindZone(String zoneId, String roleId, String level, boolean isCreateRole, String exInfo) {
        // Runs before the guard, so the Raltatec server id is set even before init or login;
        // zoneId must parse as a long, or Long.parseLong throws.
        RaltatecAndroidSdk.getInstance(activity).setServerInfo(Long.parseLong(zoneId));

        if(!isInit || !isLogin){
            return;
        }

        // Replaces any bean stored by pay with one holding only zone, role and level.
        PayBean bean = new PayBean();
        bean.setGameZoneId(zoneId);
        bean.setRoleId(roleId);
        bean.setLevel(level);
        response.setPayBean(bean);
        if (isCreateRole) {
            RaltatecAndroidSdk.getInstance(activity).events().onCharacterCreation(exInfo);
        }
        // Likewise replaces the NetParamsBean set in initSDK, with createRole as 1 for a new role
        // and 0 otherwise.
        NetParamsBean paramsBean = new NetParamsBean();
        paramsBean.setCreateRole(isCreateRole ? 1 : 0);
        response.setNetParamsBean(paramsBean);

        // Both callbacks are empty, so the bind outcome is not reported to the game.
        MelteviaNet.netBindZone(new UserManager(UserManager.Type.BINDZONE) {
            @Override
            public void response(Response response) {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * 同步用户信息
     */
    private void synchronizeLoginMsg(final UserInfo uInfo) {
        // The LoginCallBack is told of success only after this sync succeeds, and of a failed sync
        // with the net_error_<code> text.
        MelteviaNet.netSynLoginMsg(new UserManager(UserManager.Type.SYNCHRONIZEMSG) {
            @Override
            public void response(Response response) {
                MelteviaHelper.loginSuccess(response.getToken(), uInfo);
                LogUtils.e("synchronize login msg success");
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.e("synchronize login msg fail:" + code);
                // Clearing the flag makes pay and bindZone reject calls again until a later login
                // succeeds.
                isLogin = false;
                MelteviaHelper.loginFail(getContext().getString(ResourceUtil.getStringId(getContext(), "net_error_" + code)));
            }
        });
    }

    /**
     * 用户游戏币获得数据回传
     *
     * @param amount
     * @param price
     * @param currency
     */
    public void userCoinGet(int amount, double price, String currency) {
        RaltatecAndroidSdk.getInstance(activity).events().onTopup(amount, price, currency);
    }

    //******************接入奖励部分API******************
    /**
     * 角色达成等级数据回传
     *
     * @param level 达到的等级
     */
    public void achieveLevel(int level) {
        RaltatecAndroidSdk.getInstance(activity).events().onAchieveLevel(level);
    }

    public void displayUserCenter(){
        RaltatecAndroidSdk.getInstance(activity).displayUserCenter();
    }

    public void openSilentRate(){
        RaltatecAndroidSdk.getInstance(activity).silentRateApps();
    }

    /**
     * Only registers the callback; onActivityResult reports a switch through
     * MelteviaHelper.doSwitch for request code 3 with RESULT_OK.
     */
    public void doSwitch(SwitchCallBack callBack) {
        callmanager.setSwitchCallBack(callBack);
    }


    /**
     * These lifecycle forwarders use the stored activity, so they depend on askPermission, initSDK
     * or onBackPressed having set it.
     */
    public void onResume() {
        RaltatecAndroidSdk.getInstance(activity).events().onResume(activity, "MelteViaSDK");
    }

    public void onPause() {
        RaltatecAndroidSdk.getInstance(activity).events().onPause(activity);
    }

    public void onStop() {
        RaltatecAndroidSdk.getInstance(activity).events().onStop(activity);
    }

    /**
     * Login and switch-account codes report through MelteviaHelper. Result codes other than OK and CANCELED report
     * nothing. Every request is then forwarded to the Raltatec SDK, and the method always returns
     * true.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1, 4, 5: login results; 3: switch account
        if (requestCode == 1 || requestCode == 4 || requestCode == 5) {
            // On RESULT_OK a missing member reports "SMember is null" as a login failure; a
            // present one follows the same path as a successful autoLogin.
            if (resultCode == Activity.RESULT_OK) {
                SMember sm = RaltatecAndroidSdk.IntentToMember(data);
                if (sm != null) {
                    isLogin = true;
                    NLog.d("MelteViaSDK","member id: " + sm.getId());
                    NLog.d("MelteViaSDK","member username: " + sm.getUsername());
                    NLog.d("MelteViaSDK","member fullname: " + sm.getFullname());
                    NLog.d("MelteViaSDK","member login_source: " + sm.getLoginSource());
                    //向趣奇服务器同步登录信息
                    saveUserInfo(sm);
                }
                else{
                    MelteviaHelper.loginFail("SMember is null");
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                MelteviaHelper.loginFail("Login is cancelled");
                NLog.d("MelteViaSDK","Operation is cancelled");
            }
        }
        else if (requestCode == 3) {
            NLog.d("MelteViaSDK","Coming from switchAccount()");
            // The switch is reported even when the intent carries no server.
            if (resultCode == Activity.RESULT_OK) {
                SGameServer gs = RaltatecAndroidSdk.IntentToServer(data);
                if (gs != null) {
                    NLog.d("MelteViaSDK","server id: " + gs.getId());
                    NLog.d("MelteViaSDK","server name: " + gs.getName());
                    NLog.d("MelteViaSDK","server address: " + gs.getAddress());
                    NLog.d("MelteViaSDK","server base address: " + gs.getBaseAddress());
                }
                else {
                    NLog.d("MelteViaSDK","Server is null");
                }
                MelteviaHelper.doSwitch();
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                NLog.d("MelteViaSDK","Operation is cancelled");
            }
        }
        RaltatecAndroidSdk.getInstance(activity).onActivityResult(requestCode, resultCode, data);
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (null != activityListener) {
            activityListener.onSaveInstanceState(outState);
        }
        RaltatecAndroidSdk.getInstance(activity).events().onSaveInstanceState(activity, outState);
    }

    public void onNewIntent(Intent intent) {
        RaltatecAndroidSdk.getInstance(activity).events().onNewIntent(activity, intent);
    }

    public void onBackPressed(final Activity context) {
        // Replaces the stored activity, so the dialog and the Raltatec calls in onClick use this
        // one.
        activity = context;
        new AlertDialog.Builder(activity)
                .setTitle(context.getString(ResourceUtil.getStringId(context, "txt_warn")))
                .setMessage(context.getString(ResourceUtil.getStringId(context, "txt_exit_tip")))
                .setPositiveButton(context.getString(ResourceUtil.getStringId(context, "txt_confirm")),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RaltatecAndroidSdk.getInstance(activity).events().onBackPressed(activity);
                                // The process is killed right after finish, so confirming exits
                                // the whole app rather than only this activity.
                                activity.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        })
                .setNegativeButton(context.getString(ResourceUtil.getStringId(context, "txt_cancel")),
                        new DialogInterface.OnClickListener() {
                            // Cancel only dismisses the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
    }

    /**
     * Deactivation is sent to Raltatec before destruction.
     */
    public void destorySDK() {
        RaltatecAndroidSdk.getInstance(activity).events().onDeactivateApp(activity);
        RaltatecAndroidSdk.getInstance(activity).events().onDestroy(activity);
    }

    public MelteviaCallManager getCallManager() {
        return callmanager;
    }

    public Activity getContext() {
        return activity;
    }

    public Response getResponse() {
        return response;
    }
}
