/*
 * Static bridge between the Lua game script and the Android side. Lua calls these methods with
 * JSON text, and each parses it into a JSONObject and forwards it to the registered BaseSdk, or to
 * the extendSdkClass for the optional hooks; when that handler is null the call does nothing.
 * Results go back through dispatchEventToLua, which hands a JSON string to the one retained Lua
 * function on the GL thread. init must run before any method that uses activity, and the register
 * methods must run before forwarding has any effect. All state is static, so one set is shared by
 * the whole process.
 */
package com.normerix.zjzr;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChannelManager {
    /**
     * Set only by init. The methods that post to the UI or GL thread dereference it, so calling
     * them before init throws NullPointerException.
     */
    private static Cocos2dxActivity activity;
    /**
     * Receives the core game calls. While it is null, every method that checks it returns without
     * parsing its parameter.
     */
    private static BaseSdk sdk;
    /**
     * Receives the optional hooks. Whatever its class does not override falls back to the logging
     * defaults in extendSdkClass.
     */
    private static extendSdkClass extendSdk;
    private static LocationService locationService;
    private static PhotoBrowser photoBrowser;
    /**
     * Handle of the retained Lua callback. 0 means none is held, and both destory and
     * registerScriptHanlder test for 0 before releasing.
     */
    private static int luaFunctionId;
    
    /**
     * Stores the activity and builds the location service and photo browser. A second call
     * replaces all three.
     */
    public static void init(Cocos2dxActivity act){
        activity = act;
        locationService = new LocationService(Cocos2dxActivity.getContext());
        photoBrowser = new PhotoBrowser();
    }
    
    public static Cocos2dxActivity getActivity(){
        return activity;
    }
 
    /**
     * Uses the stored activity, so it needs init first. LoginCallback.loginFail uses it to show
     * the SDK's failure message.
     */
    public static void showTip(String text){
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
    
    public static void registerChannelSdk(BaseSdk sdkParam){
        sdk = sdkParam;
    }

    public static void registerExtendSdk(extendSdkClass sdkParam){
        extendSdk = sdkParam;
    }

    /**
     * Releases the Lua callback first and zeroes the handle, so a later destory or
     * registerScriptHanlder will not release it again. After that the channel SDK gets its own
     * cleanup call.
     */
    public static void destory(){

    	if(luaFunctionId!=0) {
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    		luaFunctionId = 0;
    	}
    	
    	if(sdk != null){
            sdk.destory();
        }
        
    }

    /**
     * Releasing the old handle before retaining the new one keeps at most one Lua function held by
     * this class.
     */
    public static void registerScriptHanlder(int functionId){
        if(luaFunctionId!=0) {
    		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    	}
        luaFunctionId = functionId;        
        Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
    }

    /**
     * The parameter is ignored. The fixed default flag is returned only when no channel SDK has
     * been registered.
     */
    public static String getSdkFlag(String param){
        if(sdk != null){
            return sdk.getSdkFlag();
        }
        return "sdk_andriod_test";
    }

    /**
     * The parameter must be JSON object text. An empty string or a syntax error throws
     * JSONException, and a non-object value such as an array fails the cast. Both are caught and
     * only logged, so the SDK is not called.
     */
    public static void setupSdk(String param){
        Log.i("ChannelManager", "setupSdk");
        if(sdk != null){
            try{
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                sdk.setupSdk(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager", e.toString());
            }
        }
    }
 
    /**
     * With PocketSdk registered, this ends with an init event being sent to Lua through
     * dispatchInitSuccessEventToLua.
     */
    public static void initSdk(String param){
        Log.i("ChannelManager", "initSdk");
        if(sdk != null){
            try{
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                sdk.initSdk(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager", e.toString());
            }
        }
    }
    
    /**
     * Parsing runs inside the UI-thread task, so a bad parameter fails there, not in the caller.
     * If "playerId" is absent, getString throws and neither the analytics sign-in nor
     * sdk.onGameStart runs. A numeric playerId is accepted, because org.json coerces it to a
     * string.
     */
    public static void onGameStart(final String param){
        Log.i("ChannelManager", "onGameStart");
        if(sdk != null){

            activity.runOnUiThread(new Runnable() {
                        public void run() {
                             try{
                                JSONTokener jsonParser = new JSONTokener(param);
                                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();

                                String playerId = jsonParam.getString("playerId");
                                // 游戏开始，设置打点的用户ID
                                UMGameAgent.onProfileSignIn(playerId);
                                sdk.onGameStart(jsonParam);
                                 
                            }catch (Exception e){
                               e.printStackTrace();
                               return;
                            }
                        }
            });

        
        }
    }

    /**
     * Errors here are logged at error level; the sibling forwarders log theirs at info level.
     */
    public static void onGameExit(String param){
        Log.i("ChannelManager", "onGameExit");
        if(sdk != null){
            try{
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                sdk.onGameExit(jsonParam);
                
            }catch (Exception e){
                Log.e("ChannelManager",e.toString());
            }
        }
    }
 
    public static void login(String param){
        Log.i("ChannelManager", "login");
        if(sdk != null){
            try{
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                sdk.login(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager", e.toString());
            }
        }
    }

    public static void logout(String param){
        if(sdk != null){
            try{
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                sdk.logout(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager", e.toString());
            }
        }
    }
 
    /**
     * The keys the payment needs are read by the registered SDK. For PocketSdk they are playerId,
     * zoneId, playerLv, orderId, productId and price.
     */
    public static void pay(String param){
        if(sdk != null){
            try{
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                sdk.pay(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager", e.toString());
            }
        }
    }

    /**
     * Unlike the logged forwarders, a parse failure here only prints a stack trace.
     */
    public static void showUserCenter(String param){
        if(sdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                sdk.showUserCenter(jsonParam);
            }catch (Exception e){
                e.printStackTrace();
                return;
            }
        }
    } 

    /**
     * This and the hooks below it are guarded by extendSdk, not sdk, so they work independently of
     * registerChannelSdk.
     */
    public static void openApp(String param){
        Log.i("ChannelManager", "openApp");
        if(extendSdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                extendSdk.openApp(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager",e.toString());
            }
        }
    }

    public static void userDiamGet(String param){
        Log.i("ChannelManager", "userDiamGet");
        if(extendSdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                extendSdk.userDiamGet(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager",e.toString());
            }
        }
    }

    public static void checkPermissions(String param){
        Log.i("ChannelManager", "checkPermissions");
        if(extendSdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                extendSdk.checkPermissions(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager",e.toString());
            }
        }
    }

    public static void logoutByBack(String param){
        Log.i("ChannelManager", "logoutByBack");
        if(extendSdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                extendSdk.logoutByBack(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager",e.toString());
            }
        }
    }

    public static void openGoggleApp(String param){
        Log.i("ChannelManager", "openGoggleApp");
        if(extendSdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                extendSdk.openGoggleApp(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager",e.toString());
            }
        }
    }

    /**
     * "level" must convert to an int. The analytics level is set before the SDK call, and if
     * parsing fails, neither call is made.
     */
    public static void levelup(final String param){
        if(sdk != null){
            activity.runOnUiThread(new Runnable() {
                 public void run() {
                     try{
                        JSONTokener jsonParser = new JSONTokener(param);
                        JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                         //UMGameSDK Call:setPlayerLevel(int grade)
                        int level = jsonParam.getInt("level");
                        UMGameAgent.setPlayerLevel(level);
                        sdk.levelup(jsonParam);
                     }catch(Exception e){
                        e.printStackTrace();
                     }
                }
            }); 
        }
    }
 
    /**
     * Parse failures print a stack trace and return. With PocketSdk registered, share has an empty
     * body.
     */
    public static void share(String param){
        if(sdk != null){
            try{
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                sdk.share(jsonParam);
            }catch (Exception e){
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Memory cache for getUDID. After the first successful call, later calls return it without
     * touching preferences.
     */
    private static UUID uuid;

    // Device id derived from ANDROID_ID or IMEI, cached in shared preferences
    public static String getUDID(String param){
        // The unlocked check lets cached calls skip synchronization.
        if(uuid == null){
            synchronized (ChannelManager.class){
                // Checked again under the lock, so two threads that both saw null do not each
                // generate and store a different id.
                if(uuid == null) {
                    final SharedPreferences prefs = Cocos2dxActivity.getContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    // An id already saved in preferences wins over any recomputation, which keeps
                    // the value stable across launches.
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if(id == null){
                        final String androidId = Settings.Secure.getString(
                                Cocos2dxActivity.getContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        try {
                            // When ANDROID_ID is missing or equals this fixed value, it is not
                            // used. The telephony device id is tried instead.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                // A name-based UUID is deterministic, so the same ANDROID_ID
                                // always maps to the same UUID string.
                                uuid =  UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                final String deviceId = ((TelephonyManager) Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                // A random UUID is used only when the telephony id is also null.
                                // From then on, only the saved preference keeps that value stable.
                                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                            }
                        } catch (Exception e) {
                            // Any failure in this block, such as a SecurityException from
                            // getDeviceId, propagates unchecked, and nothing is saved.
                            throw new RuntimeException(e);
                        }
                        // commit writes synchronously, so the id is on disk before it is returned.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                        return uuid.toString();
                    }else {
                        // Stored text that is not a valid UUID makes fromString throw
                        // IllegalArgumentException, which is not caught here.
                        uuid =  UUID.fromString(id);
                    }
                }

            }
        }

        return uuid.toString();
    }

    /**
     * The Lua function is called on the GL thread. luaFunctionId is read when the task runs, not
     * when it is posted, so a re-registration in between redirects the message.
     */
    public static void dispatchEventToLua(final String message){
        Log.i("jdoe dispatchEventToLua",Integer.toString(luaFunctionId));
        activity.runOnGLThread(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId,message);                
            }
        });        
    }

    /**
     * Lua tells events apart by action and statusCode. In this code, init sends 0, logout 6, and
     * LoginCallback's login 2.
     */
    public static void dispatchInitSuccessEventToLua(){
        try{
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("action","init");
            jsonParam.put("statusCode",0);
            Log.i("jdoe dispatchInitSuccessEventToLua","test");
            dispatchEventToLua(jsonParam.toString());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    public static void dispatchLogoutEventToLua(){
        try{
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("action","logout");
            jsonParam.put("statusCode",6);
            dispatchEventToLua(jsonParam.toString());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    public static void requestLocation(String param){
        activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Requires init first, since both activity and photoBrowser are created there.
     */
    public static void openPhotoBrowser(String param){
        activity.runOnUiThread(new Runnable(){
            public void run(){
                photoBrowser.openPhotoLibrary();
            }
        });

    }

    /**
     * Private preferences file and key under which getUDID saves the UUID string.
     */
    private static final String PREFS_FILE = "device_id.xml";   
	    
    private static final String PREFS_DEVICE_ID = "device_id";

    public static void bindUser(String param){
        Log.i("ChannelManager", "bindUser");
        if(extendSdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                extendSdk.bindUser(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager",e.toString());
            }
        }
    }
    
    public static void showCustomService(String param){
        Log.i("ChannelManager", "showCustomService");
        if(extendSdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(param);
                JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
                extendSdk.showCustomService(jsonParam);
            }catch (Exception e){
                Log.i("ChannelManager",e.toString());
            }
        }
    }
    
      
    /**
     * Converts bytes to whole MiB by integer division. For example, availMem 1,610,612,736 and
     * totalMem 3,221,225,472 give "mem: 1536M / 3072M". The argument is ignored.
     */
    public static String getMemberInfo(String arg){
    	ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
        ActivityManager activityManager = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);  
        activityManager.getMemoryInfo(mi);  
        int mUnit = 1024*1024;  
        return "mem: "+(mi.availMem/mUnit)+"M / " +(mi.totalMem/mUnit)+"M";
    }

    /**
     * Reads a value from the application's manifest meta-data. It returns "" only when the package
     * lookup fails, and null when the key is absent.
     */
    public static String getMetaData(String key) {
        String pkgName = getActivity().getPackageName();
        String value = "";
        PackageManager pm = getActivity().getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName,
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            value = bundle.getString(key);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
