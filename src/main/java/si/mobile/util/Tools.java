/*
 * Static helpers for form checks (ID number, phone, email, password strength), a four-character
 * image code, version lookup and app exit. The image code lives in one static field.
 * GetRandomBitmapCode therefore returns the text of whichever bitmap was drawn last, whoever drew
 * it.
 */
package si.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 输入校验、图片验证码、版本和退出
 */
public class Tools {

	/**
	 * One weight per leading digit, used together with ID_CHECK in isIDNum.
	 */
	private static final int[] ID_WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK = "10X98765432";
	private static final String CODE_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final Random RANDOM = new Random();
	private static String randomCode = "";

	/** 身份证号：15 位数字，或 17 位数字加校验位（数字或 X），出生日期有效，18 位时校验位正确 */
	public static boolean isIDNum(String s) {
		if (s == null)
			return false;
		// Upper-casing lets a lower-case x pass as the check character.
		s = s.toUpperCase();
		String birth;
		if (s.matches("\\d{15}"))
			birth = "19" + s.substring(6, 12);
		else if (s.matches("\\d{17}[\\dX]"))
			birth = s.substring(6, 14);
		else
			return false;
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects dates such as month 13 or February 30 instead of rolling them
		// over.
		f.setLenient(false);
		try {
			f.parse(birth);
		} catch (ParseException e) {
			return false;
		}
		// A 15-digit number has no check character and passes once its date is valid.
		if (s.length() == 15)
			return true;
		int sum = 0;
		for (int i = 0; i < 17; i++)
			sum += (s.charAt(i) - '0') * ID_WEIGHT[i];
		// Each of the first 17 digits is multiplied by its weight and the products are summed. The
		// sum mod 11 picks the expected last character: a sum of 259 gives 6, which selects '6'.
		return ID_CHECK.charAt(sum % 11) == s.charAt(17);
	}

	/** 手机号：1 开头的 11 位数字，第二位 3-9 */
	public static boolean isMobilePhoneNum(String s) {
		// matches needs the whole string to fit, so spaces or any prefix make it fail.
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String s) {
		return s != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", s);
	}

	/** 含有英文字母 */
	public static boolean isStrHasLetter(String s) {
		return s != null && s.matches(".*[a-zA-Z].*");
	}

	/** 字母转大写 */
	public static String exChangeUpper(String s) {
		return s == null ? null : s.toUpperCase();
	}

	/** 密码强度：0 弱（少于 6 位或只有一类字符），1 中（两类），2 强（数字、字母、其他符号都有） */
	public static int checkPassWordRank(String s) {
		if (s == null || s.length() < 6)
			return 0;
		int kinds = (s.matches(".*\\d.*") ? 1 : 0) + (s.matches(".*[a-zA-Z].*") ? 1 : 0)
				+ (s.matches(".*[^a-zA-Z\\d].*") ? 1 : 0);
		// Any string of 6 or more characters falls into at least one class, so kinds is 1 to 3
		// here. "abcdef" gives 0 and "abc123" gives 1.
		return kinds - 1 < 0 ? 0 : kinds - 1;
	}

	/** 生成 4 位图片验证码，GetRandomBitmapCode 取回它的文字 */
	public static Bitmap GetRandomBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++)
			sb.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
		randomCode = sb.toString();
		Bitmap bmp = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		c.drawColor(Color.WHITE);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(32);
		for (int i = 0; i < 4; i++) {
			p.setColor(Color.rgb(RANDOM.nextInt(150), RANDOM.nextInt(150), RANDOM.nextInt(150)));
			// Characters are spaced 27 px apart starting at x 10, with a baseline between 33 and
			// 38. They are drawn in dark colours, each channel below 150, on white.
			c.drawText(String.valueOf(randomCode.charAt(i)), 10 + i * 27, 36 + RANDOM.nextInt(6) - 3, p);
		}
		for (int i = 0; i < 4; i++) {
			p.setColor(Color.rgb(RANDOM.nextInt(255), RANDOM.nextInt(255), RANDOM.nextInt(255)));
			c.drawLine(RANDOM.nextInt(120), RANDOM.nextInt(48), RANDOM.nextInt(120), RANDOM.nextInt(48), p);
		}
		return bmp;
	}

	public static String GetRandomBitmapCode() {
		return randomCode;
	}

	public static String getVersionName(Context ctx) throws Exception {
		return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
	}

	public static DisplayMetrics GetDisplayMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/** 退出应用：广播 SIMOBILE_EXIT_ACTION（各界面收到后关闭），并关闭当前界面 */
	public static void EXIT_APP(Activity activity) {
		Intent intent = new Intent("SIMOBILE_EXIT_ACTION");
		// Limiting the broadcast to this package means only the app's own receivers get it.
		intent.setPackage(activity.getPackageName());
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
