/*
 * Lazily created singleton that holds the activity sharing runs in. Each setActivity call replaces
 * the one it held before.
 */
package com.veltevio.jni.social;

import android.app.Activity;

/**
 * Sharing: keeps the activity that shares run in.
 */
public class SocialManager {
	private static SocialManager sManager = null;
	Activity mActivity = null;

	public static SocialManager shareManager() {
		if (sManager == null) {
			sManager = new SocialManager();
		}
		return sManager;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}
}
