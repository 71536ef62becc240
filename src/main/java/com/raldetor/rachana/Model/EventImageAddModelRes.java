/*
 * Holds a short JSON reply of three text values whose keys have no underscore after the X (XMSG,
 * XEID, XSTS), so a reply using X_MSG-style keys would leave every field null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventImageAddModelRes {

    @SerializedName("XMSG")
    @Expose
    private String xmsg;
    @SerializedName("XEID")
    @Expose
    private String xeid;
    @SerializedName("XSTS")
    @Expose
    private String xsts;

    public String getXmsg() {
        return xmsg;
    }

    public void setXmsg(String xmsg) {
        this.xmsg = xmsg;
    }

    public String getXeid() {
        return xeid;
    }

    public void setXeid(String xeid) {
        this.xeid = xeid;
    }

    public String getXsts() {
        return xsts;
    }

    public void setXsts(String xsts) {
        this.xsts = xsts;
    }
}
