/* Stand-in for the plug-in ("trust") server that com.zenlavia.trust talks to: the five form POST
 * endpoints under /trust/v1/plugin/ (check_version, info, ext_para, download, download_info), each
 * answering the envelope {"return_code", "err_detail", "return_msg"}, and the plug files and bsdiff
 * patches under /trust/files/, on a WebStandIn at the port where Config.url sends the client's fixed
 * addresses (PORT). It holds the plugs published to it, checks each request's sign with its own RSA
 * key pair (give publicKey() to DeviceInfo2.publicKey) and records the reports. */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import io.sigpipe.jbsdiff.Diff;

public class PlugStandIn {
    /** Where Config.url sends the client's port-less addresses. */
    public static final int PORT = 8080;
    public static final String API = "/trust/v1/plugin/";
    public static final String FILES = "/trust/files/";

    /** One published build of a plug. md5 is what the server declares for the file. */
    public static class Build {
        public final String plugId;
        public final String name;
        public final String version;
        public final byte[] data;
        /** The file's real MD5, upper-case; names the build. */
        public final String identification;
        public String md5;

        Build(String plugId, String name, String version, byte[] data) {
            this.plugId = plugId;
            this.name = name;
            this.version = version;
            this.data = data;
            this.identification = md5(data);
            this.md5 = identification;
        }
    }

    private final WebStandIn web;
    private final KeyPair keys;
    private final Gson gson = new Gson();
    private final Map<String, List<Build>> plugs = new LinkedHashMap<String, List<Build>>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    private final List<String> served = new ArrayList<String>();

