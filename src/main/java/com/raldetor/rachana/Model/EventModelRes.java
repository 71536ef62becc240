/*
 * Holds a JSON reply with a message, a status string and a list of XEventListEntity items, each
 * filled by Gson from the key named above every field. All entity values are kept as raw strings,
 * with no parsing or format check, so callers that compare or display them must cope with whatever
 * text the reply sends. A missing key leaves its field null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventModelRes {

    @SerializedName("X_EVENT_LIST")
    @Expose
    private List<XEventListEntity> xEventList;
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    /**
     * Returns the stored list itself, which is null when the reply has no X_EVENT_LIST key.
     */
    public List<XEventListEntity> getXEventList() {
        return xEventList;
    }

    public void setXEventList(List<XEventListEntity> xEventList) {
        this.xEventList = xEventList;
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
     * Static so Gson can create one per array element without an outer EventModelRes instance.
     */
    public static class XEventListEntity {

        /**
         * Gson reads X_CREATEDBY straight into this field, whatever the accessor names
         * getxCreatedBy and setxCreatedBy that callers use.
         */
        @SerializedName("X_CREATEDBY")
        @Expose
        private String xCreatedBy;
        @SerializedName("X_EDESCR")
        @Expose
        private String xEdescr;
        @SerializedName("X_EEDT")
        @Expose
        private String xEedt;
        @SerializedName("X_EETIME")
        @Expose
        private String xEetime;
        @SerializedName("X_ENAME")
        @Expose
        private String xEname;
        @SerializedName("X_ESDT")
        @Expose
        private String xEsdt;
        @SerializedName("X_ESTIME")
        @Expose
        private String xEstime;
        @SerializedName("X_EVENUE")
        @Expose
        private String xEvenue;
        @SerializedName("X_EID")
        @Expose
        private String xEid;
        /**
         * Holds X_EPATH exactly as the reply sends it; nothing here joins it with any base path,
         * so callers get the text unchanged.
         */
        @SerializedName("X_EPATH")
        @Expose
        private String xEpath;
        /**
         * The entity's own X_STS, read from each array element and independent of the outer
         * reply's X_STS.
         */
        @SerializedName("X_STS")
        @Expose
        private String xSts;

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String xSts) {
            this.xSts = xSts;
        }

        public String getXEetime() {
            return xEetime;
        }

        public void setXEetime(String xEetime) {
            this.xEetime = xEetime;
        }

        public String getXEstime() {
            return xEstime;
        }

        public void setXEstime(String xEstime) {
            this.xEstime = xEstime;
        }

        public String getXEedt() {
            return xEedt;
        }

        public void setXEedt(String xEedt) {
            this.xEedt = xEedt;
        }

        public String getXEsdt() {
            return xEsdt;
        }

        public void setXEsdt(String xEsdt) {
            this.xEsdt = xEsdt;
        }

        public String getXEdescr() {
            return xEdescr;
        }

        public void setXEdescr(String xEdescr) {
            this.xEdescr = xEdescr;
        }

        public String getXEpath() {
            return xEpath;
        }

        public void setXEpath(String xEpath) {
            this.xEpath = xEpath;
        }

        public String getxCreatedBy() {
            return xCreatedBy;
        }

        public void setxCreatedBy(String xCreatedBy) {
            this.xCreatedBy = xCreatedBy;
        }

        public String getXEvenue() {
            return xEvenue;
        }

        public void setXEvenue(String xEvenue) {
            this.xEvenue = xEvenue;
        }

        public String getXEname() {
            return xEname;
        }

        public void setXEname(String xEname) {
            this.xEname = xEname;
        }

        public String getXEid() {
            return xEid;
        }

        public void setXEid(String xEid) {
            this.xEid = xEid;
        }
    }
}
