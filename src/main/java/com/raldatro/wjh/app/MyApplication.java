/*
 * Application class, built on LitePal's application base, that stores itself in a static field
 * when created and initializes NoHttp. Other fields hold the user name, login and user-detail
 * data, a vibrator and a location service for other code to share.
 */
package com.raldatro.wjh.app;

import android.os.Vibrator;

import com.baidu.location.service.LocationService;
import com.raldatro.wjh.entity.LoginMsgBean;
import com.raldatro.wjh.entity.UserDetailInfoBean;
import com.yolanda.nohttp.NoHttp;

import org.litepal.LitePalApplication;

/**
 * Description:全局Application
 **/
public class MyApplication extends LitePalApplication {

    public static String username;
    public Vibrator mVibrator;
    public static UserDetailInfoBean userDetailInfoBean;
    public static LoginMsgBean loginMsgBean;
    public LocationService locationService;
    private static MyApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        NoHttp.initialize(this);

    }

    /**
     * Returns null until onCreate has run, since app is set only there.
     */
    public static MyApplication getInstance(){
        return app;
    }

}
