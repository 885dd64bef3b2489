// Stand-in for NoHttp's FileBinary (com.yolanda.nohttp): a small working replacement.
package com.yolanda.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * A file on disk as a multipart file part; its type is guessed from its name.
 */
public class FileBinary extends BasicBinary {

    private final File file;

    public FileBinary(File file) {
        super(file.getName(), mimeOf(file.getName()));
        this.file = file;
    }

    private static String mimeOf(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public long getLength() {
        return file.length();
    }

    @Override
    protected InputStream openStream() throws IOException {
        return new FileInputStream(file);
    }
}
