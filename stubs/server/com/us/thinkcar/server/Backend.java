// Backend stand-in: the app's servers are not reachable here, so this small in-process HTTP server
// answers the endpoints that the app's jobs call, from state kept in memory and seeded from
// seed.json. Tests and the runner start it and point the JVM's HTTP proxy at it, so the app's own
// addresses (base_url, diag_base_url and the absolute URLs in ApiService) all reach it.
package com.us.thinkcar.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    /** One endpoint: computes the reply object (sent as JSON) from the request and the state. */
    public interface Route {
        Object handle(Request request);
    }

    /** A request as the routes see it: the path, the headers, and the query and form values in one map. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        public final Headers headers;

        Request(String method, String path, String body, Headers headers) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int defValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defValue : Integer.parseInt(value);
        }
    }

    public final Gson gson = new Gson();
    /** The seed data, changed in place as requests add to it. */
    public final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    /** The software store: catalog, purchases, free choices, comments, downloads. */
    public final StoreRoutes store;
    /** The diagnosis side: VIN lookup, licences, remote diagnosis, the vehicle purchase. */
    public final DiagnosisRoutes diagnosis;
    private final HttpServer server;
    /** The shop's orders, addresses and payments. */
    public final OrderRoutes orders;

    public Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        LaunchRoutes.register(this);
        SocialRoutes.register(this);
        store = new StoreRoutes(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
        ShopRoutes.register(this);
        diagnosis = new DiagnosisRoutes(this);
        orders = new OrderRoutes(this);
        DiagnoseRoutes.register(this);
        // The images that the seed names (ads, device and software icons) are one plain placeholder.
        byte[] image;
        try (InputStream in = Backend.class.getResourceAsStream("/placeholder.png")) {
            image = in.readAllBytes();
        }
        Matcher named = Pattern.compile("https?://[^/\"]+(/[^\"?,]+\\.png)").matcher(seed.toString());
        while (named.find()) {
            route(named.group(1), request -> {
                RawReply reply = new RawReply(200, "placeholder.png", image);
                reply.headers.put("Content-Type", "image/png");
                return reply;
            });
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy at this server, so that every app address reaches it. */
    public Backend useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(frontPort()));
        return this;
    }

    private ServerSocket front;

    /**
     * The JDK server answers 400 to a request line holding characters that a URI may not (the
     * braces of a JSON query value, which HTTP clients send as they are), so the proxy port is a
     * front that percent-encodes them and hands each request on, one request a connection.
     */
    private synchronized int frontPort() {
        if (front == null) {
            try {
                front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread accept = new Thread(() -> {
                while (!front.isClosed()) {
                    try {
                        Socket client = front.accept();
                        new Thread(() -> relay(client), "backend-front").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "backend-front");
            accept.setDaemon(true);
            accept.start();
        }
        return front.getLocalPort();
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(InetAddress.getLoopbackAddress(), port())) {
            InputStream in = new java.io.BufferedInputStream(c.getInputStream());
            OutputStream up = upstream.getOutputStream();
            String[] line = readLine(in).split(" ", 3);
            StringBuilder head = new StringBuilder(line[0] + " " + encodeTarget(line[1]) + " " + line[2] + "\r\n");
            int length = 0;
            for (String header; !(header = readLine(in)).isEmpty(); ) {
                String name = header.substring(0, Math.max(0, header.indexOf(':'))).trim();
                if (name.equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(header.substring(header.indexOf(':') + 1).trim());
                }
                if (!name.equalsIgnoreCase("Connection") && !name.equalsIgnoreCase("Proxy-Connection")) {
                    head.append(header).append("\r\n");
                }
            }
            up.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            up.write(in.readNBytes(length));
            up.flush();
            InputStream back = new java.io.BufferedInputStream(upstream.getInputStream());
            OutputStream out = c.getOutputStream();
            StringBuilder reply = new StringBuilder();
            for (String header; !(header = readLine(back)).isEmpty(); ) {
                if (!header.toLowerCase().startsWith("connection:")) {
                    reply.append(header).append("\r\n");
                }
            }
            out.write(reply.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            back.transferTo(out);
            out.flush();
        } catch (IOException | RuntimeException ignored) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) {
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
    }

    private static String encodeTarget(String target) {
        StringBuilder encoded = new StringBuilder();
        for (byte b : target.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c > 126 || c <= 32 || "{}|\\^`\"<>".indexOf(c) >= 0) {
                encoded.append(String.format("%%%02X", c));
            } else {
                encoded.append((char) c);
            }
        }
        return encoded.toString();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint; a passport-service action is routed as "action:NAME". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The backend's reply shape: code 0 and the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", "success");
        reply.put("data", data);
        return reply;
    }

    /** A reply that is no JSON: a file to download (status 200), or an HTTP error status. */
    public static class RawReply {
        final int status;
        final String fileName;
        final byte[] bytes;
        /** More reply headers. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public RawReply(int status, String fileName, byte[] bytes) {
            this.status = status;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(bodyBytes);
        String body = bodyBytes.toString(StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestMethod(), uri.getPath(), body, exchange.getRequestHeaders());
        parse(uri.getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, request.params);
        }
        String action = request.param("action");
        Route route = routes.get(action != null ? "action:" + action : uri.getPath());
        int status = 200;
        String reply;
        if (route == null) {
            status = 404;
            reply = gson.toJson(fail(404, "no such endpoint: " + uri.getPath()));
        } else {
            Object answer = route.handle(request);
            if (answer instanceof RawReply) {
                RawReply raw = (RawReply) answer;
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + raw.fileName + "\"");
                raw.headers.forEach(exchange.getResponseHeaders()::set);
                exchange.sendResponseHeaders(raw.status, raw.bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(raw.bytes);
                }
                return;
            }
            reply = gson.toJson(answer);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }
}
