/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: a data point of a
 * device; the app only passes lists of them on (App.onDataPointUpdate), and the stand-in sends none. */
package io.xlink.wifi.sdk.bean;

import java.io.Serializable;

public class DataPoint implements Serializable {
    private static final long serialVersionUID = 1L;
}
