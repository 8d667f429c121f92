// Stand-in for the developer's content server (http://content.example/...) and Firebase's config service:
// a small HTTP server on loopback that serves the files of a folder; see README.
package contenthost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * Serves the folder in the system property content.dir (default stubs/content) on 127.0.0.1 at a free
 * port. In .json files every "http://content.example" becomes this server's own base URL. The path
 * /remote-config answers remote-config.json as one JSON object whose values are all strings.
 */
public class ContentServer {
    public static final String PLACEHOLDER_HOST = "http://content.example";

    private final HttpServer server;
    private final Path root;

    private ContentServer(HttpServer server, Path root) {
        this.server = server;
        this.root = root;
    }

    public static ContentServer start() throws IOException {
        Path root = Paths.get(System.getProperty("content.dir", "stubs/content")).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ContentServer contentServer = new ContentServer(server, root);
        server.createContext("/", contentServer::handle);
        server.start();
        return contentServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String configUrl() {
        return baseUrl() + "/remote-config";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals("GET")) {
                send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/remote-config")) {
                Path file = root.resolve("remote-config.json");
                if (!Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/json", flatten(readText(file)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = file.getFileName().toString().toLowerCase();
            if (name.endsWith(".json")) {
                send(exchange, 200, "application/json", readText(file).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, contentType(name), Files.readAllBytes(file));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", ("Bad remote config: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // The file's text with the placeholder host replaced by this server's address.
    private String readText(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(PLACEHOLDER_HOST, baseUrl());
    }

    // Turns every value of the top-level object into a string: objects and arrays into their JSON text.
    private static String flatten(String text) throws JSONException {
        JSONObject source = new JSONObject(text);
        JSONObject result = new JSONObject();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            result.put(key, String.valueOf(source.get(key)));
        }
        return result.toString();
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".json")) {
            return "application/json";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
