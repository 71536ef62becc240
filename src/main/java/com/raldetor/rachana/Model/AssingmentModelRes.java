/*
 * Maps a JSON reply with two top-level strings and an X_ASSIGNMENT_LIST array, which Gson turns
 * into a List of XAssignmentListEntity. Gson matches keys through @SerializedName, not the Java
 * field names, so a field can be renamed freely but a changed annotation stops that key from being
 * read. A missing key leaves the matching field null, the list included, so getXAssignmentList can
 * return null as well as an empty list.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssingmentModelRes {

    /**
     * These keys use underscores (X_MSG, X_STS), unlike the XMSG and XSTS keys in
     * AddAssignmentModel and CommonModelRes, so those classes would not pick up this reply's
     * top-level strings.
     */
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;
    @SerializedName("X_ASSIGNMENT_LIST")
    @Expose
    private List<XAssignmentListEntity> xAssignmentList;

    public String getXMsg() {
        return xMsg;
    }

    public void setXMsg(String XMsg) {
        this.xMsg = XMsg;
    }

    public String getXSts() {
        return xSts;
    }

    public void setXSts(String XSts) {
        this.xSts = XSts;
    }

    public List<XAssignmentListEntity> getXAssignmentList() {
        return xAssignmentList;
    }

    public void setXAssignmentList(List<XAssignmentListEntity> XAssignmentList) {
        this.xAssignmentList = XAssignmentList;
    }

    /**
     * Declared static so Gson can build instances without an outer AssingmentModelRes object; each
     * element of the X_ASSIGNMENT_LIST array becomes one, in array order.
     */
    public static class XAssignmentListEntity {

        @SerializedName("X_SUBNM")
        @Expose
        private String xSubnm;
        @SerializedName("X_CLASSNM")
        @Expose
        private String xClassnm;
        @SerializedName("X_ASID")
        @Expose
        private String xAsid;
        /**
         * The value stays a raw String, so any date parsing is left to callers.
         */
        @SerializedName("X_ASDATE")
        @Expose
        private String xAsdate;
        @SerializedName("X_DESCR")
        @Expose
        private String xDescr;
        @SerializedName("X_ASNAME")
        @Expose
        private String xAsname;
        @SerializedName("X_SUBID")
        @Expose
        private String xSubid;
        /**
         * The field is xCreateBy while the key is X_CREATEDBY; Gson goes by the annotation, so the
         * key still binds.
         */
        @SerializedName("X_CREATEDBY")
        @Expose
        private String xCreateBy;
        @SerializedName("X_CLASSID")
        @Expose
        private String xClassid;
        @SerializedName("X_ASPATH")
        @Expose
        private String xAspath;
        /**
         * Each entry carries its own X_STS, separate from the top-level field read from the same
         * key name.
         */
        @SerializedName("X_STS")
        @Expose
        private String xSts;
        @SerializedName("X_DOCFORMAT")
        @Expose
        private String xDocformat;

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String XSts) {
            this.xSts = XSts;
        }

        public String getXDocformat() {
            return xDocformat;
        }

        public void setXDocformat(String XDocformat) {
            this.xDocformat = XDocformat;
        }

        public String getXSubnm() {
            return xSubnm;
        }

        public void setXSubnm(String XSubnm) {
            this.xSubnm = XSubnm;
        }

        public String getXClassnm() {
            return xClassnm;
        }

        public void setXClassnm(String XClassnm) {
            this.xClassnm = XClassnm;
        }

        public String getXAsid() {
            return xAsid;
        }

        public void setXAsid(String XAsid) {
            this.xAsid = XAsid;
        }

        public String getXAsdate() {
            return xAsdate;
        }

        public void setXAsdate(String XAsdate) {
            this.xAsdate = XAsdate;
        }

        public String getXDescr() {
            return xDescr;
        }

        public void setXDescr(String XDescr) {
            this.xDescr = XDescr;
        }

        public String getXAsname() {
            return xAsname;
        }

        public void setXAsname(String XAsname) {
            this.xAsname = XAsname;
        }

        public String getXSubid() {
            return xSubid;
        }

        public void setXSubid(String XSubid) {
            this.xSubid = XSubid;
        }

        /**
         * Spelled with a lower-case x, unlike the other accessors, so callers must use
         * getxCreateBy and setxCreateBy exactly.
         */
        public String getxCreateBy() {
            return xCreateBy;
        }

        public void setxCreateBy(String XCreateBy) {
            this.xCreateBy = XCreateBy;
        }

        public String getXClassid() {
            return xClassid;
        }

        public void setXClassid(String XClassid) {
            this.xClassid = XClassid;
        }

        public String getXAspath() {
            return xAspath;
        }

        public void setXAspath(String XAspath) {
            this.xAspath = XAspath;
        }

    }
}
