/*
 * Query for plug information with filters (id, keywords, time range, weight bounds), paging
 * through limit and skip, two sort orders, and four flags for extra reply data. Every setter
 * stores its value unchecked, so a negative limit or skip, or an empty keyword, is passed on as
 * given.
 */
package com.zenlavia.trust.net.requests;

import com.zenlavia.trust.net.RequestBase;

public class GetPlugInfoRequest extends RequestBase {
    /**
     * plug_id, keywords and the three time fields stay null until set.
     */
    private String	plug_id;
    // default = 10
    private int limit = 10;
    // default = 0
    private int skip = 0;
    private String keywords;
    private String start_time;
    private String end_time;
    /**
     * Both order fields start with fixed strings that setOrder_time and setOrder_weight replace as
     * given.
     */
    private String order_time = "DESC";
    /**
     * Both weight bounds start at 0, the int default, until set.
     */
    private int gt_weight;

    private int lt_weight;
    private String order_weight = "ACS";
    /**
     * All four flags start false, like the flags of the same names in CheckVersionRequest.
     */
    private boolean	need_info = false;
    private boolean need_para = false;
    private boolean	need_icon = false;
    private boolean need_diff = false;

    /**
     * Leaves every field at its declared default.
     */
    public GetPlugInfoRequest() {
        super();
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getGt_weight() {
        return gt_weight;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getLimit() {
        return limit;
    }

    public int getLt_weight() {
        return lt_weight;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_weight() {
        return order_weight;
    }

    public String getPlug_id() {
        return plug_id;
    }

    public int getSkip() {
        return skip;
    }

    public String getStart_time() {
        return start_time;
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

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGt_weight(int gt_weight) {
        this.gt_weight = gt_weight;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLt_weight(int lt_weight) {
        this.lt_weight = lt_weight;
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

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrder_weight(String order_weight) {
        this.order_weight = order_weight;
    }

    public void setPlug_id(String plug_id) {
        this.plug_id = plug_id;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

}
