/*
 * Static helpers that turn strings and bitmaps into Base64 and back; null input returns null
 * instead of throwing.
 */
package com.neusoft.simobile.nm.common.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Base64 编解码工具（UTF-8 文本，不换行）。
 */
public class Base64Utils {

	public static String encodeToString(String str) {
		if (str == null) {
			return null;
		}
		try {
			return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			// Android always supports UTF-8, so this path is not expected to run; it turns the
			// checked exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	public static String decodeToString(String str) {
		if (str == null) {
			return null;
		}
		try {
			// DEFAULT decoding accepts line breaks, so it also reads text produced by encoders
			// that wrap lines.
			return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 图片按 JPEG（质量 75）压缩后转 Base64 */
	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 75 gives a smaller payload at some loss of detail, and any transparency
		// is dropped.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
