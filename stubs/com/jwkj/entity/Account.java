/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * The camera account that is logged in. */
package com.jwkj.entity;

public class Account {
    public String three_number;
    public String phone;
    public String email;
    public String sessionId;
    public String rCode1;
    public String rCode2;
    public String countryCode;
}
