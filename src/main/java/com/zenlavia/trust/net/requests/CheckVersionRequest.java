/*
 * Request listing plug versions to check, plus four flags, all false until set, that ask for extra
 * data in the reply.
 */
package com.zenlavia.trust.net.requests;

import com.zenlavia.trust.net.RequestBase;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionRequest extends RequestBase {

    public CheckVersionRequest(Map<String, String> versionsToCheck) {
        super();
        setVersionsToCheck(versionsToCheck);
    }
    private Map<String, String> versionsToCheck;
    private boolean	need_info;
    private boolean need_para;
    private boolean need_icon;
    private boolean need_diff;
    /**
     * 对应多个插件的多个版本号，检查插件版本时，对应格式为 plug[$plug_id]
     * */
    public Map<String, String> getVersionsToCheck() {
        // Returns the stored map itself, not a copy, so changes made by the caller affect this
        // request.
        return versionsToCheck;
    }

    public boolean isNeed_diff() {
        return need_diff;
    }

    public boolean isNeed_icon() {
        return need_icon;
    }

    public boolean isNeed_info() {
        return need_info;
    }

    public boolean isNeed_para() {
        return need_para;
    }

    public void setNeed_diff(boolean need_diff) {
        this.need_diff = need_diff;
    }

    public void setNeed_icon(boolean need_icon) {
        this.need_icon = need_icon;
    }

    public void setNeed_info(boolean need_info) {
        this.need_info = need_info;
    }

    public void setNeed_para(boolean need_para) {
        this.need_para = need_para;
    }
    /**
     * 对应多个插件的多个版本号，检查插件版本时，对应格式为 plug[$plug_id]
     * */
    public void setVersionsToCheck(Map<String, String> versionsToCheck) {
        // Copies into a new map with each key wrapped, so {"42": "1.0"} becomes {"plug[42]":
        // "1.0"} and the caller's map is left as is. Keys that are already wrapped get wrapped
        // again, and a null map throws NullPointerException at keySet.
        Map<String, String> newchecks = new HashMap<String, String>();
        // "plug[" + $pulginid + "]"
        for (String key: versionsToCheck.keySet()) {
            newchecks.put("plug[" + key + "]", versionsToCheck.get(key));
        }
        this.versionsToCheck = newchecks;
    }


}
