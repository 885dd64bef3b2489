/*
 * Refreshes the details of the logged-in user. Building the object sends a POST carrying
 * MyApplication.username. On success the JSON reply is parsed with Gson, stored in
 * MyApplication.userDetailInfoBean and posted as a sticky EventBus event, so subscribers that
 * register later still get the latest copy.
 */
package com.raldatro.wjh.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.entity.UserDetailInfoBean;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.http.UrlInterface;
import com.raldatro.wjh.interfaces.HttpListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 重新获取当前用户的详细信息：结果存入 MyApplication.userDetailInfoBean，并作为粘性事件发出
 */
public class UpdateUserDetailUtils implements HttpListener<String> {

    private UpdateUserDetailUtils(Context context) {
        Request<String> request = NoHttp.createStringRequest(UrlInterface.USERDETAILBYNAME, RequestMethod.POST);
        request.add("uname", MyApplication.username);
        // The cast makes a non-Activity context throw ClassCastException before any request is
        // queued. The value 1 is the what code that comes back to the callbacks.
        CallServer.getRequestInstance().add((Activity) context, 1, request, this, false, false);
    }

    /**
     * 发出请求，context 须为 Activity
     */
    public static UpdateUserDetailUtils getIntance(Context context) {
        return new UpdateUserDetailUtils(context);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // A reply that is not valid JSON makes Gson throw here, before the shared field is
        // changed.
        UserDetailInfoBean userDetailInfoBean = new Gson().fromJson(response.get(), UserDetailInfoBean.class);
        MyApplication.userDetailInfoBean = userDetailInfoBean;
        EventBus.getDefault().postSticky(userDetailInfoBean);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
    }
}
