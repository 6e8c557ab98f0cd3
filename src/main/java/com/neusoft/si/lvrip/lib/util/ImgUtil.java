/*
 * Decodes images at reduced resolution, compresses them to JPEG and encodes the bytes as Base64,
 * then re-enables a given View on the UI thread. The public toBase64 overloads go through
 * bitmapToString. A Uri is first read twice, bounds then pixels, with a sample factor from
 * calculateInSampleSize against 480x800, and is then compressed under a size limit. An in-memory
 * Bitmap is compressed once at quality 100. getDrawableInit separately loads a resource as a
 * Drawable, sampled toward about 85% of the screen on API 21 and later.
 */
package com.neusoft.si.lvrip.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import com.neusoft.si.base.core.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImgUtil {

    /**
     * 计算图片的缩放值
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The factor is the smaller of the rounded height and width ratios. E.g. a 3000 wide by
        // 4000 high image against 480x800 gives height ratio round(5.0)=5 and width ratio
        // round(6.25)=6, so 5, which the odd check below lowers to 4.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // Odd values drop by one, so 3 becomes 2 and 1 becomes 0, which the next check restores to
        // 1.
        if (inSampleSize % 2 != 0) {
            inSampleSize = inSampleSize - 1;
        }
        if (inSampleSize <= 1) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     *
     * @param pathName
     * @return
     */
    private static Bitmap getSmallBitmap(String pathName) {
        // The first decode only fills in outWidth and outHeight. The second decode uses a fresh
        // Options carrying the computed sample size and returns the pixels, or null if the file
        // cannot be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 由于设置了inJustDecodeBounds，返回的bitmap为空
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 解析bitmap
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // 使用计算出的inSampleSize来设置option参数
        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        newOptions.inDither = true;
        newOptions.inSampleSize = options.inSampleSize;
        newOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(pathName, newOptions);
    }

    /**
     * 缩放bitmap
     *
     * @param bitmap   源位图
     * @param reqWidth 缩放后bitmap的宽
     * @param reqHight 缩放后bitmap的高
     * @return 缩放后的位图
     */
    private static Bitmap getSmallBitmap(Bitmap bitmap, int reqWidth, int reqHight) {
        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = 1;
        float scaleHeight = 1;
        // Portrait or square sources map width to reqWidth, while landscape sources swap the
        // targets so the longer side gets reqHight. The aspect ratio is not preserved.
        if (mWidth <= mHeight) {
            scaleWidth = (float) reqWidth / mWidth;
            scaleHeight = (float) reqHight / mHeight;
        } else {
            scaleWidth = (float) reqHight / mWidth;
            scaleHeight = (float) reqWidth / mHeight;
        }
        matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight, matrix, true);
        // The source is recycled here, so the caller must not draw or reuse the bitmap it passed
        // in.
        bitmap.recycle();
        return resizeBmp;
    }

    private static Bitmap getSmallBitmap(Activity mContext, Uri fileUri) throws IOException {

        InputStream inputStream = mContext.getContentResolver().openInputStream(fileUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 由于设置了inJustDecodeBounds，返回的bitmap为空
        options.inJustDecodeBounds = true;  //设置了此属性一定要记得将值设置为false
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The bounds pass consumes the stream, which is why it is closed here and the Uri reopened
        // below for the real decode.
        BitmapFactory.decodeStream(inputStream, null, options);
        if (inputStream != null) {
            inputStream.close();
        }
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // 使用计算出的inSampleSize来设置option参数
        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        newOptions.inDither = true;
        newOptions.inSampleSize = options.inSampleSize;
        newOptions.inJustDecodeBounds = false;
        newOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        inputStream = mContext.getContentResolver().openInputStream(fileUri);
        Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream, null, newOptions);
        if (inputStream != null) {
            inputStream.close();
        }
        return bitmap1;
    }

    private static String bitmapToString(Context mContext, Uri fileUrl, View view) throws IOException {
        String result = "";
        // mContext must be an Activity, since it is cast here and again for runOnUiThread. The
        // image is compressed with a 100 KB limit.
        Bitmap bitmap = getSmallBitmap((Activity) mContext, fileUrl);//压缩图片
        byte[] bytes = compressImage(bitmap, 80, true, 100);
        result = Base64.encodeToString(bytes, Base64.DEFAULT);
        // The view is re-enabled only when encoding produced a non-empty string, and the change
        // goes through runOnUiThread so it lands on the UI thread whichever thread calls this.
        if (!TextUtils.isEmpty(result)) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            });
        }
        return result;
    }
    private static String bitmapToString(Context context, Bitmap bitmap, View view) {
        String result = "";
        // No size limit applies here: one pass at quality 100, and the view is re-enabled
        // unconditionally.
        byte[] bytes = compressImage(bitmap, 100, false, 0);
        result = Base64.encodeToString(bytes, Base64.DEFAULT);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        });
        return result;
    }

    /**
     * 将图片压缩为JPEG字节数组，isLimitSize为true时逐步降低质量直到不超过unit KB
     */
    private static byte[] compressImage(Bitmap image, int preferedQuality, boolean isLimitSize, int unit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        if (isLimitSize) {
            // Each pass recompresses the original bitmap at the current quality and then lowers it
            // by 10, starting again at 100, so qualities 100, 90, ..., 0 are tried until the byte
            // count divided by 1024 (rounded down) is at most unit. After quality 0 the loop ends
            // whatever the size.
            while ((baos.toByteArray().length / 1024) > unit && (options > preferedQuality || options >= 0)) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }
        }
        return baos.toByteArray();
    }


    public static String toBase64(Context context, Uri bitmap, View view) throws IOException {
        String base64 = bitmapToString(context, bitmap, view);
        return base64;
    }


    public static String toBase64(Context context, Bitmap bitmap, View view) {
        String base64 = bitmapToString(context, bitmap, view);
        return base64;
    }

    /**
     * @param bitmpConfig 传入bitmpConfig 获得bitmap bitmpConfig的字节/像素的值
     * @return int bitmpConfig的字节/像素的值
     */
    private static int getBytesPerPixel(Bitmap.Config bitmpConfig) {
        // Maps a config to bytes per pixel: 1 for ALPHA_8, 2 for the 16-bit formats, 4 for
        // ARGB_8888, and 1 for any other config.
        int value = 0;
        switch (bitmpConfig) {
            case ALPHA_8:
                value = 1;
                break;
            case RGB_565:
                value = 2;
                break;
            case ARGB_4444:
                value = 2;
                break;
            case ARGB_8888:
                value = 4;
                break;
            default:
                value = 1;
                break;
        }
        return value;
    }

    public static Drawable getDrawableInit(Resources resources, int id){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;


        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        Drawable drawable = null;
        final float screenDensity = resources.getDisplayMetrics().density;
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        // On dense screens (over 240 dpi and density over 1.5), inDensity and inTargetDensity are
        // both set to 75% of the screen dpi, e.g. 480 dpi gives 360 for both. Equal values leave
        // the bitmap unscaled by density.
        if (densityDpi > 240 && screenDensity > 1.5f) {
            options.inDensity = (int) (densityDpi * 0.75f);
            options.inTargetDensity = (int) (densityDpi * 0.75f);
        }
        // Below API 21 the resource is decoded at full size through a raw stream with the
        // purgeable flags. Any exception or OutOfMemoryError is logged, and the method then
        // returns null.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                {
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    TypedValue tv = new TypedValue();
                    InputStream is = resources.openRawResource(id, tv);
                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                    drawable = new BitmapDrawable(resources, bitmap);

                }
            } catch (OutOfMemoryError e) {
                LogUtil.e("getDrawableInit", e.getMessage());
            }catch (Exception e){
                LogUtil.e("getDrawableInit", e.getMessage());
            }


        } else {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, id, options);
            // The sample factor is sized against 85% of the screen, e.g. 1080x1920 gives targets
            // 918x1632.
            options.inSampleSize = calculateInSampleSize(options, (int)(screenWidth*0.85), (int)(screenHeight*0.85));
            options.inJustDecodeBounds = false;
            Bitmap bm = BitmapFactory.decodeResource(resources, id, options);
            drawable = new BitmapDrawable(resources, bm);
        }

        return drawable;
    }
}
