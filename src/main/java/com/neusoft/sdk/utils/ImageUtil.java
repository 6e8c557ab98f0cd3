/*
 * Decodes base64 images from a map into .jpg files in the app's internal files directory, naming
 * each file after its map key, and returns the files that were written.
 */
package com.neusoft.sdk.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片工具类
 */
public class ImageUtil {

    /**
     * 图片的base64编码转文件
     *
     * @param context
     * @param base64ImageMap
     * @return List<File>
     */
    public static List<File> base64toFile(Context context, HashMap<String, String> base64ImageMap) {

        //上传文件
        List<File> uploadFiles = new ArrayList<File>();

        // A single stream is reused for every file; each is closed once written, and finally
        // closes one left open by an error.
        FileOutputStream fs = null;

        try {

            // Each key becomes a file name; for example key "front" gives "front.jpg" under
            // getFilesDir(). Map iteration order decides the order of the returned list.
            for (String fnamekey : base64ImageMap.keySet()) {

                String filename = fnamekey + ".jpg";

                File uploadFile = new File(context.getFilesDir(), filename);
                if (!uploadFile.exists()) {
                    //创建文件
                    uploadFile.createNewFile();
                }
                byte[] imagebyte = null;

                // Malformed base64 makes Base64.decode throw IllegalArgumentException, which the
                // IOException catch below does not handle, so it reaches the caller.
                imagebyte = Base64.decode(base64ImageMap.get(fnamekey), Base64.DEFAULT);

                ByteArrayInputStream bis = new ByteArrayInputStream(imagebyte);

                int byteread = 0; // 读取的字节数
                byte[] buffer = new byte[1024];
                int bytesum = 0;
                // FileOutputStream truncates an existing file, so a file with the same name left
                // from an earlier call is overwritten.
                fs = new FileOutputStream(uploadFile);
                while ((byteread = bis.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
                    fs.write(buffer, 0, byteread);
                }
                fs.close();
                // Setting the stream to null after closing stops the finally block from closing it
                // a second time.
                fs = null;
                uploadFiles.add(uploadFile);
            }
            return uploadFiles;
        } catch (IOException e) {
            e.printStackTrace();

            // On an I/O failure the list holds only the files completed before the error.
            return uploadFiles;
        } finally {

            try {
                if (fs != null) {
                    fs.close();
                    fs = null;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
