// Stand-in for the app's backend server, not the real one: serves the JSON API,
// sample feeds and images from a data folder on 127.0.0.1.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A registered device: its status and params string. */
    private static final class Device {
        String status;
        String params;

        Device(String status, String params) {
            this.status = status;
            this.params = params;
        }
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        Map<String, Device> devices = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, dataDir, devices);
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain; charset=utf-8", "error".getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, File dataDir, Map<String, Device> devices) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "/category":
                api(ex, readJson(new File(dataDir, "category.json")));
                break;
            case "/news": {
                String id = q.getOrDefault("cateId", "");
                boolean digits = !id.isEmpty() && id.chars().allMatch(Character::isDigit);
                api(ex, digits ? readJson(new File(dataDir, "news/" + id + ".json")) : "[]");
                break;
            }
            case "/registerdevice": {
                String gcmId = q.getOrDefault("gcm_id", "");
                String status = q.getOrDefault("status", "");
                String params = q.getOrDefault("params", "");
                Device d;
                synchronized (devices) {
                    d = devices.get(gcmId);
                    if (d == null) {
                        d = new Device(status, params);
                        devices.put(gcmId, d);
                    } else if ("1".equals(q.get("isedit"))) {
                        d.status = status;
                        d.params = params;
                    }
                }
                api(ex, "\"" + d.params.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
                break;
            }
            default:
                File f = new File(dataDir, path);
                if (path.contains("..") || !f.isFile()) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = path.endsWith(".xml") ? "application/xml; charset=utf-8"
                            : path.endsWith(".png") ? "image/png" : "application/octet-stream";
                    send(ex, 200, type, Files.readAllBytes(f.toPath()));
                }
        }
    }

    private static String readJson(File f) throws IOException {
        return f.isFile() ? Files.readString(f.toPath(), StandardCharsets.UTF_8).trim() : "[]";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void api(HttpExchange ex, String data) throws IOException {
        String body = "{\"status\":\"success\",\"data\":" + data + "}";
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, dataDir);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/ serving " + dataDir.getAbsolutePath());
    }
}
