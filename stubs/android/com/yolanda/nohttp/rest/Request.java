// Stand-in for NoHttp's Request (com.yolanda.nohttp.rest): a small working replacement.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: its fields go as a UTF-8 form (multipart/form-data once a file part is added;
 * in the query for GET). The system property "nohttp.server" replaces the URL's scheme://host:port.
 */
public abstract class Request<T> {

    private static final String UTF8 = "UTF-8";
    private final String url;
    private final RequestMethod method;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, BasicBinary binary) {
        params.put(key, binary);
    }

    /** Stops the request: no onSucceed/onFailed is delivered for it (onFinish still is). */
    public void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    public boolean isCanceled() {
        return canceled;
    }

    protected abstract T parse(byte[] body, String charset) throws Exception;

    /** Sends the request and parses the reply (on a background thread). */
    T perform() throws Exception {
        boolean multipart = false;
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof BasicBinary) {
                multipart = true;
                continue;
            }
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(e.getKey(), UTF8)).append('=')
                    .append(URLEncoder.encode((String) e.getValue(), UTF8));
        }
        URL target = new URL(url);
        String server = System.getProperty("nohttp.server");
        if (server != null && !server.isEmpty()) target = new URL(server.replaceAll("/+$", "") + target.getFile());

        HttpURLConnection c = (HttpURLConnection) target.openConnection();
        connection = c;
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestMethod(method.name());
            c.setDoOutput(true);
            List<Object> parts = new ArrayList<>();
            if (multipart) {
                String boundary = "----NoHttpBoundary" + System.nanoTime();
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"";
                    if (e.getValue() instanceof BasicBinary) {
                        BasicBinary binary = (BasicBinary) e.getValue();
                        buf.write((head + "; filename=\"" + binary.getFileName() + "\"\r\nContent-Type: "
                                + binary.getMimeType() + "\r\n\r\n").getBytes(UTF8));
                        parts.add(buf.toByteArray());
                        parts.add(binary);
                        buf.reset();
                        buf.write("\r\n".getBytes(UTF8));
                    } else {
                        buf.write((head + "\r\n\r\n" + e.getValue() + "\r\n").getBytes(UTF8));
                    }
                }
                buf.write(("--" + boundary + "--\r\n").getBytes(UTF8));
                parts.add(buf.toByteArray());
            } else {
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                parts.add(form.toString().getBytes(UTF8));
            }
            long length = 0;
            for (Object p : parts) length += p instanceof byte[] ? ((byte[]) p).length : ((BasicBinary) p).getLength();
            c.setFixedLengthStreamingMode(length);
            OutputStream out = c.getOutputStream();
            for (Object p : parts) {
                if (p instanceof byte[]) out.write((byte[]) p);
                else ((BasicBinary) p).writeTo(out, this);
            }
            out.close();
            int code = c.getResponseCode();
            if (code / 100 != 2) throw new Exception("HTTP " + code);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            in.close();
            String type = c.getContentType(), charset = UTF8;
            int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
            if (at >= 0) charset = type.substring(at + 8).split(";")[0].trim().replace("\"", "");
            return parse(body.toByteArray(), charset);
        } finally {
            c.disconnect();
        }
    }
}
