/* Stand-in for the update servers, which no registry serves: the app reads its own latest version from
 * /APP_VER/eFamily/Android/version.txt (JSON {"version":"1.2.3"}, HomeActivitys and SettingFragment) and a
 * device's latest firmware from /WM_fwup/<product>/version.txt, /ESP/Vendor/<product>/version.txt or
 * /irda/version.txt (plain "1.2.3", SettingFragment, FragmentWizardsOne). The app reaches it through Config.url(...), i.e. 127.0.0.1:8080 in tests.
 * It answers what was published to it, and 404 for what was not. */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UpdateStandIn {
    public static final String APP_VERSION_FILE = "/APP_VER/eFamily/Android/version.txt";

    private final Map<String, String> files = new ConcurrentHashMap<String, String>();

    /** Adds the update routes to a server that is (or will be) started by its owner. */
    public UpdateStandIn(WebStandIn web) {
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = files.get(exchange.getRequestURI().getPath());
                if (body == null) {
                    WebStandIn.replyText(exchange, 404, "text/plain", "");
                } else {
                    WebStandIn.replyText(exchange, 200, "text/plain", body);
                }
            }
        };
        web.route("/APP_VER/", handler);
        web.route("/WM_fwup/", handler);
        web.route("/ESP/", handler);
        web.route("/irda/", handler);
    }

    /** Publishes the app's latest version, e.g. "2.1.0". */
    public UpdateStandIn publishApp(String version) {
        JsonObject json = new JsonObject();
        json.addProperty("version", version);
        files.put(APP_VERSION_FILE, json.toString());
        return this;
    }

    /** Publishes a firmware's latest version; versionFile as the app asks, e.g. "/WM_fwup/LWE3/version.txt". */
    public UpdateStandIn publishFirmware(String versionFile, String version) {
        files.put(versionFile, version);
        return this;
    }
}
