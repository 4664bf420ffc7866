/*
 * A lazily created singleton around one AsyncHttpClient that sends form-encoded posts to the
 * account server. Each call fills RequestParams and posts to ACCOUNT_URL plus an endpoint name,
 * passed through Config.url. The caller's handler receives the reply unparsed.
 */
package com.lorlatix.intelligentlight.net.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorlatix.intelligentlight.Config;

/**
 * Calls to the account server (the one LoginActivity signs in at): register and password reset.
 * Form posts; the server answers JSON with a "status" that the caller reads.
 */
public class HttpAgent {
    /** The account server; read through Config.url. */
    static final String ACCOUNT_URL = "http://account.example/account/";

    private static HttpAgent instance;
    private final AsyncHttpClient client = new AsyncHttpClient();

    private HttpAgent() {
    }

    /**
     * synchronized so that concurrent first calls still share one instance and one client.
     */
    public static synchronized HttpAgent getInstance() {
        if (instance == null) {
            instance = new HttpAgent();
        }
        return instance;
    }

    /** Registers a phone with its user name and password. */
    public void onRegister(String phone, String name, String password, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("name", name);
        params.put("password", password);
        // Goes out as a form post with the fields above; the handler's callbacks decide what the
        // reply means.
        client.post(Config.url(ACCOUNT_URL + "register"), params, handler);
    }

    /** Sets a new password for a registered phone. */
    public void getResetPw(String phone, String password, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        client.post(Config.url(ACCOUNT_URL + "resetpw"), params, handler);
    }
}
