/*
 * All the public methods differ only in how many string arguments they pass, from none to four,
 * and each one delegates to call. call builds the envelope, posts it to the given address and
 * parses the XML reply. It then returns the text of the first element named operation plus
 * "Result", whatever namespace that element is in.
 */
package e.dpsbhutahi.webservices;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Calls the school's SOAP 1.1 web service. Each method posts one operation with its arguments, as
 * child elements arg0, arg1 ... in the order given, and returns the text of the operation's
 * result, or "" when the call fails in any way: every screen reads "" as no connection.
 */
public class eSmsWebService {

    public static String GetMasterRecord(String namespace, String url, String operation) {
        return call(namespace, url, operation);
    }

    public static String GetStudentPaymentDuesDetail(String namespace, String url, String operation, String a) {
        return call(namespace, url, operation, a);
    }

    public static String StudentDashboard(String namespace, String url, String operation, String a, String b) {
        return call(namespace, url, operation, a, b);
    }

    public static String StudentResult(String namespace, String url, String operation, String a, String b, String c) {
        return call(namespace, url, operation, a, b, c);
    }

    public static String SubmitFeedback(String namespace, String url, String operation, String a, String b, String c, String d) {
        return call(namespace, url, operation, a, b, c, d);
    }

    /**
     * For example, call(ns, url, "StudentDashboard", "5", "A") posts <StudentDashboard
     * xmlns="ns"><arg0>5</arg0><arg1>A</arg1></StudentDashboard> and reads StudentDashboardResult
     * from the reply.
     */
    private static String call(String namespace, String url, String operation, String... args) {
        try {
            StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<" + operation + " xmlns=\"" + escape(namespace) + "\">");
            for (int i = 0; i < args.length; i++) {
                // escape turns a null argument into an empty element, such as <arg1></arg1>.
                body.append("<arg").append(i).append('>').append(escape(args[i])).append("</arg").append(i).append('>');
            }
            body.append("</").append(operation).append("></soap:Body></soap:Envelope>");

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take up to 15 seconds and each read up to 60 seconds. A timeout
            // throws, and the catch below turns it into "".
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // The namespace and the operation are joined with no separator, so the namespace has
            // to end in its own separator for this to name the operation.
            connection.setRequestProperty("SOAPAction", "\"" + namespace + operation + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 returns "" without reading the body. That includes the
            // HTTP 500 that SOAP 1.1 uses for faults.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is what lets getElementsByTagNameNS match, and the "*" wildcard
            // ignores whichever namespace or prefix the reply uses.
            factory.setNamespaceAware(true);
            Document reply;
            try (InputStream in = connection.getInputStream()) {
                reply = factory.newDocumentBuilder().parse(in);
            }
            NodeList result = reply.getElementsByTagNameNS("*", operation + "Result");
            // getTextContent joins all text beneath the element, so a result sent as escaped
            // markup comes back as plain characters.
            return result.getLength() == 0 ? "" : result.item(0).getTextContent();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        // & is replaced first so that the entities added by the later replacements are not escaped
        // again. For example, "A<B & C" becomes "A&lt;B &amp; C".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
