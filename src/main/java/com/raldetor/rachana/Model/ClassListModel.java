/*
 * Maps a reply holding two top-level strings and an X_CLASS_LIST array that Gson turns into
 * XClassListEntity objects, each with X_CNAME, X_CID and X_STS strings. Keys are matched by
 * @SerializedName. A missing array leaves getXClassList returning null rather than an empty list.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassListModel {

    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;
    @SerializedName("X_CLASS_LIST")
    @Expose
    private List<XClassListEntity> xClassList;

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

    public List<XClassListEntity> getXClassList() {
        return xClassList;
    }

    public void setXClassList(List<XClassListEntity> XClassList) {
        this.xClassList = XClassList;
    }

    /**
     * Static so Gson can build each entry without an outer ClassListModel instance; X_CID stays a
     * String, so ids compare as text.
     */
    public static class XClassListEntity {

        @SerializedName("X_CNAME")
        @Expose
        private String xCname;
        @SerializedName("X_CID")
        @Expose
        private String xCid;
        @SerializedName("X_STS")
        @Expose
        private String xSts;

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String XSts) {
            this.xSts = XSts;
        }

        public String getXCname() {
            return xCname;
        }

        public void setXCname(String XCname) {
            this.xCname = XCname;
        }

        public String getXCid() {
            return xCid;
        }

        public void setXCid(String XCid) {
            this.xCid = XCid;
        }
    }
}
