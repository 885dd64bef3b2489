// Stand-in for NoHttp's NetworkError (com.yolanda.nohttp.error): a small working replacement.
package com.yolanda.nohttp.error;

/**
 * The connection failed or broke off.
 */
public class NetworkError extends Exception {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
