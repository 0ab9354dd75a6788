/*
 * Passes calls that arrive through static methods to one loaded user-system adapter, on the thread
 * of a single Handler. Each request stores its arguments in static fields or a Bundle and posts a
 * Message whose what is an ordinal of UserSystemNativeInterface; handleMessage turns that ordinal
 * back into the enum and calls the matching adapter method. load must run first: it records the
 * activity and type, checks the channel ID, gets the adapter from UserSystemFactory and configures
 * it, then calls nativeLoadUserSystem. While the type is kUserSystemNone, posted requests are
 * dropped.
 */
package com.veltevio.jni.usersystem;

import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemNativeInterface.*;
import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemPayType.*;
import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemStatusCode.*;
import static com.veltevio.jni.usersystem.UserSystemConfig.UserSystemType.*;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltevio.utils.UtilsHelper;

import org.json.JSONException;

public class UserSystemManager extends Handler implements UserSystemConfig {
	private static UserSystemManager sManager = null;

	/**
	 * Static state shared between the posting methods and handleMessage. Role, product, pay type
	 * and login type are read when the message is handled, not when it was posted.
	 */
	protected static String mChannelID = "";
	protected static Activity mActivity = null;
	protected static ProductInfo mProductInfo = null;
	protected static RoleInfo mRoleInfo = null;
	protected static UserSystemBase mUserSystem = null;
	protected static int mYSDKLoginType = 0;
	public static UserSystemType mUserSystemType = UserSystemType.kUserSystemNone;
	protected static UserSystemPayType mUserSystemPayType = kPayTypeDefault;

	public static String getAgentCode() {
		String agentCode = "";
		if (mUserSystem != null) {
			agentCode = mUserSystem.getAgentCode();
			Log.d("TAG", "native get Agent code: " + agentCode);
		}
		return agentCode;
	}

	public static int getChannelId() {
		int channelID = 0;
		if (mUserSystem != null) {
			channelID = mUserSystem.getChannelId();
			Log.d("TAG", "native get Channel Id: " + channelID);
		}
		return channelID;
	}

	/**
	 * Returns a fixed-length array of pay-type ordinals padded with -1. For example, if
	 * kPayTypeMaxCount has ordinal 3 and the adapter reports types with ordinals 2 and 0, the
	 * result is [2, 0, -1]; reported types beyond that length are dropped.
	 */
	public static int[] getSupportPayType() {
		UserSystemPayType[] supportPayType = null;
		if (mUserSystemType != kUserSystemNone) {
			supportPayType = mUserSystem.getSupportPayType();
		}
		int[] result = new int[kPayTypeMaxCount.ordinal()];
		for (int i = 0; i < kPayTypeMaxCount.ordinal(); ++i) {
			if (supportPayType != null && i < supportPayType.length) {
				result[i] = supportPayType[i].ordinal();
			} else {
				result[i] = -1;
			}
		}

		return result;
	}

	public static boolean hasUserCenter() {
		boolean hasUserCenter = false;
		if (mUserSystem != null) {
			hasUserCenter = mUserSystem.hasUserCenter();
		}
		return hasUserCenter;
	}

