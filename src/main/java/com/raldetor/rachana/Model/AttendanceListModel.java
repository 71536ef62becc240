/*
 * Maps a two-level JSON reply whose top level has two strings and an X_ATTENDANCE_DAY array. Each
 * day holds a count string, a date string, its own X_STS and an ATTENDANCE_STUDENT_LIST array;
 * each student entry holds thirteen strings. Gson fills all three classes through @SerializedName
 * keys, so Java names can change freely but keys cannot. Any absent key, either array included,
 * leaves its field null.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceListModel {

    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;
    /**
     * Each element of the X_ATTENDANCE_DAY array becomes one XAttendanceDayEntity, in array order.
     */
    @SerializedName("X_ATTENDANCE_DAY")
    @Expose
    private List<XAttendanceDayEntity> xAttendanceDay;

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

    public List<XAttendanceDayEntity> getXAttendanceDay() {
        return xAttendanceDay;
    }

    public void setXAttendanceDay(List<XAttendanceDayEntity> XAttendanceDay) {
        this.xAttendanceDay = XAttendanceDay;
    }

    /**
     * Static so Gson can create day entries without an outer AttendanceListModel instance.
     */
    public static class XAttendanceDayEntity {

        /**
         * Read as a String rather than a number, so callers must parse it to count; Gson's String
         * adapter also accepts a JSON number here and keeps its text.
         */
        @SerializedName("X_STUDCNT")
        @Expose
        private String xStudcnt;
        @SerializedName("X_DATE")
        @Expose
        private String xDate;
        /**
         * This key has no X_ prefix, unlike its neighbours; the element type is the sibling class
         * AttendanceStudentListEntity, not a class nested inside this one.
         */
        @SerializedName("ATTENDANCE_STUDENT_LIST")
        @Expose
        private List<AttendanceStudentListEntity> attendanceStudentList;
        @SerializedName("X_STS")
        @Expose
        private String xSts;

        public List<AttendanceStudentListEntity> getAttendanceStudentList() {
            return attendanceStudentList;
        }

        public void setAttendanceStudentList(List<AttendanceStudentListEntity> AttendanceStudentList) {
            this.attendanceStudentList = AttendanceStudentList;
        }

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String XSts) {
            this.xSts = XSts;
        }

        public String getXStudcnt() {
            return xStudcnt;
        }

        public void setXStudcnt(String XStudcnt) {
            this.xStudcnt = XStudcnt;
        }

        public String getXDate() {
            return xDate;
        }

        public void setXDate(String XDate) {
            this.xDate = XDate;
        }
    }

    /**
     * Nested in AttendanceListModel beside XAttendanceDayEntity, though only day entries refer to
     * it; it is static for the same Gson reason.
     */
    public static class AttendanceStudentListEntity {

        @SerializedName("X_STUDNM")
        @Expose
        private String xStudnm;
        /**
         * Keys such as X_PARANTNM and X_PARANTMOB must match the reply's spelling exactly, since
         * Gson does no approximate matching.
         */
        @SerializedName("X_PARANTNM")
        @Expose
        private String xParantnm;
        /**
         * X_LDATE and X_LTIME arrive as separate strings; nothing here combines or parses them.
         */
        @SerializedName("X_LDATE")
        @Expose
        private String xLdate;
        @SerializedName("X_CLASSNM")
        @Expose
        private String xClassnm;
        @SerializedName("X_CLASSID")
        @Expose
        private String xClassid;
        /**
         * The accessors for this field are getxCreatedBy and setxCreatedBy with a lower-case x,
         * unlike the rest of the class.
         */
        @SerializedName("X_CREATEDBY")
        @Expose
        private String xCreatedBy;
        @SerializedName("X_ACYEAR")
        @Expose
        private String xAcyear;
        @SerializedName("X_PID")
        @Expose
        private String xPid;
        @SerializedName("X_PARANTMOB")
        @Expose
        private String xParantmob;
        @SerializedName("X_LTYPE")
        @Expose
        private String xLtype;
        @SerializedName("X_LTIME")
        @Expose
        private String xLtime;
        @SerializedName("X_STUDID")
        @Expose
        private String xStudid;
        /**
         * A per-student X_STS, distinct from the day's field and the reply's field read from the
         * same key.
         */
        @SerializedName("X_STS")
        @Expose
        private String xSts;

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String XSts) {
            this.xSts = XSts;
        }

        public String getXAcyear() {
            return xAcyear;
        }

        public void setXAcyear(String XAcyear) {
            this.xAcyear = XAcyear;
        }

        public String getXLtime() {
            return xLtime;
        }

        public void setXLtime(String XLtime) {
            this.xLtime = XLtime;
        }

        public String getxCreatedBy() {
            return xCreatedBy;
        }

        public void setxCreatedBy(String XCreatedBy) {
            this.xCreatedBy = XCreatedBy;
        }

        public String getXLtype() {
            return xLtype;
        }

        public void setXLtype(String XLtype) {
            this.xLtype = XLtype;
        }

        public String getXLdate() {
            return xLdate;
        }

        public void setXLdate(String XLdate) {
            this.xLdate = XLdate;
        }

        public String getXParantmob() {
            return xParantmob;
        }

        public void setXParantmob(String XParantmob) {
            this.xParantmob = XParantmob;
        }

        public String getXParantnm() {
            return xParantnm;
        }

        public void setXParantnm(String XParantnm) {
            this.xParantnm = XParantnm;
        }

        public String getXStudnm() {
            return xStudnm;
        }

        public void setXStudnm(String XStudnm) {
            this.xStudnm = XStudnm;
        }

        public String getXStudid() {
            return xStudid;
        }

        public void setXStudid(String XStudid) {
            this.xStudid = XStudid;
        }

        public String getXClassnm() {
            return xClassnm;
        }

        public void setXClassnm(String XClassnm) {
            this.xClassnm = XClassnm;
        }

        public String getXClassid() {
            return xClassid;
        }

        public void setXClassid(String XClassid) {
            this.xClassid = XClassid;
        }

        public String getXPid() {
            return xPid;
        }

        public void setXPid(String XPid) {
            this.xPid = XPid;
        }

    }
}
