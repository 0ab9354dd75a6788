/*
 * Abstract base for user-system adapters. App settings are kept in static fields shared by all
 * instances, while the current activity, product and pay type are kept per instance. Subclasses
 * supply SDK setup, pay types, logout, purchase and the user center. The base gives defaults for
 * login, role notification, agent code, channel id and update.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.utils.UpdateHelper;
import com.veltevio.utils.UtilsHelper;

import org.json.JSONException;

public abstract class UserSystemBase implements UserSystemInterface, UserSystemConfig{
    
    //debug
    protected static boolean isDebugMode = false;
    // app info - init in sdk
    protected static String mCPID = "";
    protected static String mAppID = "";
    protected static String mAppKey = "";
    protected static String mServerID = "";
    protected static String mServerName = "";
    // current activity
    protected Activity mActivity = null;
    // current payment
    protected ProductInfo mProductInfo = null;
    protected UserSystemPayType mPayType = UserSystemPayType.kPayTypeDefault;
    
    public static void LogD(String logMsg){
        
        // Debug logs are written only after setDebugMode(true); LogE writes error logs regardless.
        if (isDebugMode) {
            Log.w(LOGD_TAG, logMsg);   
        }
        
    }
    
    public static void LogE(String logMsg){
        
        Log.e(LOGE_TAG, logMsg);
        
    }
    
    public static String getCPID() {
        
        // These static settings start as "" and stay that way until assigned.
        return mCPID;
    }
    
    public static String getAppID() {
        
        return mAppID;
    }
    
    public static String getAppKey() {
        
        return mAppKey;
    }
    
    public static String getAppServerID() {
        
        return mServerID;
    }
    
    public static String getServerName() {
        
        return mServerName;
    }
    
    @Override
    public void setActivity(Activity activity) {
        
        // login's toast uses mActivity, so setActivity must be called before login.
        mActivity = activity;
    }
    
    @Override
    public Activity getActivity() {
        
        return mActivity;
    }

    
    @Override
    public void setDebugMode(boolean isDebug) {
        
        // The flag is static, so switching debug mode affects every adapter instance.
        isDebugMode = isDebug;
    }
    
    @Override
    public abstract void initSDK(String appInfo) throws JSONException;
    
    @Override
    public abstract UserSystemPayType[] getSupportPayType();
    
    @Override
    public void login(){
        
        // The default login only checks the network and shows a long toast when it is unavailable;
        // otherwise it does nothing.
        if(!UtilsHelper.isNetworkAvailable())
            Toast.makeText(mActivity,
                    "登陆失败!请检查网络设置!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void loginYSDK(int personalType){
        // nothing to do...
    }
    
    @Override
    public abstract void logout();
    
    @Override
    public void notifyLoginInfo(RoleInfo roleInfo){
        
    }
    
    @Override
    public abstract void purchase(ProductInfo productInfo, UserSystemPayType payType);

    
    /**
     * Default of "" for adapters that have no agent code.
     */
    @Override
    public String getAgentCode() {
        // nothing to do...
        return "";
    }

    /**
     * Default of 0 for adapters that have no channel id.
     */
    @Override
    public int getChannelId() {
        // nothing to do...
        return 0;
    }

    @Override
    public abstract boolean hasUserCenter();
    
    @Override
    public abstract void openUserCenter();
    
    @Override
    public void update(String url) {
        // Hands the download and install of the APK at url to UpdateHelper.
        UpdateHelper.downloadAndInstallApk(url);
    }    
    
}
