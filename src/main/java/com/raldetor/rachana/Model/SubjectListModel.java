/*
 * Holds a JSON reply with a message, a status and a list of subject entries, each entry carrying
 * an id, a name and its own status. Gson builds the outer object and one XSubjectListEntity per
 * array element. The getters and setters only store or return fields.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectListModel {

    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;
    /**
     * Null when the key is absent or null, and empty for an empty array, so check both before use.
     */
    @SerializedName("X_SUBJECT_LIST")
    @Expose
    private List<XSubjectListEntity> xSubjectList;

    public List<XSubjectListEntity> getXSubjectList() {
        return xSubjectList;
    }

    public void setXSubjectList(List<XSubjectListEntity> xSubjectList) {
        this.xSubjectList = xSubjectList;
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
     * Static, so Gson can instantiate it without an outer instance. Its fields start as null.
     */
    public static class XSubjectListEntity {

        @SerializedName("X_SID")
        @Expose
        private String xSid;
        @SerializedName("X_SNAME")
        @Expose
        private String xSname;
        /**
         * This per-subject status is separate from the reply's X_STS above, even though both use
         * the same key.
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

        public String getXSname() {
            return xSname;
        }

        public void setXSname(String xSname) {
            this.xSname = xSname;
        }

        public String getXSid() {
            return xSid;
        }

        public void setXSid(String xSid) {
            this.xSid = xSid;
        }
    }
}
