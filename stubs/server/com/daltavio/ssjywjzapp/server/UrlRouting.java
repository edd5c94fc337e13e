package com.daltavio.ssjywjzapp.server;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The server setting for plain java.net requests: some of the app's own code opens back-end URLs
 * with HttpURLConnection itself (the older screens' update check). While the system property
 * app.server is set, http and https URLs on the back end's hosts (*.example) are opened on it,
 * keeping the URL's path and query; every other URL is opened as usual.
 */
final class UrlRouting {
    private static boolean installed;
    /** URLs made before the routing, so they keep the JDK's handlers. */
    private static URL http;
    private static URL https;

    private UrlRouting() {
    }

    /** Installs the routing once for this JVM (a no-op when another URL factory is in place). */
    static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        try {
            http = new URL("http://localhost/");
            https = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new Routed(http, 80)
                    : "https".equals(protocol) ? new Routed(https, 443) : null);
        } catch (MalformedURLException | Error e) {
            System.err.println("URL routing not installed: " + e);
        }
    }

    /** Opens a URL on app.server or, for other hosts, with the JDK's own handler. */
    private static final class Routed extends URLStreamHandler {
        private final URL usual;
        private final int port;

        Routed(URL usual, int port) {
            this.usual = usual;
            this.port = port;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return target(u).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return target(u).openConnection(p);
        }

        @Override
        protected int getDefaultPort() {
            return port;
        }

        /** A URL that has the JDK's handler: the context's handler passes to a URL of its protocol. */
        private URL target(URL u) throws MalformedURLException {
            String server = System.getProperty("app.server");
            if (server != null && !server.isEmpty() && u.getHost().endsWith(".example")) {
                String file = u.getFile().isEmpty() ? "/" : u.getFile();
                return new URL(http, server.replaceAll("/+$", "") + file);
            }
            return new URL(usual, u.toExternalForm());
        }
    }
}
