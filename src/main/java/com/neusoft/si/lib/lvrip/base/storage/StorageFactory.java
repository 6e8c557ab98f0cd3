package com.neusoft.si.lib.lvrip.base.storage;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.impl.AbsStorageFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 根据 name 提取身份信息
 **/
public class StorageFactory extends AbsStorageFactory {

    //region 根据name保存对应关系
    private static final Map<String, StorageFactory> STORAGE_FACTORY_MAP = new ConcurrentHashMap<>();
    //endregion
    //region constructor
    private StorageFactory(String name) {
        super(name);
    }
    //endregion

    //region get method
    @Override
    public <T extends AbsSingleton> T getSingleton(Context context, Class<T> clazz) {
        // Both overloads delegate to the inherited decode, which relies on init having run.
        return decode(context, clazz);
    }

    @Override
    public <T extends AbsSingleton> T getSingleton(Context context, TypeReference<T> typeReference) {
        return decode(context, typeReference);
    }
    //endregion

    /**
     * reset 当前 singleton factory name 对应的
     *
     * @param context 上下文
     * */


    @Override
    public void resetSingleton(Context context) {
        // Removing the cached instance means the next getFactory for this name creates a new one.
        if (STORAGE_FACTORY_MAP.containsKey(name)) {
            STORAGE_FACTORY_MAP.remove(name);
        }
        absResetSingleton(context);
    }


    //region provider method
    /**
     * 提取当前 name 下的 StorageFactory
     * 一般的使用方式是 ：
     * 在应用初期（Application#onCreate()）中初始化 StorageFactory
     * 然后在任意可获取Context的地方，采用 name 获取对应的 StorageFactory，以取得对应的Singleton
     * 然后在需要的地方进行 reset
     * */
    public static StorageFactory getFactory(String name) {
        // containsKey then put is not atomic; two threads may each create an instance and the
        // later put wins, though both return the mapped value.
        if (!STORAGE_FACTORY_MAP.containsKey(name)) {
            STORAGE_FACTORY_MAP.put(name, new StorageFactory(name));
        }
        return STORAGE_FACTORY_MAP.get(name);
    }
    //endregion

    //region init method

    /**
     * 初始化 StorageFactory
     *
     * @param app 应用的上下文
     * */
    public static void init(Context app, StorageRunConfig runConfig) {
        absInit(app, runConfig);
    }


    /**
     * reset 所有当前 name 对应的所有 StorageFactory
     *
     * @param app 应用的上下文
     * */
    public static void resetAll(Context app) {
        // Clears cached factories before the base reset so later getFactory calls build new
        // instances.
        if (!STORAGE_FACTORY_MAP.isEmpty()) {
            STORAGE_FACTORY_MAP.clear();
        }
        absResetAll(app);
    }
    //endregion
}
