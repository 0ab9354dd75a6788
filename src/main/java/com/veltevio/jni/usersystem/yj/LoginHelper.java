/*
 * Keeps one process-wide login state, made of the SDK user and a logged-in flag, in static fields
 * that every instance reads and writes. It also holds a lazily created singleton, a blocking HTTP
 * GET helper and a Toast handler bound to the main thread. LoginListener calls executeHttpGet from
 * a worker thread to check a session, and reads the response body to decide the login outcome.
 */
package com.veltevio.jni.usersystem.yj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginHelper {
	static SFOnlineUser gUser = null;// 登录用户账号
	static boolean bLogined = false;// 是否登录

	static Handler handler = null;

	public static final String CP_LOGIN_CHECK_URL = "https://pay.example/pay/www/api/nhyd/login.php";

	private static LoginHelper gInstance = null;// 单例对象
	/**
	 * Creates the instance on the first call. If the constructor throws, a stack trace is printed
	 * and null is returned, and the next call tries again.
	 */
	public static LoginHelper getInstance() {
		if (gInstance == null) {
			try {
				gInstance = new LoginHelper();
			} catch (Throwable e) {
				Exception ex = new Exception(
						"don't find the necessary configuration file");
				ex.printStackTrace();
			}
		}
		return gInstance;
	}
	/**
	 * These accessors wrap static fields, so every instance and every caller shares one user and
	 * one flag.
	 */
	public SFOnlineUser getOnlineUser() {
		return gUser;
	}

	public void setOnlineUser(SFOnlineUser su) {
		gUser = su;
	}

	public boolean isLogin() {
		return bLogined;
	}

	public void setLogin(boolean isLogin) {
		bLogined = isLogin;
	}
	
	/**
	 * This is a non-static inner class, so creating an instance needs an enclosing LoginHelper,
	 * for example helper.new OderId().
	 */
	public class OderId
	{
		public String orderId;
		public int retry;
	}
	
	/**
	 * 发送GET请求并返回响应内容，失败时返回null
	 */
	public static String executeHttpGet(String urlString){
		// Blocks the calling thread, so callers such as LoginListener.loginCheck run it off the UI
		// thread.
		InputStreamReader in=null;
		HttpURLConnection urlConnection = null;
		try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Only the read timeout is set, to 5 seconds; the connect timeout keeps its default.
            urlConnection.setReadTimeout(5 * 1000);
            
            in = new InputStreamReader(urlConnection.getInputStream());
            BufferedReader buffer = new BufferedReader(in);
            String inputLine  = "";
            StringBuffer sb = new StringBuffer();
            while (((inputLine = buffer.readLine()) != null)){
                // Lines are joined without separators, so a body of "0\n" comes back as "0".
                sb.append(inputLine);
            }
            return sb.toString();
            
        }catch(Exception e){
        	// Any failure returns null. This includes a malformed URL, an I/O error, or an HTTP
        	// error status, where getInputStream throws.
        	e.printStackTrace();
        }finally {
            // Runs on both the success and the failure path, so the connection and the reader are
            // released either way.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            
            if(in != null){
            	try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
		return null;
	}
	static String message = "";
	/**
	 * Creates the handler only on the first call, so the context from that call is kept for every
	 * later toast. Set message before sending what == 1, because it is read when the message is
	 * handled.
	 */
	static void prepareHandler(final Context context)
	{
		if(handler == null)
		{
			handler = new Handler(Looper.getMainLooper())
			{
                public void handleMessage(Message msg)
                {
                	if(msg.what == 1)
                	{
                		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                	}
                }
			};
		}
	}
}
