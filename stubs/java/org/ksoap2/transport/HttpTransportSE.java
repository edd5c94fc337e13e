/** Stand-in for ksoap2-android's HttpTransportSE (org.ksoap2.transport, not served). */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * POSTs the envelope to the service URL with HttpURLConnection and reads the answer into the
 * envelope. When the system property app.server is set (e.g. http://127.0.0.1:8765), the request
 * goes there, keeping the URL's path and query.
 */
public class HttpTransportSE {
    private static final int TIMEOUT_MS = 20000;
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Sends one call. soapAction may be null; for SOAP 1.1 it goes in the SOAPAction header, for
     * 1.2 in the Content-Type. A SOAP fault (also on HTTP 500) is thrown by getResponse; another
     * HTTP error, or an answer that is no SOAP document, throws here.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.toXml().getBytes(Charset.forName("UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) target(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (envelope.isSoap12()) {
                // Only Content-Type and SOAPAction are set; ksoap2 also sends its own User-Agent
                // header.
                connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8"
                        + (soapAction == null ? "" : ";action=\"" + soapAction + "\""));
            } else {
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                connection.setRequestProperty("SOAPAction",
                        "\"" + (soapAction == null ? "" : soapAction) + "\"");
            }
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(request);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream()
                    : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            byte[] answer = readAll(in);
            try {
                envelope.parseResponse(new ByteArrayInputStream(answer));
            } catch (IOException e) {
                if (status >= 400) {
                    throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
                }
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The URL to call: on app.server, when set, with the given URL's path and query. */
    private static URL target(String url) throws IOException {
        URL given = new URL(url);
        // ksoap2 always posts to the given URL; this redirect is the stub's own. With an
        // app.server ending in a slash and a URL path of /ws/svc.asmx, the slashes at the server's
        // end are cut, so exactly one joins them.
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return given;
        }
        String file = given.getFile().isEmpty() ? "/" : given.getFile();
        return new URL(server.replaceAll("/+$", "") + file);
    }
}
