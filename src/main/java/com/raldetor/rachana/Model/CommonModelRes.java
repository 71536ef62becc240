/*
 * Reads two strings from JSON keys XMSG and XSTS, the same keys AddAssignmentModel uses, so such a
 * reply parses into either class; missing keys stay null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonModelRes {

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

    public String getXsts() {
        return xsts;
    }

    public void setXsts(String xsts) {
        this.xsts = xsts;
    }
}
