/*
 * Keeps the activity given at start-up and clears the device log by running the logcat command as
 * a child process.
 */
package com.veltevio.jni.exceptionhandler;

import android.app.Activity;
import android.util.Log;

/**
 * The device log that crash reports read.
 */
public class LogcatPhaser {
	static Activity sActivity = null;

	public static void initFromJava(Activity activity) {
		sActivity = activity;
	}

	/**
	 * Clears the device log, so that a report holds only this run's lines.
	 */
	public static void clearLogcat() {
		try {
			// waitFor blocks the caller until the command ends, so lines written afterwards
			// survive the clear. Any exception from starting or waiting is logged and swallowed.
			Runtime.getRuntime().exec(new String[] { "logcat", "-c" }).waitFor();
		} catch (Exception e) {
			Log.w("LogcatPhaser", "logcat not cleared", e);
		}
	}
}
