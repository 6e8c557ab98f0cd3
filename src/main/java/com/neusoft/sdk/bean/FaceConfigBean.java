/*
 * Serializable bean that Jackson fills from the config endpoints, skipping unknown fields. The
 * underscore in act_list is kept so the property name matches the JSON key without annotations.
 */
package com.neusoft.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Face check settings from the server: act "action" or "silent", act_list the comma separated
 * actions (eye,mouth,up,down,left,right,shake), timeout in seconds, camera
 * (front/back/option/optionback) and access, the ticket for uploading the images.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaceConfigBean implements Serializable {

    private String act;
    /**
     * A single comma-separated string as received, for example "eye,mouth" for two actions;
     * nothing here splits it.
     */
    private String act_list;
    /**
     * Stays 0 when the response omits it, since a primitive keeps its default.
     */
    private int timeout;
    private String camera;
    private String access;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAct_list() {
        return act_list;
    }

    public void setAct_list(String act_list) {
        this.act_list = act_list;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }
}
