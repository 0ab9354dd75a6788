/*
 * Fetches server-side metadata for one role and, when the server allows it, builds an SDK role
 * record and hands it to a Handler. UserSystem.notifyLoginInfo runs it on a new thread. The
 * message it posts carries what 21, arg1 set to the event type and obj set to the JSON record.
 * UserSystem's handler then forwards the record to the SDK on the handler's own thread. Nothing is
 * posted on a non-200 status, when issend is false, or on any exception.
 */
package com.veltevio.jni.usersystem.yj;

import android.os.Handler;
import android.os.Message;

import com.veltevio.jni.usersystem.RoleInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class SendUserDataUC implements Runnable{
	private RoleInfo roleInfo;
	private Handler mHandler;
	private int type;
	
	/**
	 * type picks the SDK event in UserSystem's handler: 0 means createRole, 1 means levelUp and
	 * any other value means enterServer.
	 */
	public SendUserDataUC(Handler handler , RoleInfo roleInfo , int type){
		this.roleInfo =roleInfo;
		mHandler = handler;
		this.type = type;
	}
	private void sendData() {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				// The role and server ids are concatenated without URL encoding.
				HttpGet httpGet= new HttpGet("http://pay.example/pay/www/api/yijie/sendUserDataUC.php?playerid=" + roleInfo.roleID + "&serverid="+roleInfo.serverID);
				HttpResponse httpRes = httpClient.execute(httpGet);
				if (httpRes.getStatusLine().getStatusCode() == 200) {
					 BufferedReader reader = new BufferedReader(
			                    new InputStreamReader(httpRes.getEntity().getContent()));
			            
			            StringBuffer buff = new StringBuffer("");
			            String line;
			          
			            while(null !=(line=reader.readLine())){
			                // Newlines are kept between lines; JSONObject ignores them as
			                // whitespace.
			                buff.append(line+"\n");
			            }
						JSONObject json = new JSONObject(buff.toString());
						// A missing issend, ctime, servername or uptime throws JSONException. The
						// catch below handles it, and no message is sent.
						if (json.getBoolean("issend")) {
							String ctime = json.getString("ctime");
							String servername = json.getString("servername");
							String uptime = json.getString("uptime");
							JSONObject jsonData = new JSONObject();
							jsonData.put("roleId", roleInfo.roleID);
							jsonData.put("roleName", roleInfo.roleName);
							// Level and zone are stored as strings through concatenation, and
							// balance and vip as the fixed strings "0" and "1".
							jsonData.put("roleLevel",roleInfo.roleLevel + "");
							jsonData.put("zoneId", roleInfo.serverID + "");
							jsonData.put("zoneName",servername);
							jsonData.put("balance", "0");
							jsonData.put("vip", "1");
							jsonData.put("partyName", "无帮派");
							jsonData.put("roleCTime", ctime);
							jsonData.put("roleLevelMTime", uptime);
							Message msg = new Message();
							msg.what = 21;
							msg.arg1 = type;
							msg.obj = jsonData;
							// The record reaches the handler's thread, so the SDK call does not
							// run on this worker thread.
							mHandler.sendMessage(msg);
							
					}
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Shuts the client down on every path, including after an exception.
				httpClient.getConnectionManager().shutdown();
			}
	}
	@Override
	public void run() {
		sendData();
	}
}
