/*
 * Maps a JSON reply holding an X_NOTICE_LIST array plus X_MSG and X_STS strings onto a plain
 * object that Gson fills through the field annotations. Each array element becomes an
 * XNoticeListEntity whose eight string fields are bound the same way. No checking or conversion
 * happens here, and any key missing from the reply leaves its field null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeListModelRes {

    /**
     * Null when the reply has no X_NOTICE_LIST key or sends null for it; an empty JSON array gives
     * an empty list instead, so callers need both checks before iterating.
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

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this object's
     * contents.
     */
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
     * Static so Gson can create elements without an enclosing instance; NotificationListModel
     * reads the same X_NOTICE_LIST key with a different element shape, so the two types are not
     * interchangeable.
     */
    public static class XNoticeListEntity {
        @SerializedName("X_ACYEAR")
        @Expose
        private String xAcyear;
        @SerializedName("X_DESCR")
        @Expose
        private String xDescr;
        @SerializedName("X_CLASSID")
        @Expose
        private String xClassid;
        @SerializedName("X_NTYPE")
        @Expose
        private String xNtype;
        @SerializedName("X_CREATEDBY")
        @Expose
        private String xCreatedBy;
        @SerializedName("X_NNAME")
        @Expose
        private String xNname;
        @SerializedName("X_NID")
        @Expose
        private String xNid;
        /**
         * Each element's X_STS is a separate value from the reply-level X_STS above.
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

        public String getXNtype() {
            return xNtype;
        }

        public void setXNtype(String xNtype) {
            this.xNtype = xNtype;
        }

        /**
         * This accessor name starts with a lowercase x, unlike its neighbours, so callers must
         * spell it exactly this way.
         */
        public String getxCreatedBy() {
            return xCreatedBy;
        }

        public void setxCreatedBy(String xCreatedBy) {
            this.xCreatedBy = xCreatedBy;
        }

        public String getXNname() {
            return xNname;
        }

        public void setXNname(String xNname) {
            this.xNname = xNname;
        }

        public String getXNid() {
            return xNid;
        }

        public void setXNid(String xNid) {
            this.xNid = xNid;
        }
    }
}
