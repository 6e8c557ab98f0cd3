/*
 * Holds one user's identity and session state as a serializable bean: two token objects, identity
 * and face-check data, a network state, and login and error values. Each field is reached through
 * a plain getter and setter with no validation or copying, so changing a returned map or token
 * changes the stored state. Being abstract, it is only used through subclasses, which
 * FileStorage's persist map names by class.
 */
package com.neusoft.si.lib.lvrip.base.singleton;

import com.neusoft.si.lib.lvrip.base.token.AuthToken;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;

import java.io.Serializable;
import java.util.Map;

public abstract class AbsSingleton implements Serializable {

    /**
     * Pins the stream version so serialized instances stay readable after compatible class
     * changes; changing it makes streams written before fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4075924695119579206L;

    /**
     * authToken and token hold two separate token types; setting one never touches the other.
     */
    private AuthToken authToken;

    // identify
    /**
     *  用户身份证号码
     * */
    private String idNo;
    /**
     * 用户姓名
     * */
    private String name;

    /**
     * 用户身份证照片
     * */
    private String idCard;

    /**
     * 现场人脸照片地域代码
     * */
    private String region;

    /**
     * 人脸鉴权照片
     * */
    private Map<String, byte[]> faceImgMap;

    /**
     * 实时视频流
     * */
    private String delta;

    private String faceFetch;

    private boolean exist;

    /**
     * Stays -1 until setNetworkState is called; nothing inside this class sets any other value.
     */
    private int networkState = -1;

    private String faceFetchErrorMsg;

    private String liveLoginErrorMsg;

    /**
     * exist and isLogin default to false, so a new instance reads as not existing and not logged
     * in until set.
     */
    private boolean isLogin;

    private String idType;

    private NAuthToken token;



    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public AuthToken getAuthToken() {
        return authToken;
    }

    public void setAuthToken(AuthToken authToken) {
        this.authToken = authToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Map<String, byte[]> getFaceImgMap() {
        return faceImgMap;
    }

    public void setFaceImgMap(Map<String, byte[]> faceImgMap) {
        this.faceImgMap = faceImgMap;
    }

    public String getFaceFetch() {
        return faceFetch;
    }

    public void setFaceFetch(String faceFetch) {
        this.faceFetch = faceFetch;
    }

    public int getNetworkState() {
        return networkState;
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    public String getFaceFetchErrorMsg() {
        return faceFetchErrorMsg;
    }

    public void setFaceFetchErrorMsg(String faceFetchErrorMsg) {
        this.faceFetchErrorMsg = faceFetchErrorMsg;
    }


    public String getLiveLoginErrorMsg() {
        return liveLoginErrorMsg;
    }

    public void setLiveLoginErrorMsg(String liveLoginErrorMsg) {
        this.liveLoginErrorMsg = liveLoginErrorMsg;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The accessor pair for the isLogin field is isLogin and setLogin, following bean naming for
     * booleans.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    @Override
    public String toString() {
        // Lists every field, identity values included; the byte[] values in faceImgMap print as an
        // array type and hash, such as "[B@" followed by hex digits, not as their bytes.
        return "AbsSingleton{" +
                "authToken=" + authToken +
                ", token=" + token +
                ", name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                ", idType='" + idType + '\'' +
                ", idNo='" + idNo + '\'' +
                ", region='" + region + '\'' +
                ", faceImgMap=" + faceImgMap +
                ", delta='" + delta + '\'' +
                ", faceFetch='" + faceFetch + '\'' +
                ", exist=" + exist +
                ", networkState=" + networkState +
                ", faceFetchErrorMsg='" + faceFetchErrorMsg + '\'' +
                ", liveLoginErrorMsg='" + liveLoginErrorMsg + '\'' +
                ", isLogin=" + isLogin +
                '}';
    }

    public NAuthToken getToken() {
        return token;
    }

    public void setToken(NAuthToken token) {
        this.token = token;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
