/*
 * Shows the card-making banks for one area. onCreate reads the areaCode and agencyCode extras from
 * the launching intent and shows a progress dialog. It then sends an MB1036 JSON request tagged
 * with request code 100. The reply comes back through doResponse, which closes the dialog and
 * hands the result list to a SbkslBankListAdapter on the RecyclerView. A network failure also
 * closes the dialog before the base class handles it.
 */
package com.neusoft.simobile.simplestyle.head.sbksl;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1036Parm;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1036Result;

public class SbkslBankListActivity extends NmFragmentActivity{
    private RecyclerView rc_bank_list;
    private String areaCode;
    private String agencyCode;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_sbksl_bank);
        setHeadText("当前地市制卡银行信息");
        rc_bank_list = findViewById(R.id.rc_bank_list);
        areaCode = getIntent().getStringExtra("areaCode");
        agencyCode = getIntent().getStringExtra("agencyCode");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.alert_title_normal));
        progressDialog.setMessage(getString(R.string.query_message_normal));
        progressDialog.show();

        getNetData();
    }

    private void getNetData() {
        Mb1036Parm mb1036Parm = new Mb1036Parm();
        mb1036Parm.setAreacode(areaCode);
        mb1036Parm.setAgencycode(agencyCode);
        // getNetData shows the dialog itself as well, so it keeps the spinner up even when it is
        // called again outside onCreate.
        progressDialog.show();
        sendJsonRequest(getString(R.string.MB1036_do),mb1036Parm, Mb1036Result.class, 100);
    }

    @Override
    public void doResponse(Object r, int what) {
        // The dialog is closed first, so it goes away whatever the base handler does with the
        // reply.
        progressDialog.dismiss();
        super.doResponse(r, what);
        // Code 100 matches the one passed to sendJsonRequest, and any other code or result type is
        // left to the base class. A null result list is accepted, because the adapter counts it as
        // zero rows.
        if (what == 100 && r instanceof Mb1036Result) {
            Mb1036Result mb1036Result = (Mb1036Result) r;
            SbkslBankListAdapter sbkslBankListAdapter = new SbkslBankListAdapter(this,mb1036Result.getList());
            rc_bank_list.setAdapter(sbkslBankListAdapter);
            rc_bank_list.setLayoutManager(new LinearLayoutManager(this));

        }
    }

    @Override
    public void doNetworkError(Object r) {
        progressDialog.dismiss();
        super.doNetworkError(r);
    }
}
