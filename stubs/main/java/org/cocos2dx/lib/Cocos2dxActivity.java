/*
 * Stand-in for the cocos2d-x engine's activity, which is not part of this build: a plain Activity,
 * with no GL view and no native engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
