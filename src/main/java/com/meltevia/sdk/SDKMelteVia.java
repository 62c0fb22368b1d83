package com.meltevia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.sdk.interfaces.AskPermissionCallBack;
import com.meltevia.sdk.interfaces.InitCallBack;
import com.meltevia.sdk.interfaces.LoginCallBack;
import com.meltevia.sdk.interfaces.PayCallBack;
import com.meltevia.sdk.interfaces.SwitchCallBack;
import com.meltevia.sdk.localbeans.PayBean;

/**
 * This is a static facade. Every call goes to the single MelteViaSDK instance, so all callers share
 * one init, login and activity state.
 */
public class SDKMelteVia {

    /**
     * 初始化
     *
     * @param context   Activity上下文
     * @param appId
     * @param appKey
     * @param url       连接
     * @param callBack 初始化回调
     */
    public static void initSDK(final Activity context, final int appId, final String appKey, final String url, final InitCallBack callBack) {
        // askPermission always reports true, so initialisation starts at once. On false, callBack
        // would never be invoked.
        MelteViaSDK.getInstance().askPermission(context, new AskPermissionCallBack() {
            @Override
            public void result(boolean isSuccess) {
                if (isSuccess) {
                    MelteViaSDK.getInstance().initSDK(context, appId, appKey, url, callBack);
                }
            }
        });
    }

    /**
     * 在Activity的onResume()方法中调用（进行统计）
     */
    public static void onResume() {
        MelteViaSDK.getInstance().onResume();
    }

    /**
     * 在Activity的onPause()方法中调用
     */
    public static void onPause() {
        MelteViaSDK.getInstance().onPause();
    }

    /**
     * 在Activity的onDestroy()方法中调用
     */
    public static void onDestory() {
        MelteViaSDK.getInstance().destorySDK();
    }

    /**
     * 在Activity的onStop()方法中调用
     */
    public static void onStop() {
        MelteViaSDK.getInstance().onStop();
    }

    /**
     * 在Activity的onNewIntent(Intent intent)方法中调用
     *
     * @param intent Intent
     */
    public static void onNewIntent(Intent intent) {
        MelteViaSDK.getInstance().onNewIntent(intent);
    }

    /**
     * 在Activity的onActivityResult(int requestCode, int resultCode, Intent data)
     * 方法中调用
     *
     * @param requestCode Integer
     * @param resultCode  Interget
     * @param data        Intent
     * @return true
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always true, because every request is forwarded to the Raltatec SDK.
        return MelteViaSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在Activity的onSaveInstanceState(Bundle outState)方法中调用
     *
     * @param outState Bundle
     */
    public static void onSaveInstanceState(Bundle outState) {
        MelteViaSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * 在Activity的onBackPressed()方法中调用(在OnBackListener回调中调用父类方法)
     *
     * @param context Activity上下文
     */
    public static void onBackPressed(Activity context) {
        MelteViaSDK.getInstance().onBackPressed(context);
    }

    /**
     * 自动登陆
     *
     * @param context  Activity上下文
     * @param callBack 登陆回调
     */
    public static void autoLogin(Activity context, LoginCallBack callBack) {
        MelteViaSDK.getInstance().autoLogin(context, callBack);
    }

    /**
     * 手动登陆
     *
     * @param context  Activity上下文
     * @param callBack 登陆回调
     */
    public static void openLogin(Activity context, LoginCallBack callBack) {
        // The outcome arrives through onActivityResult, which must therefore be forwarded from the
        // host Activity.
        MelteViaSDK.getInstance().login(context, callBack);
    }

    /**
     * 支付
     *
     * @param context  Activity上下文
     * @param bean     PayBean
     * @param callBack 支付回调
     */
    public static void startPay(Activity context, PayBean bean, PayCallBack callBack) {
        // A failed precondition is reported straight to callBack.payFail. A non-numeric level or
        // money string throws instead.
        MelteViaSDK.getInstance().pay(context, bean, callBack);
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
    public static void bindZoon(String zoneId, String roleId, String level, boolean isCreateRole, String exInfo) {
        // zoneId must parse as a long even before login. Without init and login, only the server
        // id is set.
        MelteViaSDK.getInstance().bindZone(zoneId, roleId, level, isCreateRole, exInfo);
    }

    /**
     * 注销事件监听器
     *
     * @param callBack 回调
     */
    public static void addSwitchListener(SwitchCallBack callBack) {
        // This only stores the callback, and a later call replaces it.
        MelteViaSDK.getInstance().doSwitch(callBack);
    }

    public static void achieveLevel(int level) {
        MelteViaSDK.getInstance().achieveLevel(level);
    }

    public static void userCoinGet(int amount, double price, String currency) {
        MelteViaSDK.getInstance().userCoinGet(amount, price, currency);
    }

    public static void openSilentRate() {
        MelteViaSDK.getInstance().openSilentRate();
    }

    public static void displayUserCenter() {
        MelteViaSDK.getInstance().displayUserCenter();
    }
}
