/*
 * Carries one certification submission as a plain bean; each setter stores the given reference and
 * each getter hands back that same reference, so the signature array and ext map stay shared with
 * whoever set them.
 */
package com.neusoft.si.inspay.retiredliveness.data;

import java.util.Map;

/**
 * 资格认证提交: the serial number from perauth, the signature (sent Base64, header base64Flag)
 * and the contact data (phone, ssphone, address).
 */
public class PerauthAuthRequestEntity {

    private String sn;
    private byte[] signData;
    private Map<String, String> ext;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public byte[] getSignData() {
        return signData;
    }

    public void setSignData(byte[] signData) {
        this.signData = signData;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }
}
