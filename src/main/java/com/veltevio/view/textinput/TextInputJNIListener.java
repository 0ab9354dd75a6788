package com.veltevio.view.textinput;

/**
 * The way back to the game's native code for text input.
 */
public class TextInputJNIListener {

	/**
	 * Replaces native code's text with these UTF-8 bytes.
	 */
	public static native void nativeTextInputReplaceText(byte[] text);
}
