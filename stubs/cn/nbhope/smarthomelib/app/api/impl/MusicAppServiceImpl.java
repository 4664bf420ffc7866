/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   the music box commands; each carries the box id and the user's token. */
package cn.nbhope.smarthomelib.app.api.impl;

import cn.nbhope.smarthomelib.app.api.MusicAppService;
import cn.nbhope.smarthomelib.app.type.HopeCommandType;

public class MusicAppServiceImpl implements MusicAppService {

    @Override
    public String musicPrev(String deviceId, String token) {
        return Commands.json("MusicPrev", "DeviceId", deviceId, "Token", token);
    }

    @Override
    public String musicPlay(String deviceId, String token) {
        return Commands.json(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAY, "DeviceId", deviceId, "Token", token);
    }

    @Override
    public String musicPause(String deviceId, String token) {
        return Commands.json(HopeCommandType.HOPECOMMAND_TYPE_MUSICPAUSE, "DeviceId", deviceId, "Token", token);
    }

    @Override
    public String musicNext(String deviceId, String token) {
        return Commands.json("MusicNext", "DeviceId", deviceId, "Token", token);
    }

    @Override
    public String musicChangeMode(String deviceId, int mode, String token) {
        return Commands.json(HopeCommandType.HOPECOMMAND_TYPE_MUSICCHANGEMODE, "DeviceId", deviceId, "Mode", mode,
                "Token", token);
    }

    @Override
    public String musicVolumeSet(String deviceId, String volume, String token) {
        return Commands.json(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMESET, "DeviceId", deviceId, "Volume", volume,
                "Token", token);
    }

    @Override
    public String musicPlayEx(String deviceId, String index, String token) {
        return Commands.json(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAYEX, "DeviceId", deviceId, "Index", index,
                "Token", token);
    }
}
