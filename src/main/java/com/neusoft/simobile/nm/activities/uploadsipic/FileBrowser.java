/*
 * Lets the user pick an image through the system chooser, checks its byte size, file extension and
 * background colour, previews it and uploads it Base64-encoded. A pick comes back in
 * onActivityResult, which reads the path, size and name from the content resolver and stores
 * imgPath only when every check passes. The upload button posts TRANCODING_START, onEvent encodes
 * the file on a worker thread and posts TRANCODING_END, and send then posts the request. The reply
 * reaches doResponse, which closes the screen on "SUCCESS". The one piece of state shared across
 * these steps is imgPath.
 */
package com.neusoft.simobile.nm.activities.uploadsipic;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.comm.IinitAcitvity;

import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;

import java.io.FileNotFoundException;

import si.mobile.util.ImageLoader.Base64Image;

public class FileBrowser extends NmFragmentActivity implements IinitAcitvity {

    private ImageView imageView;
    private Button btnLoadFile, btnUpload;
    private String fileName, fileSize;
    private String imgPath;

    /**
     * FILE_SELECT_CODE tags the chooser result. TRANCODING_START is both an event id and the tag
     * that send gives the network reply.
     */
    private static final int FILE_SELECT_CODE = 101;
    private static final int TRANCODING_START = 100;
    private static final int TRANCODING_END = 200;

    // 设置能接受的文件后缀
    private static final String[] EX_FILE_NAME = {"jpg", "jpeg"};

