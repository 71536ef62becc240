/*
 * Holds a three-field JSON reply filled by Gson; unlike the list replies, its keys are written
 * without underscores (XEID, XMSG, XSTS), and any key the reply omits leaves that field null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamAddListModel {

    @SerializedName("XEID")
    @Expose
    private String xeid;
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
