/*
 * A singleton around one AsyncHttpClient for the cloud calls and the token refresh. Each URL goes
 * through Config.url, and cloud calls attach an Access-Token header taken from App at call time.
 * Every reply passes through handler(), which parses the body as a JSON object into a Map.
 * onSuccess gets maps whose "status" is absent, not a number, or 200; everything else reaches
 * onError as an Error reading "code: msg". Reply headers are converted from the cz.msebera type to
 * the org.apache type before callers see them.
 */
package com.lorlatix.intelligentlight.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * The device cloud's REST calls: the user's device list, renaming a device, and refreshing the
 * access token at the account server. Replies are JSON objects, handed on as maps (Gson).
 *
 * Cloud calls carry the header "Access-Token" (App's token):
 * GET  CLOUD_URL + "user/{appId}/subscribe/devices"       -> {"list":[{"mac","name","product_id","device_id"}]}
 * POST CLOUD_URL + "product/{productId}/device/{deviceId}" body {"name"} -> the device's entry
 * Anything but HTTP 200 is an error, whose body may carry {"error":{"msg"}}.
 */
public class HttpManage {
    /** The device cloud; read through Config.url. */
    static final String CLOUD_URL = "http://cloud.example:8081/v2/";

    private static HttpManage instance;
    private final AsyncHttpClient client = new AsyncHttpClient();

    private HttpManage() {
    }

    public static synchronized HttpManage getInstance() {
        if (instance == null) {
            instance = new HttpManage();
        }
        return instance;
    }

    /** The devices the signed-in user has in the cloud ("list"). */
    public void getDeviceList(ResultCallback<Map<String, Object>> callback) {
        // appId is read from the preferences at each call, not cached.
        client.get(null, Config.url(CLOUD_URL + "user/" + PreferenceHelper.readInt("appId") + "/subscribe/devices"),
                tokenHeader(), null, handler(callback));
    }

    /** Gives a device a new name in the cloud. */
    public void modifyDevice(String productId, int deviceId, String name, ResultCallback<Map<String, Object>> callback) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("name", name);
        // The body is the JSON {"name": name}; productId and deviceId are joined into the path as
        // given.
        client.post(null, Config.url(CLOUD_URL + "product/" + productId + "/device/" + deviceId), tokenHeader(),
                new StringEntity(new Gson().toJson(body), ContentType.APPLICATION_JSON), "application/json",
                handler(callback));
    }

    /** New access and refresh tokens for the refresh token of the sign-in; the reply has both. */
    public void reflashAccessToken(ResultCallback<Map<String, Object>> callback) {
        RequestParams params = new RequestParams();
        // A form post to the account server with no Access-Token header, since the refresh token
        // goes in the body.
        params.put("refresh_token", App.getInstance().getReflashToken());
        client.post(Config.url(HttpAgent.ACCOUNT_URL + "token/refresh"), params, handler(callback));
    }

    private static cz.msebera.android.httpclient.Header[] tokenHeader() {
        String token = App.getInstance().getAccessToken();
        return new cz.msebera.android.httpclient.Header[]{
                new cz.msebera.android.httpclient.message.BasicHeader("Access-Token", token == null ? "" : token)};
    }

    /** Account replies carry their outcome in "status" (200 = ok); cloud replies in the HTTP code. */
    private static TextHttpResponseHandler handler(final ResultCallback<Map<String, Object>> callback) {
        return new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String body) {
                Map<String, Object> map;
                try {
                    // Gson turns JSON numbers in a Map<String, Object> into Double, which is why
                    // status is read through Number.intValue.
                    map = new Gson().fromJson(body, new TypeToken<Map<String, Object>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    callback.onError(convert(headers), new Error(statusCode, "bad reply: " + e.getMessage()));
                    return;
                }
                // An empty body makes Gson return null instead of throwing.
                if (map == null) {
                    callback.onError(convert(headers), new Error(statusCode, "empty reply"));
                } else if (map.get("status") instanceof Number && ((Number) map.get("status")).intValue() != 200) {
                    callback.onError(convert(headers), new Error(((Number) map.get("status")).intValue(),
                            String.valueOf(map.get("msg"))));
                } else {
                    callback.onSuccess(statusCode, map);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String body, Throwable e) {
                String msg = body;
                try {
                    // Parsing as a map of maps throws if any top-level value is not an object; the
                    // catch then keeps the raw body as the message.
                    Map<String, Map<String, Object>> map = new Gson().fromJson(body,
                            new TypeToken<Map<String, Map<String, Object>>>() {
                            }.getType());
                    if (map != null && map.get("error") != null) {
                        // An error object without "msg" gives the text "null".
                        msg = String.valueOf(map.get("error").get("msg"));
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: the body itself is the message
                }
                // Only when there is no body at all does the exception message take its place.
                if (msg == null && e != null) {
                    msg = e.getMessage();
                }
                callback.onError(convert(headers), new Error(statusCode, msg));
            }
        };
    }

    private static Header[] convert(cz.msebera.android.httpclient.Header[] headers) {
        // Null headers become an empty array, so callbacks never receive null.
        if (headers == null) {
            return new Header[0];
        }
        Header[] out = new Header[headers.length];
        for (int i = 0; i < headers.length; i++) {
            out[i] = new BasicHeader(headers[i].getName(), headers[i].getValue());
        }
        return out;
    }

    public abstract static class ResultCallback<T> {
        public abstract void onError(Header[] headers, Error error);

        public abstract void onSuccess(int code, T response);
    }

    /** Why a call failed, with the HTTP (or account) status. */
    public static class Error {
        private final String msg;

        public Error(int code, String msg) {
            // The code is folded into the text and not kept on its own: Error(500,
            // "boom").getMsg() is "500: boom".
            this.msg = code + ": " + msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