    // 单位为Byte (100K)
    private static final int MAX_SIZE = 100 * 1024;
    /**
     * Sizes are in bytes and both bounds are inclusive: 5120 to 102400. For example, 51200 passes
     * and 4096 fails.
     */
    private static final int MIN_SIZE = 5 * 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_file_browser);
        fetchChildView(R.id.FileBrowser);
        setHeadText("社保卡照片上传");
        setNeedBottom(false);
        // initView must run before initEvent, because the listeners attach to the buttons it looks
        // up, and it also builds pd.
        initView();
        initEvent();
        initData();
    }

    @Override
    public boolean onEvent(int iWhat, int iArg1, int iArg2, final Object oArg) {
        // Event flow: START carries imgPath and triggers encoding. END carries the Base64 text and
        // triggers the upload.
        if (iWhat == TRANCODING_START) {
            // 对图片进行base64编码
            new Thread() {
                public void run() {
                    // Encoding runs off the UI thread, and its result is handed back through
                    // putEvent as TRANCODING_END with the code as the object.
                    String code = transcode(String.valueOf(oArg));
                    putEvent(TRANCODING_END, -1, 1, code, 0);
                }

                ;
            }.start();
        } else if (iWhat == TRANCODING_END) {
            String code = String.valueOf(oArg);
            // transcode returns "" on any failure, and this blank test drops that case without
            // uploading.
            if (code == null || "".equals(code.trim())) {
                // 不能进行编码
            } else {
                send(code);
            }
        }
        return super.onEvent(iWhat, iArg1, iArg2, oArg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        enableEvent(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.file_browser, menu);
        return true;
    }

    @Override
    public void initView() {
        imageView = (ImageView) findViewById(R.id.imageView);
        btnLoadFile = (Button) findViewById(R.id.btnLoadFile);
        btnUpload = (Button) findViewById(R.id.btnUpload);
        // pd is shown and dismissed by the startProgress and hideProgress overrides below.
        pd = new ProgressDialog(FileBrowser.this);
        pd.setTitle(R.string.networking_title);
        pd.setMessage(getString(R.string.networking_msg));
        pd.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initEvent() {
        btnLoadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 选择图片
                // 使用Intent.ACTION_GET_CONTENT这个Action
                intent.setType("image/*"); // 设置类型，这里是图片类型
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                try {
                    // The chooser wrapper lets the user pick among apps. With no app able to serve
                    // the intent, the catch shows a toast instead.
                    startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), FILE_SELECT_CODE);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(FileBrowser.this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Upload uses the path of the last pick that passed the checks.
                putEvent(TRANCODING_START, -1, -1, imgPath, 0);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择完了之后回到当前页
        if (resultCode != -1 || requestCode != FILE_SELECT_CODE) {
            // Only a successful result for FILE_SELECT_CODE goes on (-1 is Activity.RESULT_OK). A
            // cancelled chooser or any other request returns here.
            return;
        }

        Uri uri = data.getData();
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // The query for a single picked uri is read from its first row.
        cursor.moveToFirst();
        // Columns are looked up by name (path, size, name), so the provider's column order does
        // not matter; a column the provider lacks reads as null.
        String path = getColumn(cursor, MediaStore.MediaColumns.DATA); // 图片文件路径
        String imgSize = getColumn(cursor, OpenableColumns.SIZE);
        String imgName = getColumn(cursor, OpenableColumns.DISPLAY_NAME);
        fileName = imgName;
        fileSize = imgSize;
        ContentResolver cr = this.getContentResolver();
        try {
            // The preview bitmap is decoded from the uri's stream, not from path. This means
            // decoding does not depend on the DATA column being present.
            Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
            if (isQualifiedImg(bitmap, imgSize, imgName)) {
                // imgPath and the preview change only on a qualified pick. A rejected pick leaves
                // the earlier choice in place.
                imgPath = path;
                imageView.setImageBitmap(bitmap);
            } else
                toastMessage("照片不符合要求!");
        } catch (FileNotFoundException e) {
        }
    }

    ;

    private String getColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A column the cursor lacks gives an index below zero, and null is returned instead of
        // calling getString.
        return index < 0 ? null : cursor.getString(index);
    }

    private boolean isQualifiedImg(Bitmap bitmap, String imgSize, String imgName) {
        // All three checks run even after one fails, so the user sees a toast for each failed
        // requirement.
        boolean oRet = true;
        try {
            // A null or non-numeric size throws here, and the catch returns false without a toast.
            // A null bitmap ends the same way.
            int isize = Integer.parseInt(imgSize);
            if (MAX_SIZE < isize || MIN_SIZE > isize) {
                toastMessage("照片文件大小 要求在5-100K之间！");
                oRet = false;
            }

            if (!checkFileExName(imgName)) {
                toastMessage("图片文件类型只允许jpg或jpeg!");
                oRet = false;
            }

            if (!checkBgColor(bitmap)) {
                toastMessage("图片背景颜色要求为白色！");
                oRet = false;
            }
        } catch (Exception e) {
            oRet = false;
        }
        return oRet;
    }

    private boolean checkBgColor(Bitmap bitmap) {
        boolean oRet = false;
        // Only the pixel at (1,1) near the top-left corner is sampled. For example, (255,250,240)
        // passes and (255,255,180) fails because blue is not above 200.
        int color = bitmap.getPixel(1, 1);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        if (r > 200 && g > 200 && b > 200) {
            oRet = true;
        }
        return oRet;
    }

    private boolean checkFileExName(String name) {
        boolean oRet = false;

        String ex = getExtensionName(name);
        for (int i = 0; i < EX_FILE_NAME.length; i++) {
            String array_element = EX_FILE_NAME[i];
            // The match ignores case, so "photo.JPG" gives "JPG", which matches "jpg".
            if (array_element.equalsIgnoreCase(ex)) {
                oRet = true;
                break;
            }
        }
        return oRet;
    }

    public String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // The part after the last dot is taken only when a dot exists and is not the final
            // character, so "a.b.jpeg" gives "jpeg".
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        // With no usable dot the whole name comes back: "jpg" gives "jpg" and "a." gives "a.".
        // Null stays null, and null then fails the extension match.
        return filename;
    }

    /**
     * @param imgFilePath 图片路径
     * @return base64编码
     */
    private String transcode(String imgFilePath) {
        // "" is the failure value that onEvent's blank check relies on.
        String oRet = "";

        try {
            oRet = Base64Image.GetImageStr(imgFilePath);
        } catch (Exception e) {
        }

        return oRet;
    }

    private ProgressDialog pd;

    @Override
    public void hideProgress(int what) {
        super.hideProgress(what);
        pd.dismiss();
    }

    @Override
    public void startProgress(int what) {
        super.startProgress(what);
        pd.show();
    }

    @Override
    public void doResponse(Object r, int what) {
        super.doResponse(r, what);
        // The reply is tagged TRANCODING_START because send posts with that tag. Only the exact
        // string "SUCCESS" closes the screen.
        if (TRANCODING_START == what && r instanceof String) {
            if ("SUCCESS".equals(r)) {
                // 上传成功
                toastMessage("上传成功");
                finish();
            }
        }
    }

    private void send(String base64Code) {
        try {
            String url = getString(R.string.do_image_upload_action);

            ImageUpload p = new ImageUpload();

            p.setBase64(base64Code);
            AppUser au = ContextHelper.fetchUser(this, AppUser.class);
            // aae135 is filled with the logged-in user's idno from ContextHelper.
            p.setAae135(au.getIdno());
            // The response is read as a String and delivered to doResponse with TRANCODING_START.
            // Any exception while building or posting is swallowed.
            post(url, p, String.class, null, TRANCODING_START);
        } catch (Exception e) {
        }
    }

}
