/*
 * Holds a JSON reply that Gson fills by reflection, copying each key named in @SerializedName into
 * the field below it. The reply carries a message, a status string and a list of feedback entries,
 * and each entry carries its own list of track entries, so the data sits two levels deep: outer
 * object, then XFeedbackListEntity, then XFeedbackTrackListEntity. Keys missing from the JSON
 * leave their fields null, lists included, so callers must check before iterating. Gson writes
 * fields directly and does not call the setters, so logic added to a setter will not run during
 * parsing.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintFeedbackListModel {

    @SerializedName("X_FEEDBACK_LIST")
    @Expose
    private List<XFeedbackListEntity> xFeedbackList;
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    /**
     * Returns the stored list itself, not a copy, so a change the caller makes to it is seen by
     * every other holder of this object.
     */
    public List<XFeedbackListEntity> getXFeedbackList() {
        return xFeedbackList;
    }

    public void setXFeedbackList(List<XFeedbackListEntity> xFeedbackList) {
        this.xFeedbackList = xFeedbackList;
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
     * Declared static so Gson can create it with its implicit no-argument constructor without
     * needing an enclosing ComplaintFeedbackListModel instance.
     */
    public static class XFeedbackListEntity {

        @SerializedName("X_CNT")
        @Expose
        private String xCnt;
        @SerializedName("X_DESCR")
        @Expose
        private String xDescr;
        @SerializedName("X_FCID")
        @Expose
        private String xFcid;
        @SerializedName("X_STS")
        @Expose
        private String xSts;
        @SerializedName("X_TITLE")
        @Expose
        private String xTitle;
        /**
         * A nested array inside each feedback entry; a missing key leaves it null for that entry
         * only, while other entries keep their own lists.
         */
        @SerializedName("X_FEEDBACK_TRACK_LIST")
        @Expose
        private List<XFeedbackTrackListEntity> xFeedbackTrackList;

        public List<XFeedbackTrackListEntity> getXFeedbackTrackList() {
            return xFeedbackTrackList;
        }

        public void setXFeedbackTrackList(List<XFeedbackTrackListEntity> xFeedbackTrackList) {
            this.xFeedbackTrackList = xFeedbackTrackList;
        }

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String xSts) {
            this.xSts = xSts;
        }

        public String getxCnt() {
            return xCnt;
        }

        public void setxCnt(String xCnt) {
            this.xCnt = xCnt;
        }

        public String getXDescr() {
            return xDescr;
        }

        public void setXDescr(String xDescr) {
            this.xDescr = xDescr;
        }

        public String getXTitle() {
            return xTitle;
        }

        public void setXTitle(String xTitle) {
            this.xTitle = xTitle;
        }

        public String getXFcid() {
            return xFcid;
        }

        public void setXFcid(String xFcid) {
            this.xFcid = xFcid;
        }


    }

    public static class XFeedbackTrackListEntity {

        @SerializedName("X_ASSIGNBY")
        @Expose
        private String xAssignby;
        @SerializedName("X_ASSIGNTO")
        @Expose
        private String xAssignto;
        /**
         * The key is matched character for character, so the reply must send exactly "X_COMMNET"
         * for this field to be filled.
         */
        @SerializedName("X_COMMNET")
        @Expose
        private String xCommnet;
        @SerializedName("X_POSFLAG")
        @Expose
        private String xPosflag;
        @SerializedName("X_STS")
        @Expose
        private String xSts;
        @SerializedName("X_ASSIGNNM")
        @Expose
        private String xAssignnm;

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String xSts) {
            this.xSts = xSts;
        }

        public String getXPosflag() {
            return xPosflag;
        }

        public void setXPosflag(String xPosflag) {
            this.xPosflag = xPosflag;
        }

        public String getXCommnet() {
            return xCommnet;
        }

        public void setXCommnet(String xCommnet) {
            this.xCommnet = xCommnet;
        }

        public String getXAssignnm() {
            return xAssignnm;
        }

        public void setXAssignnm(String xAssignnm) {
            this.xAssignnm = xAssignnm;
        }

        public String getXAssignby() {
            return xAssignby;
        }

        public void setXAssignby(String xAssignby) {
            this.xAssignby = xAssignby;
        }

        public String getXAssignto() {
            return xAssignto;
        }

        public void setXAssignto(String xAssignto) {
            this.xAssignto = xAssignto;
        }


    }
}
