// Stand-in of the app's content server (it cannot be had): an HTTP server on 127.0.0.1 that answers each
// request from a data folder that whoever runs it fills. It holds no content of its own.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Answers {@code METHOD /path?query} with the file {@code <data>/METHOD/path.json}. A file named
 * {@code path@k=v&k2=v2.json} is preferred when the request's query or form body holds all of those pairs
 * (the one with the most pairs wins), so that pages and variants can have their own answers. A name ending
 * in {@code #code} (e.g. {@code path#403.json}) answers with that HTTP status instead of 200. A request that
 * no file answers gets HTTP 404, except uploads: a PUT or multipart POST body that no file answers is stored
 * under its path, and a later GET of that path returns it. Every request is recorded.
 */
public final class Backend {
    /** The port that the app's settings ({@code assets/init.json}) name. */
    public static final int PORT = 8089;
    private static final String RUNNING = "backend.standin.stop";

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private final File data;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    private Backend(File data) throws IOException {
        this.data = data;
        server = HttpServer.create();
        server.bind(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Serves {@code data} on 127.0.0.1:{@link #PORT}, in place of a server that this JVM runs already. */
    public static synchronized Backend start(File data) {
        Properties system = System.getProperties();
        Object running = system.get(RUNNING);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
        // another program on this machine may hold the port for a while (a second build's tests): wait for it
        for (long until = System.currentTimeMillis() + 180_000; ; ) {
            try {
                Backend backend = new Backend(data);
                backend.server.start();
                system.put(RUNNING, (Runnable) backend::stop);
                return backend;
            } catch (IOException e) {
                if (System.currentTimeMillis() > until) {
                    throw new IllegalStateException("cannot serve on 127.0.0.1:" + PORT, e);
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException stop) {
                    throw new IllegalStateException(stop);
                }
            }
        }
    }

    public String url() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    /** The requests served so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to {@code path} (leading slash optional), or null. */
    public Request last(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(p)) return all.get(i);
        }
        return null;
    }

    public void stop() {
        server.stop(0);
        System.getProperties().remove(RUNNING);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(text, params);
        }
        requests.add(new Request(method, path, params, text));

        File answer = find(method, path, params);
        if (answer != null) {
            String n = answer.getName();
            int hash = n.lastIndexOf('#');
            send(exchange, hash < 0 ? 200 : Integer.parseInt(n.substring(hash + 1, n.length() - 5)),
                    Files.readAllBytes(answer.toPath()));
        } else if (body.length > 0 && ("PUT".equals(method)
                || "POST".equals(method) && type != null && type.startsWith("multipart/"))) {
            stored.put(path, body);
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            send(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
        } else if ("GET".equals(method) && stored.containsKey(path)) {
            send(exchange, 200, stored.get(path));
        } else {
            send(exchange, 404, ("{\"code\":404,\"msg\":\"no data for " + method + " " + path + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private File find(String method, String path, Map<String, String> params) {
        File dir = new File(data, method + path).getParentFile();
        String name = new File(path).getName();
        File best = null;
        int bestPairs = -1;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            String n = f.getName();
            if (!n.endsWith(".json")) continue;
            n = n.substring(0, n.length() - 5);
            if (n.lastIndexOf('#') >= 0) n = n.substring(0, n.lastIndexOf('#'));
            int at = n.indexOf('@');
            if (!(at < 0 ? n : n.substring(0, at)).equals(name)) continue;
            Map<String, String> wanted = new LinkedHashMap<>();
            if (at >= 0) parse(n.substring(at + 1), wanted);
            boolean all = true;
            for (Map.Entry<String, String> e : wanted.entrySet()) {
                all &= e.getValue().equals(params.get(e.getKey()));
            }
            if (all && wanted.size() > bestPairs) {
                best = f;
                bestPairs = wanted.size();
            }
        }
        return best;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
