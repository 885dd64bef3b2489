// Stand-in for NoHttp's OnUploadListener (com.yolanda.nohttp): a small working replacement.
package com.yolanda.nohttp;

/**
 * Progress of one file part, called on the main thread.
 */
public interface OnUploadListener {

    void onStart(int what);

    void onCancel(int what);

    /** progress: 0-100. */
    void onProgress(int what, int progress);

    void onFinish(int what);

    void onError(int what, Exception exception);
}
