/*
 * Converts between image files and Base64 text; the bytes are copied as they are, and no image
 * format is checked.
 */
package si.mobile.util;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class ImageLoader {

	/** 图片与 Base64 文本的互转 */
	public static class Base64Image {

		/** 把 Base64 文本解码写成图片文件 path */
		public static boolean CreateImage(String b64, String path) throws IOException {
			byte[] data = Base64.decode(b64, Base64.DEFAULT);
			// Overwrites any existing file; the method either returns true or throws, never
			// returning false.
			FileOutputStream out = new FileOutputStream(path);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		}

		/** 图片文件 path 的 Base64 文本（不换行） */
		public static String GetImageStr(String path) throws IOException {
			// The whole file is read into memory before it is encoded.
			return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
		}
	}
}
