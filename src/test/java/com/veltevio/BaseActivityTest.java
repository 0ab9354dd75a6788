/*
 * Calls BaseActivity's static text-input and clipboard entry points the way native code does,
 * after MainActivity has launched. What reaches native code is read from the byte arrays recorded
 * for nativeTextInputReplaceText.
 */
package com.veltevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenlatro.wzsf.chs.GameTest;

import nativelib.ShadowTextInputJNIListener;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native code's text input and clipboard calls, made after the main activity started.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends GameTest {

	private static EditText showPanel(boolean isPassword) {
		// The panel appears through the main looper, so the looper is drained before the dialog is
		// read.
		BaseActivity.showTextInput("Name", "your name", 8, isPassword);
		idle();
		// setContentView put the EditText in the dialog's content frame as its first child.
		return (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	private static byte[] lastReceived() {
		List<byte[]> received = ShadowTextInputJNIListener.received;
		// Returns the newest byte array and throws if nothing has arrived yet.
		return received.get(received.size() - 1);
	}

	@Test
	public void nativeCodeDrivesTheTextInputPanel() {
		launch();
		// Clearing the panel reference makes the getter report 0 when no panel exists.
		BaseActivity.mTextInput = null;
		assertEquals(0, BaseActivity.getTextInputReturnType());

		EditText field = showPanel(false);
		assertTrue(BaseActivity.mTextInput.isShowing());
		assertEquals("Name", shadowOf(BaseActivity.mTextInput).getTitle());
		assertEquals("your name", field.getHint().toString());
		// setText triggers afterTextChanged, which sends "Hé" as 3 UTF-8 bytes.
		field.setText("Hé");
		assertArrayEquals("Hé".getBytes(StandardCharsets.UTF_8), lastReceived());
		// The ten digits are cut to eight by the length filter built from maxLength 8.
		field.setText("0123456789");
		assertEquals("01234567", field.getText().toString());

		// The setters act on the live panel's field, and the getter reads the same IME action
		// back.
		BaseActivity.setTextInputReturnType(EditorInfo.IME_ACTION_DONE);
		BaseActivity.setTextInputInputType(InputType.TYPE_CLASS_NUMBER);
		assertEquals(EditorInfo.IME_ACTION_DONE, field.getImeOptions());
		assertEquals(EditorInfo.IME_ACTION_DONE, BaseActivity.getTextInputReturnType());
		assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());

		// Closing hides the panel but keeps the reference, so isShowing can still be checked.
		BaseActivity.closeTextInput();
		assertFalse(BaseActivity.mTextInput.isShowing());
	}

	@Test
	public void passwordPanelHidesTheText() {
		launch();
		// Password mode shows up as a PasswordTransformationMethod on the field.
		assertTrue(showPanel(true).getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void clipboardTextReachesNativeCodeLater() {
		ClipboardManager clipboard = (ClipboardManager) launch().get().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("copied", "code 42"));

		// The call returns "" at once, and the clip text reaches native code only after the main
		// looper runs.
		assertEquals("", BaseActivity.getClipBoardStr());
		assertTrue(ShadowTextInputJNIListener.received.isEmpty());
		idle();
		assertArrayEquals("code 42".getBytes(StandardCharsets.UTF_8), lastReceived());

		// With no clip, an empty byte array is sent rather than nothing.
		clipboard.clearPrimaryClip();
		BaseActivity.getClipBoardStr();
		idle();
		assertArrayEquals(new byte[0], lastReceived());
	}
}