    /** Adds the plug server's routes to a server that is (or will be) started by its owner. */
    public PlugStandIn(WebStandIn web) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        this.web = web;
        web.route(API, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleApi(exchange);
            }
        });
        web.route(FILES, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleFile(exchange);
            }
        });
    }

    /** The server's RSA public key, base64 X.509, that requests are signed with. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public synchronized Build publish(String plugId, String name, String version, byte[] data) {
        Build build = new Build(plugId, name, version, data);
        List<Build> builds = plugs.get(plugId);
        if (builds == null) {
            builds = new ArrayList<Build>();
            plugs.put(plugId, builds);
        }
        builds.add(build);
        files.put(build.identification + ".jar", data);
        return build;
    }

    /** The download_info reports received, oldest first. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<Map<String, String>>(reports);
    }

    /** The names of the files served, oldest first. */
    public synchronized List<String> served() {
        return new ArrayList<String>(served);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String body = new String(WebStandIn.readBody(exchange), StandardCharsets.UTF_8);
        Map<String, String> params = parseForm(body);
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        if (!"POST".equals(exchange.getRequestMethod())) {
            WebStandIn.replyText(exchange, 405, "text/plain", "POST only");
            return;
        }
        if (!signOk(params)) {
            envelope.put("return_code", "SIGN_ERROR");
            envelope.put("err_detail", "sign does not match");
        } else {
            String call = exchange.getRequestURI().getPath().substring(API.length());
            synchronized (this) {
                answer(call, params, envelope);
            }
        }
        WebStandIn.replyText(exchange, 200, "application/json;charset=utf-8", gson.toJson(envelope));
    }

    private void answer(String call, Map<String, String> params, Map<String, Object> envelope) {
        envelope.put("return_code", "SUCCESS");
        if (call.equals("check_version.json")) {
            List<Object> list = new ArrayList<Object>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                if (key.startsWith("plug[") && key.endsWith("]")) {
                    Build latest = latest(key.substring(5, key.length() - 1));
                    if (latest != null && compareVersions(latest.version, entry.getValue()) > 0) {
                        list.add(info(latest));
                    }
                }
            }
            envelope.put("return_msg", page(list, 0, list.size()));
        } else if (call.equals("info.json")) {
            List<Object> list = new ArrayList<Object>();
            String plugId = params.get("plug_id");
            String keywords = params.get("keywords");
            for (String id : plugs.keySet()) {
                Build latest = latest(id);
                if ((plugId == null || plugId.equals(id)) && (keywords == null || latest.name.contains(keywords))) {
                    list.add(info(latest));
                }
            }
            envelope.put("return_msg", page(list, intParam(params, "skip", 0), intParam(params, "limit", 10)));
        } else if (call.equals("ext_para.json")) {
            Map<String, Object> msg = new LinkedHashMap<String, Object>();
            msg.put("para", new HashMap<String, String>());
            envelope.put("return_msg", msg);
        } else if (call.equals("download.json")) {
            download(params, envelope);
        } else if (call.equals("download_info.json")) {
            reports.add(params);
        } else {
            envelope.put("return_code", "NOT_FOUND");
            envelope.put("err_detail", "no such call: " + call);
        }
    }

    private void download(Map<String, String> params, Map<String, Object> envelope) {
        String plugId = params.get("plug_id");
        Build target = null;
        Build base = null;
        List<Build> builds = plugs.get(plugId);
        for (Build build : builds == null ? Collections.<Build>emptyList() : builds) {
            if (build.version.equals(params.get("version"))) {
                target = build;
            }
            if (build.identification.equals(params.get("identification"))) {
                base = build;
            }
        }
        if (target == null) {
            envelope.put("return_code", "NOT_FOUND");
            envelope.put("err_detail", "no version " + params.get("version") + " of " + plugId);
            return;
        }
        Map<String, Object> diff = new LinkedHashMap<String, Object>();
        if (base != null && base != target) {
            String name = base.identification + "-" + target.identification + ".patch";
            byte[] patch = files.get(name);
            if (patch == null) {
                patch = bsdiff(base.data, target.data);
                files.put(name, patch);
            }
            diff.put("md5", md5(patch));
            diff.put("uri", web.address() + FILES + name);
            diff.put("base_identification", base.identification);
        }
        Map<String, Object> msg = new LinkedHashMap<String, Object>();
        msg.put("plug_id", target.plugId);
        msg.put("version", target.version);
        msg.put("md5", target.md5);
        msg.put("uri", web.address() + FILES + target.identification + ".jar");
        msg.put("identification", target.identification);
        msg.put("diff", diff);
        envelope.put("return_msg", msg);
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(FILES.length());
        byte[] data;
        synchronized (this) {
            data = files.get(name);
            if (data != null) {
                served.add(name);
            }
        }
        if (data == null) {
            WebStandIn.replyText(exchange, 404, "text/plain", "no file " + name);
        } else {
            WebStandIn.reply(exchange, 200, "application/octet-stream", data);
        }
    }

    private Build latest(String plugId) {
        List<Build> builds = plugs.get(plugId);
        Build latest = null;
        for (Build build : builds == null ? Collections.<Build>emptyList() : builds) {
            if (latest == null || compareVersions(build.version, latest.version) > 0) {
                latest = build;
            }
        }
        return latest;
    }

    /** A plug as listed: identification names every build the server can patch from. */
    private Map<String, Object> info(Build build) {
        StringBuilder identifications = new StringBuilder();
        for (Build b : plugs.get(build.plugId)) {
            identifications.append(identifications.length() == 0 ? "" : ",").append(b.identification);
        }
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("plug_id", build.plugId);
        info.put("plug_name", build.name);
        info.put("version", build.version);
        info.put("identification", identifications.toString());
        return info;
    }

    private static Map<String, Object> page(List<Object> list, int skip, int limit) {
        List<Object> part = list.subList(Math.min(skip, list.size()), Math.min(skip + limit, list.size()));
        Map<String, Object> msg = new LinkedHashMap<String, Object>();
        msg.put("records_number", part.size());
        msg.put("list", part);
        return msg;
    }

    private static int intParam(Map<String, String> params, String name, int otherwise) {
        String value = params.get(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    /** The client sends key=value pairs joined by '&', not URL-encoded. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /** sign = base64(RSA(MD5 of the other values, sorted, each followed by '&')). */
    private boolean signOk(Map<String, String> params) {
        String sign = params.get("sign");
        if (sign == null || sign.equals("null")) {
            return false;
        }
        List<String> values = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                values.add(entry.getValue());
            }
        }
        Collections.sort(values);
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            text.append(value).append('&');
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String signed = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sign)), StandardCharsets.UTF_8);
            return signed.equals(md5(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return false;
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bsdiff(byte[] from, byte[] to) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Diff.diff(from, to, out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
