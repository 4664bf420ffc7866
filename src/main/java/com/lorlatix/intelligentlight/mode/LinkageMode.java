/*
 * Entity that xUtils maps to the LinkageMode table, storing a mode's name, type, activation value,
 * condition, linked device list and PID bytes. The fields are protected, so subclasses can use the
 * columns directly, and the accessors pass values through unchanged.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LinkageMode")
public class LinkageMode extends EntityBase {
    @Column(name = "Condition")
    protected String condition;
    /**
     * The whole device list lives in one string column, so its contents are only as structured as
     * the code that writes them.
     */
    @Column(name = "LinkageDeviceList")
    protected String deviceList;
    @Column(name = "Modeltype")
    protected int modelType;
    @Column(name = "modeName")
    protected String modeName;
    @Column(name = "Activate")
    protected int activate;
    /**
     * Stored as a byte array column and returned by reference from getpID, with no copy made.
     */
    @Column(name = "PID")
    protected byte[] pID;

    public byte[] getpID() {
        return pID;
    }

    public void setpID(byte[] pID) {
        this.pID = pID;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getActivate() {
        return activate;
    }

    public void setActivate(int activate) {
        this.activate = activate;
    }

    public String getModeName() {
        return modeName;
    }

    public String getDeviceList() {
        return deviceList;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public void setDeviceList(String deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Every comparison returns 0, so a stable sort such as Collections.sort leaves a list of these
     * in its existing order.
     */
    @Override
    public int compareTo(Object another) {
        return 0;
    }

}
