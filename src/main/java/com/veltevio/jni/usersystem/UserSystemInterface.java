/*
 * Channel-neutral contract between the game and one channel's SDK, with setup, account, role,
 * payment and query calls. Only initSDK declares JSONException, so its bad configuration text is
 * the one failure callers must handle as a checked error.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

import org.json.JSONException;

/**
 * What every channel's user system offers to UserSystemManager.
 */
public interface UserSystemInterface {

	void setActivity(Activity activity);

	Activity getActivity();

	void setDebugMode(boolean isDebug);

	void initSDK(String appInfo) throws JSONException;

	UserSystemConfig.UserSystemPayType[] getSupportPayType();

	void login();

	void loginYSDK(int personalType);

	void logout();

	void notifyLoginInfo(RoleInfo roleInfo);

	void purchase(ProductInfo productInfo, UserSystemConfig.UserSystemPayType payType);

	String getAgentCode();

	int getChannelId();

	boolean hasUserCenter();

	void openUserCenter();

	void update(String url);
}
