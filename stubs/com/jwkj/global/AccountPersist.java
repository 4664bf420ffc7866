/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * Keeps the active camera account. */
package com.jwkj.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.jwkj.entity.Account;

public class AccountPersist {
    private static final String FILE = "jwkj_account";
    private static final AccountPersist INSTANCE = new AccountPersist();

    public static AccountPersist getInstance() {
        return INSTANCE;
    }

    /** null while no account has been set. */
    public Account getActiveAccountInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (!sp.contains("three_number")) {
            return null;
        }
        Account a = new Account();
        a.three_number = sp.getString("three_number", null);
        a.phone = sp.getString("phone", null);
        a.email = sp.getString("email", null);
        a.sessionId = sp.getString("sessionId", null);
        a.rCode1 = sp.getString("rCode1", null);
        a.rCode2 = sp.getString("rCode2", null);
        a.countryCode = sp.getString("countryCode", null);
        return a;
    }

    public void setActiveAccount(Context context, Account a) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString("three_number", a.three_number)
                .putString("phone", a.phone)
                .putString("email", a.email)
                .putString("sessionId", a.sessionId)
                .putString("rCode1", a.rCode1)
                .putString("rCode2", a.rCode2)
                .putString("countryCode", a.countryCode)
                .commit();
    }
}
