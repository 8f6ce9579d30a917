/*
 * Stand-in for the servers this app calls and that cannot be had here (see README.md,
 * "Stand-ins"): the facility SOAP web service on port 8001 (User_Reg_OTP, User_verfication,
 * Insert_facility, under the three service paths the app names) and the Directions web service
 * on port 80. The SMS gateway that sends the OTP is stood in for by a line on standard output.
 * Plain JDK only. Run by hand: java stubs/server/standin/WebServiceStandIn.java [soapPort] [mapsPort]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebServiceStandIn {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final Set<String> SERVICE_PATHS = Set.of("/facility/service.asmx",
            "/facilityservice/service.asmx", "/facilitysvc/service.asmx");

    private final Set<String> registered = ConcurrentHashMap.newKeySet();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final List<Map<String, String>> facilities = Collections.synchronizedList(new ArrayList<>());
    private final List<String> directionsRequests = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private final HttpServer soapServer;
    private final HttpServer mapsServer;

    public WebServiceStandIn(int soapPort, int mapsPort) throws IOException {
        soapServer = HttpServer.create(new InetSocketAddress("127.0.0.1", soapPort), 0);
        soapServer.createContext("/", this::soap);
        mapsServer = HttpServer.create(new InetSocketAddress("127.0.0.1", mapsPort), 0);
        mapsServer.createContext("/maps/api/directions/json", this::directions);
    }

    public static void main(String[] args) throws IOException {
        int soapPort = args.length > 0 ? Integer.parseInt(args[0]) : 8001;
        int mapsPort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        new WebServiceStandIn(soapPort, mapsPort).start();
        System.out.println("Web service stand-in on 127.0.0.1:" + soapPort + ", Directions on 127.0.0.1:" + mapsPort);
    }

    public void start() {
        soapServer.start();
        mapsServer.start();
    }

    public void stop() {
        soapServer.stop(0);
        mapsServer.stop(0);
    }

    /** The last OTP sent to this mobile, or null. */
    public String otpFor(String mobile) {
        return otps.get(mobile);
    }

    /** The facility records received by Insert_facility, oldest first. */
    public List<Map<String, String>> facilities() {
        return facilities;
    }

    /** The query strings of the Directions requests received, oldest first. */
    public List<String> directionsRequests() {
        return directionsRequests;
    }

    private void soap(HttpExchange exchange) throws IOException {
        String namespace = "";
        String method = "";
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !SERVICE_PATHS.contains(exchange.getRequestURI().getPath())) {
                throw new IllegalArgumentException("No service at " + exchange.getRequestURI().getPath());
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes())).getDocumentElement();
            Element call = firstChild(firstChild(envelope, ENV, "Body"), null, null);
            namespace = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
            method = call.getLocalName();
            Map<String, String> params = new HashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            String result = switch (method) {
                case "User_Reg_OTP" -> register(params);
                case "User_verfication" -> verify(params);
                case "Insert_facility" -> insertFacility(params);
                default -> throw new IllegalArgumentException("Unknown method " + method);
            };
            reply(exchange, 200, "text/xml; charset=utf-8", "<" + method + "Response xmlns=\"" + escape(namespace) + "\"><"
                    + method + "Result>" + escape(result) + "</" + method + "Result></" + method + "Response>");
        } catch (Exception e) {
            reply(exchange, 500, "text/xml; charset=utf-8", "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>");
        }
    }

    private String register(Map<String, String> params) {
        String mobile = required(params, "Mobile_no");
        if (!mobile.matches("\\d{10}")) {
            return "6";
        }
        String code = registered.add(mobile) ? "1" : "5";
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        return code;
    }

    private String verify(Map<String, String> params) {
        String otp = otps.get(required(params, "Mobile_no"));
        return String.valueOf(otp != null && otp.equals(required(params, "status")));
    }

    private String insertFacility(Map<String, String> params) {
        Map<String, String> record = new LinkedHashMap<>();
        for (String field : List.of("lon", "lat", "facility_type", "facility_Name", "remarks", "name", "mobileno",
                "ddate", "ttime", "Image1")) {
            record.put(field, required(params, field));
        }
        int imageBytes = Base64.getMimeDecoder().decode(record.get("Image1")).length;
        facilities.add(record);
        System.out.println("Facility " + record.get("facility_type") + " / " + record.get("facility_Name") + " at "
                + record.get("lat") + "," + record.get("lon") + " (" + record.get("remarks") + ") by "
                + record.get("name") + " " + record.get("mobileno") + " on " + record.get("ddate") + " "
                + record.get("ttime") + ", image " + imageBytes + " bytes");
        return "1";
    }

    private void directions(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        directionsRequests.add(query);
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        double[] from = point(params.get("origin"));
        double[] to = point(params.get("destination"));
        String json;
        if (from == null || to == null) {
            json = "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
        } else {
            long metres = Math.round(greatCircleMetres(from, to));
            String mode = params.getOrDefault("mode", "driving").toUpperCase(Locale.ROOT);
            // The real Directions service follows roads and gives each route several steps with
            // polylines and durations. This answer has one straight step from origin to
            // destination, its distance taken as the great-circle length in metres, so a pair of
            // taps draws a line of two points.
            json = String.format(Locale.ROOT, "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":[{\"travel_mode\":\"%s\",\"distance\":{\"value\":%d,\"text\":\"%.1f km\"},"
                    + "\"start_location\":{\"lat\":%s,\"lng\":%s},\"end_location\":{\"lat\":%s,\"lng\":%s}}]}]}]}",
                    mode, metres, metres / 1000.0, from[0], from[1], to[0], to[1]);
        }
        reply(exchange, 200, "application/json; charset=utf-8", json);
    }

    /** "lat,lng" in degrees, or null when it is missing or not two numbers. */
    static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double greatCircleMetres(double[] from, double[] to) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(to[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null) {
            throw new IllegalArgumentException("Missing parameter " + name);
        }
        return value;
    }

    private static Element firstChild(Element parent, String namespace, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null
                    || (localName.equals(n.getLocalName()) && namespace.equals(n.getNamespaceURI())))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("No " + (localName == null ? "element" : localName) + " in " + parent.getLocalName());
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        if (type.startsWith("text/xml")) {
            body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                    + body + "</soap:Body></soap:Envelope>";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
