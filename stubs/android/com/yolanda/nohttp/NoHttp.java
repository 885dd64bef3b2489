// Stand-in for NoHttp (com.yolanda.nohttp), which Maven does not serve: a small working replacement
// over java.net.HttpURLConnection. The Java system property "nohttp.server" (e.g.
// "http://127.0.0.1:8123"), when set, takes the place of every URL's scheme://host:port.
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.io.UnsupportedEncodingException;

/**
 * Entry point: makes string requests and the queue that runs them.
 */
public class NoHttp {

    /** The requests need no context: nothing to set up. */
    public static void initialize(Context context) {
    }

    /** A request whose reply body is read as text (in the charset the reply names, else UTF-8). */
    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parse(byte[] body, String charset) throws UnsupportedEncodingException {
                return new String(body, charset);
            }
        };
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
