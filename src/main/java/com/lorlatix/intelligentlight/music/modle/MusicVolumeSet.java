/*
 * Carries a volume command: Cmd names it, and Data pairs a DeviceId with a Volume int. The setter
 * takes any int, so no range check happens here, and there is no Result field for the server's
 * outcome.
 */
package com.lorlatix.intelligentlight.music.modle;

public class MusicVolumeSet {

    private String Cmd;

    private DataBean Data;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private int DeviceId;
        private int Volume;

        public int getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(int DeviceId) {
            this.DeviceId = DeviceId;
        }

        public int getVolume() {
            return Volume;
        }

        public void setVolume(int Volume) {
            this.Volume = Volume;
        }
    }
}
