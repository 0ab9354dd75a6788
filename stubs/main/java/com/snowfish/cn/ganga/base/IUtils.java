/*
 * Stand-in for the channel SDK's utilities, which are not part of this build: the application's
 * manifest meta-data.
 */
package com.snowfish.cn.ganga.base;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class IUtils {

	/**
	 * The meta-data's value as text, null without it.
	 */
	public static String getMetaDataString(Activity activity, String key) {
		try {
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
			Object value = (info.metaData == null) ? null : info.metaData.get(key);
			return (value == null) ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
