/*
 * Maps storage names to AbsSingleton classes and is filled only through the Builder. build copies
 * the builder's map, so puts after build leave an existing config unchanged; a repeated name keeps
 * the last class put.
 */
package com.neusoft.si.lib.lvrip.base.config;

import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储配置: which AbsSingleton class is kept under which storage name.
 */
public class StorageRunConfig {

    /**
     * Never replaced after construction; getValue and getSingletonMap both read this one map.
     */
    private final HashMap<String, Class<? extends AbsSingleton>> singletonMap;

    private StorageRunConfig(HashMap<String, Class<? extends AbsSingleton>> singletonMap) {
        this.singletonMap = singletonMap;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * @return the class kept under the name, or null
     */
    public Class<? extends AbsSingleton> getValue(String name) {
        return singletonMap.get(name);
    }

    /**
     * Returns the internal map itself, so changes made through it are seen by getValue.
     */
    public Map<String, Class<? extends AbsSingleton>> getSingletonMap() {
        return singletonMap;
    }

    public static final class Builder {
        private final HashMap<String, Class<? extends AbsSingleton>> map = new HashMap<>();

        private Builder() {
        }

        public Builder put(String name, Class<? extends AbsSingleton> clazz) {
            map.put(name, clazz);
            return this;
        }

        public StorageRunConfig build() {
            return new StorageRunConfig(new HashMap<>(map));
        }
    }
}
