/*
 * Serializable holder of record fields, each a String that callers fill through setters and read
 * back through getters with no conversion or checking. No field is derived from another, so any
 * field never set stays null. Instances carry no behaviour beyond storing values, which lets them
 * be passed between components or written out with standard Java serialization.
 */
package com.neusoft.simobile.simplestyle.archival.data;

import java.io.Serializable;

public class ArchivalEntity implements Serializable {
	/**
	 * Fixed at 1 so serialized copies still deserialize after compatible edits to the class;
	 * changing it makes earlier serialized instances fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field follows one pattern: a String reference that starts null and is replaced
	 * wholesale by its setter, so empty strings and nulls pass through unchanged and any format
	 * rules must be enforced by whoever fills the object.
	 */
	private String aab004;
	private String aae030;
	private String aae031;
	private String aec002;
	private String aac028;
	private String aec013;
	private String aec012;
	private String aac013;
	private String aec015;
	private String aec017;
	private String aec018;
	private String aec019;
	private String aeb01y;
	private String aeb02y;
	private String aeb02x;
	private String aeb02w;
	private String aeb02v;
	private String aac015;
	private String aec01c;
	private String aac014;
	private String aae100;
	private String aec01i;
	private String aec01j;
	private String aec01k;
	private String aec01l;
	private String aec01m;
	private String aae013;

	/**
	 * Getters return the stored reference directly; a null result means the field was never set or
	 * was set to null.
	 */
	public String getAab004() {
		return aab004;
	}

	/**
	 * Setters accept any value, including null or an empty string, and overwrite the previous one
	 * without validation.
	 */
	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}

	public String getAae030() {
		return aae030;
	}

	public void setAae030(String aae030) {
		this.aae030 = aae030;
	}

	public String getAae031() {
		return aae031;
	}

	public void setAae031(String aae031) {
		this.aae031 = aae031;
	}

	public String getAec002() {
		return aec002;
	}

	public void setAec002(String aec002) {
		this.aec002 = aec002;
	}

	public String getAac028() {
		return aac028;
	}

	public void setAac028(String aac028) {
		this.aac028 = aac028;
	}

	public String getAec013() {
		return aec013;
	}

	public void setAec013(String aec013) {
		this.aec013 = aec013;
	}

	public String getAec012() {
		return aec012;
	}

	public void setAec012(String aec012) {
		this.aec012 = aec012;
	}

	public String getAac013() {
		return aac013;
	}

	public void setAac013(String aac013) {
		this.aac013 = aac013;
	}

	public String getAec015() {
		return aec015;
	}

	public void setAec015(String aec015) {
		this.aec015 = aec015;
	}

	public String getAec017() {
		return aec017;
	}

	public void setAec017(String aec017) {
		this.aec017 = aec017;
	}

	public String getAec018() {
		return aec018;
	}

	public void setAec018(String aec018) {
		this.aec018 = aec018;
	}

	public String getAec019() {
		return aec019;
	}

	public void setAec019(String aec019) {
		this.aec019 = aec019;
	}

	public String getAeb01y() {
		return aeb01y;
	}

	public void setAeb01y(String aeb01y) {
		this.aeb01y = aeb01y;
	}

	public String getAeb02y() {
		return aeb02y;
	}

	public void setAeb02y(String aeb02y) {
		this.aeb02y = aeb02y;
	}

	public String getAeb02x() {
		return aeb02x;
	}

	public void setAeb02x(String aeb02x) {
		this.aeb02x = aeb02x;
	}

	public String getAeb02w() {
		return aeb02w;
	}

	public void setAeb02w(String aeb02w) {
		this.aeb02w = aeb02w;
	}

	public String getAeb02v() {
		return aeb02v;
	}

	public void setAeb02v(String aeb02v) {
		this.aeb02v = aeb02v;
	}

	public String getAac015() {
		return aac015;
	}

	public void setAac015(String aac015) {
		this.aac015 = aac015;
	}

	public String getAec01c() {
		return aec01c;
	}

	public void setAec01c(String aec01c) {
		this.aec01c = aec01c;
	}

	public String getAac014() {
		return aac014;
	}

	public void setAac014(String aac014) {
		this.aac014 = aac014;
	}

	public String getAae100() {
		return aae100;
	}

	public void setAae100(String aae100) {
		this.aae100 = aae100;
	}

	public String getAec01i() {
		return aec01i;
	}

	public void setAec01i(String aec01i) {
		this.aec01i = aec01i;
	}

	public String getAec01j() {
		return aec01j;
	}

	public void setAec01j(String aec01j) {
		this.aec01j = aec01j;
	}

	public String getAec01k() {
		return aec01k;
	}

	public void setAec01k(String aec01k) {
		this.aec01k = aec01k;
	}

	public String getAec01l() {
		return aec01l;
	}

	public void setAec01l(String aec01l) {
		this.aec01l = aec01l;
	}

	public String getAec01m() {
		return aec01m;
	}

	public void setAec01m(String aec01m) {
		this.aec01m = aec01m;
	}

	public String getAae013() {
		return aae013;
	}

	public void setAae013(String aae013) {
		this.aae013 = aae013;
	}
}
