/*
 * Holds a three-field JSON reply with keys XGID, XMSG and XSTS, written without underscores; Gson
 * fills only keys that match exactly, the rest stay null, and all values are kept as plain
 * strings.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryImageAddModelRes {

    @SerializedName("XGID")
    @Expose
    private String xgid;
    @SerializedName("XMSG")
    @Expose
    private String xmsg;
    @SerializedName("XSTS")
    @Expose
    private String xsts;

    public String getXmsg() {
        return xmsg;
    }

    public void setXmsg(String xmsg) {
        this.xmsg = xmsg;
    }

    public String getXgid() {
        return xgid;
    }

    public void setXgid(String xgid) {
        this.xgid = xgid;
    }

    public String getXsts() {
        return xsts;
    }

    public void setXsts(String xsts) {
        this.xsts = xsts;
    }
}
