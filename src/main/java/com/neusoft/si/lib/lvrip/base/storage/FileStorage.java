/*
 * Keeps data on disk in two ways: AES-encrypted strings in app-private files, and a
 * Java-serialized map of names to AbsSingleton classes in one fixed file under the external files
 * directory. encodeFile and decodeFile pair through the same AesUtil, and recoverPersistFile reads
 * what createPersistFile wrote through a stream that rejects any class outside a small allowed
 * set. The read and write methods catch their own I/O errors and report them by a stack trace, a
 * debug log or a null result instead of throwing. One shared instance is reached through
 * getStorage.
 */
package com.neusoft.si.lib.lvrip.base.storage;

import android.content.Context;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.util.AesUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Map;

/**
 * 文件模式的储存
 *
 */
public final class FileStorage{

    private final AesUtil aesUtil;

    private static final String TAG = "FileStorage";

    private static final String CACHE_FILE_PATH = "cache";

    private static final String PERSIST = "persist";

    /**
     * volatile lets the double-checked locking in getStorage publish a fully constructed instance
     * to threads that skip the lock.
     */
    private static volatile FileStorage storage;

    public static FileStorage getStorage(){
        if(storage == null){
            synchronized (FileStorage.class){
                // The second check stops two threads that both saw null outside the lock from each
                // creating an instance.
                if(storage == null){
                    storage = new FileStorage();
                }
            }
        }
        return storage;
    }

    private FileStorage(){
        aesUtil = AesUtil.getAesUtil();
    }

    /**
     * 将含有个人信息的json加密写入文件
     *
     * @param context 上下文
     *
     * @param filename 文件名
     *
     * @param data 数据
     * */
    public void encodeFile(Context context, String filename, String data){
        BufferedOutputStream bos = null;
        try {
            // MODE_PRIVATE replaces any existing file and keeps it private to the app; because the
            // file is opened before encryption, a null from enCrypt leaves it empty.
            bos = new BufferedOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE));
                /*将内容用AES加密*/
            String eJson = aesUtil.enCrypt(data);
            if(eJson != null){
                // getBytes uses the platform default charset, the same one decodeFile's
                // baos.toString uses to rebuild the text.
                byte[] bytes = eJson.getBytes();
                bos.write(bytes);
                bos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            closeStream(bos);
        }
    }

    /**
     * 解密储存文件中的json
     *
     * @param context 上下文
     * @param filename 文件名
     *
     * @return 解密后的数据，失败为 null
     * */
    public String decodeFile(Context context,String filename){
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        byte[] buff = new byte[4096];
        String sJson = null;
        try {
            bis = new BufferedInputStream(context.openFileInput(filename));
            //ByteArrayOutputStream是一个实现了将数据写入字节数组的输出流
            baos = new ByteArrayOutputStream();

            int len = -1;
            // Copies the whole file in chunks of up to 4096 bytes, e.g. a 10000-byte file takes
            // reads of 4096, 4096 and 1808 before read returns -1.
            while((len = bis.read(buff)) != -1){
                baos.write(buff, 0, len);
                baos.flush();
            }
            sJson = aesUtil.deCrypt(baos.toString());
        } catch (Exception e) {
            // A missing file, read error or decryption exception is logged at debug level and the
            // method returns null.
            LogUtil.d(TAG, e.toString());
        } finally{
            closeStream(baos);
            closeStream(bis);
        }
        return sJson;
    }

    public void deleteFile(Context context,String filename){
        context.deleteFile(filename);
    }

    private void closeStream(Closeable object){
        if(object != null){
            try {
                object.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储 singleton map信息到文件中
     *
     * @param context 上下文
     * */
    public void createPersistFile(Context context,Map<String, Class<? extends AbsSingleton>> map){
        // Resolves to the external files directory's "persist" folder plus "cache";
        // recoverPersistFile builds the same path, so the two must stay in step.
        File file = new File(context.getExternalFilesDir(PERSIST) + File.separator + CACHE_FILE_PATH);
        ObjectOutputStream oos = null;
        try {
            // Overwrites any earlier file with the whole map; an IOException is only printed.
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(map);
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            closeStream(oos);
        }
    }

    /**
     *  获取已存的singleton map
     * */
    public Map recoverPersistFile(Context context){
        File file = new File(context.getExternalFilesDir(PERSIST) + File.separator + CACHE_FILE_PATH);
        ObjectInputStream ois = null;
        Map map = null;
        try {
            ois = openPersistInput(file);
            // Returns null when the file is absent, unreadable or holds a class the filter
            // rejects; the cast is unchecked, so callers get a raw Map.
            map = (Map) ois.readObject();
        } catch (Exception e) {
            LogUtil.d(TAG,e.toString());
        }finally{
            closeStream(ois);
        }
        return map;
    }

    private ObjectInputStream openPersistInput(File file) throws IOException {
        return new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // The class is loaded first and then checked, so a disallowed one aborts the whole
                // read with InvalidClassException before any instance of it is created.
                Class<?> clazz = super.resolveClass(desc);
                if (!isPersistType(clazz)) {
                    throw new InvalidClassException(desc.getName(), "unexpected type in persist file");
                }
                return clazz;
            }
        };
    }

    private static boolean isPersistType(Class<?> clazz) {
        // String and any AbsSingleton subtype pass; this also covers the Class values in the
        // stored map, since reading a Class object resolves the class it names.
        if (clazz == String.class || AbsSingleton.class.isAssignableFrom(clazz)) {
            return true;
        }
        String name = clazz.getName();
        // A Map type passes only from java.util or a subpackage, e.g. java.util.HashMap or
        // java.util.concurrent.ConcurrentHashMap; a Map from any other package fails.
        if (Map.class.isAssignableFrom(clazz)) {
            return name.startsWith("java.util.");
        }
        // Other types pass only as ConcurrentHashMap nested classes, arrays of them, or
        // java.util.concurrent.locks classes, so a ConcurrentHashMap's serialized form can be
        // read; anything else is rejected.
        return name.startsWith("java.util.concurrent.ConcurrentHashMap$")
                || name.startsWith("[Ljava.util.concurrent.ConcurrentHashMap$")
                || name.startsWith("java.util.concurrent.locks.");
    }

    public boolean isFileExists(Context context,String filename){
        String[] strings = context.fileList();
        boolean exist = false;
        for(String string : strings){
            // Matching ignores case, so "Cache.dat" finds "cache.dat"; filename must not be null.
            if(filename.equalsIgnoreCase(string)){
                exist = true;
                break;
            }
        }
        return exist;
    }
}
