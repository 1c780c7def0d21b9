package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers that the app calls (its own backend, the door SDK's backend, parking,
 * shop and ad servers): one in-memory HTTP server on this machine, started by the start command
 * and by the tests. Each API family is one {@link Api} in this package, mounted under its own
 * prefix; the app's host settings point at {@link #url(String)}. The picture store also listens over
 * HTTPS under the name {@link #PICTURES}, as upload tokens hand it ({@link #picturesEndpoint()}).
 */
public final class BackendServer {

    /** One API family: registers its endpoints on the server. */
    public interface Api {
        void register(BackendServer server);
    }

    /** One endpoint: answers a request, usually with {@link #ok(Object)} or {@link #fail(int, String)}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Mount prefixes, one per backend the app talks to. */
    public static final String BSH = "/bsh/";
    public static final String API = "/api/";
    public static final String SDK = "/sdk/";
    public static final String PARK = "/park/";
    public static final String SHOP = "/shop/";
    public static final String AD = "/ad/";
    /** The picture store's host name: the tests' hosts file (pom.xml) leads it and its buckets here. */
    public static final String PICTURES = "pictures.test";

    /** The API families; each part adds its file here. */
    private static final Api[] APIS = {
        new SdkAccountApi(), new SdkDoorApi(), new SdkCallApi(), new SdkRoomApi(),
        new ShopUserApi(), new ShopGoodsApi(), new ShopOrderApi(), new YouZanApi(),
        new ParkingApi(),
        new PropertyPayApi(),
        new FacePayApi(),
        new HouseApi(),
        new CircleApi(),
        new PublishApi(),
        new HomeApi(),
        new MessageApi(),
        new DiscoveryApi(),
        new FileTokenApi(),
        new ActivityBoxApi(),
        new LoginApi(), new MineApi(), new UserConfigApi(), new QrLoginApi(), new DeepLinkApi(),
        new AdSdkApi(), new AdApi(),
    };

    private static BackendServer instance;

    private final HttpServer server;
    private final HttpsServer pictures;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    /** The in-memory store, keyed by table name; each API family keeps its rows here. */
    private final Map<String, Object> store = new ConcurrentHashMap<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        for (Api api : APIS) {
            api.register(this);
        }
        server.start();
        pictures = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pictures.setHttpsConfigurator(new HttpsConfigurator(tls()));
        pictures.createContext("/", this::serve);
        pictures.start();
    }

    /** The key that the build made and the JVM trusts (javax.net.ssl.trustStore). */
    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), null, null);
            // the JDK's TLS sets up its curves once, from the first provider: before Robolectric's
            // sandbox puts Conscrypt first, which knows not all of them
            context.createSSLEngine();
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server once per JVM. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The base URL of one backend, ending with '/'. */
    public String url(String prefix) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + prefix;
    }

    /** The picture store as the OSS SDK takes an endpoint: host name and port, no scheme. */
    public String picturesEndpoint() {
        return PICTURES + ":" + pictures.getAddress().getPort();
    }

    /** Forgets every stored row and request. */
    public void reset() {
        store.clear();
        requests.clear();
    }

    /** Adds an endpoint: prefix is one of the constants above, path as the app writes it. */
    public void on(String prefix, String path, Handler handler) {
        routes.put(prefix + strip(path), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T table(String name, java.util.function.Supplier<T> create) {
        return (T) store.computeIfAbsent(name, k -> create.get());
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("status", 200);
        body.put("success", true);
        body.put("msg", "success");
        body.put("message", "success");
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("status", code);
        body.put("success", false);
        body.put("msg", message);
        body.put("message", message);
        return body;
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (exchange instanceof HttpsExchange) {
            // every object of the picture store is at the root of its host
            path = FileTokenApi.OSS + path.substring(1);
        }
        Request request = new Request(exchange, path);
        requests.add(request);
        Handler handler = routes.get(path);
        if (handler == null && path.indexOf('/', 1) > 0) {
            // A family that takes every path under its prefix registers "*" (the picture store).
            handler = routes.get(path.substring(0, path.indexOf('/', 1) + 1) + "*");
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            Object result = handler == null ? null : handler.handle(request);
            if (handler == null) {
                status = 404;
                bytes = gson.toJson(fail(404, "no such endpoint")).getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                // a stored picture goes out as its bytes
                type = "application/octet-stream";
                bytes = (byte[]) result;
            } else {
                bytes = (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            bytes = gson.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A request as the handlers see it: query, form or JSON parameters, and headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;
        /** The body as sent, for binary parts such as an uploaded image. */
        public final byte[] bytes;
        public final JsonObject json;

        Request(HttpExchange exchange, String path) throws IOException {
            method = exchange.getRequestMethod();
            this.path = path;
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            parse(exchange.getRequestURI().getRawQuery());
            bytes = read(exchange.getRequestBody());
            body = new String(bytes, StandardCharsets.UTF_8);
            JsonObject parsed = null;
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("json") || body.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    if (e.isJsonObject()) {
                        parsed = e.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : parsed.entrySet()) {
                            JsonElement v = entry.getValue();
                            params.put(entry.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            } else if (type.contains("form") && !type.contains("multipart")) {
                parse(body);
            }
            json = parsed;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
