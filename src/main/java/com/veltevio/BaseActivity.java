/*
 * Hosts a cocos2d-x game and gives native code a static Java bridge for text input and clipboard
 * reads. onCreate clears an update directory once per install, stores the activity in sContext,
 * starts the native, audio, analytics, crash and social helpers, and then creates sHandler. The
 * static text-input and clipboard methods post messages to sHandler. Its handleMessage either
 * builds the input panel or reads the clipboard and hands the text to native code, so every static
 * entry point needs onCreate to have run first. The shown panel is kept in the static mTextInput,
 * which the close and keyboard setters act on.
 */
package com.veltevio;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.veltevio.jni.analyze.ApparkJNIWrapper;
import com.veltevio.jni.analyze.FlurryJNIWrapper;
import com.veltevio.jni.exceptionhandler.LogcatPhaser;
import com.veltevio.jni.exceptionhandler.NativeCrashHandler;
import com.veltevio.jni.exceptionhandler.UncaughtExceHandler;
import com.veltevio.jni.notification.FRPushNotificationCenter;
import com.veltevio.jni.social.SociaConfig;
import com.veltevio.jni.social.SocialManager;
import com.veltevio.utils.GlobValues;
import com.veltevio.utils.UpdateHelper;
import com.veltevio.utils.UtilsHelper;
import com.veltevio.view.textinput.TextInputJNIListener;
import com.veltevio.view.textinput.TextInputPanel;
import com.veltevio.view.textinput.TextInputWatcher;

import joy.audio.JoyAudioLibJNIWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Base Java implementation for all games in cocos2d-x
 * 
 * There are basic API belows:
 * 
 * 1. TextInput
 *   1.1 void showTextInput(String title, String hint, int maxLength, boolean isPassword)
 *   1.2 void closeTextInput();
 *   1.3 void setTextInputReturnType(int uiImeOptions);
 *   1.4 void setTextInputInputType(int uiInputTypes);
 *   1.5 String getClipBoardStr();
 */

@SuppressLint("HandlerLeak")
public class BaseActivity extends Cocos2dxActivity implements SociaConfig{

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MSG_SHOW_TEXT_INPUT = 1;
	/**
	 * Message codes that sHandler's handleMessage switches on; each must stay distinct from
	 * MSG_SHOW_TEXT_INPUT.
	 */
	protected static final int MSG_GET_CLIP_BOARD_STR = 2;

	// ===========================================================
	// Fields
	// public
	public static Handler sHandler;

	// private
	protected static Context sContext = null;
	/**
	 * Holds the most recently created input panel; it is null until the first MSG_SHOW_TEXT_INPUT
	 * is handled and is replaced on each later show.
	 */
	protected static TextInputPanel mTextInput = null;

	private UtilsHelper mUtilsHelper;


  // ===========================================================
  // Utils
  // ===========================================================

	public static Context getContext() {
		return sContext;
	}
	
	public static Context getStaticContext(){
		return sContext;
	}
	/*
   * TextInput set  
   */
	public static void showTextInput(String title, String hint, int maxLength, boolean isPassword) {
		// The panel is not built here: the arguments are wrapped and posted, so the panel is
		// created on the looper sHandler belongs to. sHandler must already exist, and it is only
		// assigned in initHandler during onCreate.
		final TextInputPanel.TextInputAttribute attr = new TextInputPanel.TextInputAttribute(
				title, hint, maxLength, isPassword);

		Message msg = new Message();
		msg.what = MSG_SHOW_TEXT_INPUT;
		msg.obj = attr;
		sHandler.sendMessage(msg);
	}

	public static void closeTextInput() {
		// Acts only on the last panel shown, and does nothing when none has been shown.
		if (mTextInput != null) {
			mTextInput.dismiss();
		}
	}

	public static int getTextInputReturnType() {
		if (mTextInput != null) {
			return mTextInput.getKeyBoardReturnType();
		}

		// Returned when no panel has been shown yet.
		return 0;
	}

	public static void setTextInputReturnType(int uiImeOptions) {
		if (mTextInput != null) {
			mTextInput.setKeyBoardReturnType(uiImeOptions);
		}
	}

	public static void setTextInputInputType(int uiInputTypes) {
		if (mTextInput != null) {
			mTextInput.setKeyBoardInputType(uiInputTypes);
		}
	}

	public static String _getClipBoardStr() {
		// Reads the clipboard on the calling thread, and sContext must already be set by onCreate.
		// Only the first item of a plain-text primary clip is used. A missing clip description,
		// another MIME type or null item text all give "".
		ClipboardManager clipboard = (ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE);
		String clipStr = "";

		if (clipboard.getPrimaryClipDescription() != null && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
			ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
			clipStr = (item.getText() == null) ? "" : item.getText().toString();
		}
		return clipStr;
	}