	public static void initSDK(final String appParams) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_APP_PARAMS, appParams);
		invokeMainThreadMethod(kUserSystemNativeInit, bundle);
	}

	/**
	 * Requests are posted rather than run directly, so the adapter is invoked on the Handler's
	 * thread and the caller returns before the work is done.
	 */
	protected static void invokeMainThreadMethod(
			UserSystemNativeInterface method, Bundle bundle) {
		if (mUserSystemType != kUserSystemNone) {
			Message message = sharedInstance().obtainMessage();
			message.what = method.ordinal();
			message.obj = bundle;
			sharedInstance().sendMessage(message);
		}
	}

	public static boolean isKoreaApk() {
		boolean isKoreaApk = false;
		if (mUserSystemType == kUserSystemKoreag
				|| mUserSystemType == kUserSystemKoreat
				|| mUserSystemType == kUserSystemKorean) {
			isKoreaApk = true;
		}
		return isKoreaApk;
	}

	public static void login() {
		invokeMainThreadMethod(kUserSystemNativeLogin, null);
	}

	public static void loginYSDK(int ysdkLoginType) {
		Bundle bundle = new Bundle();
		mYSDKLoginType = ysdkLoginType;
		invokeMainThreadMethod(kUserSystemNativeLoginYSDK, bundle);
	}

	public static void logout() {
		invokeMainThreadMethod(kUserSystemNativeLogout, null);
	}

	/**
	 * On a JSON parse error only the stack trace is printed and no request is posted, so the
	 * previous role info stays in place.
	 */
	public static void notifyLoginInfo(String roleJSON) {
		try {
			mRoleInfo = RoleInfo.parse(roleJSON);
			Bundle bundle = new Bundle();
			invokeMainThreadMethod(kUserSystemNativeNotify, bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void openUserCenter() {
		invokeMainThreadMethod(kUserSystemNativeOpenUserCenter, null);
	}

	/**
	 * The index selects a UserSystemPayType by ordinal. An index out of range throws
	 * ArrayIndexOutOfBoundsException, which is not caught here and reaches the caller after
	 * mProductInfo has already been replaced.
	 */
	public static void purchase(final String productInfoJSON, final int index) {
		try {
			mProductInfo = ProductInfo.parse(productInfoJSON);
			mUserSystemPayType = UserSystemPayType.values()[index];
			Bundle bundle = new Bundle();
			invokeMainThreadMethod(kUserSystemNativePurchase, bundle);
		} catch (JSONException e) {
			e.printStackTrace();
			// A bad product JSON is reported back through the callback as a failed purchase,
			// unlike the other parse failures here.
			UserSystemCallback.getInstance().nativeCallback(
					kUserSystemNativePurchase, kUserSystemStatusFail,
					"Product JSON Error !");
		}

	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that makes the first
	 * call, so that thread decides where every later request runs.
	 */
	public static UserSystemManager sharedInstance() {
		if (sManager == null) {
			sManager = new UserSystemManager();
		}
		return sManager;
	}

	public static void update(final String updateAddress) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_UPDATE_ADDRESS, updateAddress);
		invokeMainThreadMethod(kUserSystemNativeUpdate, bundle);
	}

	public UserSystemBase getUserSystem() {
		return mUserSystem;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only the init and update cases read the bundle; login, logout and open-user-center
		// messages carry a null obj.
		UserSystemNativeInterface method = UserSystemNativeInterface.values()[msg.what];
		Bundle bundle = (Bundle) msg.obj;
		try {
			switch (method) {
			case kUserSystemNativeInit:
				String appParams = bundle.getString(KEY_APP_PARAMS);
				mUserSystem.initSDK(appParams);
				break;
			case kUserSystemNativeLogin:
				mUserSystem.login();
				break;
			case kUserSystemNativeLoginYSDK:
				mUserSystem.loginYSDK(mYSDKLoginType);
				break;
			case kUserSystemNativeLogout:
				mUserSystem.logout();
				break;
			case kUserSystemNativeNotify:
				mUserSystem.notifyLoginInfo(mRoleInfo);
				break;
			case kUserSystemNativeOpenUserCenter:
				mUserSystem.openUserCenter();
				break;
			case kUserSystemNativePurchase:
				mUserSystem.purchase(mProductInfo, mUserSystemPayType);
				break;
			case kUserSystemNativeUpdate:
				String updateAddress = bundle.getString(KEY_UPDATE_ADDRESS);
				mUserSystem.update(updateAddress);
				break;
			default:
				Log.e(LOGE_TAG, "unsupported method: "
						+ method.name());
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void load(Activity activity, UserSystemType type, boolean debugEnable)
			throws Exception {
		mActivity = activity;
		mUserSystemType = type;
		mChannelID = UtilsHelper.getChannelID();
		// The type is already stored when this check throws, so a failed load still leaves
		// mUserSystemType set.
		if (mChannelID.length() != CHANNEL_ID_LENGTH) {
			throw new Exception("channelID length error! length should be 6");
		}

		if (mUserSystemType != kUserSystemNone) {
			mUserSystem = UserSystemFactory.shareInstance().createByType(type);
			if (mUserSystem == null) {
				throw new Exception("no user system adapter for " + type);
			}
			// The adapter gets its activity and debug flag before native code is told which type
			// was loaded.
			mUserSystem.setActivity(mActivity);
			mUserSystem.setDebugMode(debugEnable);
			nativeLoadUserSystem(type.ordinal());
		}
	}

	public native void nativeLoadUserSystem(final int type);

}
