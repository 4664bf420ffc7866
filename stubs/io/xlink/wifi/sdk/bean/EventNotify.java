/* Stand-in for the xlink Wi-Fi SDK (io.xlink.wifi.sdk), which no registry serves: a cloud event; the app
 * only receives it (App.onEventNotify), and the stand-in, having no cloud, sends none. */
package io.xlink.wifi.sdk.bean;

public class EventNotify {
}
