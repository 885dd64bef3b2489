// Stand-in for NoHttp's URLError (com.yolanda.nohttp.error): a small working replacement.
package com.yolanda.nohttp.error;

/**
 * The address could not be parsed.
 */
public class URLError extends Exception {

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
