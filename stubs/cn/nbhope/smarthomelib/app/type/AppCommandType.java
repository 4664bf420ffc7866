/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   the names of the account and device commands. */
package cn.nbhope.smarthomelib.app.type;

public class AppCommandType {
    public static final String APPCOMMAND_TYPE_SHAREDEVICENOTICE = "ShareDeviceNotice";
    public static final String APPCOMMAND_TYPE_INITSTATE = "InitState";
    public static final String APPCOMMAND_TYPE_ADDDEVICE = "AddDevice";
    public static final String APPCOMMAND_TYPE_CANCELSHARE = "CancelShare";
    public static final String APPCOMMAND_TYPE_DELETEDEVICE = "DeleteDevice";
}
