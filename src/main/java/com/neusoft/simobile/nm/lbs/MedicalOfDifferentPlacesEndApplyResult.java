/*
 * Shows the outcome of the end-filing request, passed in the intent under
 * "outsideMedicalApplyRes". initData reads the reply's appcode: "0" shows the success texts and
 * makes ll_queryresult visible, while any other value, including null, shows the server's error
 * message and the failure text and hides that block. The back link opens MedicalOfDifferentPlaces.
 */
package com.neusoft.simobile.nm.lbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyRes;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

public class MedicalOfDifferentPlacesEndApplyResult extends NmFragmentActivity implements View.OnClickListener {

    private String headText = "异地就医备案结束申报";

    TextView text_goback, text_detail,text_result;
    LinearLayout ll_queryresult;
    OutsideMedicalApplyRes outsideMedicalApplyRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before initData fills them, and the listener is attached last.
        buildChildView(R.layout.medical_different_place_endapply_result);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        text_goback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(MedicalOfDifferentPlacesEndApplyResult.this, MedicalOfDifferentPlaces.class);
                // Starts the screen without finishing this one.
                startActivity(intent);
            }
        });


    }

    private void initView() {
        text_goback = (TextView) findViewById(R.id.text_goback);

        setHeadText(headText);

        ll_queryresult = (LinearLayout) findViewById(R.id.ll_queryresult);
        text_detail = (TextView) findViewById(R.id.text_detail);
        text_result = (TextView) findViewById(R.id.text_result);
    }

    private void initData() {
        // The extra must be present, because getPrm_appcode is called on it directly.
        outsideMedicalApplyRes = (OutsideMedicalApplyRes) getIntent().getSerializableExtra("outsideMedicalApplyRes");
        String flag = outsideMedicalApplyRes.getPrm_appcode();
        if (flag != null && flag.equals("0")) {
            ll_queryresult.setVisibility(View.VISIBLE);
            // The success detail is the resource string prefixed with "结束".
            text_detail.setText("结束" + getString(R.string.apply_result_success_detail));
            text_result.setText(R.string.apply_result_success);
        } else {
            text_detail.setText(outsideMedicalApplyRes.getPrm_errormsg());
            text_result.setText(R.string.apply_result_fail);
            ll_queryresult.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
