// Stand-in for NoHttp's Response (com.yolanda.nohttp.rest): a small working replacement.
package com.yolanda.nohttp.rest;

/**
 * The outcome of a request: the parsed reply, or the exception that stopped it.
 */
public class Response<T> {

    private final T result;
    private final Exception exception;

    public Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The parsed reply; null when the request failed. */
    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
