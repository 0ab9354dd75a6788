/*
 * Stand-in for the cocos2d-x engine's GL view, which is not part of this build: it has no native
 * exit prompt to show, so it counts how often the prompt was asked for.
 */
package org.cocos2dx.lib;

/**
 * Unlike cocos2d-x's Cocos2dxGLSurfaceView, which extends GLSurfaceView, this stub extends
 * nothing.
 */
public class Cocos2dxGLSurfaceView {
	public static int sNativeExitAsked = 0;

	public static void popNativeExit() {
		sNativeExitAsked++;
	}
}
