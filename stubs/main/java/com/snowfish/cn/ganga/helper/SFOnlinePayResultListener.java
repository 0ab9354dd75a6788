/*
 * Stand-in for the channel SDK's payment listener, which is not part of this build.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {

	void onFailed(String message);

	void onSuccess(String message);

	void onOderNo(String orderNo);
}
