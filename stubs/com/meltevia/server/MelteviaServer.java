/*
 * Stand-in for the Meltevia server, which can't be had here: a small working HTTP server on
 * loopback that knows one app by its id and key. MelteviaNet POSTs JSON to <url>init, <url>login
 * and <url>bindZone; each answers {"code":0,...} or {"code":n,"error_msg":...}.
 */
package com.meltevia.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MelteviaServer {
    public static final int CODE_WRONG_APP = 101;
    public static final int CODE_UNKNOWN_TOKEN = 102;
    private final HttpServer server;
    private final String url;
    private final int appId;
    private final String appKey;
    /** token -> user id, one token for each login sync */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** user id -> the zone, role, level and createRole of the user's last bind */
    private final Map<Integer, JsonObject> zones = new HashMap<>();

    /**
     * Starts listening on loopback at url's port; url's path is the base of the calls.
     */
    public MelteviaServer(String url, int appId, String appKey) throws IOException {
        this.url = url;
        this.appId = appId;
        this.appKey = appKey;
        URI uri = URI.create(url);
        final String base = uri.getPath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext(base, exchange -> {
            JsonObject request = new Gson().fromJson(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject answer = answer(exchange.getRequestURI().getPath().substring(base.length()), request);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** What the last bind recorded for the user, null if none. */
    public synchronized JsonObject zoneOf(int userId) {
        return zones.get(userId);
    }

    private synchronized JsonObject answer(String call, JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        switch (call) {
            case "init":
                if (request.get("appId").getAsInt() != appId || !appKey.equals(request.get("appKey").getAsString())) {
                    return error(CODE_WRONG_APP, "unknown app");
                }
                answer.addProperty("imageRootUrl", url + "images/");
                return answer;
            case "login":
                String token = UUID.randomUUID().toString();
                tokens.put(token, request.get("userId").getAsInt());
                answer.addProperty("token", token);
                return answer;
            case "bindZone":
                JsonElement given = request.get("token");
                Integer user = given.isJsonNull() ? null : tokens.get(given.getAsString());
                if (user == null || user != request.get("userId").getAsInt()) {
                    return error(CODE_UNKNOWN_TOKEN, "unknown token");
                }
                JsonObject zone = new JsonObject();
                for (String key : new String[] {"gameZoneId", "roleId", "level", "createRole"}) {
                    zone.add(key, request.get(key));
                }
                zones.put(user, zone);
                return answer;
            default:
                return null;
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("error_msg", message);
        return answer;
    }
}
