// Stand-in for NoHttp's RequestMethod (com.yolanda.nohttp): a small working replacement.
package com.yolanda.nohttp;

/**
 * HTTP methods: the app sends every request as a POST, its fields as the body.
 */
public enum RequestMethod {
    POST
}
