/*
 * Handles game shutdown for the app: before destruction it sends exit data through UserSystem, and
 * the back key starts the SDK exit flow on the main activity, which setMainActivity must store
 * first.
 */
package com.fenlatro.wzsf.chs;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.veltevio.BaseAppDelegate;
import com.veltevio.jni.usersystem.yj.UserSystem;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FRApplication extends Application implements BaseAppDelegate{

    static FRApplication sharedApplication = null;
    Activity mActivity;

    /**
     * Creates the shared instance on the first call and returns that same instance afterward.
     */
    public static FRApplication sharedApplication() {
        if (sharedApplication == null)
        {
            sharedApplication = new FRApplication();
        }
        return sharedApplication;
    }

    @Override
    public void beforeDestroy() {
        UserSystem.exitGameSendData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet=false;
        // Only the back key is consumed and returns true; other keys return false for the caller
        // to handle.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            UserSystem.LogV("KEYCODE_BACK。。。");
            SFOnlineHelper.exit(mActivity, new SFOnlineExitListener()
            {
                @Override
                public void onSDKExit(boolean isExit) {
                    UserSystem.LogV("onSDKExit。。。");
                    UserSystem.LogV("result: " + isExit);
                    // The activity finishes and the process ends only when the SDK reports a
                    // confirmed exit.
                    if (isExit)
                    {
                        // 游戏退出的操作  
                        mActivity.finish();
                        System.exit(0);
                    }
                }
                @Override 
                public void onNoExiterProvide() {//渠道未提供退出框
                    UserSystem.LogV("onNoExiterProvide。。。");
                    // Without a channel exit dialog, the engine's own native exit prompt is shown
                    // instead.
                    Cocos2dxGLSurfaceView.popNativeExit();
                }
            });
            bRet = true;
        }
        return bRet;
    }

    public  void setMainActivity(Activity activity)
    {
        mActivity = activity;
    }
}
