/*
 * Holds a JSON reply with a message, a status and a list of detailed teacher records. Gson maps
 * each key named in @SerializedName onto the matching private field, creating one
 * XTeacherListEntity per array element. Every value, including ids and dates, is a String, and the
 * accessors only store or return fields, so there is no required call order. Any key that is
 * missing leaves its field null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherInfoModelRes {

    /**
     * X_MSG and X_STS describe the whole reply and are kept as raw text. Nothing here interprets
     * the status, so callers decide what counts as success.
     */
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;
    /**
     * Null when the key is absent or null, and empty for an empty array. Code reading it must
     * handle both before indexing or iterating.
     */
    @SerializedName("X_TEACHER_LIST")
    @Expose
    private List<XTeacherListEntity> xTeacherList;

    /**
     * Returns the stored reference, not a copy, so edits made through it show in this object.
     */
    public List<XTeacherListEntity> getXTeacherList() {
        return xTeacherList;
    }

    public void setXTeacherList(List<XTeacherListEntity> xTeacherList) {
        this.xTeacherList = xTeacherList;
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
     * Static nested type, so Gson can create it with the implicit no-argument constructor and no
     * enclosing instance.
     */
    public static class XTeacherListEntity {

        @SerializedName("X_TID")
        @Expose
        private String xTid;
        @SerializedName("X_EMPNO")
        @Expose
        private String xEmpno;
        /**
         * First, middle and last name are kept separately. Nothing here joins them, and a missing
         * X_MNAME simply leaves that field null.
         */
        @SerializedName("X_FNAME")
        @Expose
        private String xFname;
        @SerializedName("X_MNAME")
        @Expose
        private String xMname;
        @SerializedName("X_LNAME")
        @Expose
        private String xLname;
        /**
         * Stored exactly as received. Nothing in this class resolves it or checks it.
         */
        @SerializedName("X_TPATH")
        @Expose
        private String xTpath;
        @SerializedName("X_QUALIFICATION")
        @Expose
        private String xQualification;
        /**
         * Unlike the student record, a teacher has a single address group: X_ADDR, the state and
         * district id and name pairs, and X_PINCODE. Nothing checks that a name matches its id.
         */
        @SerializedName("X_ADDR")
        @Expose
        private String xAddr;
        @SerializedName("X_STATEID")
        @Expose
        private String xStateid;
        @SerializedName("X_STATENM")
        @Expose
        private String xStatenm;
        @SerializedName("X_DISTID")
        @Expose
        private String xDistid;
        @SerializedName("X_DISTNM")
        @Expose
        private String xDistnm;
        /**
         * Kept as a String, so leading zeros survive. The same holds for X_MOBNO below.
         */
        @SerializedName("X_PINCODE")
        @Expose
        private String xPincode;
        @SerializedName("X_MOBNO")
        @Expose
        private String xMobno;
        @SerializedName("X_EMAIL")
        @Expose
        private String xEmail;
        @SerializedName("X_GENDER")
        @Expose
        private String xGender;
        @SerializedName("X_MSTATUS")
        @Expose
        private String xMstatus;
        /**
         * Both dates are plain strings with no fixed format enforced here. Parsing or comparing
         * them is left to the reader.
         */
        @SerializedName("X_DATEOFBIRTH")
        @Expose
        private String xDateofbirth;
        @SerializedName("X_DATEOFJOIN")
        @Expose
        private String xDateofjoin;
        /**
         * The per-teacher status is independent of the reply-level X_STS, because Gson resolves
         * keys separately for each class.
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

        public String getXDateofjoin() {
            return xDateofjoin;
        }

        public void setXDateofjoin(String xDateofjoin) {
            this.xDateofjoin = xDateofjoin;
        }

        public String getXDateofbirth() {
            return xDateofbirth;
        }

        public void setXDateofbirth(String xDateofbirth) {
            this.xDateofbirth = xDateofbirth;
        }

        public String getXMstatus() {
            return xMstatus;
        }

        public void setXMstatus(String xMstatus) {
            this.xMstatus = xMstatus;
        }

        public String getXGender() {
            return xGender;
        }

        public void setXGender(String xGender) {
            this.xGender = xGender;
        }

        public String getXEmail() {
            return xEmail;
        }

        public void setXEmail(String xEmail) {
            this.xEmail = xEmail;
        }

        public String getXMobno() {
            return xMobno;
        }

        public void setXMobno(String xMobno) {
            this.xMobno = xMobno;
        }

        public String getXPincode() {
            return xPincode;
        }

        public void setXPincode(String xPincode) {
            this.xPincode = xPincode;
        }

        public String getXDistnm() {
            return xDistnm;
        }

        public void setXDistnm(String xDistnm) {
            this.xDistnm = xDistnm;
        }

        public String getXDistid() {
            return xDistid;
        }

        public void setXDistid(String xDistid) {
            this.xDistid = xDistid;
        }

        public String getXStatenm() {
            return xStatenm;
        }

        public void setXStatenm(String xStatenm) {
            this.xStatenm = xStatenm;
        }

        public String getXStateid() {
            return xStateid;
        }

        public void setXStateid(String xStateid) {
            this.xStateid = xStateid;
        }

        public String getXAddr() {
            return xAddr;
        }

        public void setXAddr(String xAddr) {
            this.xAddr = xAddr;
        }

        public String getXQualification() {
            return xQualification;
        }

        public void setXQualification(String xQualification) {
            this.xQualification = xQualification;
        }

        public String getXTpath() {
            return xTpath;
        }

        public void setXTpath(String xTpath) {
            this.xTpath = xTpath;
        }

        public String getXLname() {
            return xLname;
        }

        public void setXLname(String xLname) {
            this.xLname = xLname;
        }

        public String getXMname() {
            return xMname;
        }

        public void setXMname(String xMname) {
            this.xMname = xMname;
        }

        public String getXFname() {
            return xFname;
        }

        public void setXFname(String xFname) {
            this.xFname = xFname;
        }

        public String getXEmpno() {
            return xEmpno;
        }

        public void setXEmpno(String xEmpno) {
            this.xEmpno = xEmpno;
        }

        public String getXTid() {
            return xTid;
        }

        public void setXTid(String xTid) {
            this.xTid = xTid;
        }
    }
}
