package com.daltavio.ssjywjzapp.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SOAP 1.2 service AppService.asmx of the local back end. Each part registers its operations;
 * an operation gets the request's parameters and answers the text of its result element (JSON
 * text, as the app reads it), or null for none.
 */
class SoapApi {
    /** One operation. */
    interface Operation {
        String handle(Map<String, String> params);
    }

    private static final Pattern BODY = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?([\\w ]+?)\\s*(?:xmlns[^>]*)?(/?)>(.*?)</(?:\\w+:)?Body>", Pattern.DOTALL);
    private static final Pattern PARAM = Pattern.compile("<(?:\\w+:)?(\\w+)(?:\\s[^>]*)?(?:/>|>(.*?)</(?:\\w+:)?\\1>)", Pattern.DOTALL);

    private final Store store;
    private final Map<String, Operation> operations = new HashMap<>();

    SoapApi(Store store) {
        this.store = store;
        new SoapAccount(store).register(this);
        new SoapContent(store).register(this);
    }

    void on(String name, Operation operation) {
        operations.put(name, operation);
    }

    /** Runs an operation directly, as the service does within itself; null when there is none. */
    String invoke(String name, Map<String, String> params) {
        Operation operation = operations.get(name);
        return operation == null ? null : operation.handle(params);
    }

    Answer call(String envelope) {
        Matcher body = BODY.matcher(envelope);
        if (!body.find()) {
            return fault("no operation in the request");
        }
        String name = body.group(1).trim();
        Map<String, String> params = new LinkedHashMap<>();
        if (body.group(2).isEmpty()) {
            String inner = body.group(3);
            int end = inner.lastIndexOf("</");
            Matcher param = PARAM.matcher(end < 0 ? inner : inner.substring(0, end));
            while (param.find()) {
                params.put(param.group(1), param.group(2) == null ? "" : unescape(param.group(2)));
            }
        }
        Operation operation = operations.get(name);
        if (operation == null) {
            return fault("no such operation: " + name);
        }
        String result;
        synchronized (store) {
            result = operation.handle(params);
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>"
                + "<" + name + "Response xmlns=\"http://tempuri.org/\">"
                // A null result is sent as ASP.NET sends a null string: without a result element.
                + (result == null ? "" : "<" + name + "Result>" + escape(result) + "</" + name + "Result>")
                + "</" + name + "Response></soap:Body></soap:Envelope>";
        return new Answer(200, "OK", "application/soap+xml; charset=utf-8", xml);
    }

    private static Answer fault(String reason) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body><soap:Fault>"
                + "<soap:Reason><soap:Text>" + escape(reason) + "</soap:Text></soap:Reason>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
        return new Answer(500, "Internal Server Error", "application/soap+xml; charset=utf-8", xml);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Only the five named XML entities are decoded, in this stub. A real XML parser, as an ASP.NET
     * service uses, also decodes numeric character references (&#...;) and reads CDATA sections as
     * plain text.
     */
    static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
