/*
 * Holds a flat JSON reply of thirteen strings that Gson fills from keys written without an
 * underscore after the X (XMSG, XSTS, XTOKEN and so on). Any key the reply leaves out stays null,
 * so callers that store these values must check each one. The setters let code build or edit an
 * instance without JSON, since Gson itself writes the fields directly.
 */
package com.raldetor.rachana.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModelRes {

    @SerializedName("XMSG")
    @Expose
    private String xmsg;
    @SerializedName("XSTS")
    @Expose
    private String xsts;
    /**
     * XCLASS_THR keeps an underscore inside the key while the other keys in this class have none;
     * the string must match the reply exactly.
     */
    @SerializedName("XCLASS_THR")
    @Expose
    private String xclassThr;
    @SerializedName("XDESIG")
    @Expose
    private String xdesig;
    @SerializedName("XFYEAR")
    @Expose
    private String xfyear;
    @SerializedName("XIMAGE")
    @Expose
    private String ximage;
    @SerializedName("XMOBILENO")
    @Expose
    private String xmobileno;
    @SerializedName("XPARTIID")
    @Expose
    private String xpartiid;
    @SerializedName("XTOKEN")
    @Expose
    private String xtoken;
    @SerializedName("XNOTIID")
    @Expose
    private String xnotiid;
    @SerializedName("XADDRESS")
    @Expose
    private String xaddress;
    @SerializedName("XFULLNAME")
    @Expose
    private String xfullname;
    /**
     * Held as a String; nothing here converts it to a number, so callers that need one must parse
     * it themselves.
     */
    @SerializedName("XUID")
    @Expose
    private String xuid;

    /**
     * Getters return the stored strings as they are, with no trimming or default, so an empty
     * string from the reply and a missing key (null) reach callers as different values.
     */
    public String getXmsg() {
        return xmsg;
    }

    public void setXmsg(String xmsg) {
        this.xmsg = xmsg;
    }

    public String getXsts() {
        return xsts;
    }

    public void setXsts(String xsts) {
        this.xsts = xsts;
    }

    public String getXclassThr() {
        return xclassThr;
    }

    public void setXclassThr(String xclassThr) {
        this.xclassThr = xclassThr;
    }

    public String getXdesig() {
        return xdesig;
    }

    public void setXdesig(String xdesig) {
        this.xdesig = xdesig;
    }

    public String getXfyear() {
        return xfyear;
    }

    public void setXfyear(String xfyear) {
        this.xfyear = xfyear;
    }

    public String getXimage() {
        return ximage;
    }

    public void setXimage(String ximage) {
        this.ximage = ximage;
    }

    public String getXpartiid() {
        return xpartiid;
    }

    public void setXpartiid(String xpartiid) {
        this.xpartiid = xpartiid;
    }

    public String getXnotiid() {
        return xnotiid;
    }

    public void setXnotiid(String xnotiid) {
        this.xnotiid = xnotiid;
    }

    public String getXtoken() {
        return xtoken;
    }

    public void setXtoken(String xtoken) {
        this.xtoken = xtoken;
    }

    public String getXmobileno() {
        return xmobileno;
    }

    public void setXmobileno(String xmobileno) {
        this.xmobileno = xmobileno;
    }

    public String getXaddress() {
        return xaddress;
    }

    public void setXaddress(String xaddress) {
        this.xaddress = xaddress;
    }

    public String getXfullname() {
        return xfullname;
    }

    public void setXfullname(String xfullname) {
        this.xfullname = xfullname;
    }

    public String getXuid() {
        return xuid;
    }

    public void setXuid(String xuid) {
        this.xuid = xuid;
    }
}
