/*
 * Backend replacement (stand-in for the app's servers, which are not to be had): a small HTTP
 * server on 127.0.0.1 whose state lives in memory, seeded from stubs/server/data.json. Each
 * endpoint computes its answer from the request and that state, in the envelope the app's result
 * classes read: {"code":200,"msg":"","data":...}. Started in process by the tests and by README's
 * start command, together with the push service's MQTT broker (Moquette) on MQTT_SERVICE's port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class BackendServer {

    /** One endpoint: the data of a successful answer (bytes: a file), or an ApiException for a refused one. */
    public interface Route {
        Object answer(Request request) throws ApiException;
    }

    /** An answer sent as it is, outside the envelope (for the few callers that read a bare JSON body; a String is sent as a web page). */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** A refusal in the envelope: its business code and message. */
    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A call: its path, method, headers and parameters (query string and form body together). */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        /** The file parts of a multipart body, by their field name. */
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String method, String path, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The parameter, or a refusal naming it when it is missing or empty. */
        public String require(String name) throws ApiException {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiException(400, "缺少参数 " + name);
            }
            return value;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** Calls through the CMS gateway (/cms/invoke), by the cmsUrl their detail names. */
    final Map<String, Route> cmsRoutes = new HashMap<>();
    /** The state: data.json as loaded, changed by the calls. */
    public final JsonObject data;
    /** The MQTT broker of the push service and its address (MQTT_SERVICE), when started with it. */
    private io.moquette.broker.Server broker;
    String mqttService;

    public BackendServer(int port, File dataFile) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        VersionApi.register(this);
        WarehouseApi.register(this);
        TimeApi.register(this);
        PushApi.register(this);
        SessionApi.register(this);
        UserApi.register(this);
        AdApi.register(this);
        CmsApi.register(this);
        TagApi.register(this);
        ArticleApi.register(this, http);
        MessageApi.register(this);
        BrandApi.register(this);
        CategoryApi.register(this);
        SearchApi.register(this);
        CartApi.register(this);
        GoodsApi.register(this);
        PostApi.register(this);
        EventApi.register(this);
        CouponDrawApi.register(this);
        CouponApi.register(this);
        PublishApi.register(this);
        VideoApi.register(this);
        WalletApi.register(this);
        PatchApi.register(this);
        FormsApi.register(this);
        AddressApi.register(this);
        CheckoutApi.register(this);
        OrderApi.register(this);
        PayApi.register(this);
        TopSellApi.register(this);
        PictureApi.register(this, http);
        FavoriteApi.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A call through the CMS gateway, answered for the cmsUrl in its detail. */
    public void cms(String cmsUrl, Route route) {
        cmsRoutes.put(cmsUrl, route);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        if (broker != null) {
            broker.stopServer();
        }
    }

    /** Starts the push service's broker on the port of the address, in memory. */
    public BackendServer startBroker(String mqttService) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(URI.create(mqttService).getPort()));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker = new io.moquette.broker.Server();
        try {
            broker.startServer(config);
        } catch (RuntimeException e) {
            throw new java.net.BindException(e.getMessage());
        }
        this.mqttService = mqttService;
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Route route = routes.get(uri.getPath());
        if (route == null) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"no such endpoint\"}");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), params);
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        Request request = new Request(exchange.getRequestMethod(), uri.getPath(), params, headers);
        byte[] body = readAll(exchange.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (this) {
            try {
                Object answer = route.answer(request);
                if (answer instanceof byte[]) {
                    send(exchange, 200, "application/octet-stream", (byte[]) answer);
                    return;
                }
                if (answer instanceof Raw && ((Raw) answer).body instanceof String) {
                    send(exchange, 200, "text/html; charset=utf-8", ((String) ((Raw) answer).body).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (answer instanceof Raw) {
                    send(exchange, 200, GSON.toJson(((Raw) answer).body));
                    return;
                }
                envelope.put("code", 200);
                envelope.put("msg", "");
                envelope.put("data", answer);
            } catch (ApiException e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
            }
        }
        send(exchange, 200, GSON.toJson(envelope));
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException ignored) {
                    // not a form body
                }
            }
        }
    }

    /** A multipart body: its text parts go to the parameters, its file parts to the files. */
    private static void parseMultipart(byte[] body, String boundary, Request into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = part.substring(0, head);
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                into.files.put(name.group(1), value);
            } else {
                into.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The app's src/main/assets/config.preferences. */
    private static Properties configuration() throws IOException {
        Properties prop = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/config.preferences")) {
            prop.load(in);
        }
        return prop;
    }

    /** The port of API_ROOT in the app's src/main/assets/config.preferences. */
    public static int configuredPort() throws IOException {
        return URI.create(configuration().getProperty("API_ROOT")).getPort();
    }

    /** A server on the configured port with the committed data, and the broker at MQTT_SERVICE. */
    public static BackendServer startDefault() throws IOException {
        BackendServer server = new BackendServer(configuredPort(), new File("stubs/server/data.json")).start();
        try {
            return server.startBroker(configuration().getProperty("MQTT_SERVICE"));
        } catch (IOException e) {
            server.stop();
            throw e;
        }
    }
}
