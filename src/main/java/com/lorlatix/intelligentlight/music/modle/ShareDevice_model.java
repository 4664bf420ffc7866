/*
 * Builds a share-device request from three parts: a System block with Key, Sign, Time and Ver, a
 * ShareDevice block with MobileNo, Token, DeviceId and Expire, and a Cmd string. Cmd keeps the
 * capitalised naming of the other models, while system and shareDevice are lower-case.
 */
package com.lorlatix.intelligentlight.music.modle;

public class ShareDevice_model {

    /**
     * Inside this class the name System means the nested class below, not java.lang.System, so a
     * call such as System.out has to be written as java.lang.System.out here.
     */
    private System system;
    private ShareDevice shareDevice;
    private String Cmd;

    public System getSystem() {
        return system;
    }

    public void setSystem(System system) {
        this.system = system;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public ShareDevice getShareDevice() {
        return shareDevice;
    }

    public void setShareDevice(ShareDevice shareDevice) {
        this.shareDevice = shareDevice;
    }

    public static class System {

        private String Key;
        private String Sign;
        /**
         * Time is an int, while every other field of this block is a String.
         */
        private int Time;
        private String Ver;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public int getTime() {
            return Time;
        }

        public void setTime(int Time) {
            this.Time = Time;
        }

        public String getVer() {
            return Ver;
        }

        public void setVer(String Ver) {
            this.Ver = Ver;
        }
    }

    public static class ShareDevice {

        /**
         * These fields are package-private, not private, so other classes in this package can read
         * and write them without the setters. All four are Strings, including DeviceId, which is
         * an int in the other models.
         */
        String MobileNo;
        String Token;
        String DeviceId;
        String Expire;

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String mobileNo) {
            MobileNo = mobileNo;
        }

        public String getExpire() {
            return Expire;
        }

        public void setExpire(String expire) {
            Expire = expire;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }
    }
}
