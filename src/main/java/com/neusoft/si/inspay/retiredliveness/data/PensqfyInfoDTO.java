/*
 * Jackson-filled record of a pension eligibility check, with unknown keys ignored; all scalar
 * fields stay strings as sent. It is Serializable so it can be passed in Intent extras or a
 * Bundle.
 */
package com.neusoft.si.inspay.retiredliveness.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Map;

/**
 * 养老金领取资格认证信息: status "1" certified for this period; sn the business serial number;
 * the period from timeStart to timeEnd in timeFormat (shown as a range when timeBetween is
 * "true"); next the next due date; ext carries phone, ssphone and address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PensqfyInfoDTO implements Serializable {

    private static final long serialVersionUID = 1849305612240138377L;

    /**
     * Compared as text: only the string "1" means certified; null or any other value does not.
     */
    private String status;
    private String sn;
    private String timeStart;
    private String timeEnd;
    /**
     * Pattern describing how timeStart and timeEnd are written; these getters do no parsing with
     * it.
     */
    private String timeFormat;
    /**
     * A string, not a boolean, so callers test for the text "true"; null or anything else means no
     * range.
     */
    private String timeBetween;
    private String lastAuthTime;
    private String next;
    /**
     * Values are whatever Jackson produced for each JSON value, such as strings, numbers or nested
     * maps, so callers must cast per key and handle missing phone, ssphone or address. Null when
     * the key is absent.
     */
    private Map<String, Object> ext;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getTimeBetween() {
        return timeBetween;
    }

    public void setTimeBetween(String timeBetween) {
        this.timeBetween = timeBetween;
    }

    public String getLastAuthTime() {
        return lastAuthTime;
    }

    public void setLastAuthTime(String lastAuthTime) {
        this.lastAuthTime = lastAuthTime;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }
}
