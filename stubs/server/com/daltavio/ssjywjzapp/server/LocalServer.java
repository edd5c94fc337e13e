package com.daltavio.ssjywjzapp.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end, which can't be had: a small HTTP/1.1 server on 127.0.0.1 that
 * keeps its data in memory. The path names the endpoint; the host part of the app's URLs is
 * ignored. It is written on plain sockets because the app reads the status line's reason phrase
 * (e.g. "200 empty"), which the JDK's HttpServer can't set.
 */
public class LocalServer {
    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    final Store store = new Store();
    final JsonApi jsonApi = new JsonApi(store);
    final SoapApi soapApi = new SoapApi(store);
    final Pages pages = new Pages(store);

    private LocalServer(ServerSocket socket) {
        this.socket = socket;
        jsonApi.learning.registerPages(pages);
    }

    /** Starts a server on a free loopback port. */
    public static LocalServer start() throws IOException {
        UrlRouting.install();
        final LocalServer server = new LocalServer(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        server.workers.execute(server::accept);
        return server;
    }

    /** For tests: a token for the seeded user with this phone, as a sign-in would issue it. */
    public String signIn(String phone) {
        return store.issueToken(store.users.get(phone));
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** The last SMS code sent to a phone number and not yet used, as its owner reads it; or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            String[] sent = store.smsCodes.get(phone);
            return sent == null ? null : sent[1];
        }
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads one request, answers it and closes the connection. */
    private void serve(Socket client) {
        try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String[] head = readHead(in).split("\r\n");
            String[] requestLine = head[0].split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < head.length; i++) {
                int colon = head[i].indexOf(':');
                if (colon > 0) {
                    headers.put(head[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), head[i].substring(colon + 1).trim());
                }
            }
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            Answer answer = handle(requestLine[1], headers, new String(body, StandardCharsets.UTF_8));
            byte[] bytes = answer.bytes;
            String status = "HTTP/1.1 " + answer.status + " " + answer.reason + "\r\n"
                    + "Content-Type: " + answer.type + "\r\n"
                    + "Content-Length: " + bytes.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(status.getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            head.write(c);
            String text = head.toString("UTF-8");
            if (text.endsWith("\r\n\r\n")) {
                return text;
            }
        }
        return head.toString("UTF-8");
    }

    private Answer handle(String target, Map<String, String> headers, String body) {
        int query = target.indexOf('?');
        String path = query < 0 ? target : target.substring(0, query);
        Map<String, String> params = form(query < 0 ? null : target.substring(query + 1));
        String type = headers.get("content-type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(body));
        }
        String authorization = headers.get("authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        // Version 2 of an endpoint (api/v2/getCourseListByType) answers as version 1 does.
        int api = Math.max(path.indexOf("/api/v1/"), path.indexOf("/api/v2/"));
        if (api >= 0) {
            return jsonApi.call(path.substring(api + 8), params, token);
        }
        if (path.endsWith(".asmx")) {
            return soapApi.call(body);
        }
        return pages.call(path, params);
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
