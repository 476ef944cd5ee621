// Stands in for the maker's app-list server, which can't be had: the JDK's HttpServer on the port
// given as the first argument (default 8080), serving the apps of stubs/stubserver/apps.json.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {

    // The device ids that POST /token has recorded.
    public static final List<String> tokens = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /**
     * GET /splash/PACKAGE: the links and every app but the asking one. POST /category/PACKAGE with
     * field category: the apps of that category but the asking one. POST /token with field token:
     * records the device id and answers success.
     */
    public static HttpServer start(int port) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/stubserver/apps.json")), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] field = pair.split("=", 2);
                    if (field.length == 2) {
                        form.put(field[0], URLDecoder.decode(field[1], "UTF-8"));
                    }
                }
                String[] path = exchange.getRequestURI().getPath().split("/");
                JSONObject source = new JSONObject(data);
                JSONObject answer = new JSONObject();
                if (path[1].equals("token")) {
                    tokens.add(form.get("token"));
                    answer.put("success", true);
                } else {
                    String category = path[1].equals("category") ? form.getOrDefault("category", "") : null;
                    if (category == null) {
                        answer.put("ac_link", source.get("ac_link")).put("privacy_link", source.get("privacy_link"));
                    }
                    JSONArray all = source.getJSONArray("apps");
                    JSONArray chosen = new JSONArray();
                    for (int i = 0; i < all.length(); i++) {
                        JSONObject app = all.getJSONObject(i);
                        if (!app.getString("package_name").equals(path[2])
                                && (category == null || category.equals(app.getString("category")))) {
                            chosen.put(app);
                        }
                    }
                    answer.put("data", chosen);
                }
                byte[] reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
            } catch (JSONException e) {
                throw new IOException(e);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
