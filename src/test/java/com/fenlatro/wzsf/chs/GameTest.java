/*
 * Base class of the Robolectric tests. Before each test it starts the game server and empties the
 * records kept by the game server, the native-code shadows and the SDK helper, so calls from one
 * test never leak into the next. The helpers build role JSON, launch MainActivity all the way to
 * resumed, and drain the main looper, with or without waiting for a condition.
 */
package com.fenlatro.wzsf.chs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import gameserver.GameServer;
import nativelib.ShadowTextInputJNIListener;
import nativelib.ShadowUserSystemCallback;
import nativelib.ShadowUserSystemManager;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as the launcher does, with the game server up and native code's records empty.
 */
public abstract class GameTest {

	@Before
	public void clearRecords() throws Exception {
		// The server is started first so its login list exists before it is cleared.
		GameServer.start();
		GameServer.logins.clear();
		ShadowTextInputJNIListener.received.clear();
		ShadowUserSystemManager.loaded.clear();
		ShadowUserSystemCallback.received.clear();
		SFOnlineHelper.sData.clear();
		SFOnlineHelper.sRoleData = null;
		SFOnlineHelper.sPayment = null;
	}

	/** A role as native code reports it; the token key names the event (createrole, levelup, enter). */
	protected static String role(String tokenKey) {
		// For example, role("enter") yields level 12, server and zone 3 and zone name "Zone 3",
		// which later assertions compare against.
		return "{\"roleid\":\"r1\",\"rolename\":\"Hero\",\"rolelevel\":12,\"serverid\":3,"
				+ "\"zoneid\":3,\"zonename\":\"Zone 3\",\"tokenkey\":\"" + tokenKey + "\"}";
	}

	protected static ActivityController<MainActivity> launch() {
		// setup runs create, start, post-create, resume and visible, so onCreate's user system
		// load has already happened when this returns.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	protected static void idle() {
		// Runs every task that is already due on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until done holds, for work that a worker thread hands back. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 1000 rounds with a 10 ms sleep each, about 10 seconds in total, before the test
		// fails. Each round drains the looper first, because worker threads hand their results
		// back through it.
		for (int i = 0; i < 1000; i++) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
