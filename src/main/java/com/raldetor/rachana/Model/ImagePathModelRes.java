/*
 * Holds a flat JSON reply of eight path strings, a message and a status string, with no nested
 * list. Gson fills each field from the key named above it; missing keys stay null, and values are
 * stored as sent, with no joining or validation.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagePathModelRes {

    /**
     * The eight keys differ only in the letters between X_ and IMG_PATH (for example X_GIMG_PATH
     * and X_EXIMG_PATH), so a one-letter slip in an annotation silently binds the wrong key or
     * none.
     */
    @SerializedName("X_GIMG_PATH")
    @Expose
    private String xGimgPath;

    @SerializedName("X_VIMG_PATH")
    @Expose
    private String xVimgPath;

    @SerializedName("X_TIMG_PATH")
    @Expose
    private String xTimgPath;

    @SerializedName("X_EIMG_PATH")
    @Expose
    private String xEimgPath;

    @SerializedName("X_EXIMG_PATH")
    @Expose
    private String xEximgPath;

    @SerializedName("X_SIMG_PATH")
    @Expose
    private String xSimgPath;

    @SerializedName("X_ASIMG_PATH")
    @Expose
    private String xAsimgPath;

    @SerializedName("X_SCHIMG_PATH")
    @Expose
    private String xSchimgPath;

    @SerializedName("X_MSG")
    @Expose
    private String xMsg;
    @SerializedName("X_STS")
    @Expose
    private String xSts;

    /**
     * Accessors here begin with a lowercase x (getxGimgPath), so code written against the getXMsg
     * form used in other models will not find them.
     */
    public String getxGimgPath() {
        return xGimgPath;
    }

    public void setxGimgPath(String xGimgPath) {
        this.xGimgPath = xGimgPath;
    }

    public String getxVimgPath() {
        return xVimgPath;
    }

    public void setxVimgPath(String xVimgPath) {
        this.xVimgPath = xVimgPath;
    }

    public String getxTimgPath() {
        return xTimgPath;
    }

    public void setxTimgPath(String xTimgPath) {
        this.xTimgPath = xTimgPath;
    }

    public String getxEimgPath() {
        return xEimgPath;
    }

    public void setxEimgPath(String xEimgPath) {
        this.xEimgPath = xEimgPath;
    }

    public String getxEximgPath() {
        return xEximgPath;
    }

    public void setxEximgPath(String xEximgPath) {
        this.xEximgPath = xEximgPath;
    }

    public String getxSimgPath() {
        return xSimgPath;
    }

    public void setxSimgPath(String xSimgPath) {
        this.xSimgPath = xSimgPath;
    }

    public String getxAsimgPath() {
        return xAsimgPath;
    }

    public void setxAsimgPath(String xAsimgPath) {
        this.xAsimgPath = xAsimgPath;
    }

    public String getxSchimgPath() {
        return xSchimgPath;
    }

    public void setxSchimgPath(String xSchimgPath) {
        this.xSchimgPath = xSchimgPath;
    }

    public String getxMsg() {
        return xMsg;
    }

    public void setxMsg(String xMsg) {
        this.xMsg = xMsg;
    }

    public String getxSts() {
        return xSts;
    }

    public void setxSts(String xSts) {
        this.xSts = xSts;
    }
}
