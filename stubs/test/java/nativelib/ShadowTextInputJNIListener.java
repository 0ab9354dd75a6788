/*
 * Stand-in for the game's native library, which is not part of this build: Robolectric calls this
 * shadow in place of TextInputJNIListener's native method, and it keeps what native code receives.
 */
package nativelib;

import com.veltevio.view.textinput.TextInputJNIListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = TextInputJNIListener.class, isInAndroidSdk = false)
public class ShadowTextInputJNIListener {
	public static final List<byte[]> received = new CopyOnWriteArrayList<byte[]>();

	@Implementation
	protected static void nativeTextInputReplaceText(byte[] text) {
		received.add(text);
	}
}
