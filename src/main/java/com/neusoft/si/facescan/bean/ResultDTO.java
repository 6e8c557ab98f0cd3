package com.neusoft.si.facescan.bean;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID. Keep the field names and types stable so instances
 * written earlier still deserialize.
 */
public class ResultDTO implements Serializable{

	private static final long serialVersionUID = 9067449961843962609L;

	/**
	 * 上送的参数
	 */
	private String res;
	
	/**
	 * 认证成功之后返回的信息
	 */
	private Object info;
	
	/**
	 * 用户身份凭据
	 */
	private String sdk_token;

	/**
	 * 用户是否存在
	 */
	private boolean exist;
	
	/**
	 * 是否进行人脸识别
	 */
	private boolean face;
	
	/**
	 * 是否人脸比对
	 */
	private boolean siface;
	/**
	 * 是否进行设定密码（该密码为一般登录的密码）
	 */
	private boolean passwd;
	
	/**
	 * 是否存在邮件
	 */
	private boolean email;
	
	/**
	 * 是否存在电话号码
	 */
	private boolean phone;
	/**
	 * 是否存在身份证
	 */
	private boolean idno;
	
	/**
	 * 是否已存在
	 */
	private boolean username;
	
	/**
	 * 环境判断
	 */
	private boolean test;

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	/**
	 * @return the exist
	 */
	public boolean isExist() {
		return exist;
	}

	/**
	 * @param exist
	 *            the exist to set
	 */
	public void setExist(boolean exist) {
		this.exist = exist;
	}

	/**
	 * @return the face
	 */
	public boolean isFace() {
		return face;
	}

	/**
	 * @param face
	 *            the face to set
	 */
	public void setFace(boolean face) {
		this.face = face;
	}

	public boolean isSiface() {
		return siface;
	}

	public void setSiface(boolean siface) {
		this.siface = siface;
	}

	public boolean isPasswd() {
		return passwd;
	}

	public void setPasswd(boolean passwd) {
		this.passwd = passwd;
	}
		
	public boolean isEmail() {
		return email;
	}

	public void setEmail(boolean email) {
		this.email = email;
	}

	public boolean isPhone() {
		return phone;
	}

	public void setPhone(boolean phone) {
		this.phone = phone;
	}

	public boolean isIdno() {
		return idno;
	}

	public void setIdno(boolean idno) {
		this.idno = idno;
	}

	public boolean isUsername() {
		return username;
	}

	public void setUsername(boolean username) {
		this.username = username;
	}

	public boolean isTest() {
		return test;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	/**
	 * @return the sdk_token
	 */
	public String getSdk_token() {
		return sdk_token;
	}

	/**
	 * @param sdk_token the sdk_token to set
	 */
	public void setSdk_token(String sdk_token) {
		this.sdk_token = sdk_token;
	}

	/**
	 * @return the info
	 */
	public Object getInfo() {
		return info;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(Object info) {
		this.info = info;
	}
	
}
