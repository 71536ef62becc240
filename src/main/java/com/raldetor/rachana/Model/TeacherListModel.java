/*
 * Holds a JSON reply with a message, a status and the list under X_CLASS_TEACHER_LIST, where each
 * element carries a teacher name, a teacher id and a status. Gson fills the fields by exact key,
 * and the accessors only store or return them.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherListModel {

    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;
    @SerializedName("X_CLASS_TEACHER_LIST")
    @Expose
    private List<XClassTeacherListEntity> xClassTeacherList;

    public List<XClassTeacherListEntity> getXClassTeacherList() {
        return xClassTeacherList;
    }

    public void setXClassTeacherList(List<XClassTeacherListEntity> xClassTeacherList) {
        this.xClassTeacherList = xClassTeacherList;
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
     * Static, so Gson can instantiate it without an outer object. All three values stay as raw
     * strings.
     */
    public static class XClassTeacherListEntity {

        @SerializedName("X_TEANM")
        @Expose
        private String xTeanm;
        @SerializedName("X_TEAID")
        @Expose
        private String xTeaid;
        /**
         * The per-entry status is separate from the reply-level X_STS above.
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

        public String getXTeanm() {
            return xTeanm;
        }

        public void setXTeanm(String xTeanm) {
            this.xTeanm = xTeanm;
        }

        public String getXTeaid() {
            return xTeaid;
        }

        public void setXTeaid(String xTeaid) {
            this.xTeaid = xTeaid;
        }
    }
}
