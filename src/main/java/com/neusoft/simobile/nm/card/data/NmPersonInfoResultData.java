/*
 * Pairs a photo result with a structured MedicBalanceData balance. It does not implement
 * Serializable, unlike the neighbouring data classes.
 */
package com.neusoft.simobile.nm.card.data;

import com.neusoft.simobile.nm.data.MedicBalanceData;

public class NmPersonInfoResultData {

	private DCFetchPhotoResultData photo;
	
	private MedicBalanceData balance;

	public DCFetchPhotoResultData getPhoto() {
		return photo;
	}

	public void setPhoto(DCFetchPhotoResultData photo) {
		this.photo = photo;
	}

	public MedicBalanceData getBalance() {
		return balance;
	}

	public void setBalance(MedicBalanceData balance) {
		this.balance = balance;
	}

	
	
}
