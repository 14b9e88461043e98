/*
 * Stand-in for the school's SOAP web service, which can't be had here: a small working
 * replacement that listens on this machine (loopback) and answers the operations the app calls
 * from an H2 database that it creates at start from the schema and seed data beside this file.
 * Every answer is computed from the request's arguments and the data; values reach SQL as
 * parameters.
 *
 * Run standalone: mvn test-compile exec:java -Dexec.args=PORT
 */
package schoolservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

public class SchoolService {

    /** One operation: its arguments in order in, the result text out. */
    public interface Operation {
        String run(Connection db, String[] args) throws SQLException;
    }

    private static final AtomicInteger DATABASES = new AtomicInteger();

    private final HttpServer server;
    private final Connection db;
    private final Map<String, Operation> operations = new HashMap<>();

    private SchoolService(int port) throws IOException, SQLException {
        // H2's driver itself, not DriverManager: once a Robolectric test has registered the driver
        // from its own class loader, DriverManager refuses it to a plain test in the same JVM.
        db = new org.h2.Driver().connect("jdbc:h2:mem:school" + DATABASES.incrementAndGet()
                + ";DATABASE_TO_UPPER=FALSE;DB_CLOSE_DELAY=-1", new java.util.Properties());
        runScript("schema.sql");
        runScript("seed.sql");
        CommonOps.register(this);
        AdminOps.register(this);
        TeacherOps.register(this);
        ParentOps.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a service with fresh data on the given port (0: any free port). */
    public static SchoolService start(int port) throws IOException, SQLException {
        return new SchoolService(port);
    }

    public static void main(String[] args) throws Exception {
        SchoolService service = start(Integer.parseInt(args[0]));
        System.out.println("School web service listening at " + service.url());
    }

    /** The URL the app's ServiceUrl setting points at. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/WebService.asmx";
    }

    public Connection database() {
        return db;
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    void add(String name, Operation operation) {
        operations.put(name, operation);
    }

    /** Runs a SQL file kept beside this class, statement by statement (";" at a line's end). */
    void runScript(String name) throws IOException, SQLException {
        try (InputStream in = SchoolService.class.getResourceAsStream(name); Statement st = db.createStatement()) {
            String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String sql : script.split(";\\s*(\\n|$)")) {
                if (!sql.replaceAll("(?m)^--.*$", "").isBlank()) {
                    st.execute(sql);
                }
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(in);
            Element call = firstElement(request.getElementsByTagNameNS("*", "Body").item(0));
            List<String> args = new ArrayList<>();
            for (Element arg = firstElement(call); arg != null; arg = nextElement(arg)) {
                args.add(arg.getTextContent());
            }
            String name = call.getLocalName();
            Operation operation = operations.get(name);
            if (operation == null) {
                throw new IllegalArgumentException("Unknown operation " + name);
            }
            String result;
            synchronized (db) {
                result = operation.run(db, args.toArray(new String[0]));
            }
            reply = "<" + name + "Response xmlns=\"" + escape(call.getNamespaceURI()) + "\"><" + name + "Result>"
                    + escape(result) + "</" + name + "Result></" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e))
                    + "</faultstring></soap:Fault>";
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + reply
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Element firstElement(Node parent) {
        return element(parent.getFirstChild());
    }

    private static Element nextElement(Node node) {
        return element(node.getNextSibling());
    }

    /** The node itself or the first element among its following siblings. */
    private static Element element(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The rows of a query as {"Table1":[{"column":"value",...},...]}, every value as text. */
    static String table(Connection db, String sql, Object... params) throws SQLException {
        StringBuilder json = new StringBuilder("{\"Table1\":[");
        try (PreparedStatement st = prepare(db, sql, params); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            for (int row = 0; rs.next(); row++) {
                json.append(row == 0 ? "{" : ",{");
                for (int c = 1; c <= meta.getColumnCount(); c++) {
                    String value = rs.getString(c);
                    json.append(c == 1 ? "" : ",").append(quote(meta.getColumnLabel(c))).append(':')
                            .append(quote(value == null ? "" : value));
                }
                json.append('}');
            }
        }
        return json.append("]}").toString();
    }

    /** The first column of the first row, or null when there is none. */
    static String value(Connection db, String sql, Object... params) throws SQLException {
        try (PreparedStatement st = prepare(db, sql, params); ResultSet rs = st.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** A number the app sent as text. */
    static int number(String text) {
        return Integer.parseInt(text.trim());
    }

    static int update(Connection db, String sql, Object... params) throws SQLException {
        try (PreparedStatement st = prepare(db, sql, params)) {
            return st.executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection db, String sql, Object... params) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            st.setObject(i + 1, params[i]);
        }
        return st;
    }

    private static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': q.append("\\\""); break;
                case '\\': q.append("\\\\"); break;
                case '\n': q.append("\\n"); break;
                case '\r': q.append("\\r"); break;
                case '\t': q.append("\\t"); break;
                default:
                    if (ch < 0x20) {
                        q.append(String.format("\\u%04x", (int) ch));
                    } else {
                        q.append(ch);
                    }
            }
        }
        return q.append('"').toString();
    }
}
