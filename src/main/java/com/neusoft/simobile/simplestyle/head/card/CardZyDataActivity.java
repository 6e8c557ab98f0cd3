/*
 * Shows the destination of a social security card transfer and submits it after the user enters a
 * verification code requested for a phone number. onCreate must run initView, initData and
 * initEvent in that order, because the data and listeners use the views found first. The get-code
 * button sends request 200 with the session ID number and phone. The confirm button sends request
 * 201, built from the intent codes and the code entered. doResponse tells the two replies apart by
 * that request number: 200 starts a 60 second lockout on the get-code button, and 201 shows a
 * dialog that closes the screen.
 */
package com.neusoft.simobile.simplestyle.head.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.card.data.ForgetPassParam;
import com.neusoft.simobile.nm.func.data.NMSessionUser;

import ivy.android.core.context.ContextHelper;

/**
 * 社保卡转移后信息
 */
public class CardZyDataActivity extends NmFragmentActivity{

    private TextView tv_cardzydata_city;
    private TextView tv_cardzydata_xian;
    private TextView tv_cardzydata_point;
    private EditText et_cardzydata_phone;
    private EditText et_cardzydata_verfiy;
    private TextView tv_login_get;
    private RelativeLayout rl_cardzydata_ok;
    /**
     * Area code and agency code from the launching intent; both go into the transfer request, and
     * aab034 also drives the county label and the collect code.
     */
    private String aaa027;
    private String aab034;
    /**
     * ID number of the logged-in session user, sent in both requests.
     */
    private String idno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_cardzydata);
        setHeadText("社保卡转移后信息");
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        tv_login_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a phone made only of spaces counts as empty and no request is sent.
                String phone = et_cardzydata_phone.getText().toString().trim();
                if (phone.equals("")) {
                    Toast.makeText(CardZyDataActivity.this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    ForgetPassParam p = new ForgetPassParam();
                    p.setIdno(idno);
                    p.setPhone(phone);
                    // Request number 200 is what doResponse matches to start the countdown; a
                    // String reply is expected.
                    sendJsonRequest(getString(R.string.tcq_verfiy), p, String.class, 200);
                }
            }
        });
        rl_cardzydata_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verfiy = et_cardzydata_verfiy.getText().toString().trim();
                if (verfiy.equals("")) {
                    Toast.makeText(CardZyDataActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    Mb1034Param mb1034Param = new Mb1034Param();
                    mb1034Param.setIdno(idno);
                    mb1034Param.setAreacode(aaa027);
                    mb1034Param.setAgencycode(aab034);
                    // Collect code is the agency code with three zeros appended, so agency code
                    // ABC gives ABC000.
                    mb1034Param.setCollectcode(aab034 + "000");
                    mb1034Param.setCardcreate("1");
                    mb1034Param.setMobileCode(verfiy);
                    // Request number 201 routes the Mb1034Result reply to the dialog branch of
                    // doResponse.
                    sendJsonRequest(getString(R.string.MB1034_do), mb1034Param, Mb1034Result.class, 201);
                }
            }
        });
    }

    /**
     * Requires the "aaa027" and "aab034" extras; a code missing from the TwoCodeUtils maps is
     * shown as the code itself.
     */
    private void initData() {
        Intent intent = getIntent();
        aaa027 = intent.getStringExtra("aaa027");
        aab034 = intent.getStringExtra("aab034");
        NMSessionUser nmSessionUser = ContextHelper.fetchUser(this, NMSessionUser.class);
        idno = nmSessionUser.getIdno();
        TwoCodeUtils twoCodeUtils = new TwoCodeUtils();
        tv_cardzydata_city.setText(String.valueOf(twoCodeUtils.getCity().containsKey(aaa027) ? twoCodeUtils.getCity().get(aaa027) : aaa027));
        tv_cardzydata_xian.setText(String.valueOf(twoCodeUtils.getXian().containsKey(aab034) ? twoCodeUtils.getXian().get(aab034) : aab034));
        // Built from the county text set on the line above, so it shows the same name or raw code
        // followed by the collection point suffix.
        tv_cardzydata_point.setText(tv_cardzydata_xian.getText() + "采集点");
    }

    private void initView() {
        tv_cardzydata_city = (TextView)findViewById(R.id.tv_cardzydata_city);
        tv_cardzydata_xian = (TextView)findViewById(R.id.tv_cardzydata_xian);
        tv_cardzydata_point = (TextView)findViewById(R.id.tv_cardzydata_point);
        et_cardzydata_phone = (EditText)findViewById(R.id.et_cardzydata_phone);
        et_cardzydata_verfiy = (EditText)findViewById(R.id.et_cardzydata_verfiy);
        tv_login_get = (TextView)findViewById(R.id.tv_login_get);
        rl_cardzydata_ok = (RelativeLayout)findViewById(R.id.rl_cardzydata_ok);
    }

    @Override
    public void doResponse(Object r, int what) {
        super.doResponse(r);
        if (what == 200 && r instanceof String){
            // 60000 ms in total with 1000 ms ticks: on each tick CountDownTimerUtils makes the
            // button unclickable and shows the seconds left, then restores the get-code text and
            // clickability when time runs out.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_login_get, 60000, 1000);
            mCountDownTimerUtils.start();
        }
        if (what == 201 && r instanceof Mb1034Result) {
            Mb1034Result mb1034Result = (Mb1034Result)r;
            if(mb1034Result!=null){
                // Appcode 1 counts as success and shows a fixed message; any other code shows the
                // server's own appmsg.
                if (mb1034Result.getAppcode().equals("1")) {
                    addAlertDialog("社保卡统筹区转移成功");
                } else {
                    addAlertDialog(mb1034Result.getAppmsg());
                }
            }
        }
    }

    private void addAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CardZyDataActivity.this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Both outcomes of the transfer end in this dialog, so the screen closes after
                // success or failure alike.
                finish();
            }
        });
        builder.show();
    }
}
