/*
 * Captures channel and bind data from the OpenInstall library and keeps them in two static fields
 * that any caller can read through the static getters. init stores the context as an AppActivity
 * and, only in the main process, initializes the library, queries wake-up data from the launching
 * intent, and one second later, on a Timer thread, queries install data. The wake-up and install
 * callbacks both overwrite the same two fields, so whichever runs last decides what the getters
 * return. onNewIntent repeats the wake-up query for each later intent.
 */
package com.braveno.gdt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.braveno.cyycj.service.SDKClass;

import java.util.Timer;
import java.util.TimerTask;

public class OpenInstallSDK extends SDKClass {
    /**
     * Set by init and read by isMainProcess, so init must run before isMainProcess or the
     * dereference throws.
     */
    private static AppActivity appthis;
    /**
     * Both values start empty, so the getters return "" until a callback has run.
     */
    private static String m_strBindData= "";
    private static String m_strChannelCode= "";

    public static String getBindData(){
        return m_strBindData;
    }

    public static String  getChannelCode(){
        return m_strChannelCode;
    }

    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData wakeUpData) {
            // 唤醒参数
            String channelCode = wakeUpData.getChannel();
            String bindData = wakeUpData.getData();

            // Replaces any values written earlier by the install callback.
            m_strBindData= bindData;
            m_strChannelCode=channelCode;
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + wakeUpData.toString());
        }
    };

    private void getInstallData() {
        /**
         * 获取安装参数
         */
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData installData) {
                String channelCode = installData.getChannel();
                String bindData = installData.getData();
                m_strBindData= bindData;
                m_strChannelCode=channelCode;
                Log.d("OpenInstall", "getInstall : installData = " + installData.toString());

            }
        }, 500);

    }

// 执行init初始化

    @Override
    public void init(Context context) {
        // Throws ClassCastException if the context is not an AppActivity.
        appthis = (AppActivity) context;

        // 需要先判断是否为主进程
        if (isMainProcess() == true) {
            // The library is initialized before the wake-up and install queries that follow.
            OpenInstall.init(appthis);

            OpenInstall.getWakeUp(appthis.getIntent(), wakeUpAdapter);
            Timer timer = new Timer();  //定时任务
            //延迟1S
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    getInstallData();
                    // Cancelling after the single run ends the Timer's background thread instead
                    // of leaving it idle.
                    timer.cancel();
                }
            }, 1000);
        }
        else {
            Log.d("OpenInstall", "not isMainProcess");
        }
    }

    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        // Matches this process's pid in the running list and compares its name with the package
        // name, so a secondary process such as "pkg:remote" gives false, as does a pid missing
        // from the list.
        ActivityManager mAm = (ActivityManager)appthis.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : mAm.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return appthis.getApplicationInfo().packageName.equals(process.processName);
            }
        }

        return false;
    }

    @Override
    public void onDestroy() {
        // After this, onNewIntent passes null as the wake-up listener.
        wakeUpAdapter = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }
}
