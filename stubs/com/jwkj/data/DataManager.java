/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * The user's camera list, kept per camera account (the active account's three_number). */
package com.jwkj.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DataManager {
    private static final String FILE = "jwkj_contacts";

    public static List<Contact> findContactByActiveUser(Context context, String activeUser) {
        List<Contact> list = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(prefs(context).getString(key(activeUser), "[]"));
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                Contact c = new Contact();
                c.contactId = o.optString("contactId");
                c.contactPassword = o.optString("contactPassword");
                c.contactName = o.optString("contactName");
                list.add(c);
            }
        } catch (JSONException e) {
            // a damaged list reads as empty
        }
        return list;
    }

    /** Adds the camera to the user's list, or replaces the one with the same id. */
    public static void insertContact(Context context, String activeUser, Contact contact) {
        List<Contact> list = findContactByActiveUser(context, activeUser);
        JSONArray a = new JSONArray();
        try {
            for (Contact c : list) {
                if (!c.contactId.equals(contact.contactId)) {
                    a.put(toJson(c));
                }
            }
            a.put(toJson(contact));
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(key(activeUser), a.toString()).apply();
    }

    private static JSONObject toJson(Contact c) throws JSONException {
        return new JSONObject().put("contactId", c.contactId).put("contactPassword", c.contactPassword)
                .put("contactName", c.contactName);
    }

    private static String key(String activeUser) {
        return activeUser == null ? "" : activeUser;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
