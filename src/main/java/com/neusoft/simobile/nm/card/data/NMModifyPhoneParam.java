/*
 * Carries one phone number, set either through the one-argument constructor or the setter.
 */
package com.neusoft.simobile.nm.card.data;

public class NMModifyPhoneParam {
	
	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public NMModifyPhoneParam(String phone)
	{
		this.phone=phone;
	}
	/**
	 * Leaves the phone null until setPhone is called.
	 */
	public NMModifyPhoneParam(){
		
	}
}
