/*
 * An immutable set of options for the authentication flow, made through a fluent builder: region,
 * two scopes, grant type, storage name and back-key availability. The storage factory is not set
 * by the builder but looked up from the storage name when the config is built. A builder can be
 * seeded from an existing config to derive a modified copy.
 */
package com.neusoft.si.lvrip.lib.config;

import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;

/**
 * 人社认证配置项
 */

public class RipRunConfig {
    private String storageName;
    private String region;
    private String scopeExists;
    private String scopeAuth;
    private String grantType;
    private boolean isBackAvailable;
    /**
     * Derived, not configured: resolved from storageName in the constructor.
     */
    private IStorageFactory storageFactory;

    private RipRunConfig(Builder builder) {
        storageName = builder.storageName;
        region = builder.region;
        scopeExists = builder.scopeExists;
        scopeAuth = builder.scopeAuth;
        grantType = builder.grantType;
        isBackAvailable = builder.isBackAvailable;

        // Looked up once per build, so changing the storage name requires building a new config.
        storageFactory = StorageFactory.getFactory(storageName);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies the six configured fields but not the factory; calling build() on this builder looks
     * the factory up again from the copied storage name.
     */
    public static Builder newBuilder(RipRunConfig copy) {
        Builder builder = new Builder();
        builder.storageName = copy.storageName;
        builder.region = copy.region;
        builder.scopeExists = copy.scopeExists;
        builder.scopeAuth = copy.scopeAuth;
        builder.grantType =  copy.grantType;
        // Left unchanged, the copy matches the source, e.g. region "150000" stays "150000".
        builder.isBackAvailable = copy.isBackAvailable;
        return builder;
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


    public IStorageFactory getStorageFactory() {
        return storageFactory;
    }

    public boolean getIsBackAvailable() {
        return isBackAvailable;
    }


    /**
     * Unset fields stay null, and isBackAvailable stays false.
     */
    public static final class Builder {
        private String storageName;
        private String region;
        private String scopeExists;
        private String scopeAuth;
        private String grantType;
        private boolean isBackAvailable;

        private Builder() {
        }

        public Builder withStorageName(String val) {
            storageName = val;
            return this;
        }

        public Builder withRegion(String val) {
            region = val;
            return this;
        }

        public Builder withScopeExists(String val) {
            scopeExists = val;
            return this;
        }

        public Builder withScopeAuth(String val) {
            scopeAuth = val;
            return this;
        }

        public Builder withGrantType(String val) {
            grantType = val;
            return this;
        }

        public Builder withIsBackAvailable(boolean val) {
            isBackAvailable = val;
            return this;
        }



        /**
         * Any combination of set fields is accepted; nothing is checked for missing values here.
         */
        public RipRunConfig build() {
            return new RipRunConfig(this);
        }
    }
}
