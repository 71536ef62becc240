/*
 * Holds a JSON reply with a message, a status string and a list of XDistrictListEntity items, each
 * filled by Gson from the keys named in @SerializedName. Missing keys leave fields null, so an
 * absent list comes back as null rather than as an empty list.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictListModelRes {

    @SerializedName("X_DISTRICT_LIST")
    @Expose
    private List<XDistrictListEntity> xDistrictList;
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    /**
     * Returns the field itself, so callers that sort or filter the result in place change this
     * object's list too.
     */
    public List<XDistrictListEntity> getXDistrictList() {
        return xDistrictList;
    }

    public void setXDistrictList(List<XDistrictListEntity> xDistrictList) {
        this.xDistrictList = xDistrictList;
    }

    public String getXMsg() {
        return xMsg;
    }

    public void setXMsg(String xMsg) {
        this.xMsg = xMsg;
    }

    public String getXSts() {
        return xSts;
    }

    public void setXSts(String xSts) {
        this.xSts = xSts;
    }

    /**
     * Static so Gson can create one per array element; each element has its own X_STS, read
     * independently of the outer one.
     */
    public static class XDistrictListEntity {

        @SerializedName("X_SID")
        @Expose
        private String xSid;
        @SerializedName("X_SNAME")
        @Expose
        private String xSname;
        @SerializedName("X_STS")
        @Expose
        private String xSts;

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String xSts) {
            this.xSts = xSts;
        }

        public String getXSname() {
            return xSname;
        }

        public void setXSname(String xSname) {
            this.xSname = xSname;
        }

        public String getXSid() {
            return xSid;
        }

        public void setXSid(String xSid) {
            this.xSid = xSid;
        }
    }
}
