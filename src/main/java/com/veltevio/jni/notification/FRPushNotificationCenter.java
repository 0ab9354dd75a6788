/*
 * Tracks whether the game is in the background in a public static flag. Coming back to the
 * foreground clears the flag and cancels every notification this app has posted, so the
 * notifications only last while the player is away.
 */
package com.veltevio.jni.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The game's notifications: they are for a player who is not in the game.
 */
public class FRPushNotificationCenter {
	public static boolean sInBackstage = false;

	/**
	 * The game went to the background.
	 */
	public static void switchToBackstage() {
		sInBackstage = true;
	}

	/**
	 * The game is in front again: cancels the notifications it shows.
	 */
	public static void toStopNotification(Context context) {
		sInBackstage = false;
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}
}
