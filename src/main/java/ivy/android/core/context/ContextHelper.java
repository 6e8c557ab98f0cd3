/*
 * Stores one user record under one key in one preferences file. Saving replaces the previous user,
 * and reading decodes it into the class the caller asks for.
 */
package ivy.android.core.context;

import android.content.Context;

import ivy.android.core.context.data.AppUser;
import ivy.basic.ViException;
import ivy.json.Json;

/**
 * 当前用户的保存与读取：以 JSON 存在 SharedPreferences 中，子类的字段一并保存，重启后仍在。
 */
public class ContextHelper {

	private static final String PREF = "ivy.context";
	private static final String KEY = "user";

	/** 读出保存的用户，没有时为 null */
	public static <T extends AppUser> T fetchUser(Context ctx, Class<T> type) {
		String json = ctx.getSharedPreferences(PREF, 0).getString(KEY, null);
		if (json == null)
			return null;
		try {
			// A stored value that fails to decode reads as no user instead of raising an error.
			return Json.decode(json, type);
		} catch (ViException e) {
			return null;
		}
	}

	public static void saveUserContext(Context ctx, AppUser user) {
		try {
			// commit writes before returning, so a fetchUser right after sees the new user. An
			// encoding failure is rethrown as IllegalArgumentException with the same message.
			ctx.getSharedPreferences(PREF, 0).edit().putString(KEY, Json.encode(user)).commit();
		} catch (ViException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
