/*
 * Static utilities backed by one process-wide context. An instance captures a context, and
 * initNative publishes it to the static field that the static helpers read. initNative must
 * therefore run before getAppName, isNetworkAvailable or getChannelID. removeDirectory and its
 * recursion use no context.
 */
package com.veltevio.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * The static helpers are called by native code too. They use the context of the helper whose
 * initNative ran last.
 */
public class UtilsHelper {
	private static Context sContext = null;
	private final Context mContext;

	public UtilsHelper(Context context) {
		mContext = context;
	}

	public void initNative() {
		sContext = mContext;
	}

	public static String getAppName() {
		// loadLabel reads the application label from the manifest through the package manager and
		// resolves it when it is a string resource.
		return sContext.getApplicationInfo().loadLabel(sContext.getPackageManager()).toString();
	}

	/**
	 * Deletes the folder with all it holds. A missing folder is no error.
	 */
	public static void removeDirectory(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion
		// there.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// Children are deleted first because File.delete removes only an empty directory. A false
		// result is ignored, so a failure leaves the rest in place silently.
		file.delete();
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, and this reports false.
		return info != null && info.isConnected();
	}

	/**
	 * The CHANNEL_ID meta-data as text, "" without it. aapt stores a numeric value as an Integer.
	 */
	public static String getChannelID() {
		try {
			ApplicationInfo info = sContext.getPackageManager().getApplicationInfo(
					sContext.getPackageName(), PackageManager.GET_META_DATA);
			// With no meta-data bundle, or no CHANNEL_ID in it, channelID stays null. A manifest
			// value of 10023 arrives as Integer 10023 and comes back as "10023".
			Object channelID = (info.metaData == null) ? null : info.metaData.get("CHANNEL_ID");
			return (channelID == null) ? "" : channelID.toString();
		} catch (PackageManager.NameNotFoundException e) {
			// When the app's own package cannot be found, the result is also "".
			return "";
		}
	}
}
