/*
 * Collects the inputs for a resident pension estimate and sends them as request 100. initData
 * reads the session ID number, cuts the birthday out of it and builds the 21 contribution levels
 * offered in the picker. The progress dialog made in initView is shown before the request and
 * dismissed by either doResponse or doNetworkError. A reply holding a Mb1040Result opens
 * ResidentYlcsResultActivity with that result as an extra and closes this screen, so back
 * navigation skips the input form.
 */
package com.neusoft.simobile.simplestyle.head.card;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;

import ivy.android.core.context.ContextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 居民养老待遇测算
 */
public class ResidentYlcsInputActivity extends NmFragmentActivity{

    private TextView tv_sylcs_idcard;
    private TextView tv_sylcs_birthday;
    private LinearLayout ln_sylcs_level;
    private TextView tv_sylcs_level;
    private EditText et_sylcs_year;
    private RelativeLayout rl_sylcs_ok;
    private String idno;
    private String birthday;
    /**
     * Created once in initView and reused for every request; it is shown on submit and dismissed
     * in both the response and the network error paths.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept in the order the picker shows them, so a dialog index maps straight to an entry.
     */
    private List<String> levelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_resident_ylcs);
        setHeadText("居民养老待遇测算");
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        ln_sylcs_level.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addLevelDialog();
            }
        });
        rl_sylcs_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not trimmed, so only a truly empty year is rejected; the year is checked before
                // the level.
                String ylcsYear = et_sylcs_year.getText().toString();
                String levelText = tv_sylcs_level.getText().toString();
                if (ylcsYear.equals("")) {
                    Toast.makeText(ResidentYlcsInputActivity.this, "请选择缴费年限", Toast.LENGTH_SHORT).show();
                } else if (levelText.equals("")) {
                    Toast.makeText(ResidentYlcsInputActivity.this, "请选择缴费档次", Toast.LENGTH_SHORT).show();
                } else {
                    Mb1040Param p = new Mb1040Param();
                    p.setIdNumber(idno);
                    p.setBirthday(birthday);
                    // The level text only comes from levelList, so it parses as an integer and is
                    // a multiple of 100; 1200 becomes 12 and 3100 becomes 31.
                    p.setLevel(Integer.parseInt(levelText)/100 + "");
                    p.setPayCount(ylcsYear);
                    progressDialog.show();
                    sendJsonRequest(getString(R.string.MB1040_do), p, Mb1040Result.class, 100);
                }
            }
        });
    }

    @Override
    public void doResponse(Object r, int what) {
        super.doResponse(r, what);
        if(what == 100 && r instanceof Mb1040Result) {
            progressDialog.dismiss();
            Mb1040Result mb1040Result = (Mb1040Result)r;
            if (null != mb1040Result) {
                // An empty or missing list only shows a toast; the result screen still opens with
                // it.
                if(mb1040Result.getList() == null || mb1040Result.getList().size() == 0){
                    Toast.makeText(ResidentYlcsInputActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
                Intent intent = new Intent(ResidentYlcsInputActivity.this, ResidentYlcsResultActivity.class);
                // The key must match the one ResidentYlcsResultActivity reads with
                // getSerializableExtra.
                intent.putExtra("mb1040Result", mb1040Result);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void doNetworkError(Object r) {
        super.doNetworkError(r);
        progressDialog.dismiss();
    }

    private void initData() {
        NMSessionUser nmSessionUser = ContextHelper.fetchUser(this, NMSessionUser.class);
        idno = nmSessionUser.getIdno();
        // Takes the eight characters at indexes 6 to 13, the birth date part of an 18-digit
        // resident ID; an ID shorter than 14 characters makes substring throw.
        birthday = idno.substring(6, 14);
        tv_sylcs_idcard.setText(idno);
        tv_sylcs_birthday.setText(birthday);
        levelList = new ArrayList<>();
        // Yields 100 to 1200 in steps of 100, then on reaching 1200 appends nine higher levels and
        // breaks, for 21 entries in all.
        for (int i = 100; i <= 1200; i=i+100){
            levelList.add(i+"");
            if (i == 1200) {
                levelList.add("3000");
                levelList.add("3100");
                levelList.add("3200");
                levelList.add("5000");
                levelList.add("5100");
                levelList.add("5200");
                levelList.add("7000");
                levelList.add("7100");
                levelList.add("7200");
                break;
            }
        }
    }

    private void initView() {
        tv_sylcs_idcard = (TextView)findViewById(R.id.tv_sylcs_idcard);
        tv_sylcs_birthday = (TextView)findViewById(R.id.tv_sylcs_birthday);
        ln_sylcs_level = (LinearLayout)findViewById(R.id.ln_sylcs_level);
        tv_sylcs_level = (TextView)findViewById(R.id.tv_sylcs_level);
        et_sylcs_year = (EditText)findViewById(R.id.et_sylcs_year);
        rl_sylcs_ok = (RelativeLayout)findViewById(R.id.rl_sylcs_ok);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.alert_title_normal));
        progressDialog.setMessage(getString(R.string.query_message_normal));
    }

    private void addLevelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择缴费档次");
        // -1 means no item starts checked; a tap sets the level text and closes the dialog at
        // once, so no confirm button is needed.
        builder.setSingleChoiceItems(levelList.toArray(new String[levelList.size()]), -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(ResidentYlcsInputActivity.this,levelList.get(which)+"",Toast.LENGTH_SHORT).show();
                tv_sylcs_level.setText(levelList.get(which));
                dialog.dismiss();
            }
        });

        // Cancel leaves any earlier choice in the level text untouched.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
