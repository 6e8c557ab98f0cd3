/*
 * Collects registration answers across screens; being Serializable, it can be carried in an Intent
 * extra. Json reads the private fields directly, so each field name is the JSON key the server
 * receives, and renaming a field changes the request.
 */
package si.mobile.data;

import java.io.Serializable;

/**
 * 注册信息：第一步姓名和身份证号（服务端回 userid、国籍和民族），之后联系方式、地址、证件有效期、密码、
 * 短信验证码和设备信息。
 */
public class RegisterEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * userid, nation and ethnic also have getters, because they are read back after the server
	 * answers the first step.
	 */
	private String userid;
	private String name;
	private String id;
	private String phone;
	private String email;
	private String province;
	private String city;
	private String district;
	private String address;
	private String zipcode;
	private String nation;
	private String ethnic;
	/**
	 * A primitive boolean, so it is always encoded, false included. String fields that were never
	 * set are null and are left out.
	 */
	private boolean idLte;
	private String expiry;
	private String corporation;
	private String password;
	private String vcode;
	private String did;
	private String pty;
	private String sdk;
	private String release;
	private String gps;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getEthnic() {
		return ethnic;
	}

	public void setEthnic(String ethnic) {
		this.ethnic = ethnic;
	}

	public void setIdLte(boolean idLte) {
		this.idLte = idLte;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public void setCorporation(String corporation) {
		this.corporation = corporation;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public void setPty(String pty) {
		this.pty = pty;
	}

	public void setSdk(String sdk) {
		this.sdk = sdk;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}
}
