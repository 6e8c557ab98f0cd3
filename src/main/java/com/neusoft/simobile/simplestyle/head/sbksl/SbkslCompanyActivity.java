/*
 * Searches companies by a typed name. onCreate wires the search button and reads the agCode extra
 * from the launching intent. A click stores the text from the search field, refuses an empty entry
 * with a toast, and otherwise calls goSearchNetData. That method sends an MB1039 request carrying
 * agCode as aab201 and the text as aab004, with request code 100. doResponse shows a non-empty
 * result list through a CompanyListAdapter, or warns that nothing was found.
 */
package com.neusoft.simobile.simplestyle.head.sbksl;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1039Param;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1039Result;

public class SbkslCompanyActivity extends NmFragmentActivity {
    private RelativeLayout rlMapSearchOk;
    private EditText etMedicalSearch;
    private RecyclerView rc_medical_list;
    /**
     * Set on each click just before the request is built, so the request always carries the text
     * typed at that moment.
     */
    private String searchText;
    private ProgressDialog progressDialog;
    private String agCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_sbksl_city);
        setHeadText("个人自助申领社保卡");
        rlMapSearchOk = findViewById(R.id.rl_medical_search_ok);
        etMedicalSearch = findViewById(R.id.et_medical_search);
        rc_medical_list = findViewById(R.id.rc_medical_list);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.alert_title_normal));
        progressDialog.setMessage(getString(R.string.query_message_normal));
        agCode = getIntent().getStringExtra("agCode");
        rlMapSearchOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = etMedicalSearch.getText().toString();
                // Only a completely empty field is refused. A field of spaces passes this check
                // and is sent as the search text.
                if (searchText.equals("")){
                    Toast.makeText(SbkslCompanyActivity.this, "搜索不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    goSearchNetData();
                }

            }
        });

    }

    private void goSearchNetData() {
        // The dialog is shown only here, not in onCreate, so it appears only while a search is
        // running.
        progressDialog.show();
        Mb1039Param mb1039Param = new Mb1039Param();
        mb1039Param.setAab201(agCode);
        mb1039Param.setAab004(searchText);
        sendJsonRequest(getString(R.string.MB1039_do),mb1039Param, Mb1039Result.class, 100);
    }

    @Override
    public void doResponse(Object r, int what) {
        super.doResponse(r, what);
        // Unlike the bank list screen, the dialog closes after the base handling.
        progressDialog.dismiss();
        if (what == 100 && r instanceof Mb1039Result) {
            Mb1039Result mb1039Result = (Mb1039Result) r;
            // A null list and an empty list both lead to the toast. In that case any adapter from
            // an earlier search stays attached, so the old rows remain visible.
            if (mb1039Result.getList() != null && mb1039Result.getList().size() != 0){
                CompanyListAdapter companyListAdapter = new CompanyListAdapter(this,mb1039Result.getList());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                rc_medical_list.setAdapter(companyListAdapter);
                rc_medical_list.setLayoutManager(linearLayoutManager);
            }else {
                Toast.makeText(this, "搜索数据为空", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void doNetworkError(Object r) {
        progressDialog.dismiss();
        super.doNetworkError(r);
    }
}
