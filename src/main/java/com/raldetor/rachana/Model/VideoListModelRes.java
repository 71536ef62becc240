/*
 * Holds a JSON reply with a message, a status and a list of video entries. Gson creates one
 * XVideoListEntity per element of X_VIDEO_LIST, and each entry keeps its id, type, name,
 * thumbnail, path, X_VSENDTO value, creator and status as raw strings. The accessors only store or
 * return fields, so nothing here validates or transforms any value.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListModelRes {

    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;
    /**
     * Null when the key is missing or null, and empty for an empty array, so callers must check
     * both before showing or iterating entries.
     */
    @SerializedName("X_VIDEO_LIST")
    @Expose
    private List<XVideoListEntity> xVideoList;

    public List<XVideoListEntity> getXVideoList() {
        return xVideoList;
    }

    public void setXVideoList(List<XVideoListEntity> xVideoList) {
        this.xVideoList = xVideoList;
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
     * Static, so Gson can build it with the implicit constructor without an enclosing instance.
     * Each field starts as null until its key is read.
     */
    public static class XVideoListEntity {

        @SerializedName("X_VID")
        @Expose
        private String xVid;
        @SerializedName("X_VTYPE")
        @Expose
        private String xVtype;
        @SerializedName("X_VNAME")
        @Expose
        private String xVname;
        /**
         * X_VTHUMB and X_VPATH are kept exactly as sent. Nothing here resolves, joins or checks
         * them.
         */
        @SerializedName("X_VTHUMB")
        @Expose
        private String xVthumb;
        @SerializedName("X_VPATH")
        @Expose
        private String xVpath;
        /**
         * Stored as raw text, with no parsing into recipients or other structure.
         */
        @SerializedName("X_VSENDTO")
        @Expose
        private String xVsendto;
        /**
         * The only field here in mixed case. Its accessors below are named getxCreatedBy and
         * setxCreatedBy with a lowercase x, so code or tools that look up property names by
         * convention must use that exact spelling. Gson still maps it through X_CREATEDBY.
         */
        @SerializedName("X_CREATEDBY")
        @Expose
        private String xCreatedBy;
        /**
         * This per-video status is independent of the reply-level X_STS.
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

        public String getXVpath() {
            return xVpath;
        }

        public void setXVpath(String xVpath) {
            this.xVpath = xVpath;
        }

        public String getXVthumb() {
            return xVthumb;
        }

        public void setXVthumb(String xVthumb) {
            this.xVthumb = xVthumb;
        }

        public String getXVsendto() {
            return xVsendto;
        }

        public void setXVsendto(String xVsendto) {
            this.xVsendto = xVsendto;
        }

        public String getXVtype() {
            return xVtype;
        }

        public void setXVtype(String xVtype) {
            this.xVtype = xVtype;
        }

        public String getxCreatedBy() {
            return xCreatedBy;
        }

        public void setxCreatedBy(String xCreatedBy) {
            this.xCreatedBy = xCreatedBy;
        }

        public String getXVname() {
            return xVname;
        }

        public void setXVname(String xVname) {
            this.xVname = xVname;
        }

        public String getXVid() {
            return xVid;
        }

        public void setXVid(String xVid) {
            this.xVid = xVid;
        }
    }
}
