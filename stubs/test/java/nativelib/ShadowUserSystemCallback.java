/*
 * Stand-in for the game's native library, which is not part of this build: Robolectric calls this
 * shadow in place of UserSystemCallback's native method, and it keeps each call native code
 * receives as its method, status code and data.
 */
package nativelib;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig.UserSystemNativeInterface;
import com.veltevio.jni.usersystem.UserSystemConfig.UserSystemStatusCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UserSystemCallback.class, isInAndroidSdk = false)
public class ShadowUserSystemCallback {
	public static final List<Object[]> received = new CopyOnWriteArrayList<Object[]>();

	@Implementation
	protected void nativeCallback(int method, int statusCode, String jsonData) {
		received.add(new Object[] { UserSystemNativeInterface.values()[method],
				UserSystemStatusCode.values()[statusCode], jsonData });
	}
}
