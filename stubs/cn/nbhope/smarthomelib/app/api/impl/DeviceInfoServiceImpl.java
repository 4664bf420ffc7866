/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   the device commands. */
package cn.nbhope.smarthomelib.app.api.impl;

import cn.nbhope.smarthomelib.app.api.DeviceInfoService;
import cn.nbhope.smarthomelib.app.type.AppCommandType;

public class DeviceInfoServiceImpl implements DeviceInfoService {

    @Override
    public String addDevice(String deviceId) {
        return Commands.json(AppCommandType.APPCOMMAND_TYPE_ADDDEVICE, "DeviceId", deviceId);
    }

    @Override
    public String cancelShare(String id, String token) {
        return Commands.json(AppCommandType.APPCOMMAND_TYPE_CANCELSHARE, "Id", id, "Token", token);
    }
}
