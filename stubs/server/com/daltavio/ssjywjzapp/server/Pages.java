package com.daltavio.ssjywjzapp.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Everything of the local back end that is neither the JSON API nor SOAP: the web pages the
 * screens load, the version check and the files to download. Handlers register a path prefix.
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
            return new Answer(404, "Not Found", "text/html; charset=utf-8",
                    "<html><body><h3>Not found: " + SoapApi.escape(path) + "</h3></body></html>");
        }
        return best.handle(path, params);
    }
}
