/*
 * Writes an uncaught exception to the log with the package and thread name, then passes it to the
 * default handler that was in place when this object was built.
 */
package com.veltevio.jni.exceptionhandler;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before this
 * one.
 */
public class UncaughtExceHandler implements Thread.UncaughtExceptionHandler {
	private final Context mContext;
	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	public UncaughtExceHandler(Context context) {
		mContext = context;
		// The default is read once, at construction, so installing this object later as the
		// default does not change what it chains to.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("UncaughtExceHandler", mContext.getPackageName() + " crashed in " + thread.getName(), ex);
		// With no earlier handler, the crash is only logged, and the thread ends when this method
		// returns.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
