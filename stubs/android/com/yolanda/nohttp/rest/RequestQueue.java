// Stand-in for NoHttp's RequestQueue (com.yolanda.nohttp.rest): a small working replacement.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on background threads and hands their outcome to the listener on the main thread.
 */
public class RequestQueue {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "NoHttp");
        t.setDaemon(true);
        return t;
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            if (request.isCanceled()) {
                main.post(() -> listener.onFinish(what));
                return;
            }
            main.post(() -> listener.onStart(what));
            T result = null;
            Exception error = null;
            try {
                result = request.perform();
            } catch (Exception e) {
                error = map(e);
            }
            if (!request.isCanceled()) {
                final Response<T> response = new Response<>(result, error);
                if (error == null) main.post(() -> listener.onSucceed(what, response));
                else main.post(() -> listener.onFailed(what, response));
            }
            main.post(() -> listener.onFinish(what));
        });
    }

    /** NoHttp's error types by cause; a ProtocolException (e.g. an unsupported method) stays itself. */
    private static Exception map(Exception e) {
        String message = e.getMessage();
        if (e instanceof SocketTimeoutException) return new TimeoutError(message, e);
        if (e instanceof UnknownHostException) return new UnKnownHostError(message, e);
        if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) return new URLError(message, e);
        if (e instanceof ProtocolException) return e;
        if (e instanceof IOException) return new NetworkError(message, e);
        return e;
    }
}
