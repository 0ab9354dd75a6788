/*
 * Stand-in for the Crittercism crash reporting SDK's configuration, which is not part of this
 * build: it keeps what it is given.
 */
package com.crittercism.app;

public class CrittercismConfig {
	public boolean logcatReportingEnabled;
	public boolean ndkCrashReportingEnabled;
	public String notificationTitle;

	public void setLogcatReportingEnabled(boolean enabled) {
		logcatReportingEnabled = enabled;
	}

	public void setNdkCrashReportingEnabled(boolean enabled) {
		ndkCrashReportingEnabled = enabled;
	}

	public void setNotificationTitle(String title) {
		notificationTitle = title;
	}
}
