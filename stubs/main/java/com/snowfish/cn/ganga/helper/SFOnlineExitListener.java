/*
 * Stand-in for the channel SDK's exit listener, which is not part of this build.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {

	void onSDKExit(boolean isExit);

	void onNoExiterProvide();
}
