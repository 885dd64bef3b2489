/*
 * Lazy singleton holding one NoHttp request queue. Callers get it through getRequestInstance and
 * add requests, each wrapped in an HttpResponseListener built from the activity, the request, the
 * callback and the two dialog flags.
 */
package com.raldatro.wjh.http;

import android.app.Activity;

import com.raldatro.wjh.interfaces.HttpListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * 请求队列单例：所有网络请求都经由这里交给 NoHttp 的队列
 */
public class CallServer {

    /**
     * Created on first use and kept for the life of the process.
     */
    private static CallServer callServer;
    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * synchronized so that two threads calling at once cannot create two queues.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * 添加一个请求，结果经 HttpResponseListener 回调给 callback
     *
     * @param what      请求标识，原样回传
     * @param canCancel 等待框能否取消
     * @param isLoading 是否显示等待框
     */
    public <T> void add(Activity activity, int what, Request<T> request, HttpListener<T> callback,
                        boolean canCancel, boolean isLoading) {
        // A new listener is made for each request, so each one keeps its own activity and
        // callback.
        requestQueue.add(what, request, new HttpResponseListener<T>(activity, request, callback, canCancel, isLoading));
    }
}
