package com.neusoft.si.lib.lvrip.base.storage;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

/**
 * 身份证信息存储
 *
 */
public interface IStorageFactory {

    /**
     * 保存singleton数据
     * */
    void persistSingleton(Context context, Object singleton);

    /**
     * 提取singleton数据
     * 注意：
     * 首先请完成 {@link StorageFactory#init(Context, StorageRunConfig)} 并确认已在正确的地方完成
     * 其次 {@link StorageFactory#getFactory(String)} 中的 name 为正确的存储标识
     * @return  <T extends AbsSingleton> T  传入的Class对应的类型，若未存储为该降级的类型则返回null，则应考虑是否反序列化出错
     * */

    <T extends AbsSingleton> T getSingleton(Context context, Class<T> clazz);

    /**
     * 提取singleton数据
     * 注意：
     * 首先请完成 {@link StorageFactory#init(Context, StorageRunConfig)} 并确认已在正确的地方完成
     * 其次 {@link StorageFactory#getFactory(String)} 中的 name 为正确的存储标识
     * @return  <T extends AbsSingleton> T  传入的Class对应的类型，若未存储为该降级的类型则返回null，则应考虑是否反序列化出错
     * */
    <T extends AbsSingleton> T getSingleton(Context context, TypeReference<T> typeReference);

    /**
     * reset 当前 singleton factory name 对应的
     *
     * @param context 上下文
     * */
    void resetSingleton(Context context);

}
