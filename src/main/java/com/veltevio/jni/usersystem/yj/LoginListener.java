/*
 * Receives the SDK's login callbacks and reports each outcome to native code through
 * UserSystemCallback. An SDK login success is not passed on directly. loginCheck first sends the
 * user's session to the check URL on a worker thread, and only a body of exactly "0" yields a
 * native login success, carrying the agent, user id and token as JSON. currentId records the
 * verified user. A later SDK failure with a verified user is reported as a logout, while a failure
 * with no verified user is reported as a failed login.
 */
package com.veltevio.jni.usersystem.yj;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.snowfish.cn.ganga.base.IUtils;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginListener implements SFOnlineLoginListener,UserSystemConfig {
	private static LoginListener gInstance = null;
    private static String META_DATA_TAG = "AGENT_CODE";
	private Activity mActivity;
	private String agent = "yj";
	private String currentId = null;
	/**
	 * The activity and agent are fixed by the first call; the activity passed on later calls is
	 * ignored.
	 */
	public static LoginListener getInstance(Activity activity){
		if(gInstance == null){
			gInstance = new LoginListener();
			gInstance.mActivity = activity;
			// Replaces the default "yj" with the manifest meta-data value under AGENT_CODE.
			gInstance.agent = IUtils.getMetaDataString(gInstance.mActivity, META_DATA_TAG);
		}
		return gInstance;
	}
	
	
	/**
	 * Returns a query string that begins with "?" and is appended directly to the check URL. Only
	 * the token is URI-encoded. For example, product 12, channel c, user 99 and token "a b" give
	 * "?app=12&sdk=c&uin=99&sess=a%20b".
	 */
	private String createLoginURL(SFOnlineUser onlineUser) {
    	/**
    	 * app	 游戏编号
    	 * sdk	 SDK渠道编号
    	 * uin	 用户编号or账号
    	 * sess	 会话校验码*/
    	String url = "";
    	url += ("?app=" + onlineUser.getProductCode());
    	url += ("&sdk=" + onlineUser.getChannelId());
    	url += ("&uin=" + onlineUser.getChannelUserId());
    	url += ("&sess=" + Uri.encode(onlineUser.getToken()));

		return url;
    }

	@Override
	public void onLoginFailed(String error, Object data) {
		UserSystem.LogV("onLoginFailed... ");
		// A non-null currentId means a session was verified, so this failure is treated as the end
		// of that session and reported as a successful logout.
		if(currentId != null)
			UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogout, UserSystemStatusCode.kUserSystemStatusSuccess, "");
		else
			UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogin, UserSystemStatusCode.kUserSystemStatusFail, "");
		// Cleared in both branches, so the next failure is reported as a login failure until
		// another check succeeds.
		currentId = null;
	}
	
	@Override
	public void onLoginSuccess(final SFOnlineUser user, Object customParams) {
		UserSystem.LogV("onLoginSuccess...");
		UserSystem.LogV("userId: " + user.getChannelUserId());
		
		loginCheck(user);
	}

	@Override
	public void onLogout(Object customParams) {
		UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogout, UserSystemStatusCode.kUserSystemStatusSuccess, "");
		currentId = null;
	}
	
	public String getAgent(){
		return agent;
	}
    
    public void loginCheck(final SFOnlineUser user){
		Log.d("TAG", "LoginCheck user:" + user.toString());
		// The native callbacks below are made from this worker thread, not from the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = LoginHelper.CP_LOGIN_CHECK_URL + createLoginURL(user);
				Log.e("TAG", "url :" + LoginHelper.CP_LOGIN_CHECK_URL);
		    	String result = LoginHelper.executeHttpGet(url);
				Log.e("TAG", "result->" + result);
				// Only an exact "0" passes. Null from a failed request, "1" or " 0" all take the
				// failure branch.
				if("0".equals(result))
				{
					currentId = user.getChannelUserId();
					//Success
					JSONObject data = new JSONObject();
					// If a put throws, the stack trace is printed and the partly filled object is
					// still sent as a success.
					try {
						data.put(KEY_LOGIN_US_TYPE, agent);
						data.put(KEY_LOGIN_USER_NAME, user.getChannelUserId());
						data.put(KEY_LOGIN_TOKEN_KEY, user.getToken());
					} catch (JSONException e) {
						e.printStackTrace();
					}
			    	UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogin, UserSystemStatusCode.kUserSystemStatusSuccess, data.toString());
				}
				else
				{
					UserSystemCallback.getInstance().nativeCallback(UserSystemNativeInterface.kUserSystemNativeLogin, UserSystemStatusCode.kUserSystemStatusFail, "");
				}
			}
		}).start();
		
	}
}
