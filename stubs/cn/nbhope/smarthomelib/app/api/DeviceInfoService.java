/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   builds the device commands posted to the music server. */
package cn.nbhope.smarthomelib.app.api;

public interface DeviceInfoService {

    String addDevice(String deviceId);

    /** id is the share record's id. */
    String cancelShare(String id, String token);
}
