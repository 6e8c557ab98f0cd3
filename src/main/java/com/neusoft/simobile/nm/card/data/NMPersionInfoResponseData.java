/*
 * Serializable response object that combines one NMBankInfo group, a photo result and a balance
 * string. It holds a single city group rather than the list kept by NMPersionInfoData.
 */
package com.neusoft.simobile.nm.card.data;

import java.io.Serializable;

public class NMPersionInfoResponseData implements Serializable {

    private static final long serialVersionUID = 7862535131945587105L;

    private NMBankInfo bankInfoData;

    private DCFetchPhotoResultData photo;

    /**
     * Text form of the balance, unlike NmPersonInfoResultData, which holds a MedicBalanceData
     * object.
     */
    private String balance;

    public DCFetchPhotoResultData getPhoto() {
        return photo;
    }

    public void setPhoto(DCFetchPhotoResultData photo) {
        this.photo = photo;
    }

    public NMBankInfo getBankInfoData() {
        return bankInfoData;
    }

    public void setBankInfoData(NMBankInfo bankInfoData) {
        this.bankInfoData = bankInfoData;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
