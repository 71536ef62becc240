/*
 * Holds the decoded JSON reply that carries a message, a status string and a list of student
 * records. Gson fills the private fields by matching each @SerializedName key, and callers then
 * read them through the getters. The nested entity type is one element of X_STUDENT_LIST, so one
 * decoding pass builds the outer object and one entity per array element. Every method only stores
 * or returns its own field, so there is no call order to keep and no state shared beyond the
 * object itself.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentProfileModelRes {

    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    /**
     * The status is kept as raw text. Nothing in this class compares it or turns it into a
     * boolean, so any check on its value is the caller's job.
     */
    @SerializedName("X_STS")
    @Expose
    private String xSts;
    /**
     * Stays null when the key is missing or holds JSON null, and becomes an empty list for an
     * empty array, so readers must handle both cases before iterating. Each array element becomes
     * one XStudentListEntity.
     */
    @SerializedName("X_STUDENT_LIST")
    @Expose
    private List<XStudentListEntity> xStudentList;

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every later
     * caller of this getter.
     */
    public List<XStudentListEntity> getXStudentList() {
        return xStudentList;
    }

    /**
     * Stores the reference as given. Passing null makes getXStudentList return null again.
     */
    public void setXStudentList(List<XStudentListEntity> xStudentList) {
        this.xStudentList = xStudentList;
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
     * Static, so Gson can create it without an enclosing StudentProfileModelRes. It relies on the
     * implicit no-argument constructor, and every field stays null until a matching key is read.
     */
    public static class XStudentListEntity {

        /**
         * Every field below is a String, so ids, roll numbers, pin codes and dates are kept
         * exactly as text, with no parsing, range check or format check in this class.
         */
        @SerializedName("X_SID")
        @Expose
        private String xSid;
        @SerializedName("X_ROLLNO")
        @Expose
        private String xRollno;
        @SerializedName("X_REGID")
        @Expose
        private String xRegid;
        @SerializedName("X_VHEID")
        @Expose
        private String xVheid;
        @SerializedName("X_VHENM")
        @Expose
        private String xVhenm;
        @SerializedName("X_SFNAME")
        @Expose
        private String xSfname;
        /**
         * Kept as given. Nothing here resolves it, checks it or builds a path or address from it.
         */
        @SerializedName("X_SPATH")
        @Expose
        private String xSpath;
        @SerializedName("X_PARANT1")
        @Expose
        private String xParant1;
        @SerializedName("X_PARANT2")
        @Expose
        private String xParant2;
        /**
         * X_ADD1 through X_CITYNAME1 form one address group, and X_ADD2 through X_CITYNAME2 form a
         * second group of the same shape. The second group's state and district keys end in 1,
         * while its pin and city keys end in 2, so keys must be copied exactly and not built from
         * a pattern.
         */
        @SerializedName("X_ADD1")
        @Expose
        private String xAdd1;
        /**
         * The id and name of the state and of the district are separate fields. Nothing here
         * checks that a name matches its id.
         */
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
        @SerializedName("X_PIN1")
        @Expose
        private String xPin1;
        @SerializedName("X_CITYNAME1")
        @Expose
        private String xCityname1;
        /**
         * Stored as raw text. Nothing in this class copies one address group into the other or
         * clears either group based on this value.
         */
        @SerializedName("X_SAMEAS")
        @Expose
        private String xSameas;
        @SerializedName("X_ADD2")
        @Expose
        private String xAdd2;
        @SerializedName("X_STATEID1")
        @Expose
        private String xStateid1;
        @SerializedName("X_STATENM1")
        @Expose
        private String xStatenm1;
        @SerializedName("X_DISTID1")
        @Expose
        private String xDistid1;
        @SerializedName("X_DISTNM1")
        @Expose
        private String xDistnm1;
        @SerializedName("X_PIN2")
        @Expose
        private String xPin2;
        @SerializedName("X_CITYNAME2")
        @Expose
        private String xCityname2;
        @SerializedName("X_GENDER")
        @Expose
        private String xGender;
        @SerializedName("X_BLOODGROUP")
        @Expose
        private String xBloodgroup;
        @SerializedName("X_FOCCU")
        @Expose
        private String xFoccu;
        @SerializedName("X_HANDICAP")
        @Expose
        private String xHandicap;
        @SerializedName("X_HANDICAPDESC")
        @Expose
        private String xHandicapdesc;
        /**
         * Kept as a String, so leading zeros or a leading plus sign survive decoding, where a
         * numeric type would drop them.
         */
        @SerializedName("X_MOBNO")
        @Expose
        private String xMobno;
        @SerializedName("X_EMAIL")
        @Expose
        private String xEmail;
        /**
         * Both dates are plain strings in whatever format the server sends. Any comparison or
         * parsing must be done by the reader.
         */
        @SerializedName("X_DATEOFBIRTH")
        @Expose
        private String xDateofbirth;
        @SerializedName("X_DATEOFREG")
        @Expose
        private String xDateofreg;
        /**
         * This X_STS belongs to one student record and is independent of the reply-level X_STS in
         * the outer class. Gson resolves key names per class, so the same key in both classes does
         * not clash.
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

        public String getXDateofreg() {
            return xDateofreg;
        }

        public void setXDateofreg(String xDateofreg) {
            this.xDateofreg = xDateofreg;
        }

        public String getXDateofbirth() {
            return xDateofbirth;
        }

        public void setXDateofbirth(String xDateofbirth) {
            this.xDateofbirth = xDateofbirth;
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

        public String getXHandicapdesc() {
            return xHandicapdesc;
        }

        public void setXHandicapdesc(String xHandicapdesc) {
            this.xHandicapdesc = xHandicapdesc;
        }

        public String getXHandicap() {
            return xHandicap;
        }

        public void setXHandicap(String xHandicap) {
            this.xHandicap = xHandicap;
        }

        public String getXFoccu() {
            return xFoccu;
        }

        public void setXFoccu(String xFoccu) {
            this.xFoccu = xFoccu;
        }

        public String getXBloodgroup() {
            return xBloodgroup;
        }

        public void setXBloodgroup(String xBloodgroup) {
            this.xBloodgroup = xBloodgroup;
        }

        public String getXGender() {
            return xGender;
        }

        public void setXGender(String xGender) {
            this.xGender = xGender;
        }

        public String getXCityname2() {
            return xCityname2;
        }

        public void setXCityname2(String xCityname2) {
            this.xCityname2 = xCityname2;
        }

        public String getXPin2() {
            return xPin2;
        }

        public void setXPin2(String xPin2) {
            this.xPin2 = xPin2;
        }

        public String getXDistnm1() {
            return xDistnm1;
        }

        public void setXDistnm1(String xDistnm1) {
            this.xDistnm1 = xDistnm1;
        }

        public String getXDistid1() {
            return xDistid1;
        }

        public void setXDistid1(String xDistid1) {
            this.xDistid1 = xDistid1;
        }

        public String getXStatenm1() {
            return xStatenm1;
        }

        public void setXStatenm1(String xStatenm1) {
            this.xStatenm1 = xStatenm1;
        }

        public String getXStateid1() {
            return xStateid1;
        }

        public void setXStateid1(String xStateid1) {
            this.xStateid1 = xStateid1;
        }

        public String getXAdd2() {
            return xAdd2;
        }

        public void setXAdd2(String xAdd2) {
            this.xAdd2 = xAdd2;
        }

        public String getXSameas() {
            return xSameas;
        }

        public void setXSameas(String xSameas) {
            this.xSameas = xSameas;
        }

        public String getXCityname1() {
            return xCityname1;
        }

        public void setXCityname1(String xCityname1) {
            this.xCityname1 = xCityname1;
        }

        public String getXPin1() {
            return xPin1;
        }

        public void setXPin1(String xPin1) {
            this.xPin1 = xPin1;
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

        public String getXAdd1() {
            return xAdd1;
        }

        public void setXAdd1(String xAdd1) {
            this.xAdd1 = xAdd1;
        }

        public String getXParant2() {
            return xParant2;
        }

        public void setXParant2(String xParant2) {
            this.xParant2 = xParant2;
        }

        public String getXParant1() {
            return xParant1;
        }

        public void setXParant1(String xParant1) {
            this.xParant1 = xParant1;
        }

        public String getXSpath() {
            return xSpath;
        }

        public void setXSpath(String xSpath) {
            this.xSpath = xSpath;
        }

        public String getXSfname() {
            return xSfname;
        }

        public void setXSfname(String xSfname) {
            this.xSfname = xSfname;
        }

        public String getXVhenm() {
            return xVhenm;
        }

        public void setXVhenm(String xVhenm) {
            this.xVhenm = xVhenm;
        }

        public String getXVheid() {
            return xVheid;
        }

        public void setXVheid(String xVheid) {
            this.xVheid = xVheid;
        }

        public String getXRegid() {
            return xRegid;
        }

        public void setXRegid(String xRegid) {
            this.xRegid = xRegid;
        }

        public String getXRollno() {
            return xRollno;
        }

        public void setXRollno(String xRollno) {
            this.xRollno = xRollno;
        }

        public String getXSid() {
            return xSid;
        }

        public void setXSid(String xSid) {
            this.xSid = xSid;
        }
    }
}
