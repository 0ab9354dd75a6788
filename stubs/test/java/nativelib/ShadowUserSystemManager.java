/*
 * Stand-in for the game's native library, which is not part of this build: Robolectric calls this
 * shadow in place of UserSystemManager's native method, and it keeps the user system types that
 * native code is told of.
 */
package nativelib;

import com.veltevio.jni.usersystem.UserSystemManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UserSystemManager.class, isInAndroidSdk = false)
public class ShadowUserSystemManager {
	public static final List<Integer> loaded = new CopyOnWriteArrayList<Integer>();

	@Implementation
	protected void nativeLoadUserSystem(int type) {
		loaded.add(type);
	}
}
