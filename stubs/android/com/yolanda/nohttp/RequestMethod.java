// Stand-in for NoHttp's RequestMethod (com.yolanda.nohttp): a small working replacement.
package com.yolanda.nohttp;

/**
 * HTTP methods; POST and PUT send the fields as a body, the others in the query.
 */
public enum RequestMethod {
    GET, POST, PUT, DELETE, HEAD
}
