/*
 * Stored room scene: a name, a picture reference and one device counter per kind, each a plain int
 * column. Devices point at a scene through their sceneId, which matches this row's id from
 * EntityBase. The counters are not derived from device rows here; they change only through their
 * setters, so the code that moves devices in or out must keep them in step.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A room scene. Its id is the scene id devices carry; the counters say how many devices of each
 * kind were dragged into it.
 */
@Table(name = "EFScene")
public class EFScene extends EntityBase {
    private static final long serialVersionUID = 1L;

    @Column(name = "sceneName")
    private String sceneName;
    /**
     * Holds whatever picture reference the caller stores; nothing here reads or checks it.
     */
    @Column(name = "scenePic")
    private String scenePic;
    @Column(name = "zigLampCount")
    private int zigLampCount;
    @Column(name = "wifiLampCount")
    private int wifiLampCount;
    @Column(name = "zigOutletCount")
    private int zigOutletCount;
    @Column(name = "wifiOutletCount")
    private int wifiOutletCount;
    @Column(name = "zigSwitchCount")
    private int zigSwitchCount;
    /**
     * Column and field keep this spelling; renaming either one changes the stored column name or
     * the accessor that other code calls.
     */
    @Column(name = "courtainsCount")
    private int courtainsCount;
    @Column(name = "pusherCount")
    private int pusherCount;
    @Column(name = "sensorCount")
    private int sensorCount;

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getScenePic() {
        return scenePic;
    }

    public void setScenePic(String scenePic) {
        this.scenePic = scenePic;
    }

    public int getZigLampCount() {
        return zigLampCount;
    }

    public void setZigLampCount(int zigLampCount) {
        this.zigLampCount = zigLampCount;
    }

    public int getWifiLampCount() {
        return wifiLampCount;
    }

    public void setWifiLampCount(int wifiLampCount) {
        this.wifiLampCount = wifiLampCount;
    }

    public int getZigOutletCount() {
        return zigOutletCount;
    }

    public void setZigOutletCount(int zigOutletCount) {
        this.zigOutletCount = zigOutletCount;
    }

    public int getWifiOutletCount() {
        return wifiOutletCount;
    }

    public void setWifiOutletCount(int wifiOutletCount) {
        this.wifiOutletCount = wifiOutletCount;
    }

    public int getZigSwitchCount() {
        return zigSwitchCount;
    }

    public void setZigSwitchCount(int zigSwitchCount) {
        this.zigSwitchCount = zigSwitchCount;
    }

    public int getCourtainsCount() {
        return courtainsCount;
    }

    public void setCourtainsCount(int courtainsCount) {
        this.courtainsCount = courtainsCount;
    }

    public int getPusherCount() {
        return pusherCount;
    }

    public void setPusherCount(int pusherCount) {
        this.pusherCount = pusherCount;
    }

    public int getSensorCount() {
        return sensorCount;
    }

    public void setSensorCount(int sensorCount) {
        this.sensorCount = sensorCount;
    }

    /** All devices in the scene, of every kind. */
    public int getAllCount() {
        // Sums the eight counters: for example, a scene with two ZigBee lamps, one Wi-Fi outlet
        // and one curtain gives 4. A new scene starts at 0, since every counter defaults to 0.
        return zigLampCount + wifiLampCount + zigOutletCount + wifiOutletCount + zigSwitchCount
                + courtainsCount + pusherCount + sensorCount;
    }
}