	/**
	 * The clipboard text is not returned here, and the return value is always "". The real text
	 * reaches native code later, through the MSG_GET_CLIP_BOARD_STR branch of sHandler.
	 */
	public static String getClipBoardStr() {
		Message msg = new Message();
		msg.what = MSG_GET_CLIP_BOARD_STR;
		sHandler.sendMessage(msg);
		return "";
	}

  // ===========================================================
  // Lifecycle
  // ===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/***************************
		  Exception | JNI | Helper
		 ***************************/

		// Uncatched exception
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceHandler(this));

		// Check if updated before. If not update, remove old mods
		SharedPreferences sharedPreferences = getSharedPreferences("update", Context.MODE_PRIVATE);
		// The "update" flag stays false only until this block first completes. That means the mods
		// directory under the SD path is removed once per install, and commit writes the flag
		// synchronously before the rest of the setup continues.
		boolean isUpdate = sharedPreferences.getBoolean("update", false);
		if (!isUpdate) {
			Log.d("TAG", "install delete file");

			UpdateHelper.removeMODS(Cocos2dxHelper.getSDPath() + "/" + GlobValues.updatePath);
			SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putBoolean("update", true);
			edit.commit();
		}
		 
		// Set before the helpers and the handler are built, because the static methods and
		// handleMessage read sContext.
		sContext = this;
		mUtilsHelper = new UtilsHelper(this);

    mUtilsHelper.initNative();
    initHelpers();
    // sHandler exists only after this call, so native calls to showTextInput or getClipBoardStr
    // must come after onCreate.
    initHandler();
    initCrittercism();          // Error report
		initShare();
		// Deletes the old resource directory on a background thread, so onCreate does not wait on
		// storage.
		checkOldFiles();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with onResume, which calls toStopNotification on the same notification center.
		FRPushNotificationCenter.switchToBackstage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FRPushNotificationCenter.toStopNotification(sContext);
	}

  @Override
  protected void onDestroy() {
    // The analytics sessions are ended before super.onDestroy tears down the activity.
    ApparkJNIWrapper.AppSessionEnd();
    FlurryJNIWrapper.AppSessionEnd();

    super.onDestroy();
  }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void initHelpers() {
		JoyAudioLibJNIWrapper.sharedInstance().initFromJava(this);
    ApparkJNIWrapper.initFromJava(this);
    FlurryJNIWrapper.initFromJava(this);
    UpdateHelper.initFromJava(this);
    LogcatPhaser.initFromJava(this);
    // Logcat is cleared right after its helper is initialised and before the native crash handler
    // is set up.
    LogcatPhaser.clearLogcat();
    NativeCrashHandler.initFromJava(this);
	}

	private void initHandler() {
		// Handler() binds to the looper of the thread that creates it, here the UI thread running
		// onCreate, so panel creation and clipboard reads run there.
		sHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case MSG_SHOW_TEXT_INPUT: {
						TextInputPanel.TextInputAttribute attribute = (TextInputPanel.TextInputAttribute) msg.obj;
						// Each show builds a new panel and stores it in mTextInput for the close
						// and keyboard setters.
						mTextInput = new TextInputPanel(sContext, attribute);
						mTextInput.show();
				
						break;
					}
					case MSG_GET_CLIP_BOARD_STR: {
						// The clipboard text is converted to bytes and handed to native code to
						// replace the current input text.
						TextInputJNIListener.nativeTextInputReplaceText(TextInputWatcher.convert2Byte(_getClipBoardStr()));
						break;
					}
				}
			}
		};
	}

  /**
   * Init Crittercism crash reporting
   */
	public void initCrittercism() {
		CrittercismConfig config = new CrittercismConfig();

		// Turns on logcat and NDK crash reporting, so native crashes are reported too; the
		// notification title is the app name.
		config.setLogcatReportingEnabled(true);
		config.setNdkCrashReportingEnabled(true);
		config.setNotificationTitle(UtilsHelper.getAppName());

		Crittercism.initialize(getApplicationContext(),
								"YOUR_CRITTERCISM_APP_ID",
								config);
	}

	public void initShare() {
		// Registers this activity with the shared social manager.
		SocialManager.shareManager().setActivity(this);
	}

	public void checkOldFiles() {
		// Remove old data
		new Thread() {

			@Override
			public void run() {
				UtilsHelper.removeDirectory(Cocos2dxHelper.getSDPath()
						+ "/LieHuoRes");
			}

		}.start();
	}
}
