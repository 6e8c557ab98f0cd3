/*
 * Shows the result of an outside-place medical filing, then checks the social security card state.
 * initData reads the apply response and bkc525 from the intent. Result code "0" shows the success
 * texts and the result-list link; any other code shows the server's error message. It then sends a
 * card-state query built from the session user. doResponse passes the reply to refreshView, which
 * turns baz814 and aaz502 into a message shown in a dialog.
 */
package com.neusoft.simobile.nm.lbs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyRes;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryCreateCardStateRes;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoReq;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;

import ivy.android.core.context.ContextHelper;

public class MedicalOfDifferentPlacesApplyResult extends NmFragmentActivity implements View.OnClickListener {

    /**
     * initData calls getPrm_appcode on this without a null check, so the launching screen must
     * supply the "outsideMedicalApplyRes" extra.
     */
    OutsideMedicalApplyRes outsideMedicalApplyRes;
    OutsideMedicalQueryPersonInfoReq outsidemedicalquerypersoninfoReq;
    TextView text_queryresult;
    TextView text_detail;
    TextView text_result;
    Button btn_back;
    private ProgressDialog progressBar;
    LinearLayout ll_queryresult;
    private String headText = "异地就医备案申报";
    /**
     * Only compared against "3" when the card-state dialog is dismissed.
     */
    private String bkc525;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.medical_different_place_baseinfo_result);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Opens the list of filing results; this link sits in the part of the screen shown only on
        // success.
        text_queryresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MedicalOfDifferentPlacesApplyResult.this, MedicalOfDifferentPlacesResultList.class);
                startActivity(intent);
            }
        });
        // Back starts MedicalOfDifferentPlaces as a new activity instead of finishing this one.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MedicalOfDifferentPlacesApplyResult.this, MedicalOfDifferentPlaces.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        text_queryresult = (TextView) findViewById(R.id.text_queryresult);
        setHeadText(headText);
        ll_queryresult = (LinearLayout) findViewById(R.id.ll_queryresult);
        text_detail = (TextView) findViewById(R.id.text_detail);
        text_result = (TextView) findViewById(R.id.text_result);
        btn_back = (Button) findViewById(R.id.btn_back);
    }

    private void initData() {
        NMSessionUser au = ContextHelper.fetchUser(this, NMSessionUser.class);
        outsidemedicalquerypersoninfoReq = new OutsideMedicalQueryPersonInfoReq();
        outsideMedicalApplyRes = (OutsideMedicalApplyRes) getIntent().getSerializableExtra("outsideMedicalApplyRes");
        bkc525 = (String) getIntent().getSerializableExtra("bkc525");
        String flag = outsideMedicalApplyRes.getPrm_appcode();
        // Only the exact code "0" counts as success; null or any other code takes the failure
        // branch.
        if (flag != null && flag.equals("0")) {
            ll_queryresult.setVisibility(View.VISIBLE);
            text_detail.setText(R.string.apply_result_success_detail);
            text_result.setText(R.string.apply_result_success);
        } else {
            text_detail.setText(outsideMedicalApplyRes.getPrm_errormsg());
            text_result.setText(R.string.apply_result_fail);
            ll_queryresult.setVisibility(View.GONE);
        }
        // Without a session user, the query is sent with its name and ID fields unset.
        if (au != null) {
            outsidemedicalquerypersoninfoReq.setAac003(au.getName());
            outsidemedicalquerypersoninfoReq.setAae135(au.getIdno());
        }
        String uri = getString(R.string.do_outsidemedical_query_create_card_state);
        // The card-state query is sent whether the filing succeeded or failed.
        sendJsonRequest(uri, outsidemedicalquerypersoninfoReq, OutsideMedicalQueryCreateCardStateRes.class);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void startProgress() {
        if (progressBar != null) progressBar.show();
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) progressBar.dismiss();
    }

    @Override
    public void doResponse(Object r, int what) {
        super.doResponse(r, what);
        refreshView(r);
    }

    @Override
    public void doNetworkError(Object r) {
        // On a network failure this shows a fixed card-state error dialog and does not call the
        // base handler.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("社保卡制卡状态")
                .setMessage("社保卡状态查询接口异常")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Shows a follow-up notice; it is reached only from the card-state dialog's OK button when
     * bkc525 is "3".
     */
    private void showMessage() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("转诊转院备案提示")
                .setMessage("一次备案成功后只能结算一次！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                }).create();
        alertDialog.show();
    }

    private void refreshView(Object r) {
        // Only card-state responses build a dialog; any other reply is ignored.
        if (r instanceof OutsideMedicalQueryCreateCardStateRes && r != null) {
            String message = "";
            OutsideMedicalQueryCreateCardStateRes data = (OutsideMedicalQueryCreateCardStateRes) r;
            // baz814 values 1 to 6 mean the card is not made, 7 or 8 mean not activated, and 9 is
            // split by aaz502 (1 normal, 2 to 4 abnormal). For example, baz814 "9" with aaz502 "5"
            // matches no branch, so the dialog shows an empty message.
            if ("1".equals(data.getBaz814()) || "2".equals(data.getBaz814()) ||
                    "3".equals(data.getBaz814()) || "4".equals(data.getBaz814()) ||
                    "5".equals(data.getBaz814()) || "6".equals(data.getBaz814())) {
                message = "社会保障卡处于未制卡状态，请到卡申领进度查询模块查询";
            } else if ("7".equals(data.getBaz814()) || "8".equals(data.getBaz814())) {
                message = "社会保障卡处于未激活状态，请到当地发放网点进行激活";
            } else if ("9".equals(data.getBaz814()) && "1".equals(data.getAaz502())) {
                message = "社会保障卡状态正常，可以使用";
            } else if ("9".equals(data.getBaz814()) && ("2".equals(data.getAaz502()) ||
                    "3".equals(data.getAaz502()) || "4".equals(data.getAaz502()))) {
                message = "社会保障卡状态异常，请到当地社保卡经办机构进行业务咨询和办理";
            } else if ("".equals(data.getBaz814()) || data.getBaz814() == null) {
                message = "未采集制卡数据，请到当地社保卡经办机构进行数据采集";
            }
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("社保卡制卡状态")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // Showing the notice on dismiss makes it appear only after the
                            // card-state dialog has closed.
                            if ("3".equals(bkc525)) {
                                showMessage();
                            }
                        }
                    }).create();
            alertDialog.show();
        }
    }


}
