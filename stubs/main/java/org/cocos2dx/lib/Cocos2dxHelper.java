/*
 * Stand-in for the cocos2d-x engine's helper, which is not part of this build: only the storage
 * path.
 */
package org.cocos2dx.lib;

import android.os.Environment;

public class Cocos2dxHelper {

	/**
	 * The device's storage path.
	 */
	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
