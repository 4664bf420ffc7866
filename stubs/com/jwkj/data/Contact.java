/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * A camera of the user's list: its id, password and name. */
package com.jwkj.data;

import java.io.Serializable;

public class Contact implements Serializable {
    private static final long serialVersionUID = 1L;

    public String contactId;
    public String contactPassword;
    public String contactName;
}
