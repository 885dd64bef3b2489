// Stand-in for NoHttp's BasicBinary (com.yolanda.nohttp): a small working replacement.
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.rest.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file part of a multipart request; tells its upload listener (on the main thread) how the
 * writing goes.
 */
public abstract class BasicBinary {

    private final String fileName;
    private final String mimeType;
    private int what;
    private OnUploadListener listener;

    protected BasicBinary(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public void setUploadListener(int what, OnUploadListener listener) {
        this.what = what;
        this.listener = listener;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Byte count of the content. */
    public abstract long getLength();

    protected abstract InputStream openStream() throws IOException;

    /** Writes the content (called off the main thread by the request); stops when it is cancelled. */
    public void writeTo(OutputStream out, Request<?> request) throws IOException {
        final Handler main = new Handler(Looper.getMainLooper());
        final OnUploadListener l = listener;
        if (l != null) main.post(() -> l.onStart(what));
        InputStream in = null;
        try {
            in = openStream();
            long length = getLength(), done = 0;
            int last = -1, n;
            byte[] buffer = new byte[8192];
            while ((n = in.read(buffer)) != -1) {
                if (request.isCanceled()) throw new IOException("canceled");
                out.write(buffer, 0, n);
                done += n;
                final int progress = length > 0 ? (int) (done * 100 / length) : 100;
                if (l != null && progress != last) main.post(() -> l.onProgress(what, progress));
                last = progress;
            }
            if (l != null) main.post(() -> l.onFinish(what));
        } catch (final IOException e) {
            if (l != null && request.isCanceled()) main.post(() -> l.onCancel(what));
            else if (l != null) main.post(() -> l.onError(what, e));
            throw e;
        } finally {
            if (in != null) in.close();
        }
    }
}
