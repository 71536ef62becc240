/*
 * Holds a flat reply with the string keys XMSG, XTID and XSTS, mapped by exact name with no
 * underscore after the X. Any missing key leaves its field null, and the accessors only store or
 * return values.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherUpdateProfileModel {

    @SerializedName("XMSG")
    @Expose
    private String xmsg;
    @SerializedName("XTID")
    @Expose
    private String xtid;
    @SerializedName("XSTS")
    @Expose
    private String xsts;

    public String getXmsg() {
        return xmsg;
    }

    public void setXmsg(String xmsg) {
        this.xmsg = xmsg;
    }

    public String getXtid() {
        return xtid;
    }

    public void setXtid(String xtid) {
        this.xtid = xtid;
    }

    public String getXsts() {
        return xsts;
    }

    public void setXsts(String xsts) {
        this.xsts = xsts;
    }
}
