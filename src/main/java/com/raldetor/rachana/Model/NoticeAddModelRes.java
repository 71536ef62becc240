/*
 * Holds a three-field JSON reply with keys XMSG, XNID and XSTS; Gson writes each value straight
 * into its field, so no setter runs during parsing, and any key that does not match leaves its
 * field null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeAddModelRes {

    @SerializedName("XMSG")
    @Expose
    private String xmsg;
    @SerializedName("XNID")
    @Expose
    private String xnid;
    @SerializedName("XSTS")
    @Expose
    private String xsts;

    public String getXmsg() {
        return xmsg;
    }

    public void setXmsg(String xmsg) {
        this.xmsg = xmsg;
    }

    public String getXnid() {
        return xnid;
    }

    public void setXnid(String xnid) {
        this.xnid = xnid;
    }

    public String getXsts() {
        return xsts;
    }

    public void setXsts(String xsts) {
        this.xsts = xsts;
    }
}
