/*
 * Plain holder for e-card query data, with getters and setters for fourteen string fields plus two
 * helpers that derive values from them. needLongConnect decides from actiontype alone, while
 * getTicket combines this object's ip and port with the id card held by the ECardSDK singleton.
 */
package cn.com.dw.ecardsdk.entity;

import cn.com.dw.ecardsdk.ECardSDK;

public class ECardInfo {

    private String aab301;
    private String actiontype;
    private String cityid;
    private String errorcode;
    private String errortext;
    /**
     * ip and port are stored as text and passed to Ticket as they are; nothing here checks their
     * format.
     */
    private String ip;
    private String port;
    private String sfzhm;
    private String signdate;
    private String signlevel;
    private String signno;
    private String signseq;
    private String username;
    private String validdate;

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getActiontype() {
        return actiontype;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getErrortext() {
        return errortext;
    }

    public void setErrortext(String errortext) {
        this.errortext = errortext;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public String getSignlevel() {
        return signlevel;
    }

    public void setSignlevel(String signlevel) {
        this.signlevel = signlevel;
    }

    public String getSignno() {
        return signno;
    }

    public void setSignno(String signno) {
        this.signno = signno;
    }

    public String getSignseq() {
        return signseq;
    }

    public void setSignseq(String signseq) {
        this.signseq = signseq;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    /**
     * Returns true only when actiontype exactly equals one of the three listed codes. Each
     * comparison puts the constant first, so a null actiontype gives false instead of throwing,
     * and a value such as "002" or " 001" with a leading space also gives false.
     */
    public boolean needLongConnect() {
        return "001".equals(actiontype) ||
                "005".equals(actiontype) ||
                "006".equals(actiontype);
    }

    /**
     * Builds a new Ticket on every call. The id card comes from the SDK singleton, not from this
     * object's sfzhm field, and an unset ip or port is passed on as null.
     */
    public Ticket getTicket() {
        return new Ticket(ECardSDK.getInstance().getIdCard(), ip, port, "");
    }
}
