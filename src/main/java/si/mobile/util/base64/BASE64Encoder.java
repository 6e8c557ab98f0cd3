/*
 * Encodes bytes as line-wrapped Base64; trim drops only the final newline.
 */
package si.mobile.util.base64;

import android.util.Base64;

/**
 * Base64 编码，每 76 个字符换一行（"\n"），末尾不带换行
 */
public class BASE64Encoder {

	public String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.DEFAULT).trim();
	}
}
