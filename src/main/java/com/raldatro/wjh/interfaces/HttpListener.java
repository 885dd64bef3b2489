/*
 * Callback pair for a request's outcome; what is the id the request was added with, so one
 * listener can serve several requests.
 */
package com.raldatro.wjh.interfaces;

import com.yolanda.nohttp.rest.Response;

/**
 * 网络请求结果回调，what 为请求标识
 */
public interface HttpListener<T> {

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
