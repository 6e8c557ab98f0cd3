/*
 * Plain holder for what a card page reports after the user acts: every field is a string that
 * starts as null and is filled through the setters, and one check tells whether enough arrived to
 * record it.
 */
package cn.com.dw.ecardsdk.entity;

import android.text.TextUtils;

/**
 * Result reported by a card page: the sign record (sequence, level, number, region, dates) and the
 * action the user took.
 */
public class ESSCCallBackResultBean {

    private String actionType;
    private String signSeq;
    private String signLevel;
    private String signNo;
    private String aab301;
    private String validDate;
    private String signDate;

    /**
     * True when the result carries a sign record (an action and a sign number), which is then
     * saved on the server.
     */
    public boolean needUpdateDatabase() {
        // Only actionType and signNo are tested, and TextUtils.isEmpty treats null and "" alike.
        // So actionType "1" with signNo "" gives false, while signSeq, the dates and aab301 may
        // all be missing and the result is still true.
        return !TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(signNo);
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getSignSeq() {
        return signSeq;
    }

    public void setSignSeq(String signSeq) {
        this.signSeq = signSeq;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }
}
