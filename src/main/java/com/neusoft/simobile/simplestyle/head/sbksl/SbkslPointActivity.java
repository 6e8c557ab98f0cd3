/*
 * Shows the self-service social security card application screen, where the submit button is
 * active only while the checkbox is ticked. Tapping submit shows a progress dialog, reads the ID
 * number of the logged-in session user and sends it as an Mb1035Param request tagged with code
 * 100. The response callbacks doResponse and doNetworkError both close the dialog. A Mb1035Result
 * reply for code 100 is passed on to SbkslInfoActivity as an Intent extra.
 */
package com.neusoft.simobile.simplestyle.head.sbksl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1035Param;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1035Result;

import ivy.android.core.context.ContextHelper;

public class SbkslPointActivity extends NmFragmentActivity  implements View.OnClickListener{



    private CheckBox cb_yesorno;
    private Button btn_submit;
    /**
     * Fetched again on every submit, so the ID number sent is the one current when the button is
     * tapped.
     */
    private NMSessionUser nmSessionUser;
    private TextView tv_content;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局view
        buildChildView(R.layout.activity_sbksl_point);
        //设置头部文字
        setHeadText("个人自助申领社保卡");
        //初始化界面数据
        cb_yesorno = (CheckBox)findViewById(R.id.cb_yesorno);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        tv_content = (TextView)findViewById(R.id.tv_content);
        // Lets text longer than the view scroll by touch inside tv_content's fixed bounds.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // One dialog is built here and reused for every request: getnetData shows it, and both
        // response callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.alert_title_normal));
        progressDialog.setMessage(getString(R.string.query_message_normal));
        //初始化事件
        initEvent();
    }

    private void  initData(){



    }

    private void initEvent() {
        btn_submit.setOnClickListener(this);
        // Text colour and clickability follow the checkbox. The listener fires only on changes, so
        // the button's state before the first toggle comes from the layout.
        cb_yesorno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    btn_submit.setTextColor(Color.BLACK);
                    btn_submit.setClickable(true);
                }else{
                    btn_submit.setTextColor(Color.GRAY);
                    btn_submit.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checked again so an unchecked box never starts a request, even if the button is
                // still clickable from its layout state.
                if(cb_yesorno.isChecked()){
                    //网络请求
                    getnetData();
                }

                break;
            default:
                break;
        }
    }
    private void  getnetData(){
        progressDialog.show();
        nmSessionUser  = ContextHelper.fetchUser(this,NMSessionUser.class);
        String idno = nmSessionUser.getIdno();
        Mb1035Param mb1035Param = new Mb1035Param();
        mb1035Param.setIdno(idno);
        // Request code 100 is the value doResponse matches to recognise this reply.
        sendJsonRequest(getString(R.string.MB1035_do),mb1035Param,Mb1035Result.class,100);
    }

    @Override
    public void doNetworkError(Object r) {
        super.doNetworkError(r);
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void doResponse(Object r, int what) {
        // Dismissed before the base handling, so the dialog closes for every reply, whatever its
        // request code or result type.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.doResponse(r, what);
        if (what == 100) {
            // Other result types are ignored here. The extra goes in through the Serializable
            // overload, so the receiving screen must read it back under the same key,
            // mb1035Result.
            if(r instanceof Mb1035Result){
                Mb1035Result mb1035Result = (Mb1035Result)r;
                Intent intent = new Intent(SbkslPointActivity.this,SbkslInfoActivity.class);
                intent.putExtra("mb1035Result",mb1035Result);
                startActivity(intent);
            }
        }
    }
}
