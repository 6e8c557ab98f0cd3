/*
 * Takes the application form passed in by the previous screen, lets the user pick two gallery
 * photos, and posts the form with those photos to one of three server endpoints, then opens the
 * result screen. onCreate binds the widgets in initView, then initData reads the intent extras and
 * sets the photo labels by bkc525, then initEvent attaches the button listeners. For each picked
 * photo, onActivityResult decodes it, shrinks it with compressImage, shows it, and writes its
 * Base64 text into the shared outsideMedicalApplyReq. The next button checks both photos with
 * checkInput and builds a 1002, 1007 or 1008 request from that object. The reply comes back
 * through doResponse to refreshView.
 */
package com.neusoft.simobile.nm.lbs;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyReq;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyReq1002;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyReq1007;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyReq1008;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyRes;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

import ivy.http.HttpURLPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Unqualified calls such as buildChildView, setHeadText and sendJsonRequest, and the overridden
 * doResponse, doNetworkError, startProgress and hideProgress hooks, come from NmFragmentActivity.
 */
public class MedicalOfDifferentPlacesApplyUpload extends NmFragmentActivity implements OnClickListener {

	Button uploadBtn1;
	Button uploadBtn2;
	Button next_btn;
	ImageView image_view1;
	ImageView image_view2;
	TextView image_view2_text;
	TextView image_view1_text;
	LinearLayout image_view1_linearLayout;
	/**
	 * The three request objects are built anew on every valid click of the next button, copying
	 * fields from outsideMedicalApplyReq.
	 */
	OutsideMedicalApplyReq1002 outsideMedicalApplyReq1002;
	OutsideMedicalApplyReq1007 outsideMedicalApplyReq1007;
	OutsideMedicalApplyReq1008 outsideMedicalApplyReq1008;
	/**
	 * Holds the form from the intent; onActivityResult writes photo_hj and photo_sb into it, and
	 * the next button reads it back.
	 */
	OutsideMedicalApplyReq outsideMedicalApplyReq;
	OutsideMedicalApplyRes outsideMedicalApplyRes;
	private String headText="异地就医备案申报";
	/**
	 * Request codes that let onActivityResult tell which photo slot a gallery pick belongs to.
	 */
	private static final int FILE_SELECT_CODE1 = 101;
	private static final int FILE_SELECT_CODE2 = 102;
	private static final int FILE_SELECT_CODE3 = 103;
	/**
	 * The paths are set from the picked row's cursor, and checkInput only tests them for null or
	 * empty.
	 */
	private String imgPath1;
	private String imgPath2;
	private static final int TRANCODING_START = 100;
	private static final int TRANCODING_END = 200;
	private String fileSize1;
	private String fileName1;
	private String fileSize2;
	private String fileName2;
	/**
	 * The extensions accepted by checkFileExName, compared without regard to case.
	 */
	private static final String[] EX_FILE_NAME = {"jpg","jpeg"};
	private static final int MAX_SIZE = 10240;
	private static final int MIN_SIZE = 500 * 1024 * 1024;
	private ProgressDialog progressBar;
	private String finalMsgurl;
	/**
	 * bae073 and aab034 come from intent extras. When both are null the first-submit endpoints are
	 * used; otherwise the redo endpoint is used and both values are sent.
	 */
	String bae073;
	String aab034;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.medical_different_place_baseinfo_upload);
		initView();
		initData();
		initEvent();
	}
	/**
	 * Both picker buttons send the same ACTION_PICK on the external image store and differ only in
	 * request code. That code later routes the result to slot 1 (photo_hj) or slot 2 (photo_sb).
	 */
	private void initEvent() {
		uploadBtn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				try {
					startActivityForResult(intent,
							FILE_SELECT_CODE1);
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(MedicalOfDifferentPlacesApplyUpload.this, "请安装文件管理器", Toast.LENGTH_SHORT)
							.show();
				}
				}
		});

		uploadBtn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				try {
					startActivityForResult(intent,
							FILE_SELECT_CODE2);
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(MedicalOfDifferentPlacesApplyUpload.this, "请安装文件管理器", Toast.LENGTH_SHORT)
							.show();
				}
				
			}
		});
		next_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is sent unless both photo paths are present.
				if(checkInput()){
					// A non-null value in either extra sends the click to the else branch, which
					// always uses the 1008 request with both values, even if one of them is null.
					if(bae073==null&&aab034==null){
						// With bkc525 "3" the request goes to the change-hospital endpoint. The
						// slot-1 photo (photo_hj) is placed in photo_zd, and hospitalto is the
						// four-character string "null", not a Java null.
						if("3".equals(outsideMedicalApplyReq.getBkc525())){
							outsideMedicalApplyReq1007=new OutsideMedicalApplyReq1007();
							outsideMedicalApplyReq1007.setAae135(outsideMedicalApplyReq.getAae135());
							outsideMedicalApplyReq1007.setAac003(outsideMedicalApplyReq.getAac003());
							outsideMedicalApplyReq1007.setAddress(outsideMedicalApplyReq.getAddress());
							outsideMedicalApplyReq1007.setHospitalfrom(outsideMedicalApplyReq.getFrom_hospital());
							outsideMedicalApplyReq1007.setHospitalto("null");
							outsideMedicalApplyReq1007.setMoveinareacode(outsideMedicalApplyReq.getAab301());
							outsideMedicalApplyReq1007.setHospitalname(outsideMedicalApplyReq.getIn_hospitalName());
							outsideMedicalApplyReq1007.setPhone(outsideMedicalApplyReq.getPhone());
							outsideMedicalApplyReq1007.setPhone_yd(outsideMedicalApplyReq.getPhone_yd());
							outsideMedicalApplyReq1007.setPhoto_sb(outsideMedicalApplyReq.getPhoto_sb());
							outsideMedicalApplyReq1007.setPhoto_zd(outsideMedicalApplyReq.getPhoto_hj());
							outsideMedicalApplyReq1007.setBkc526(outsideMedicalApplyReq.getBkc526());
							String uri = getString(R.string.do_outsidemedical_change_hospital);
							sendJsonRequest(uri, outsideMedicalApplyReq1007, OutsideMedicalApplyRes.class);
						}else if("1".equals(outsideMedicalApplyReq.getBkc525())||"0".equals(outsideMedicalApplyReq.getBkc525())){
							outsideMedicalApplyReq1002=new OutsideMedicalApplyReq1002();
							outsideMedicalApplyReq1002.setAae135(outsideMedicalApplyReq.getAae135());
							outsideMedicalApplyReq1002.setAac003(outsideMedicalApplyReq.getAac003());
							outsideMedicalApplyReq1002.setAaa027(outsideMedicalApplyReq.getAaa027());
							outsideMedicalApplyReq1002.setAab301(outsideMedicalApplyReq.getAab301());
							outsideMedicalApplyReq1002.setAae030(outsideMedicalApplyReq.getAae030());
							outsideMedicalApplyReq1002.setBkc040(outsideMedicalApplyReq.getBkc040());
							outsideMedicalApplyReq1002.setBkc525(outsideMedicalApplyReq.getBkc525());
							outsideMedicalApplyReq1002.setBkc526(outsideMedicalApplyReq.getBkc526());
							outsideMedicalApplyReq1002.setBke010(outsideMedicalApplyReq.getBke010());
							outsideMedicalApplyReq1002.setPhone(outsideMedicalApplyReq.getPhone());
							outsideMedicalApplyReq1002.setPhone_yd(outsideMedicalApplyReq.getPhone_yd());
							outsideMedicalApplyReq1002.setAddress(outsideMedicalApplyReq.getAddress());
							outsideMedicalApplyReq1002.setPhoto_sb(outsideMedicalApplyReq.getPhoto_sb());
							outsideMedicalApplyReq1002.setPhoto_hj(outsideMedicalApplyReq.getPhoto_hj());
							outsideMedicalApplyReq1002.setPhoto_dw("null");
							String uri = getString(R.string.do_outsidemedical_apply_medical);
							sendJsonRequest(uri, outsideMedicalApplyReq1002, OutsideMedicalApplyRes.class);
						}else if("2".equals(outsideMedicalApplyReq.getBkc525())){
							outsideMedicalApplyReq1002=new OutsideMedicalApplyReq1002();
							outsideMedicalApplyReq1002.setAae135(outsideMedicalApplyReq.getAae135());
							outsideMedicalApplyReq1002.setAac003(outsideMedicalApplyReq.getAac003());
							outsideMedicalApplyReq1002.setAaa027(outsideMedicalApplyReq.getAaa027());
							outsideMedicalApplyReq1002.setAab301(outsideMedicalApplyReq.getAab301());
							outsideMedicalApplyReq1002.setAae030(outsideMedicalApplyReq.getAae030());
							outsideMedicalApplyReq1002.setBkc040(outsideMedicalApplyReq.getBkc040());
							outsideMedicalApplyReq1002.setBkc525(outsideMedicalApplyReq.getBkc525());
							outsideMedicalApplyReq1002.setBkc526(outsideMedicalApplyReq.getBkc526());
							outsideMedicalApplyReq1002.setBke010(outsideMedicalApplyReq.getBke010());
							outsideMedicalApplyReq1002.setPhone(outsideMedicalApplyReq.getPhone());
							outsideMedicalApplyReq1002.setPhone_yd(outsideMedicalApplyReq.getPhone_yd());
							outsideMedicalApplyReq1002.setAddress(outsideMedicalApplyReq.getAddress());
							outsideMedicalApplyReq1002.setPhoto_sb(outsideMedicalApplyReq.getPhoto_sb());
							outsideMedicalApplyReq1002.setPhoto_hj("null");
							outsideMedicalApplyReq1002.setPhoto_dw(outsideMedicalApplyReq.getPhoto_hj());
							String uri = getString(R.string.do_outsidemedical_apply_medical);
							sendJsonRequest(uri, outsideMedicalApplyReq1002, OutsideMedicalApplyRes.class);
						}
					}else{
						// This branch has no case for bkc525 "3", so a "3" form that carries
						// bae073 or aab034 sends nothing.
						if("1".equals(outsideMedicalApplyReq.getBkc525())||"0".equals(outsideMedicalApplyReq.getBkc525())){
							outsideMedicalApplyReq1008=new OutsideMedicalApplyReq1008();
							outsideMedicalApplyReq1008.setAae135(outsideMedicalApplyReq.getAae135());
							outsideMedicalApplyReq1008.setAac003(outsideMedicalApplyReq.getAac003());
							outsideMedicalApplyReq1008.setAaa027(outsideMedicalApplyReq.getAaa027());
							outsideMedicalApplyReq1008.setAab301(outsideMedicalApplyReq.getAab301());
							outsideMedicalApplyReq1008.setAae030(outsideMedicalApplyReq.getAae030());
							outsideMedicalApplyReq1008.setBkc040(outsideMedicalApplyReq.getBkc040());
							outsideMedicalApplyReq1008.setBkc525(outsideMedicalApplyReq.getBkc525());
							outsideMedicalApplyReq1008.setBkc526(outsideMedicalApplyReq.getBkc526());
							outsideMedicalApplyReq1008.setBke010(outsideMedicalApplyReq.getBke010());
							outsideMedicalApplyReq1008.setPhone(outsideMedicalApplyReq.getPhone());
							outsideMedicalApplyReq1008.setPhone_yd(outsideMedicalApplyReq.getPhone_yd());
							outsideMedicalApplyReq1008.setAddress(outsideMedicalApplyReq.getAddress());
							outsideMedicalApplyReq1008.setPhoto_sb(outsideMedicalApplyReq.getPhoto_sb());
							outsideMedicalApplyReq1008.setPhoto_hj(outsideMedicalApplyReq.getPhoto_hj());
							outsideMedicalApplyReq1008.setBae073(bae073);
							outsideMedicalApplyReq1008.setAab034(aab034);
							outsideMedicalApplyReq1008.setPhoto_dw("null");
							// Same field mapping as the "0"/"1" first-submit branch, plus bae073
							// and aab034, posted to the redo endpoint.
							String uri = getString(R.string.redo_outsidemedical_apply_medical);
							sendJsonRequest(uri, outsideMedicalApplyReq1008, OutsideMedicalApplyRes.class);
						}else if("2".equals(outsideMedicalApplyReq.getBkc525())){
							outsideMedicalApplyReq1008=new OutsideMedicalApplyReq1008();
							outsideMedicalApplyReq1008.setAae135(outsideMedicalApplyReq.getAae135());
							outsideMedicalApplyReq1008.setAac003(outsideMedicalApplyReq.getAac003());
							outsideMedicalApplyReq1008.setAaa027(outsideMedicalApplyReq.getAaa027());
							outsideMedicalApplyReq1008.setAab301(outsideMedicalApplyReq.getAab301());
							outsideMedicalApplyReq1008.setAae030(outsideMedicalApplyReq.getAae030());
							outsideMedicalApplyReq1008.setBkc040(outsideMedicalApplyReq.getBkc040());
							outsideMedicalApplyReq1008.setBkc525(outsideMedicalApplyReq.getBkc525());
							outsideMedicalApplyReq1008.setBkc526(outsideMedicalApplyReq.getBkc526());
							outsideMedicalApplyReq1008.setBke010(outsideMedicalApplyReq.getBke010());
							outsideMedicalApplyReq1008.setPhone(outsideMedicalApplyReq.getPhone());
							outsideMedicalApplyReq1008.setPhone_yd(outsideMedicalApplyReq.getPhone_yd());
							outsideMedicalApplyReq1008.setAddress(outsideMedicalApplyReq.getAddress());
							outsideMedicalApplyReq1008.setPhoto_sb(outsideMedicalApplyReq.getPhoto_sb());
							outsideMedicalApplyReq1008.setPhoto_hj("null");
							outsideMedicalApplyReq1008.setPhoto_dw(outsideMedicalApplyReq.getPhoto_hj());
							outsideMedicalApplyReq1008.setBae073(bae073);
							outsideMedicalApplyReq1008.setAab034(aab034);
							String uri = getString(R.string.redo_outsidemedical_apply_medical);
							sendJsonRequest(uri, outsideMedicalApplyReq1008, OutsideMedicalApplyRes.class);
						}
					}
				}
			}
		});
	}
	/**
	 * 验证信息是否含有图片
	 */
	private boolean checkInput() {
		// The return value is true only when both paths are non-empty, whatever bkc525 is; bkc525
		// decides only which toasts appear. For example, if imgPath1 is set and imgPath2 is null,
		// the second-photo toast shows and false is returned.
		boolean isNotNull1 = imgPath1 != null && !imgPath1.equals("") ? true
				: false;
		boolean isNotNull2 = imgPath2 != null && !imgPath2.equals("") ? true
				: false;
		// Because of the else-if, when slot 1 is empty and bkc525 is "3", only the slot-1 message
		// shows, even if slot 2 is empty too.
		if(!isNotNull1&&"3".equals(outsideMedicalApplyReq.getBkc525())){
			Toast.makeText(this, "请选择诊断书照片", Toast.LENGTH_SHORT)
			.show();
		} else if (!isNotNull2) {// 上传社保卡照片
			Toast.makeText(this, "请选择社保卡照片", Toast.LENGTH_SHORT)
					.show();
		}
		// These two checks run apart from the chain above, so with bkc525 "0" and both slots
		// empty, two toasts are queued.
		if(!isNotNull1&&"0".equals(outsideMedicalApplyReq.getBkc525())){
			Toast.makeText(this, "请选择异地居住材料照片", Toast.LENGTH_SHORT)
			.show();
		}
		if(!isNotNull1&&"1".equals(outsideMedicalApplyReq.getBkc525())){
			Toast.makeText(this, "请选择异地居住材料照片", Toast.LENGTH_SHORT)
			.show();
		}
		return isNotNull1 && isNotNull2 ? true : false;
	}
	
	/**
	 * Must run before initData, which sets the text of image_view1_text and image_view2_text.
	 */
	private void initView() {
		uploadBtn1=(Button)findViewById(R.id.upload1);
		uploadBtn2=(Button)findViewById(R.id.upload2);
		next_btn=(Button)findViewById(R.id.next_btn);
		setHeadText(headText);
		image_view1 = (ImageView)findViewById(R.id.image_view1);
		image_view2 = (ImageView)findViewById(R.id.image_view2);
		image_view1_text = (TextView)findViewById(R.id.image_view1_text);
		image_view2_text = (TextView)findViewById(R.id.image_view2_text);
		image_view1_linearLayout=(LinearLayout)findViewById(R.id.image_view1_linearLayout);
	}
	
	private void initData() {
		// outsideMedicalApplyReq must be in the intent, because getBkc525 is called on it directly
		// further down and again on every click.
		bae073=getIntent().getStringExtra("bae073");
		aab034=getIntent().getStringExtra("aab034");
		outsideMedicalApplyReq=(OutsideMedicalApplyReq)getIntent().getSerializableExtra("outsideMedicalApplyReq");
		outsideMedicalApplyRes=new OutsideMedicalApplyRes();
		// A single dialog is created here and reused by startProgress and hideProgress for every
		// request.
		progressBar=new ProgressDialog(MedicalOfDifferentPlacesApplyUpload.this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		// Loads the raw http properties resource; finalMsgurl is the app's one base (HttpURLPool).
		// Any failure only prints a stack trace and leaves finalMsgurl null.
		Properties pro = new Properties();
		try {
			InputStream is = this.getResources().openRawResource(R.raw.http);
			pro.load(is);
			finalMsgurl = HttpURLPool.fetchStore(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the slot-1 label changes with bkc525. The slot-2 label is the same text in all
		// three branches, and any other bkc525 leaves both labels as the layout set them.
		if("3".equals(outsideMedicalApplyReq.getBkc525())){
			image_view1_text.setText("诊断书照片");
			image_view2_text.setText("社保卡正面照片");
		}else if("1".equals(outsideMedicalApplyReq.getBkc525())||"0".equals(outsideMedicalApplyReq.getBkc525())){
			image_view1_text.setText("异地居住材料照片");
			image_view2_text.setText("社保卡正面照片");
		}else if("2".equals(outsideMedicalApplyReq.getBkc525())){
			image_view1_text.setText("单位介绍信照片");
			image_view2_text.setText("社保卡正面照片");
		}
		
	}

	@Override
	public void onClick(View view) {
		// The buttons use their own anonymous listeners, so this activity-level handler only reads
		// the id and acts on nothing.
		view.getId();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Decode options apply to both slots. inSampleSize 4 decodes a quarter of the width and
		// height, so a 4000x3000 photo becomes 1000x750. RGB_565 uses two bytes per pixel, giving
		// about 1.5 MB instead of the 48 MB of a full-size ARGB_8888 decode.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A 100 KB scratch buffer that the decoder reuses while reading the stream.
		opts.inTempStorage = new byte[100*1024];
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inSampleSize = 4;
        opts.inInputShareable = true;
		// A cancelled pick changes nothing, so an earlier photo in that slot is kept.
		if (resultCode == RESULT_OK) {
			if (requestCode == FILE_SELECT_CODE1) {
				Uri uri = data.getData();
				// With a null projection the provider returns all of its columns. Indexes 1, 2 and
				// 3 are read as path, size and name, so the result depends on the provider's
				// column order.
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);  
		        cursor.moveToFirst();
		        imgPath1 = cursor.getString(1);  
		        String imgSize = cursor.getString(2);
		        String imgName = cursor.getString(3);
		        fileName1 = imgName;
		        fileSize1 = imgSize;
				ContentResolver cr = MedicalOfDifferentPlacesApplyUpload.this
						.getContentResolver();
				// The path and file fields are already assigned before this try. If the stream
				// cannot be opened, the empty catch leaves the preview and photo_hj as they were.
				try {
					Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri),
							null, opts);
					Bitmap imageData = compressImage(bitmap);
					image_view1.setVisibility(View.VISIBLE);
					image_view1.setImageBitmap(imageData);
					
					// 上传前转化为 BASE64 编码
					String imgDataString1 = Base64.encodeToString(getBitmapByte(imageData),Base64.DEFAULT);
					// Base64.DEFAULT inserts line breaks into the text. This slot's photo is
					// stored as photo_hj, and the submit code then copies it to photo_hj, photo_zd
					// or photo_dw depending on bkc525.
					outsideMedicalApplyReq.setPhoto_hj(imgDataString1);
				} catch (FileNotFoundException e) {
				}
			} else if (requestCode == FILE_SELECT_CODE2) {
				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);  
		        cursor.moveToFirst();
		        imgPath2 = cursor.getString(1);  
		        String imgSize = cursor.getString(2);
		        String imgName = cursor.getString(3);
		        fileName2 = imgName;
		        fileSize2 = imgSize;
				ContentResolver cr = MedicalOfDifferentPlacesApplyUpload.this
						.getContentResolver();
				try {
					Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri),
							null, opts);
					Bitmap imageData = compressImage(bitmap);
					image_view2.setVisibility(View.VISIBLE);
					image_view2.setImageBitmap(imageData);
					
					// 上传前转化为 BASE64 编码
					String imgDataString2 = Base64.encodeToString(getBitmapByte(imageData),Base64.DEFAULT);
					// The slot-2 photo becomes photo_sb, which every request type sends unchanged.
					outsideMedicalApplyReq.setPhoto_sb(imgDataString2);
				} catch (FileNotFoundException e) {
				}
			}
		}
	}
	
	/**
	 * Re-encodes at JPEG quality 100. toByteArray still works after close, because closing a
	 * ByteArrayOutputStream has no effect on its buffer.
	 */
	public byte[] getBitmapByte(Bitmap bitmap){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
	
	/**
	 * The result depends only on whether fileSize parses as an int; bitmap and fileName are not
	 * read. For example, "204800" gives true, while "" or null gives false because parseInt
	 * throws.
	 */
	private boolean isQualifiedImg(Bitmap bitmap,String fileSize,String fileName) {
		boolean oRet = true;
        try { 
           Integer.parseInt(fileSize);  
        } catch (Exception e) {  
            oRet = false;  
        }
		return oRet;
	}

	/**
	 * Matches the extension from getExtensionName against EX_FILE_NAME. "photo.JPG" passes because
	 * of equalsIgnoreCase, and "photo.png" fails. A bare "jpg" also passes, since a name without a
	 * dot is returned whole.
	 */
	private boolean checkFileExName(String fileName) {
    	boolean oRet = false;
    	String ex = getExtensionName(fileName);
    	for(int i = 0;i<EX_FILE_NAME.length;i++){
    		String array_element = EX_FILE_NAME[i];
    		if(array_element.equalsIgnoreCase(ex)){
    			oRet = true;
    			break;
    		}
    	}
    	return oRet;
	}
	
	/**
	 * Takes the text after the last dot, so "a.b.jpeg" gives "jpeg". A trailing dot, as in
	 * "file.", a name with no dot, and null or empty input are all returned unchanged.
	 */
	public String getExtensionName(String filename) {   
		   if ((filename != null) && (filename.length() > 0)) {   
		       int dot = filename.lastIndexOf('.');   
		       if ((dot >-1) && (dot < (filename.length() - 1))) {   
		           return filename.substring(dot + 1);   
		       }   
		   }   
		   return filename;   
		} 

	@Override
	// 开始
	public void startProgress() {
		// Shows the dialog built in initData; the null check covers a call that comes before
		// initData has run.
		if (progressBar != null)
			progressBar.show();
	}
	@Override
	// 隐藏
	public void hideProgress() {
		if (progressBar != null)
			progressBar.dismiss();
	}
	
	@Override
	public void doResponse(Object response, int what) {
		// The base handling runs first, then this screen acts on the decoded reply.
		super.doResponse(response, what);
		refreshView(response);
	}
	
	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		// Only a toast is shown; the form and photos stay in place so the user can press next
		// again.
		Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
	}
	private void refreshView(Object response) {
		// instanceof is already false for null, so the inner null check never fails once this test
		// passes.
		if (response instanceof OutsideMedicalApplyRes) {
			if ( response != null) {
				OutsideMedicalApplyRes data = (OutsideMedicalApplyRes) response;
				outsideMedicalApplyRes=data;
				// Both branches open the result screen with the same two extras, the full response
				// and bkc525. Success or failure is therefore left to that screen.
				if(outsideMedicalApplyRes.getPrm_appcode().equals("0")){
					Intent intent= new Intent();
					intent.setClass(MedicalOfDifferentPlacesApplyUpload.this, MedicalOfDifferentPlacesApplyResult.class);
					intent.putExtra("outsideMedicalApplyRes", outsideMedicalApplyRes);
					intent.putExtra("bkc525", outsideMedicalApplyReq.getBkc525());
					startActivity(intent);
				}else{
					Intent intent= new Intent();
					intent.setClass(MedicalOfDifferentPlacesApplyUpload.this, MedicalOfDifferentPlacesApplyResult.class);
					intent.putExtra("outsideMedicalApplyRes", outsideMedicalApplyRes);
					intent.putExtra("bkc525", outsideMedicalApplyReq.getBkc525());
					startActivity(intent);
				}
			}
		}
	}
	
	  /**
	   * Encodes at quality 100, then, while the size is over the limit, re-encodes at 90, 80, 70
	   * and so on, resetting the buffer each time. Integer division means a 513,023-byte JPEG (500
	   * after dividing by 1024) passes. The limit applies to this intermediate JPEG only, because
	   * the decoded bitmap returned here is later re-encoded at quality 100 by getBitmapByte
	   * before upload.
	   */
	  public static Bitmap compressImage(Bitmap image) {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
	        int options = 90;
	        while ( baos.toByteArray().length / 1024>500) {  //循环判断如果压缩后图片是否大于500kb,大于继续压缩         
	            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
	            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
	            options -= 10;//每次都减少10
	        }
	        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
	        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
	        return bitmap;
	    }
}
