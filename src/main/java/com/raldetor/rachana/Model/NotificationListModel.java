/*
 * Maps a JSON reply with an X_NOTICE_LIST array, X_MSG and X_STS onto objects Gson fills through
 * the field annotations, each array element becoming an XNoticeListEntity of ten string fields. It
 * reads the same top-level key as NoticeListModelRes, but its elements expect X_NOTIID,
 * X_NOTINAME, X_NOTITYPE, X_STUDID and X_STUDNM where that model expects X_NID, X_NNAME and
 * X_NTYPE. Only X_DESCR, X_ACYEAR, X_CLASSID, X_STS and X_CREATEDBY are common to both element
 * types. Values are stored exactly as received, with no validation.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListModel {

    /**
     * Null when the key is missing or null in the reply and empty for an empty array; the getter
     * hands back this same list reference rather than a copy.
     */
    @SerializedName("X_NOTICE_LIST")
    @Expose
    private List<XNoticeListEntity> xNoticeList;
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    public List<XNoticeListEntity> getXNoticeList() {
        return xNoticeList;
    }

    public void setXNoticeList(List<XNoticeListEntity> xNoticeList) {
        this.xNoticeList = xNoticeList;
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
     * Static nested class so Gson can build elements on its own; an element lacking a key, for
     * example one with no X_STUDNM, simply keeps null in that field.
     */
    public static class XNoticeListEntity {
        @SerializedName("X_NOTIID")
        @Expose
        private String xNotiid;
        @SerializedName("X_NOTINAME")
        @Expose
        private String xNotiname;
        @SerializedName("X_NOTITYPE")
        @Expose
        private String xNotitype;
        @SerializedName("X_DESCR")
        @Expose
        private String xDescr;
        @SerializedName("X_ACYEAR")
        @Expose
        private String xAcyear;
        @SerializedName("X_CLASSID")
        @Expose
        private String xClassid;
        /**
         * Per-element X_STS, independent of the X_STS read at the top level of the reply.
         */
        @SerializedName("X_STS")
        @Expose
        private String xSts;
        @SerializedName("X_STUDID")
        @Expose
        private String xStudid;
        @SerializedName("X_STUDNM")
        @Expose
        private String xStudnm;
        @SerializedName("X_CREATEDBY")
        @Expose
        private String xCreatedBy;

        /**
         * The lowercase x in this accessor name differs from the other getters, so callers must
         * spell it exactly this way.
         */
        public String getxCreatedBy() {
            return xCreatedBy;
        }

        public void setxCreatedBy(String xCreatedBy) {
            this.xCreatedBy = xCreatedBy;
        }

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String xSts) {
            this.xSts = xSts;
        }

        public String getXStudnm() {
            return xStudnm;
        }

        public void setXStudnm(String xStudnm) {
            this.xStudnm = xStudnm;
        }

        public String getXStudid() {
            return xStudid;
        }

        public void setXStudid(String xStudid) {
            this.xStudid = xStudid;
        }

        public String getXAcyear() {
            return xAcyear;
        }

        public void setXAcyear(String xAcyear) {
            this.xAcyear = xAcyear;
        }

        public String getXDescr() {
            return xDescr;
        }

        public void setXDescr(String xDescr) {
            this.xDescr = xDescr;
        }

        public String getXClassid() {
            return xClassid;
        }

        public void setXClassid(String xClassid) {
            this.xClassid = xClassid;
        }

        public String getXNotitype() {
            return xNotitype;
        }

        public void setXNotitype(String xNotitype) {
            this.xNotitype = xNotitype;
        }

        public String getXNotiname() {
            return xNotiname;
        }

        public void setXNotiname(String xNotiname) {
            this.xNotiname = xNotiname;
        }

        public String getXNotiid() {
            return xNotiid;
        }

        public void setXNotiid(String xNotiid) {
            this.xNotiid = xNotiid;
        }
    }
}
