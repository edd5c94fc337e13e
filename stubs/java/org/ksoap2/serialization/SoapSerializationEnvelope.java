/**
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (org.ksoap2.serialization, not served).
 */
package org.ksoap2.serialization;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Writes the SOAP envelope around bodyOut and reads the answer. The version is 100 / 110 (SOAP 1.1
 * namespace) or 120 (SOAP 1.2). With dotNet the parameters are written in the operation's
 * namespace, as ASP.NET services read them. getResponse() gives the text of the first element in
 * the operation's response as a SoapPrimitive, or null when there is none or it is nil.
 */
public class SoapSerializationEnvelope {
    static final String ENV_11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String ENV_12 = "http://www.w3.org/2003/05/soap-envelope";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;
    public Object bodyOut;
    public Object bodyIn;
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    /** SOAP 1.2 or not: the transport picks its Content-Type by it. */
    public boolean isSoap12() {
        return version >= 120;
    }

    /**
     * A fault is kept here as a plain IOException and thrown again; ksoap2 keeps a SoapFault,
     * itself an IOException, with faultcode and faultstring.
     */
    public Object getResponse() throws IOException {
        if (bodyIn instanceof IOException) {
            throw (IOException) bodyIn;
        }
        return bodyIn;
    }

    /** The request document for bodyOut. */
    public String toXml() {
        SoapObject call = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(isSoap12() ? ENV_12 : ENV_11)
                .append("\" xmlns:i=\"").append(XSI).append("\"><v:Header /><v:Body>");
        if (dotNet) {
            xml.append('<').append(call.name).append(" xmlns=\"").append(escape(call.namespace))
                    .append("\">");
        } else {
            xml.append("<n0:").append(call.name).append(" xmlns:n0=\"")
                    .append(escape(call.namespace)).append("\">");
        }
        for (String[] property : call.properties) {
            if (property[1] == null) {
                xml.append('<').append(property[0]).append(" i:nil=\"true\" />");
            } else {
                // Values are written bare, without the i:type attributes ksoap2 adds unless
                // implicitTypes is set.
                xml.append('<').append(property[0]).append('>').append(escape(property[1]))
                        .append("</").append(property[0]).append('>');
            }
        }
        xml.append(dotNet ? "</" : "</n0:").append(call.name).append('>');
        xml.append("</v:Body></v:Envelope>");
        return xml.toString();
    }

    /**
     * Reads the answer document into bodyIn: a SoapPrimitive, null, or for a SOAP fault an
     * IOException carrying the fault text (thrown again by getResponse).
     */
    public void parseResponse(InputStream in) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(new InputSource(in));
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP answer: " + e.getMessage(), e);
        }
        Element body = firstChild(doc.getDocumentElement(), "Body");
        if (body == null) {
            throw new IOException("SOAP answer without Body");
        }
        Element answer = firstChild(body, null);
        if (answer == null) {
            bodyIn = null;
        } else if ("Fault".equals(answer.getLocalName())) {
            bodyIn = new IOException("SOAP fault: " + answer.getTextContent().trim());
        } else {
            Element result = firstChild(answer, null);
            // Only the first result element is read, and only as text; ksoap2's getResponse gives
            // a SoapObject for a structured result and a Vector when there are several.
            if (result == null || "true".equals(result.getAttributeNS(XSI, "nil"))) {
                bodyIn = null;
            } else {
                bodyIn = new SoapPrimitive(result.getTextContent());
            }
        }
    }

    /** The first child element, with the given local name when one is given. */
    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element
                    && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
