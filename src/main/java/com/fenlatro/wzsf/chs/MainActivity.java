/*
 * Sets up the game's main screen on top of BaseActivity and registers itself with
 * FRApplication.sharedApplication(), then loads the yj user system. Key presses and teardown go to
 * that application object first, so it can take a key before the default handling and do its last
 * work before the base class tears down.
 */
package com.fenlatro.wzsf.chs;

import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemType.kUserSystemYj;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.veltevio.BaseActivity;
import com.veltevio.jni.usersystem.UserSystemManager;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FRApplication.sharedApplication().setMainActivity(this);
		try {
			// A failed load is only logged, so the activity still starts without a user system.
			UserSystemManager.sharedInstance().load(this, kUserSystemYj, false);
		} catch (Exception e) {
			Log.e("MainActivity", "user system not loaded", e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The application's answer wins, and only keys it declines fall through to the default
		// handling.
		return FRApplication.sharedApplication().onKeyDown(keyCode, event)
				|| super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// This runs before super.onDestroy, so the application's last work still sees the activity
		// before base teardown.
		FRApplication.sharedApplication().beforeDestroy();
		super.onDestroy();
	}
}
