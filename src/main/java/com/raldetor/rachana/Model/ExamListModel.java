/*
 * Holds a JSON reply with a message, a status string and a list of XExamListEntity items that Gson
 * fills key by key. Each entity groups twelve string values read independently, so one key missing
 * from an element leaves just that field null while the rest are filled. No value is parsed or
 * checked here; callers receive the text as sent.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamListModel {

    @SerializedName("X_EXAM_LIST")
    @Expose
    private List<XExamListEntity> xExamList;
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    /**
     * Returns the list field directly; it is null when the reply omits X_EXAM_LIST and empty only
     * when the reply sends an empty array.
     */
    public List<XExamListEntity> getXExamList() {
        return xExamList;
    }

    public void setXExamList(List<XExamListEntity> xExamList) {
        this.xExamList = xExamList;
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
     * Static nested so Gson can create one per array element through the implicit no-argument
     * constructor.
     */
    public static class XExamListEntity {

        /**
         * X_CLASSID and X_CLASSNM are separate keys, so nothing here keeps them consistent; each
         * holds whatever the reply sends.
         */
        @SerializedName("X_CLASSID")
        @Expose
        private String xClassid;
        @SerializedName("X_CLASSNM")
        @Expose
        private String xClassnm;
        @SerializedName("X_CREATEDBY")
        @Expose
        private String xCreatedBy;
        @SerializedName("X_EDATE")
        @Expose
        private String xEdate;
        @SerializedName("X_EID")
        @Expose
        private String xEid;
        @SerializedName("X_ENAME")
        @Expose
        private String xEname;
        /**
         * The same holds for X_SUBID and X_SUBNM: they are read independently and no check ties
         * one to the other.
         */
        @SerializedName("X_SUBID")
        @Expose
        private String xSubid;
        @SerializedName("X_SUBNM")
        @Expose
        private String xSubnm;

        @SerializedName("X_EPATH")
        @Expose
        private String xEpath;

        @SerializedName("X_DESCR")
        @Expose
        private String xDescr;

        /**
         * X_DOCFORMAT is stored as raw text beside X_EPATH; nothing here ties the two together, so
         * callers must not assume they agree.
         */
        @SerializedName("X_DOCFORMAT")
        @Expose
        private String xDocformat;
        /**
         * Read from each exam element, separate from the outer reply's X_STS.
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

        public String getXDocformat() {
            return xDocformat;
        }

        public void setXDocformat(String xDocformat) {
            this.xDocformat = xDocformat;
        }

        public String getXDescr() {
            return xDescr;
        }

        public void setXDescr(String xDescr) {
            this.xDescr = xDescr;
        }

        public String getXEpath() {
            return xEpath;
        }

        public void setXEpath(String xEpath) {
            this.xEpath = xEpath;
        }

        public String getXSubnm() {
            return xSubnm;
        }

        public void setXSubnm(String xSubnm) {
            this.xSubnm = xSubnm;
        }

        public String getXSubid() {
            return xSubid;
        }

        public void setXSubid(String xSubid) {
            this.xSubid = xSubid;
        }

        public String getxCreatedBy() {
            return xCreatedBy;
        }

        public void setxCreatedBy(String xCreatedBy) {
            this.xCreatedBy = xCreatedBy;
        }

        public String getXClassnm() {
            return xClassnm;
        }

        public void setXClassnm(String xClassnm) {
            this.xClassnm = xClassnm;
        }

        public String getXClassid() {
            return xClassid;
        }

        public void setXClassid(String xClassid) {
            this.xClassid = xClassid;
        }

        public String getXEdate() {
            return xEdate;
        }

        public void setXEdate(String xEdate) {
            this.xEdate = xEdate;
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
