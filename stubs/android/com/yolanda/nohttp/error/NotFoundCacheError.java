// Stand-in for NoHttp's NotFoundCacheError (com.yolanda.nohttp.error): a small working replacement.
package com.yolanda.nohttp.error;

/**
 * No cached reply was found.
 */
public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message, Throwable cause) {
        super(message, cause);
    }
}
