/*
 * Adapts UserSystemBase to the snowfish SFOnlineHelper SDK. initSDK must run first: it starts the
 * SDK, registers the LoginListener singleton and stores the activity in a static field for
 * exitGameSendData. Role events from notifyLoginInfo start a SendUserDataUC thread. Its message
 * returns to mHandler, which caches the record in mData and reports it to the SDK under the event
 * name. purchase converts the amount to cents and hands the order to the SDK with a callback URL
 * and a comma-joined cpInfo.
 */
package com.veltevio.jni.usersystem.yj;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.RoleInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSystem extends UserSystemBase{
	/**
	 * Gates LogV: when this is false, LogV logs nothing.
	 */
	public static boolean gIsDebugMode = true;
	public static LoginHelper gLoginHelper = null;
	/**
	 * This holds the most recent role record from mHandler. It is static and shared, and stays
	 * null until the first record arrives.
	 */
	private static JSONObject mData;
	private static Activity staticActivity; 
	public static void LogV(String msg)
	{
		if(gIsDebugMode)
		{
			Log.e("Tag", msg); 
		}
	}
	private String currentId = null;
	
	/**
	 * Builds a fixed role record with times of "0". balance and vip are numbers here, while
	 * SendUserDataUC sends them as strings.
	 */
	private void SubmitData(String mes , RoleInfo roleInfo){
		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put("roleId", roleInfo.roleID);
			jsonData.put("roleName", roleInfo.roleName);
			jsonData.put("roleLevel",roleInfo.roleLevel);
			jsonData.put("zoneId", roleInfo.zoneID +"");
			jsonData.put("zoneName", roleInfo.roleName);
			jsonData.put("balance", 0);
			jsonData.put("vip", 1);
			jsonData.put("partyName", "无帮派");
			jsonData.put("roleCTime", "0");
			jsonData.put("roleLevelMTime", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		SFOnlineHelper.setData(mActivity, mes, jsonData.toString());
	}
	
	/**
	 * Does nothing until initSDK has run and at least one role record has reached mHandler.
	 */
	public static void exitGameSendData(){
		if (mData != null && staticActivity != null) {
			SFOnlineHelper.setData(staticActivity, "exitServer", mData.toString());
		}
	}
	
	String mChannelIdLewan = "{2BE115F0-3999EFA6}";
	String mChannelIdKuaiyong = "{CBD29905-6C9CC89B}";
	String mChannelIdUC = "{F52F35C5-A04A1876}";
	/**
	 * The no-argument Handler binds to the looper of the thread that creates this object, so
	 * UserSystem must be created on a thread that has a Looper.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == 21) {
				JSONObject data = (JSONObject) msg.obj;
				mData = data;
				// arg1 carries the type set in notifyLoginInfo: 0 is sent as createRole, 1 as
				// levelUp and anything else as enterServer.
				if (msg.arg1 == 0) {
						SFOnlineHelper.setData(mActivity, "createRole", data.toString());
					
				}else if (msg.arg1 == 1) {
					
						SFOnlineHelper.setData(mActivity, "levelUp", data.toString());
				}else {
					
						SFOnlineHelper.setData(mActivity, "enterServer", data.toString());
				}
				
			}
			super.handleMessage(msg);
		};
	};

	
	
	@Override
	public void initSDK(String appInfo) throws JSONException {
		LogV("UserSytem initSDK。。。");
		SFOnlineHelper.onCreate(mActivity);
		SFOnlineHelper.setLoginListener(mActivity, LoginListener.getInstance(mActivity));
		gLoginHelper = LoginHelper.getInstance();
		staticActivity = mActivity;
	}

	@Override
	public void login() {
		super.login();
		LogV("UserSytem login。。。");
		SFOnlineHelper.login(mActivity, "Login");
	}
	@Override
	public void logout() {
		LogV("UserSytem logout。。。");
	}
	
	@Override
	public void notifyLoginInfo(RoleInfo roleInfo) {
		super.notifyLoginInfo(roleInfo);
		int type;
		// Tokens are compared case-sensitively, so "LevelUp" falls through to enterServer.
		if ("levelup".equals(roleInfo.token)) {
			type = 1;
		}else if ("createrole".equals(roleInfo.token)) {
			type = 0;
		}else {
			//enterServer;
			type = 2;
			// Only the enterServer case sends role data at once; all three cases also send the
			// fetched record later through mHandler.
			SFOnlineHelper.setRoleData(mActivity, roleInfo.roleID, roleInfo.roleName, roleInfo.roleLevel+"", roleInfo.zoneID + "", roleInfo.zoneName);
		}
		 new Thread(new SendUserDataUC(mHandler, roleInfo, type)).start();
		
	}
	
	@Override
	public void update(String url) {
		super.update(url);
	}
	@Override
	public void openUserCenter() {
	}
	

	@Override
	public boolean hasUserCenter() {
		return true;
	}
	

	@Override
	public UserSystemConfig.UserSystemPayType[] getSupportPayType() {
		return null;
	}
	
	@Override
	public String getAgentCode() {
		return null;
	}
	
	@Override
	public void purchase(ProductInfo productInfo, UserSystemConfig.UserSystemPayType payType) {
		LogV("UserSytem purchase。。。");
		// The amount is converted to cents, so 6 becomes 600.
		int amount = productInfo.itemInfo.amount * 100;//换算成分
		String gameCallback = "http://pay.example/pay/www/api/yjmmy/pay.php";
		// Produces "orderID,serverID,agent", for example "A1,3,yj". The activity passed here is
		// used only if the listener has not been created yet.
		String cpInfo = productInfo.itemInfo.orderID+"," + productInfo.roleInfo.serverID + "," + LoginListener.getInstance(mActivity).getAgent();
		SFOnlineHelper.pay(mActivity,amount, "元宝", 1, cpInfo, gameCallback, new SFOnlinePayResultListener() {

            // The pay callbacks only log, so no result from them reaches native code.
            @Override
            public void onFailed(String message) {
            	LogV("UserSytem purchase。。。");
            	LogV("onFailed remain: " + message);
            }

            @Override
            public void onSuccess(String message) {
            	LogV("UserSytem purchase。。。");
            	LogV("onSuccess remain: " +  message);
            }

			@Override
			public void onOderNo(String orderNo) {
				LogV("onOderNo remain: " +  orderNo);
			}
        });
	}


}
