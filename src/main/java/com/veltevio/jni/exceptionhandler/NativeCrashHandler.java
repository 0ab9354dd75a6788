/*
 * Stores one activity reference in a static field, and each later initFromJava call replaces it.
 */
package com.veltevio.jni.exceptionhandler;

import android.app.Activity;

/**
 * Keeps the context that native crash reports are made in.
 */
public class NativeCrashHandler {
	static Activity sActivity = null;

	public static void initFromJava(Activity activity) {
		sActivity = activity;
	}
}
