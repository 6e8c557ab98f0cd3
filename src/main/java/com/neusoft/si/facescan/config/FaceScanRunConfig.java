/*
 * Holds face-scan settings that are created only through the nested Builder, since the constructor
 * is private and the class has no setters. Each Builder method sets one field and returns the
 * builder, so calls chain, and build() copies every builder field into a new instance.
 * newBuilder(existing) seeds a builder from an existing config so that a modified copy can be
 * built. The storage factory is never copied; the constructor looks it up again from storageName.
 */
package com.neusoft.si.facescan.config;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;

public class FaceScanRunConfig {

	/**
	 * 用户传入值类型
	 */
	private String param;

	/**
	 * 人脸检验用户存储工程名
	 */
	private String storageName;

	/**
	 * 地域
	 */
	private String region;

	/**
	 * 判断用户存在接口的请求channel:
	 */
	private String scopeExists;

	/**
	 * 绑定人脸接口的请求channel
	 */
	private String scopeAuth;
	private String grantType;
	private String registType;

	/**
	 * This value is derived rather than set: each construction resolves it through
	 * StorageFactory.getFactory(storageName).
	 */
	private IStorageFactory storageFactory;
	/**
	 * The field is boxed but is always filled from the builder's primitive boolean, which defaults
	 * to false, so the unboxing in getIsBackAvailable never meets null.
	 */
	private Boolean isBackAvailable;
	private String faceType;

	/**
	 * Copies every field that the builder holds; storageFactory has no builder field and is
	 * recomputed when build() runs.
	 */
	public static Builder newBuilder(FaceScanRunConfig faceScanRunConfig) {
		Builder builder = new Builder();
		builder.param = faceScanRunConfig.param;
		builder.storageName = faceScanRunConfig.storageName;
		builder.region = faceScanRunConfig.region;
		builder.scopeExists = faceScanRunConfig.scopeExists;
		builder.scopeAuth = faceScanRunConfig.scopeAuth;
		builder.grantType = faceScanRunConfig.grantType;
		builder.registType = faceScanRunConfig.registType;
		builder.isBackAvailable = faceScanRunConfig.isBackAvailable;
		builder.faceType = faceScanRunConfig.faceType;
		return builder;
	}

	private FaceScanRunConfig(Builder builder) {
		param = builder.param;
		storageName = builder.storageName;
		region = builder.region;
		scopeExists = builder.scopeExists;
		scopeAuth = builder.scopeAuth;
		grantType = builder.grantType;
		registType = builder.registType;
		// Uses whatever storageName the builder held, which is null if withStorageName was never
		// called.
		storageFactory = StorageFactory.getFactory(storageName);
		isBackAvailable = builder.isBackAvailable;
		faceType = builder.faceType;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public String getParam() {
		return param;
	}

	public String getStorageName() {
		return storageName;
	}

	public String getRegion() {
		return region;
	}

	public String getScopeExists() {
		return scopeExists;
	}

	public String getScopeAuth() {
		return scopeAuth;
	}

	public String getGrantType() {
		return grantType;
	}

	public String getRegistType() {
		return registType;
	}

	public IStorageFactory getStorageFactory() {
		return storageFactory;
	}
	
	public boolean getIsBackAvailable() {
		return isBackAvailable;
	}

	public String getFaceType() {
		return faceType;
	}

	/**
	 * A builder can be built more than once, and each call gives a separate config from the
	 * builder's current values.
	 */
	public static final class Builder {
		private String param;
		private String storageName;
		private String region;
		private String scopeExists;
		private String scopeAuth;
		private String grantType;
		private String registType;
		private boolean isBackAvailable;
		private String faceType;
		private Builder() {
		}

		public Builder withParam(String param) {
			this.param = param;
			return this;
		}

		public Builder withStorageName(String storageName) {
			this.storageName = storageName;
			return this;
		}

		public Builder withRegion(String region) {
			this.region = region;
			return this;
		}

		public Builder withScopeExists(String scopeExists) {
			this.scopeExists = scopeExists;
			return this;
		}

		public Builder withScopeAuth(String scopeAuth) {
			this.scopeAuth = scopeAuth;
			return this;
		}

		public Builder withGrantType(String grantType) {
			this.grantType = grantType;
			return this;
		}

		public Builder withRegistType(String registType) {
			this.registType = registType;
			return this;
		}
		
		public Builder withFaceType(String faceType) {
			this.faceType = faceType;
			return this;
		}
		
		public Builder withIsBackAvailable(boolean isBackAvailable) {
			this.isBackAvailable = isBackAvailable;
			return this;
		}

		public FaceScanRunConfig build() {
			return new FaceScanRunConfig(this);
		}
	}
}
