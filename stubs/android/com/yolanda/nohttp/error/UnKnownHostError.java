// Stand-in for NoHttp's UnKnownHostError (com.yolanda.nohttp.error): a small working replacement.
package com.yolanda.nohttp.error;

/**
 * The server's host name could not be resolved.
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
