package cn.com.dw.ecardsdk.okhttputils.callback;

/**
 * 将字符串解析为指定类型对象的Serializator
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
