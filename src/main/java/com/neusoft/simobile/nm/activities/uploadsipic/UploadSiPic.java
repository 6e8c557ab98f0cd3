/*
 * Entry screen for social-security photo upload, showing a header and a single image button.
 * Tapping the button opens FileBrowser, where the actual pick, checks and upload happen. The
 * header is set, the bottom area turned off, and then views and listeners are wired in that order.
 */
package com.neusoft.simobile.nm.activities.uploadsipic;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.comm.IinitAcitvity;

/**
 * 社保照片上传<br/>
 */
public class UploadSiPic extends NmFragmentActivity implements IinitAcitvity {

    private ImageButton ibtnAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_upload_si_pic);
        fetchChildView(R.id.uploadSiPic);
        setNeedBottom(false);
        setHeadText("社保卡照片上传");
        // initView must come before initEvent, since the listener is attached to the button it
        // finds.
        initView();
        initEvent();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.upload_si_pic, menu);
        return true;
    }
    
    @Override
    public void onBackPressed() {
        // Back simply finishes this screen, without anything the inherited back handling would
        // add.
        finish();
    }

    @Override
    public void initView() {
        ibtnAction = (ImageButton) findViewById(R.id.ibtnAction);
    }

    @Override
    public void initEvent() {
        ibtnAction.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent();
                // FileBrowser is started without extras or a request code, so no result comes back
                // here.
                i.setClass(UploadSiPic.this, FileBrowser.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void initData() {
    }
}
