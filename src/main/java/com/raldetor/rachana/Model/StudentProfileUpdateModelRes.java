/*
 * Holds a flat reply with three string keys, XMSG, XSID and XSTS, which Gson fills by exact name.
 * These keys have no underscore after the X, unlike the list replies, and any missing key leaves
 * its field null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentProfileUpdateModelRes {

    @SerializedName("XMSG")
    @Expose
    private String xmsg;
    @SerializedName("XSID")
    @Expose
    private String xsid;
    @SerializedName("XSTS")
    @Expose
    private String xsts;

    public String getXmsg() {
        return xmsg;
    }

    public void setXmsg(String xmsg) {
        this.xmsg = xmsg;
    }

    public String getXsid() {
        return xsid;
    }

    public void setXsid(String xsid) {
        this.xsid = xsid;
    }

    public String getXsts() {
        return xsts;
    }

    public void setXsts(String xsts) {
        this.xsts = xsts;
    }
}
