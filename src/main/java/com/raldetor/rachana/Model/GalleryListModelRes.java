/*
 * Holds a JSON reply with a message, a status string and a list of XImageListEntity items; Gson
 * copies each key named in @SerializedName into its field and leaves absent keys null. Each item
 * holds five strings, its own X_STS among them.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GalleryListModelRes {

    @SerializedName("X_IMAGE_LIST")
    @Expose
    private List<XImageListEntity> xImageList;
    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    /**
     * Returns the stored list without copying, so edits by the caller change this object's list,
     * and a missing X_IMAGE_LIST key yields null.
     */
    public List<XImageListEntity> getXImageList() {
        return xImageList;
    }

    public void setXImageList(List<XImageListEntity> xImageList) {
        this.xImageList = xImageList;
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
     * Static so Gson can create one per array element without an outer GalleryListModelRes.
     */
    public static class XImageListEntity {

        /**
         * The field is spelled xCreatedby here and xCreatedBy in the event and exam entities, but
         * the JSON key X_CREATEDBY is the same in all three.
         */
        @SerializedName("X_CREATEDBY")
        @Expose
        private String xCreatedby;
        @SerializedName("X_GID")
        @Expose
        private String xGid;
        @SerializedName("X_GNAME")
        @Expose
        private String xGname;
        @SerializedName("X_GPATH")
        @Expose
        private String xGpath;
        @SerializedName("X_STS")
        @Expose
        private String xSts;

        public String getXSts() {
            return xSts;
        }

        public void setXSts(String xSts) {
            this.xSts = xSts;
        }

        public String getXCreatedby() {
            return xCreatedby;
        }

        public void setXCreatedby(String xCreatedby) {
            this.xCreatedby = xCreatedby;
        }

        public String getXGpath() {
            return xGpath;
        }

        public void setXGpath(String xGpath) {
            this.xGpath = xGpath;
        }

        public String getXGname() {
            return xGname;
        }

        public void setXGname(String xGname) {
            this.xGname = xGname;
        }

        public String getXGid() {
            return xGid;
        }

        public void setXGid(String xGid) {
            this.xGid = xGid;
        }


    }
}
