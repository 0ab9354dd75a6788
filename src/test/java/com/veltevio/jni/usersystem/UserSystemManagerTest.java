/*
 * Covers UserSystemManager's static entry points for native code, using the yj user system that
 * MainActivity loads. Each test reads the outcome from the callbacks recorded for native code, the
 * SDK helper's sData, sRoleData and sPayment, the game server's checked logins, toasts, log lines
 * and started activities.
 */
package com.veltevio.jni.usersystem;

import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemNativeInterface.*;
import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemStatusCode.*;
import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemType.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenlatro.wzsf.chs.GameTest;
import com.fenlatro.wzsf.chs.MainActivity;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.veltevio.jni.usersystem.yj.LoginListener;
import com.veltevio.jni.usersystem.yj.UserSystem;

import gameserver.GameServer;
import nativelib.ShadowUserSystemCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native code's calls to the channel user system, made after the main activity loaded yj.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSystemManagerTest extends GameTest {

	/**
	 * Launches the activity, initialises the SDK with empty JSON, then drains the main looper so
	 * any work posted by the init has run.
	 */
	private static MainActivity start() {
		MainActivity activity = launch().get();
		UserSystemManager.initSDK("{}");
		idle();
		return activity;
	}

	private static Object[] lastCallback() {
		List<Object[]> received = ShadowUserSystemCallback.received;
		return received.get(received.size() - 1);
	}

	@Test
	public void initSDKReachesTheChannelSDK() {
		// The SDK helper holds the very activity that MainActivity passed to the load.
		assertSame(start(), SFOnlineHelper.sActivity);
	}

	@Test
	public void loginIsCheckedAtTheGameServer() throws Exception {
		start();
		UserSystemManager.login();
		// The login result arrives from another thread after the server check, so the test waits
		// for the first callback.
		await(() -> !ShadowUserSystemCallback.received.isEmpty());

		Object[] call = lastCallback();
		assertEquals(kUserSystemNativeLogin, call[0]);
		assertEquals(kUserSystemStatusSuccess, call[1]);
		// The callback is method, status and JSON. The JSON's name and tokenKey must equal the uin
		// and sess that the game server checked, and us_type must be "yj".
		JSONObject data = new JSONObject((String) call[2]);
		Map<String, String> checked = GameServer.logins.get(0);
		assertEquals("yj", data.getString("us_type"));
		assertEquals(checked.get("uin"), data.getString("name"));
		assertEquals(checked.get("sess"), data.getString("tokenKey"));
	}

	@Test
	public void loginTheServerRejectsFails() throws Exception {
		Activity activity = start();
		SFOnlineUser user = new SFOnlineUser(activity.getPackageName(), "guest", "guest0", "");
		// The SDK reports success for a user the game server rejects, and native code still gets a
		// failed login with empty data.
		LoginListener.getInstance(activity).onLoginSuccess(user, null);
		await(() -> !ShadowUserSystemCallback.received.isEmpty());
		assertArrayEquals(new Object[] { kUserSystemNativeLogin, kUserSystemStatusFail, "" }, lastCallback());
	}

	@Test
	public void loginOfflineSaysSo() throws Exception {
		Activity activity = start();
		// Without an active network, isNetworkAvailable returns false.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		UserSystemManager.login();
		idle();
		assertEquals("登陆失败!请检查网络设置!", ShadowToast.getTextOfLatestToast());
		// the channel SDK still signs in: let its check end within this test
		await(() -> !ShadowUserSystemCallback.received.isEmpty());
	}

	@Test
	public void sdkLoginFailureAndLogoutReachNativeCode() throws Exception {
		LoginListener listener = LoginListener.getInstance(start());
		// A logout from the SDK reaches native code as a successful logout with empty data.
		listener.onLogout(null);
		assertArrayEquals(new Object[] { kUserSystemNativeLogout, kUserSystemStatusSuccess, "" }, lastCallback());
		// A failure before any login has succeeded is reported as a failed login.
		listener.onLoginFailed("denied", null);
		assertArrayEquals(new Object[] { kUserSystemNativeLogin, kUserSystemStatusFail, "" }, lastCallback());

		UserSystemManager.login();
		// After a successful login, the same SDK failure is reported as a logout instead.
		await(() -> lastCallback()[1] == kUserSystemStatusSuccess);
		listener.onLoginFailed("expired", null);
		assertArrayEquals(new Object[] { kUserSystemNativeLogout, kUserSystemStatusSuccess, "" }, lastCallback());
	}

	@Test
	public void logoutReachesTheAdapter() {
		start();
		UserSystemManager.logout();
		idle();
		// The newest line logged under the tag "Tag" must be the adapter's logout message.
		assertEquals("UserSytem logout。。。", ShadowLog.getLogsForTag("Tag").get(ShadowLog.getLogsForTag("Tag").size() - 1).msg);
	}

	@Test
	public void roleReportsHandTheServersRoleDataToTheSDK() throws Exception {
		start();
		// Each event is sent and awaited in turn. Creating a role and levelling up leave sRoleData
		// unset.
		UserSystemManager.notifyLoginInfo(role("createrole"));
		await(() -> SFOnlineHelper.sData.containsKey("createRole"));
		UserSystemManager.notifyLoginInfo(role("levelup"));
		await(() -> SFOnlineHelper.sData.containsKey("levelUp"));
		assertNull(SFOnlineHelper.sRoleData);
		UserSystemManager.notifyLoginInfo(role("enter"));
		await(() -> SFOnlineHelper.sData.containsKey("enterServer"));

		// Only entering the server sets sRoleData, holding id, name, level, server id and zone
		// name, all as strings.
		assertArrayEquals(new String[] { "r1", "Hero", "12", "3", "Zone 3" }, SFOnlineHelper.sRoleData);
		JSONObject data = new JSONObject(SFOnlineHelper.sData.get("enterServer"));
		// The recorded enterServer data gives zone name "S3" where the report said "Zone 3", and
		// the level as the string "12".
		assertEquals("S3", data.getString("zoneName"));
		assertEquals("12", data.getString("roleLevel"));
	}

	@Test
	public void badRoleJSONSendsNothing() {
		start();
		UserSystemManager.notifyLoginInfo("{\"roleid\":");
		// Malformed role JSON leaves nothing queued on the main looper.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void purchaseAsksTheSDKToPayInFen() {
		start();
		// Amount 6 is paid as 600, the amount times 100. The extra field joins order id, server id
		// and channel as "o77,3,yj".
		UserSystemManager.purchase("{\"iteminfo\":{\"amount\":6,\"orderid\":\"o77\"},"
				+ "\"roleinfo\":" + role("enter") + "}", 0);
		idle();
		assertEquals(600, SFOnlineHelper.sPayment[0]);
		assertEquals("o77,3,yj", SFOnlineHelper.sPayment[3]);
	}

	@Test
	public void badProductJSONFailsThePurchase() {
		start();
		// Without an item object the parse fails, native code gets a purchase failure with a
		// message, and the SDK is never asked to pay.
		UserSystemManager.purchase("{\"roleinfo\":{}}", 0);
		assertArrayEquals(new Object[] { kUserSystemNativePurchase, kUserSystemStatusFail, "Product JSON Error !" }, lastCallback());
		assertNull(SFOnlineHelper.sPayment);
	}

	@Test
	public void updateDownloadsTheApkAndStartsItsInstaller() throws Exception {
		MainActivity activity = start();
		UserSystemManager.update("http://pay.example/update/game.apk");
		Intent[] started = new Intent[1];
		// The intent is stored from inside the lambda because getNextStartedActivity hands each
		// started intent out only once.
		await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);

		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals("application/vnd.android.package-archive", started[0].getType());
		// The installer's file URI leads to the downloaded file, whose bytes must match what the
		// server sent.
		assertArrayEquals(GameServer.APK, Files.readAllBytes(new File(started[0].getData().getPath()).toPath()));
	}

	@Test
	public void failedUpdateStartsNothing() throws Exception {
		MainActivity activity = start();
		UserSystemManager.update("http://pay.example/update/missing.apk");
		// The test waits for the download thread's error log, then drains the looper once more so
		// that any posted start would already have run.
		await(() -> !ShadowLog.getLogsForTag("UpdateHelper").isEmpty());
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void queriesAnswerFromTheAdapter() {
		start();
		// The yj adapter reports eight pay types, all -1.
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1, -1, -1 }, UserSystemManager.getSupportPayType());
		assertTrue(UserSystemManager.hasUserCenter());
		assertFalse(UserSystemManager.isKoreaApk());
		assertEquals(0, UserSystemManager.getChannelId());

		UserSystemFactory factory = new UserSystemFactory();
		// The factory maps yj to its UserSystem. UC has no class until setPackageSuffix points it
		// at the yj package.
		assertTrue(factory.createByType(kUserSystemYj) instanceof UserSystem);
		assertNull(factory.createByType(kUserSystemUC));
		factory.setPackageSuffix(kUserSystemUC, "yj");
		assertTrue(factory.createByType(kUserSystemUC) instanceof UserSystem);
	}

	@Test
	public void channelIdOfOtherLengthFailsTheLoad() throws Exception {
		MainActivity activity = launch().get();
		PackageManager packages = activity.getPackageManager();
		PackageInfo info = packages.getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
		// This five-digit CHANNEL_ID overrides the manifest value, and loading yj with it must
		// throw.
		info.applicationInfo.metaData.putString("CHANNEL_ID", "10023");
		// installPackage registers the changed info, so the next meta-data query sees it.
		shadowOf(packages).installPackage(info);

		assertThrows(Exception.class, () -> UserSystemManager.sharedInstance().load(activity, kUserSystemYj, false));
	}
}
