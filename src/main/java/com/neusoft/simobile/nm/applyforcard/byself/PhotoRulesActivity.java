/*
 * Both buttons go through start, which launches nothing when no app can handle the intent.
 * onActivityResult then takes the camera's data bitmap or decodes the chosen album image, scales
 * it, stores it under the bitmap extra and finishes. A cancelled pick, missing intent data or an
 * unreadable image returns early without finishing, so the user stays on this page and can try
 * again.
 */
package com.neusoft.simobile.nm.applyforcard.byself;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.util.ToastUtil;

import java.io.InputStream;

/**
 * 制卡照片规则：说明照片要求，拍照或从相册选取照片，缩放为证件照尺寸（358×441）后
 * 以结果码 200 和 Parcelable 附加数据 "bitmap" 返回给申领页面。
 */
public class PhotoRulesActivity extends NmFragmentActivity {

	public static final int RESULT_PHOTO = 200;
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;
	private static final int PHOTO_WIDTH = 358;
	private static final int PHOTO_HEIGHT = 441;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_photo_rules);
		setHeadText("照片采集");
		setBtnHomeVisible(View.GONE);
		findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			}
		});
		findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				start(intent, REQUEST_ALBUM);
			}
		});
	}

	private void start(Intent intent, int requestCode) {
		// Checking resolveActivity first avoids the ActivityNotFoundException that
		// startActivityForResult would throw when no app matches.
		if (intent.resolveActivity(getPackageManager()) == null) {
			ToastUtil.show(this, "没有可用的拍照或相册应用");
			return;
		}
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result is ignored silently, with no toast.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap photo = null;
		if (requestCode == REQUEST_CAMERA) {
			photo = (Bitmap) data.getParcelableExtra("data");
		} else if (requestCode == REQUEST_ALBUM) {
			photo = decode(data.getData());
		}
		if (photo == null) {
			ToastUtil.show(this, "读取照片失败，请重新选择");
			return;
		}
		// The photo is scaled to 358 by 441 regardless of its aspect ratio, so other shapes are
		// stretched. The copy to RGB_565 uses 2 bytes per pixel instead of 4, which gives 157,878
		// pixels and 315,756 bytes for the extra.
		Bitmap scaled = Bitmap.createScaledBitmap(photo, PHOTO_WIDTH, PHOTO_HEIGHT, true)
				.copy(Bitmap.Config.RGB_565, false);
		Intent result = new Intent();
		result.putExtra("bitmap", scaled);
		setResult(RESULT_PHOTO, result);
		finish();
	}

	/** 读取相册图片，先按比例缩小，避免大图占满内存 */
	private Bitmap decode(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This first pass only reads the image's width and height into opts without allocating
			// pixels. The stream is then closed, because decoding consumes it.
			opts.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			int sample = 1;
			// The sample doubles while halving again would still leave both sides at least the
			// target size. For a 4000 by 3000 image: at 2 the sides are 2000 and 1500, at 4 they
			// are 1000 and 750, and at 8 the height of 375 is below 441, so it stops at 4 and
			// decodes a 1000 by 750 image.
			while (opts.outWidth / (sample * 2) >= PHOTO_WIDTH && opts.outHeight / (sample * 2) >= PHOTO_HEIGHT) {
				sample *= 2;
			}
			// New Options are created so inJustDecodeBounds is false again and the second pass
			// decodes real pixels from a freshly opened stream.
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			return bmp;
		} catch (Exception e) {
			return null;
		}
	}
}
