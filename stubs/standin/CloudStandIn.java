/* Stand-in for the xlink device cloud's REST service, which no registry serves (a sign-in service the
 * app reaches through Config.url("http://cloud.example:8081/v2/..."), i.e. 127.0.0.1:8081 in tests):
 * it keeps the devices of each user with their names.
 *
 * Contract (net.http.HttpManage): every call needs a non-empty header "Access-Token", else 401.
 *   GET  /v2/user/{userId}/subscribe/devices  -> 200 {"list":[{"mac","name","product_id","device_id"}]}
 *   POST /v2/product/{productId}/device/{deviceId}  JSON {"name"} -> 200 with the device's entry;
 *        404 for a device the cloud does not have
 * Errors answer {"error":{"code","msg"}}. */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudStandIn {
    public static final int PORT = 8081;
    private static final String PREFIX = "/v2/";

    private final List<Map<String, Object>> devices = new ArrayList<Map<String, Object>>();
    private WebStandIn ownServer;

    /** Adds the cloud routes to a server that is (or will be) started by its owner. */
    public CloudStandIn(WebStandIn web) {
        web.route(PREFIX, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String token = exchange.getRequestHeaders().getFirst("Access-Token");
                String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
                String[] p = path.split("/");
                Object out;
                int status = 200;
                if (token == null || token.isEmpty()) {
                    status = 401;
                    out = error(401, "no access token");
                } else if (p.length == 4 && p[0].equals("user") && p[2].equals("subscribe") && p[3].equals("devices")) {
                    Map<String, Object> list = new LinkedHashMap<String, Object>();
                    list.put("list", devices());
                    out = list;
                } else if (p.length == 4 && p[0].equals("product") && p[2].equals("device")) {
                    JsonObject body = JsonParser.parseString(new String(WebStandIn.readBody(exchange),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                    out = rename(p[1], p[3], body.has("name") ? body.get("name").getAsString() : null);
                    if (out == null) {
                        status = 404;
                        out = error(404, "no such device");
                    }
                } else {
                    status = 404;
                    out = error(404, "no such call");
                }
                WebStandIn.replyText(exchange, status, "application/json", new Gson().toJson(out));
            }
        });
    }

    /** Its own server on 127.0.0.1:port, started. */
    public static CloudStandIn start(int port) throws IOException {
        WebStandIn web = new WebStandIn(port);
        CloudStandIn cloud = new CloudStandIn(web);
        cloud.ownServer = web.start();
        return cloud;
    }

    public void stop() {
        if (ownServer != null) {
            ownServer.stop();
        }
    }

    /** A device of the user in the cloud (the ids the xlink scan reports for it). */
    public synchronized CloudStandIn addDevice(String productId, int deviceId, String mac, String name) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("mac", mac);
        d.put("name", name);
        d.put("product_id", productId);
        d.put("device_id", deviceId);
        devices.add(d);
        return this;
    }

    /** The device's name in the cloud, null when it has none or is unknown. */
    public synchronized String name(String mac) {
        for (Map<String, Object> d : devices) {
            if (mac.equals(d.get("mac"))) {
                return (String) d.get("name");
            }
        }
        return null;
    }

    private synchronized List<Map<String, Object>> devices() {
        List<Map<String, Object>> copy = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> d : devices) {
            copy.add(new LinkedHashMap<String, Object>(d));
        }
        return copy;
    }

    private synchronized Map<String, Object> rename(String productId, String deviceId, String name) {
        for (Map<String, Object> d : devices) {
            if (productId.equals(d.get("product_id")) && deviceId.equals(String.valueOf(d.get("device_id")))) {
                d.put("name", name);
                return new LinkedHashMap<String, Object>(d);
            }
        }
        return null;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> e = new LinkedHashMap<String, Object>();
        e.put("code", code);
        e.put("msg", msg);
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("error", e);
        return out;
    }
}
