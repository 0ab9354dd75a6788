/*
 * Stand-in for the Crittercism crash reporting service, which is not part of this build: it sends
 * no report and keeps what it was initialized with.
 */
package com.crittercism.app;

import android.content.Context;

public class Crittercism {
	public static Context sContext;
	public static String sAppID;
	public static CrittercismConfig sConfig;

	public static void initialize(Context context, String appID, CrittercismConfig config) {
		sContext = context;
		sAppID = appID;
		sConfig = config;
	}
}
