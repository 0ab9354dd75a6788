/*
 * This is how the main activity hands its teardown and its key presses to the game's application
 * code.
 */
package com.veltevio;

import android.view.KeyEvent;

/**
 * What the game's application does for its main activity: the last work before the activity is
 * destroyed, and the keys it takes first.
 */
public interface BaseAppDelegate {

	void beforeDestroy();

	/**
	 * Returns true when the key was handled.
	 */
	boolean onKeyDown(int keyCode, KeyEvent event);
}
