/*
 * Mutable pair of business sequence and scene type strings, both null until set; unlike
 * ECardCheckPasswdSendBody, this class is not parcelable.
 */
package cn.com.dw.ecardsdk.entity;

public class ESSCCallBackSceneResultBean {

    private String busiSeq;
    private String sceneType;

    public String getBusiSeq() {
        return busiSeq;
    }

    public void setBusiSeq(String busiSeq) {
        this.busiSeq = busiSeq;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }
}
