/*
 * Request for a plug's extension parameters: the plug id comes from the constructor, and time_edit
 * stays 0.0 until setTime_edit is called.
 */
package com.zenlavia.trust.net.requests;

import com.zenlavia.trust.net.RequestBase;

public class GetExtParasRequest extends RequestBase {
    private String plug_id;
    private double time_edit;

    public GetExtParasRequest(String plug_id) {
        super();
        this.plug_id = plug_id;
    }

    public String getPlug_id() {
        return plug_id;
    }

    public double getTime_edit() {
        return time_edit;
    }

    public void setPlug_id(String plug_id) {
        this.plug_id = plug_id;
    }

    public void setTime_edit(double time_edit) {
        this.time_edit = time_edit;
    }
}
