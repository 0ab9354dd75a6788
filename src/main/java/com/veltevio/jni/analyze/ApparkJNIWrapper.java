/*
 * Keeps one static activity reference, set by initFromJava and cleared by AppSessionEnd, so an
 * ended session's activity is no longer held.
 */
package com.veltevio.jni.analyze;

import android.app.Activity;

/**
 * Appark analytics. The service is not part of this build: the wrapper keeps the activity of the
 * running session and lets it go when the session ends.
 */
public class ApparkJNIWrapper {
	static Activity sActivity = null;

	public static void initFromJava(Activity activity) {
		sActivity = activity;
	}

	public static void AppSessionEnd() {
		sActivity = null;
	}
}
