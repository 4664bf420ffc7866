/*
 * Holds a reply made of a Cmd string, a Result string and a Data object whose only content is a
 * list of share-user records, each with ids, a mobile number, a home name and an int expire time.
 * Every class is a plain bean of private fields with public getters and setters and no checks, so
 * it carries only what a caller or a deserializer puts in.
 */
package com.lorlatix.intelligentlight.music.modle;

import java.util.List;

public class ShareUser_Model {

    private String Cmd;
    private String Result;

    /**
     * Stays null until setData is called, and getData returns that same reference, so callers must
     * expect null when no payload was set.
     */
    private DataBean Data;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * The setter keeps the given list reference itself, so later changes to that list show
         * through getShareUsers; it is null until set.
         */
        private List<ShareUsersBean> ShareUsers;

        public List<ShareUsersBean> getShareUsers() {
            return ShareUsers;
        }

        public void setShareUsers(List<ShareUsersBean> ShareUsers) {
            this.ShareUsers = ShareUsers;
        }

        public static class ShareUsersBean {
            /**
             * Int fields start at 0 and String fields at null until their setters run, so 0 or
             * null can mean a value that was never set.
             */
            private int Id;
            private int DeviceId;
            private int ShareUserId;
            private String MobileNo;
            private String HomeName;
            private int ExpireTime;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getDeviceId() {
                return DeviceId;
            }

            public void setDeviceId(int DeviceId) {
                this.DeviceId = DeviceId;
            }

            public int getShareUserId() {
                return ShareUserId;
            }

            public void setShareUserId(int ShareUserId) {
                this.ShareUserId = ShareUserId;
            }

            public String getMobileNo() {
                return MobileNo;
            }

            public void setMobileNo(String MobileNo) {
                this.MobileNo = MobileNo;
            }

            public String getHomeName() {
                return HomeName;
            }

            public void setHomeName(String HomeName) {
                this.HomeName = HomeName;
            }

            public int getExpireTime() {
                return ExpireTime;
            }

            public void setExpireTime(int ExpireTime) {
                this.ExpireTime = ExpireTime;
            }
        }
    }
}
