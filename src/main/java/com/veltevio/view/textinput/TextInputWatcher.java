/*
 * Forwards the field's full text after each change to native code as UTF-8 bytes. The
 * before-change and during-change callbacks do nothing.
 */
package com.veltevio.view.textinput;

import android.text.Editable;
import android.text.TextWatcher;

import java.nio.charset.StandardCharsets;

/**
 * Hands each new text of the field to native code.
 */
public class TextInputWatcher implements TextWatcher {

	public static byte[] convert2Byte(String text) {
		// UTF-8 keeps multi-byte characters intact: "Hé" becomes 3 bytes.
		return text.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The whole current text is sent, not just the changed range, so native code replaces its
		// copy instead of patching it.
		TextInputJNIListener.nativeTextInputReplaceText(convert2Byte(s.toString()));
	}
}
