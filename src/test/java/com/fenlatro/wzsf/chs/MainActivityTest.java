/*
 * Drives MainActivity through Robolectric lifecycles and checks what start-up, keys, destroy, stop
 * and resume leave behind. The evidence is preferences, SD folders, static handlers and the native
 * records that GameTest cleared.
 */
package com.fenlatro.wzsf.chs;

import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemType.kUserSystemYj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;

import com.crittercism.app.Crittercism;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.veltevio.jni.exceptionhandler.UncaughtExceHandler;
import com.veltevio.jni.notification.FRPushNotificationCenter;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.GlobValues;

import nativelib.ShadowUserSystemManager;

import java.io.File;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GameTest {
	@Test
	public void firstStartPreparesTheGame() throws Exception {
		// The mods folder sits inside the update folder, so its parent is the update folder
		// itself.
		File mods = new File(Cocos2dxHelper.getSDPath() + "/" + GlobValues.updatePath + "/mod");
		File old = new File(Cocos2dxHelper.getSDPath() + "/LieHuoRes/res");
		// Both folders must be created fresh here. mkdirs returns false if they are left over from
		// an earlier test.
		assertTrue(mods.mkdirs() && old.mkdirs());

		MainActivity activity = launch().get();

		// The first start leaves the "update" preference set to true, and later starts read that
		// mark.
		assertTrue(activity.getSharedPreferences("update", Context.MODE_PRIVATE).getBoolean("update", false));
		// The whole update folder is already gone when launch returns, so this removal happens
		// during start-up itself.
		assertFalse(mods.getParentFile().exists());
		// The old resource tree disappears only later, so the test polls for it instead of
		// asserting at once.
		await(() -> !old.getParentFile().exists());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceHandler);
		assertEquals("WZSF", Crittercism.sConfig.notificationTitle);
		// Exactly one load, of the yj type, recorded by its ordinal.
		assertEquals(Arrays.asList(kUserSystemYj.ordinal()), ShadowUserSystemManager.loaded);
	}

	@Test
	public void laterStartsKeepTheMods() {
		// commit writes synchronously, so the flag is in place before launch reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("update", Context.MODE_PRIVATE)
				.edit().putBoolean("update", true).commit();
		File mods = new File(Cocos2dxHelper.getSDPath() + "/" + GlobValues.updatePath + "/mod");
		assertTrue(mods.mkdirs());

		launch();

		// With the flag already set, start-up leaves the mods in place.
		assertTrue(mods.exists());
	}

	@Test
	public void backKeyAsksTheChannelToExitAndOtherKeysAreNotTaken() {
		MainActivity activity = launch().get();
		// The exit counter is static and GameTest does not clear it, so the test compares against
		// its value before the key press.
		int asked = Cocos2dxGLSurfaceView.sNativeExitAsked;

		// Back is taken and raises the count by one. The A key is declined and leaves the count
		// unchanged.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(asked + 1, Cocos2dxGLSurfaceView.sNativeExitAsked);
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(asked + 1, Cocos2dxGLSurfaceView.sNativeExitAsked);
	}

	@Test
	public void destroySendsTheLastRoleAsExitServer() throws Exception {
		ActivityController<MainActivity> controller = launch();
		UserSystemManager.initSDK("{}");
		UserSystemManager.notifyLoginInfo(role("enter"));
		// The role report arrives asynchronously, so the test waits for enterServer before
		// destroying.
		await(() -> SFOnlineHelper.sData.containsKey("enterServer"));

		// A full teardown must record exitServer with exactly the data last recorded as
		// enterServer.
		controller.pause().stop().destroy();

		assertEquals(SFOnlineHelper.sData.get("enterServer"), SFOnlineHelper.sData.get("exitServer"));
	}

	@Test
	public void stopAndResumeReachTheNotificationCentre() {
		ActivityController<MainActivity> controller = launch();
		NotificationManager notifications = controller.get().getSystemService(NotificationManager.class);
		// This notification must be gone after the game returns to the foreground.
		notifications.notify(1, new Notification.Builder(controller.get(), "game")
				.setSmallIcon(android.R.drawable.ic_dialog_info).build());

		// Stopping the activity marks the game as being in the background.
		controller.pause().stop();
		assertTrue(FRPushNotificationCenter.sInBackstage);
		// restart and resume clear the flag, and no notification remains, which shows that
		// cancelAll ran.
		controller.restart().resume();

		assertFalse(FRPushNotificationCenter.sInBackstage);
		assertEquals(0, shadowOf(notifications).size());
	}
}
