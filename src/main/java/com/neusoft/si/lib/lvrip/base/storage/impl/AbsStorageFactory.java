/*
 * Gives each storage name one live AbsSingleton object for the whole process, loaded lazily and
 * written back on request. decode looks in the static cache first, then in the stored file, then
 * builds an empty instance, and caches whichever it gets. persistSingleton replaces the cached
 * object and rewrites the file, and the reset methods drop both. absInit must run first, because
 * it loads the encryption key and the run config that absResetAll reads. Instance methods lock on
 * the factory object, while the cache is keyed only by name.
 */
package com.neusoft.si.lib.lvrip.base.storage.impl;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.FileStorage;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lib.lvrip.base.util.AesUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one AbsSingleton per storage name: in memory while the process lives, and as AES
 * encrypted JSON in a private file once persisted, so it is read back after a restart.
 */
public abstract class AbsStorageFactory implements IStorageFactory {

    /**
     * Put in front of the storage name to form the file name, so name "rip" is kept in
     * "si_storage_rip"; absResetAll builds the same file names from map keys.
     */
    private static final String FILE_PREFIX = "si_storage_";

    /**
     * Shared by every factory instance of the same name, so a factory held by a config sees
     * what another instance stored or reset.
     */
    private static final Map<String, AbsSingleton> CACHE = new ConcurrentHashMap<>();

    /**
     * Key into CACHE and suffix of the file name; two factories given the same name read and
     * overwrite the same cache slot and the same file.
     */
    protected final String name;

    protected AbsStorageFactory(String name) {
        this.name = name;
    }

    private String fileName() {
        return FILE_PREFIX + name;
    }

    /**
     * Form for types without generic parameters: no TypeReference is passed, so Jackson parses by
     * the class alone.
     */
    protected <T extends AbsSingleton> T decode(Context context, Class<T> clazz) {
        return decode(context, clazz, null);
    }

    @SuppressWarnings("unchecked")
    protected <T extends AbsSingleton> T decode(Context context, TypeReference<T> typeReference) {
        // Only the raw class is used for the cache check and for newInstance, while the full
        // TypeReference still goes to Jackson, so generic fields are parsed with their type
        // arguments.
        Class<T> clazz = (Class<T>) JsonUtil.om.getTypeFactory().constructType(typeReference).getRawClass();
        return decode(context, clazz, typeReference);
    }

    /**
     * The cached instance if it has the class, else the stored one, else a new empty one.
     */
    private synchronized <T extends AbsSingleton> T decode(Context context, Class<T> clazz, TypeReference<T> typeReference) {
        if (clazz == null) {
            return null;
        }
        // An entry of another class under the same name is not returned; it falls through and is
        // replaced by the put below.
        AbsSingleton cached = CACHE.get(name);
        if (clazz.isInstance(cached)) {
            return clazz.cast(cached);
        }
        T singleton = null;
        FileStorage storage = FileStorage.getStorage();
        // A missing file, a null decoded text or JSON that fails to parse all leave singleton null
        // and lead to a fresh instance.
        if (storage.isFileExists(context, fileName())) {
            String json = storage.decodeFile(context, fileName());
            if (json != null) {
                try {
                    singleton = typeReference != null ? JsonUtil.om.<T>readValue(json, typeReference)
                            : JsonUtil.om.readValue(json, clazz);
                } catch (Exception e) {
                    LogUtil.e(AbsStorageFactory.class, "decode " + name + ": " + e.getMessage());
                }
            }
        }
        if (singleton == null) {
            try {
                // Needs an accessible no-argument constructor; when that fails, null is returned
                // and the cache keeps its old entry.
                singleton = clazz.newInstance();
            } catch (Exception e) {
                LogUtil.e(AbsStorageFactory.class, "new " + clazz.getName() + ": " + e.getMessage());
                return null;
            }
        }
        // A new empty instance is cached too, so later calls get the same object without reading
        // the file again.
        CACHE.put(name, singleton);
        return singleton;
    }

    /**
     * 保存singleton数据: keeps it in memory and writes it encrypted to this name's file.
     */
    @Override
    public synchronized void persistSingleton(Context context, Object singleton) {
        // Null or any object that is not an AbsSingleton is ignored without logging.
        if (!(singleton instanceof AbsSingleton)) {
            return;
        }
        // The cache is updated before the write, so if the write fails the new object still stays
        // live in memory until the process ends.
        CACHE.put(name, (AbsSingleton) singleton);
        try {
            FileStorage.getStorage().encodeFile(context, fileName(), JsonUtil.om.writeValueAsString(singleton));
        } catch (Exception e) {
            LogUtil.e(AbsStorageFactory.class, "persist " + name + ": " + e.getMessage());
        }
    }

    /**
     * Forgets this name's singleton in memory and on disk.
     */
    protected synchronized void absResetSingleton(Context context) {
        CACHE.remove(name);
        FileStorage.getStorage().deleteFile(context, fileName());
    }

    /**
     * Sets the run config, prepares the key and records the name → class map.
     */
    protected static void absInit(Context context, StorageRunConfig runConfig) {
        // AesUtil.init comes first because enCrypt and deCrypt return null until a key is loaded.
        AesUtil.getAesUtil().init(context);
        StorageConfigProxy.getInstance().setRunConfig(runConfig);
        FileStorage.getStorage().createPersistFile(context, runConfig.getSingletonMap());
    }

    /**
     * Forgets every name's singleton, including names recorded by an earlier run.
     */
    @SuppressWarnings("unchecked")
    protected static void absResetAll(Context context) {
        FileStorage storage = FileStorage.getStorage();
        // With the cache empty, the next decode for any name goes back to the file, which the
        // loops below delete, so it yields a fresh instance.
        CACHE.clear();
        StorageRunConfig runConfig = StorageConfigProxy.getInstance().getRunConfig();
        if (runConfig != null) {
            // Files of the names listed in the current run config's map.
            for (String key : runConfig.getSingletonMap().keySet()) {
                storage.deleteFile(context, FILE_PREFIX + key);
            }
        }
        // Names recorded by an earlier absInit also cover storages the current map no longer
        // lists; a null result skips this step.
        Map<String, ?> persisted = storage.recoverPersistFile(context);
        if (persisted != null) {
            for (String key : persisted.keySet()) {
                storage.deleteFile(context, FILE_PREFIX + key);
            }
        }
    }
}
