/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * The camera account service, kept on the phone: register, ask whether a phone number is taken, log in.
 * Accounts are keyed "<countryCode>-<phone>"; each gets a new 7-digit contact id. Codes (error_code, and the
 * int of getPhoneCode): "0" done, "2" no such account, "3" wrong password, "6" phone already registered,
 * "10" the two passwords differ. */
package com.p2p.core.network;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class NetManager {
    public static final int OK = 0;
    public static final int NO_ACCOUNT = 2;
    public static final int WRONG_PASSWORD = 3;
    public static final int REGISTERED = 6;
    public static final int PASSWORDS_DIFFER = 10;

    private static final String FILE = "p2p_accounts";
    private static final int FIRST_ID = 1000001;
    private static NetManager instance;

    private final SharedPreferences accounts;
    private final SecureRandom random = new SecureRandom();

    private NetManager(Context context) {
        accounts = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized NetManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetManager(context);
        }
        return instance;
    }

    /** 0 when the phone may register (a code would be sent), 6 when it already has an account. */
    public int getPhoneCode(String countryCode, String phone) {
        return accounts.contains(key(countryCode, phone)) ? REGISTERED : OK;
    }

    public synchronized JSONObject register(String versionFlag, String email, String countryCode, String phone,
            String pwd, String rePwd, String verifyCode, String ignoreSafeWarning) {
        String key = key(countryCode, phone);
        JSONObject reply = new JSONObject();
        try {
            if (accounts.contains(key)) {
                return reply.put("error_code", String.valueOf(REGISTERED));
            }
            if (pwd == null || !pwd.equals(rePwd)) {
                return reply.put("error_code", String.valueOf(PASSWORDS_DIFFER));
            }
            int id = accounts.getInt("nextId", FIRST_ID);
            JSONObject account = new JSONObject().put("contactId", String.format("%07d", id)).put("pwd", pwd)
                    .put("phone", phone).put("email", email).put("countryCode", countryCode);
            accounts.edit().putString(key, account.toString()).putInt("nextId", id + 1).commit();
            return reply.put("error_code", String.valueOf(OK));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** user is "+<countryCode>-<phone>". */
    public JSONObject login(String user, String pwd) {
        String key = user.startsWith("+") ? user.substring(1) : user;
        JSONObject reply = new JSONObject();
        try {
            String stored = accounts.getString(key, null);
            if (stored == null) {
                return reply.put("error_code", String.valueOf(NO_ACCOUNT));
            }
            JSONObject account = new JSONObject(stored);
            if (!account.getString("pwd").equals(pwd)) {
                return reply.put("error_code", String.valueOf(WRONG_PASSWORD));
            }
            return reply.put("error_code", String.valueOf(OK))
                    .put("contactId", account.getString("contactId"))
                    .put("phone", account.optString("phone"))
                    .put("email", account.optString("email"))
                    .put("countryCode", account.optString("countryCode"))
                    .put("sessionId", String.valueOf(random.nextInt() & Integer.MAX_VALUE))
                    .put("rCode1", String.valueOf(random.nextInt() & Integer.MAX_VALUE))
                    .put("rCode2", String.valueOf(random.nextInt() & Integer.MAX_VALUE));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static RegisterResult createRegisterResult(JSONObject json) {
        RegisterResult r = new RegisterResult();
        r.error_code = json.optString("error_code");
        return r;
    }

    public static LoginResult createLoginResult(JSONObject json) {
        LoginResult r = new LoginResult();
        r.error_code = json.optString("error_code");
        r.contactId = json.optString("contactId");
        r.phone = json.optString("phone");
        r.email = json.optString("email");
        r.sessionId = json.optString("sessionId");
        r.rCode1 = json.optString("rCode1");
        r.rCode2 = json.optString("rCode2");
        r.countryCode = json.optString("countryCode");
        return r;
    }

    private static String key(String countryCode, String phone) {
        return countryCode + "-" + phone;
    }
}
