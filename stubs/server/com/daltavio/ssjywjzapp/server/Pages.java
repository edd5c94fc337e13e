package com.daltavio.ssjywjzapp.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Everything of the local back end that is neither the JSON API nor SOAP: the web pages the
 * screens load, the version check, the files to download and the pictures (an uploaded file as
 * stored; any other picture the data names, under img/ or upload/, as one plain placeholder).
 * Handlers register a path prefix.
 */
class Pages {
    /** One page or file. */
    interface Page {
        Answer handle(String path, Map<String, String> params);
    }

    private final Store store;
    private final Map<String, Page> pages = new LinkedHashMap<>();

    Pages(Store store) {
        this.store = store;
        new UpdatePages().register(this);
        on("/img/", this::picture);
        on("/upload/", this::picture);
    }

    void on(String prefix, Page page) {
        pages.put(prefix, page);
    }

    Answer call(String path, Map<String, String> params) {
        Page best = null;
        int length = -1;
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (path.startsWith(page.getKey()) && page.getKey().length() > length) {
                best = page.getValue();
                length = page.getKey().length();
            }
        }
        if (best == null) {
            return notFound(path);
        }
        return best.handle(path, params);
    }

    private Answer picture(String path, Map<String, String> params) {
        byte[] file;
        synchronized (store) {
            file = store.files.get(path);
        }
        if (file == null && !path.matches(".*\\.(png|jpe?g|gif)")) {
            return notFound(path);
        }
        return new Answer(200, "OK", "image/png", file != null ? file : PLACEHOLDER);
    }

    /** The placeholder picture, data/picture.png, read once. */
    private static final byte[] PLACEHOLDER = placeholder();

    private static byte[] placeholder() {
        try (InputStream in = Pages.class.getResourceAsStream("/data/picture.png")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Answer notFound(String path) {
        return new Answer(404, "Not Found", "text/html; charset=utf-8",
                "<html><body><h3>Not found: " + SoapApi.escape(path) + "</h3></body></html>");
    }
}
