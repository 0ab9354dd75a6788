/*
 * Looks after downloaded updates and mods. It keeps the activity given by initFromJava and deletes
 * the mods folder through UtilsHelper. It fetches a new APK on a background thread, then hands the
 * file to the package installer on the activity's UI thread. initFromJava must have run before
 * downloadAndInstallApk, because the download captures the activity at call time.
 */
package com.veltevio.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UpdateHelper {
	static Activity sActivity = null;

	public static void initFromJava(Activity activity) {
		sActivity = activity;
	}

	/**
	 * Removes the folder of downloaded mods with all it holds.
	 */
	public static void removeMODS(String path) {
		UtilsHelper.removeDirectory(path);
	}

	/**
	 * Downloads the APK on a worker thread into the update folder, then starts its installer on
	 * the activity's thread. A failed download is logged and starts nothing.
	 */
	public static void downloadAndInstallApk(final String url) {
		// The activity is read once here, so a later initFromJava does not change which activity
		// starts the installer.
		final Activity activity = sActivity;
		new Thread() {

			@Override
			public void run() {
				// The file name never changes, so each download overwrites the previous
				// update.apk.
				File apk = new File(Cocos2dxHelper.getSDPath() + "/" + GlobValues.updatePath, "update.apk");
				// The mkdirs result is ignored, because it returns false when the folder already
				// exists.
				apk.getParentFile().mkdirs();
				// Try-with-resources closes both streams even when the copy throws, so the file is
				// released before the error is logged.
				try (InputStream in = new URL(url).openStream();
						OutputStream out = new FileOutputStream(apk)) {
					byte[] buffer = new byte[8192];
					// Copies in 8 KiB chunks until read returns -1 at the end of the stream. A
					// read may fill less than the buffer, so only n bytes are written.
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
				} catch (IOException e) {
					Log.e("UpdateHelper", "download failed: " + url, e);
					// A partial file may stay on disk, but the installer intent is never built.
					return;
				}
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				// NEW_TASK lets the installer open in a task of its own.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The start is posted to the UI thread rather than made from the download thread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						activity.startActivity(intent);
					}
				});
			}
		}.start();
	}
}
