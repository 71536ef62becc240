/*
 * Maps a JSON reply carrying an X_CLASS_STUDENT_LIST array with X_MSG and X_STS onto objects that
 * Gson fills through the field annotations. Each element becomes an XClassStudentListEntity
 * holding five strings, among them X_CLASSID and X_STUDNM, which the notification element models
 * also read. The class only stores values; nothing is checked or converted.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentListModel {

    /**
     * Null when the key is absent or null, an empty list for an empty array; callers should test
     * both before looping.
     */
    @SerializedName("X_CLASS_STUDENT_LIST")
    @Expose
    private List<XClassStudentListEntity> xClassStudentList;
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    /**
     * Returns the stored reference, so edits to the returned list show up in this object.
     */
    public List<XClassStudentListEntity> getXClassStudentList() {
        return xClassStudentList;
    }

    public void setXClassStudentList(List<XClassStudentListEntity> xClassStudentList) {
        this.xClassStudentList = xClassStudentList;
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
     * Static nested class so Gson can create elements without an enclosing instance.
     */
    public static class XClassStudentListEntity {
        @SerializedName("X_CLASSRELID")
        @Expose
        private String xClassrelid;
        @SerializedName("X_CLASSID")
        @Expose
        private String xClassid;
        /**
         * Bound to X_STDID, not the X_STUDID key that NotificationListModel reads, so one element
         * mapping cannot serve both replies.
         */
        @SerializedName("X_STDID")
        @Expose
        private String xStdid;
        @SerializedName("X_STS")
        @Expose
        private String xSts;
        @SerializedName("X_STUDNM")
        @Expose
        private String xStudnm;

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

        public String getXClassrelid() {
            return xClassrelid;
        }

        public void setXClassrelid(String xClassrelid) {
            this.xClassrelid = xClassrelid;
        }

        public String getXClassid() {
            return xClassid;
        }

        public void setXClassid(String xClassid) {
            this.xClassid = xClassid;
        }

        public String getXStdid() {
            return xStdid;
        }

        public void setXStdid(String xStdid) {
            this.xStdid = xStdid;
        }
    }
}
