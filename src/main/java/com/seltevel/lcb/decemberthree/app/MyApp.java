/*
 * Runs at process start: stores itself for getInstance, opens the greenDAO database user.db and
 * keeps one DaoSession for the app's lifetime, then starts Bmob with the value AppUtils.getChannel
 * returns for BMOB_APPKEY. getInstance and getDaoSession return null until onCreate has run.
 */
package com.seltevel.lcb.decemberthree.app;

import android.app.Application;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.seltevel.lcb.decemberthree.util.AppUtils;

import cn.bmob.v3.Bmob;

public class MyApp extends Application {

    private static MyApp instance;
    private static String userPhone;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "user.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        Bmob.initialize(this, AppUtils.getChannel(this, "BMOB_APPKEY"));
    }

    public static MyApp getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static void setUserPhone(String phone) {
        userPhone = phone;
    }
}
