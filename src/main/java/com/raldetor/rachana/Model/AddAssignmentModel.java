/*
 * Gson fills the three strings from JSON keys XMSG, XASID and XSTS. @Expose keeps each field
 * included even when Gson is built to skip unannotated fields. An absent key leaves its field
 * null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAssignmentModel {

    @SerializedName("XMSG")
    @Expose
    private String xmsg;
    @SerializedName("XASID")
    @Expose
    private String xasid;
    @SerializedName("XSTS")
    @Expose
    private String xsts;

    public String getXmsg() {
        return xmsg;
    }

    public void setXmsg(String xmsg) {
        this.xmsg = xmsg;
    }

    public String getXasid() {
        return xasid;
    }

    public void setXasid(String xasid) {
        this.xasid = xasid;
    }

    public String getXsts() {
        return xsts;
    }

    public void setXsts(String xsts) {
        this.xsts = xsts;
    }
}
