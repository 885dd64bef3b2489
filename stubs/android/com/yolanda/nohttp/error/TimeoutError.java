// Stand-in for NoHttp's TimeoutError (com.yolanda.nohttp.error): a small working replacement.
package com.yolanda.nohttp.error;

/**
 * Connecting or reading took too long.
 */
public class TimeoutError extends Exception {

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
