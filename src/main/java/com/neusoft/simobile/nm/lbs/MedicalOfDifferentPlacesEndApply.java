/*
 * Shows the user's active out-of-area medical filing and submits a request to end it. On creation
 * it builds the form, then sends a list query for the session user, asking for one page of ten
 * entries with only set to "1". It also prefills name, id-card and company fields from an
 * OutsideMedicalQueryPersonInfoRes passed in the intent. Replies come back through doResponse into
 * refreshData, which tells them apart by type: a list reply fills the other fields and stores
 * baz005 in the revoke request, and an OutsideMedicalApplyRes opens the result screen. The next
 * button posts the revoke request as these steps have filled it.
 */
package com.neusoft.simobile.nm.lbs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyRes;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoListReq;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoListRes;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoRes;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalRevokeReq;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;

import ivy.android.core.context.ContextHelper;
import ivy.http.HttpURLPool;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class MedicalOfDifferentPlacesEndApply extends NmFragmentActivity implements View.OnClickListener {

    private String headText = "异地就医备案结束申报";
    private ProgressDialog progressBar;
    Button nextBtn;
    TextView text_componyname, text_name, text_componynum, text_idcard,
            text_areaflag, text_areacode, text_city, text_aztype,
            text_starttime, text_endtime;
    /**
     * Request and reply objects are kept as fields because initData, the button listener and
     * refreshData all read or fill the same instances.
     */
    OutsideMedicalQueryPersonInfoListReq outsideMedicalQueryPersonInfoListReq;
    OutsideMedicalQueryPersonInfoListRes outsideMedicalQueryPersonInfoListRes;

    OutsideMedicalRevokeReq outsideMedicalRevokeReq;

    OutsideMedicalApplyRes outsideMedicalApplyRes;

    OutsideMedicalQueryPersonInfoRes outsideMedicalQueryPersonInfoRes;

    /**
     * Taken from the first entry of the list reply and copied into the revoke request.
     */
    String baz005;

    /**
     * Set in initData from HttpURLPool.fetchStore; if anything in that try block throws, it stays
     * null.
     */
    private String finalMsgurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.medical_different_place_endapply);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        nextBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The revoke request is sent as it stands: aac003 and aae135 come from the intent
                // extra, and baz005 only from a list reply that has reached refreshData, so a
                // click before that reply sends no baz005.
                String uri = getString(R.string.do_outsidemedical_rovoke_medical);
                sendJsonRequest(uri, outsideMedicalRevokeReq, OutsideMedicalApplyRes.class);
            }
        });

    }

    private void initView() {
        nextBtn = (Button) findViewById(R.id.next_btn);
        setHeadText(headText);
        text_componyname = (TextView) findViewById(R.id.text_componyname);
        text_name = (TextView) findViewById(R.id.text_name);
        text_componynum = (TextView) findViewById(R.id.text_componynum);
        text_idcard = (TextView) findViewById(R.id.text_idcard);
        text_areaflag = (TextView) findViewById(R.id.text_areaflag);
        text_areacode = (TextView) findViewById(R.id.text_areacode);
        text_city = (TextView) findViewById(R.id.text_city);
        text_aztype = (TextView) findViewById(R.id.text_aztype);
        text_starttime = (TextView) findViewById(R.id.text_starttime);
        text_endtime = (TextView) findViewById(R.id.text_endtime);
    }

    private void initData() {
        // The dialog is created here rather than in the constructor, so startProgress and
        // hideProgress must tolerate it being null.
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("请稍等片刻。。。");
        progressBar.setMessage("正在向服务器申请获取数据。。。");
        Properties properties = new Properties();
        // Any failure while loading the raw http resource or calling fetchStore is printed and
        // skipped, so the screen still loads and the query below is still sent.
        try {
            InputStream is = getResources().openRawResource(R.raw.http);
            properties.load(is);
            finalMsgurl = HttpURLPool.fetchStore(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The session user supplies the first id-card number and name for the list query.
        NMSessionUser au = ContextHelper.fetchUser(MedicalOfDifferentPlacesEndApply.this, NMSessionUser.class);
        outsideMedicalQueryPersonInfoListReq = new OutsideMedicalQueryPersonInfoListReq();
        outsideMedicalQueryPersonInfoListRes = new OutsideMedicalQueryPersonInfoListRes();
        outsideMedicalQueryPersonInfoListReq.setAae135(au.getIdno());
        outsideMedicalQueryPersonInfoListReq.setAac003(au.getName());
        // Paging values are passed as strings: page "1" with size "10".
        outsideMedicalQueryPersonInfoListReq.setOnly("1");
        outsideMedicalQueryPersonInfoListReq.setPageNo("1");
        outsideMedicalQueryPersonInfoListReq.setPageSize("10");
        String uri = getString(R.string.do_outsidemedical_query_applymedical);
        // The reply is delivered asynchronously through doResponse, not returned here.
        sendJsonRequest(uri, outsideMedicalQueryPersonInfoListReq, OutsideMedicalQueryPersonInfoListRes.class);

        outsideMedicalRevokeReq = new OutsideMedicalRevokeReq();

        // The extra may be absent, in which case the fields below keep their layout text; when
        // present, its list must have at least one entry, since only index 0 is read.
        outsideMedicalQueryPersonInfoRes = (OutsideMedicalQueryPersonInfoRes) getIntent().getSerializableExtra("outsideMedicalQueryPersonInfoRes");

        if (outsideMedicalQueryPersonInfoRes != null) {
            // Each value is copied only when non-null, so a missing value leaves the layout's text
            // in place.
            if (outsideMedicalQueryPersonInfoRes.getList().get(0).getAab004() != null) {
                text_componyname.setText(outsideMedicalQueryPersonInfoRes.getList().get(0).getAab004());
            }
            if (outsideMedicalQueryPersonInfoRes.getList().get(0).getAac003() != null) {
                text_name.setText(outsideMedicalQueryPersonInfoRes.getList().get(0).getAac003());
                // Name and id-card number go both to the revoke request and to the list request.
                outsideMedicalRevokeReq.setAac003(outsideMedicalQueryPersonInfoRes.getList().get(0).getAac003());
                outsideMedicalQueryPersonInfoListReq.setAac003(outsideMedicalQueryPersonInfoRes.getList().get(0).getAac003());
            }
            if (outsideMedicalQueryPersonInfoRes.getList().get(0).getAae135() != null) {
                text_idcard.setText(outsideMedicalQueryPersonInfoRes.getList().get(0).getAae135());
                outsideMedicalRevokeReq.setAae135(outsideMedicalQueryPersonInfoRes.getList().get(0).getAae135());
                outsideMedicalQueryPersonInfoListReq.setAae135(outsideMedicalQueryPersonInfoRes.getList().get(0).getAae135());
            }
            if (outsideMedicalQueryPersonInfoRes.getList().get(0).getAab999() != null) {
                text_componynum.setText(outsideMedicalQueryPersonInfoRes.getList().get(0).getAab999());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void startProgress() {
        // Guards against a call made before initData has built the dialog.
        if (null != progressBar) {
            progressBar.show();
        }
    }

    @Override
    public void hideProgress() {
        if (null != progressBar) {
            progressBar.dismiss();
        }
    }

    @Override
    public void doResponse(Object acceptedResponse, int statusCode) {
        // The base class handles the reply first; refreshData then updates this screen.
        super.doResponse(acceptedResponse, statusCode);
        refreshData(acceptedResponse);
    }

    private void refreshData(Object acceptedResponse) {

        if (acceptedResponse instanceof OutsideMedicalQueryPersonInfoListRes) {
            // An appcode of "-1" means no active filing was found; the dialog's OK button opens
            // the base-info screen instead of staying here.
            if (((OutsideMedicalQueryPersonInfoListRes) acceptedResponse).getPrm_appcode().equals("-1")) {
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(MedicalOfDifferentPlacesEndApply.this);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("不存在正在生效的异地就医申报信息！");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(MedicalOfDifferentPlacesEndApply.this, MedicalOfDifferentPlacesApplyBaseInfo.class);
                                // The incoming "flag" extra is passed on unchanged, read as
                                // Serializable and cast to String.
                                String flag = (String) getIntent().getSerializableExtra("flag");
                                intent.putExtra("flag", flag);
                                startActivity(intent);
                            }
                        });
                normalDialog.show();
            } else {
                OutsideMedicalQueryPersonInfoListRes outsideMedicalQueryPersonInfoListRes = (OutsideMedicalQueryPersonInfoListRes) acceptedResponse;
                // Only a bkc526 of "0" selects the in-region label; any other value selects the
                // out-of-region one.
                if (outsideMedicalQueryPersonInfoListRes.getList().get(0).getBkc526().equals("0")) {
                    text_areaflag.setText("区内");
                } else {
                    text_areaflag.setText("区外");
                }
                text_areacode.setText(outsideMedicalQueryPersonInfoListRes.getList().get(0).getAab301());
                text_city.setText(outsideMedicalQueryPersonInfoListRes.getList().get(0).getBkc040());
                // Default label, kept for any bkc525 other than "1", "2" or "3"; because equals is
                // called on the literal, a null bkc525 also falls here.
                String azType = "异地安置退休人员，户口在异地";
                if ("1".equals(outsideMedicalQueryPersonInfoListRes.getList().get(0).getBkc525())) {
                    azType = "户口在异地，异地长期居住人员";
                } else if ("2".equals(outsideMedicalQueryPersonInfoListRes.getList().get(0).getBkc525())) {
                    azType = "常驻异地工作人员";
                } else if ("3".equals(outsideMedicalQueryPersonInfoListRes.getList().get(0).getBkc525())) {
                    azType = "异地转诊人员";
                }
                text_aztype.setText(azType);
                text_starttime.setText(outsideMedicalQueryPersonInfoListRes.getList().get(0).getAae030());
                // The end date shown is today's date, formatted as four-digit year, two-digit
                // month and two-digit day joined by hyphens; it is only displayed, and from this
                // reply only baz005 is put into the revoke request.
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String endtime = simpleDateFormat.format(date);
                baz005 = outsideMedicalQueryPersonInfoListRes.getList().get(0).getBaz005();
                outsideMedicalRevokeReq.setBaz005(baz005);
                text_endtime.setText(endtime);
            }


        } else if (acceptedResponse instanceof OutsideMedicalApplyRes) {

            // Both appcode branches open the result screen with the same reply, which then decides
            // success or failure from the appcode.
            if (acceptedResponse != null) {
                OutsideMedicalApplyRes medicalApplyRes = (OutsideMedicalApplyRes) acceptedResponse;
                outsideMedicalApplyRes = medicalApplyRes;

                if (outsideMedicalApplyRes.getPrm_appcode().equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(MedicalOfDifferentPlacesEndApply.this, MedicalOfDifferentPlacesEndApplyResult.class);
                    intent.putExtra("outsideMedicalApplyRes", outsideMedicalApplyRes);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(MedicalOfDifferentPlacesEndApply.this, MedicalOfDifferentPlacesEndApplyResult.class);
                    intent.putExtra("outsideMedicalApplyRes", outsideMedicalApplyRes);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void doNetworkError(Object decode) {
        super.doNetworkError(decode);
        // The toast is shown after the base class's own network-error handling.
        Toast.makeText(MedicalOfDifferentPlacesEndApply.this, "请求失败", Toast.LENGTH_SHORT).show();
    }

}
