/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   the notices the server pushes with "ShareDeviceNotice" when a music box is shared with the user. */
package cn.nbhope.smarthomelib.app.enity;

import java.util.List;

public class NoticeList {
    private List<Notice> Notices;

    public List<Notice> getNotices() {
        return Notices;
    }

    public static class Notice {
        private int DeviceId;
        private String MobileNo;
        private String Message;

        public String getMessage() {
            return Message;
        }
    }
}
