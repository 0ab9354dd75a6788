/*
 * Builds the dialog from a TextInputAttribute with a title, a hint, a length cap and an optional
 * password mode. A new TextInputWatcher is attached to the field, so every edit goes to native
 * code as the full current text. The remaining methods read and change the field's IME action and
 * input type after the dialog is built.
 */
package com.veltevio.view.textinput;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * The panel that native code opens for text input: a dialog holding one text field, whose text
 * reaches native code through a TextInputWatcher.
 */
public class TextInputPanel extends Dialog {

	/**
	 * Settings for one panel, kept final and read only by the TextInputPanel constructor.
	 */
	public static class TextInputAttribute {
		final String title;
		final String hint;
		final int maxLength;
		final boolean isPassword;

		public TextInputAttribute(String title, String hint, int maxLength, boolean isPassword) {
			this.title = title;
			this.hint = hint;
			this.maxLength = maxLength;
			this.isPassword = isPassword;
		}
	}

	final EditText mEditText;

	public TextInputPanel(Context context, TextInputAttribute attribute) {
		super(context);
		setTitle(attribute.title);
		mEditText = new EditText(context);
		mEditText.setHint(attribute.hint);
		// setFilters replaces the field's filters with this single cap. With maxLength 8, setting
		// "0123456789" leaves "01234567".
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(attribute.maxLength) });
		if (attribute.isPassword) {
			// The password variation only works together with the text class. A later
			// setKeyBoardInputType replaces the whole type, including this password bit.
			mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Hint and filter are applied before the watcher is attached, so their setup sends nothing
		// to native code.
		mEditText.addTextChangedListener(new TextInputWatcher());
		// The field is the whole content view, so it ends up as the first child of the dialog's
		// content frame.
		setContentView(mEditText);
	}

	public int getKeyBoardReturnType() {
		return mEditText.getImeOptions();
	}

	public void setKeyBoardReturnType(int imeOptions) {
		mEditText.setImeOptions(imeOptions);
	}

	public void setKeyBoardInputType(int inputType) {
		mEditText.setInputType(inputType);
	}
}
