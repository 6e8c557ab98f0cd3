/*
 * Result of the version check, filled by Jackson and ignoring unknown keys. It is Serializable so
 * it can travel as the "updateInfo" Intent extra that UpdateActivity reads.
 */
package com.neusoft.si.function.update.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 版本检查接口的返回: the newest version code, whether the update is forced, the APK address and
 * size (bytes), the version name and the change notes (HTML).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateInfo implements Serializable {

    /**
     * Fixed so that an instance serialized into an extra reads back after field changes that keep
     * compatibility.
     */
    private static final long serialVersionUID = -6064611915254620593L;

    private int vcode;
    private boolean force;
    private String url;
    private long size;
    private String fcname;
    private String comment;

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    /**
     * Maps the JSON key "isForce" to this field; without it, Jackson would derive the name "force"
     * from the boolean getter.
     */
    @JsonProperty("isForce")
    public boolean isForce() {
        return force;
    }

    @JsonProperty("isForce")
    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFcname() {
        return fcname;
    }

    public void setFcname(String fcname) {
        this.fcname = fcname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
