/*
 * Lazily built singleton that turns the method and status enums into their ordinals for the native
 * entry point, together with the JSON payload.
 */
package com.veltevio.jni.usersystem;

/**
 * Hands the user system's results to the game's native code.
 */
public class UserSystemCallback {
	private static UserSystemCallback sInstance = null;

	public static UserSystemCallback getInstance() {
		if (sInstance == null) {
			sInstance = new UserSystemCallback();
		}
		return sInstance;
	}

	public void nativeCallback(UserSystemConfig.UserSystemNativeInterface method,
			UserSystemConfig.UserSystemStatusCode statusCode, String jsonData) {
		// Native code receives only ordinals, so reordering the constants of either enum changes
		// what native code sees.
		nativeCallback(method.ordinal(), statusCode.ordinal(), jsonData);
	}

	private native void nativeCallback(int method, int statusCode, String jsonData);
}
