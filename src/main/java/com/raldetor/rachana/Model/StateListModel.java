/*
 * Maps a JSON reply carrying an X_STATE_LIST array with X_MSG and X_STS onto objects that Gson
 * fills through the field annotations, each element becoming an XStateListEntity with three string
 * fields. Nothing is validated or converted, and absent keys leave fields null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateListModel {
    /**
     * Null if X_STATE_LIST is missing or null, empty for an empty array; getXStateList returns
     * this reference itself, not a copy.
     */
    @SerializedName("X_STATE_LIST")
    @Expose
    private List<XStateListEntity> xStateList;
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    public List<XStateListEntity> getXStateList() {
        return xStateList;
    }

    public void setXStateList(List<XStateListEntity> xStateList) {
        this.xStateList = xStateList;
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
     * Static so Gson can instantiate each element without an outer StateListModel.
     */
    public static class XStateListEntity {
        /**
         * Shares the key name X_SID with StudentProfileEditModelRes elements, but the two are
         * separate fields in unrelated classes.
         */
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
