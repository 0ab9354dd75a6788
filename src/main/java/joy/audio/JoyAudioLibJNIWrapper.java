/*
 * Lazily built singleton that holds the activity passed to initFromJava for the native audio
 * library. Each call replaces it.
 */
package joy.audio;

import android.app.Activity;

/**
 * Keeps the context for the native audio library.
 */
public class JoyAudioLibJNIWrapper {
	private static JoyAudioLibJNIWrapper sInstance = null;
	Activity mActivity = null;

	public static JoyAudioLibJNIWrapper sharedInstance() {
		if (sInstance == null) {
			sInstance = new JoyAudioLibJNIWrapper();
		}
		return sInstance;
	}

	public void initFromJava(Activity activity) {
		mActivity = activity;
	}
}
