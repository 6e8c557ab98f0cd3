/*
 * Serializable bean that carries three strings (cname, authTime, channel) through plain getters
 * and setters; it has no logic, and each field is null until it is set.
 */
package com.neusoft.si.facescan.bean;

import java.io.Serializable;

public class AuthQueryDTO implements Serializable{

	private String cname;
	private String authTime;
	
	private String channel;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getAuthTime() {
		return authTime;
	}

	public void setAuthTime(String authTime) {
		this.authTime = authTime;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
	
}
