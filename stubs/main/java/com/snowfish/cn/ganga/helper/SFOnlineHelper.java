/*
 * Stand-in for the channel SDK, a sign-in and billing service that is not part of this build.
 * login signs in a guest with a fresh token; exit has no exit dialog of its own; pay keeps what it
 * is asked and answers unpaid; the data and role data it gets are kept.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SFOnlineHelper {
	public static Activity sActivity;
	static SFOnlineLoginListener sLoginListener;
	private static int sGuests = 0;
	/** The last value setData got for each key. */
	public static final Map<String, String> sData = new HashMap<String, String>();
	public static String[] sRoleData;
	/** The last payment asked for: price, unit name, count, callback info and callback URL. */
	public static Object[] sPayment;

	public static void onCreate(Activity activity) {
		sActivity = activity;
	}

	public static void setLoginListener(Context context, SFOnlineLoginListener listener) {
		sLoginListener = listener;
	}

	public static void login(Context context, Object customParams) {
		sGuests++;
		SFOnlineUser user = new SFOnlineUser(context.getPackageName(), "guest", "guest" + sGuests,
				UUID.randomUUID().toString());
		sLoginListener.onLoginSuccess(user, customParams);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void setData(Context context, String key, String value) {
		sData.put(key, value);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		sRoleData = new String[] { roleId, roleName, roleLevel, zoneId, zoneName };
	}

	public static void pay(Context context, int unitPrice, String unitName, int count,
			String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		sPayment = new Object[] { unitPrice, unitName, count, callBackInfo, callBackUrl };
		listener.onFailed("unpaid");
	}
}
