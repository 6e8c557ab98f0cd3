/*
 * Lists a user's approved flexible-employment insurance records and lets them select rows to roll
 * back. onCreate builds the views and calls initData, which sends request 100. doResponse routes
 * that reply to setData, which splits each record into medical and pension rows, installs a new
 * adapter and only then calls initEvent to wire the row and submit clicks. The submit handler
 * joins the selected row numbers into one string, and returnData sends it as request 101. On a "0"
 * reply a success dialog reloads the list through initData. Each row's isCheck flag lives in
 * customReturnlhjyLists, which both the click handlers and the submit loop read.
 */
package com.neusoft.simobile.newstyle.paygrades;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResultInfoMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResultInfoMobileRspData;
import com.neusoft.simobile.newstyle.paygrades.data.CustomReturnlhjyList;
import com.neusoft.simobile.newstyle.paygrades.data.ResultInfoEntry;
import com.neusoft.simobile.newstyle.paygrades.data.ReturnLhjyReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ReturnLhjyRsqData;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.adapter.ReturnLhjyAdapter;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import ivy.android.core.context.ContextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// 核定回退
public class ReturnLhjyActivity extends NmFragmentActivity {

    /**
     * Both views are looked up in initView; rl_return_lhjy is the submit control, and initEvent
     * attaches its click handler.
     */
    private RecyclerView rc_return_lhjy;
    private RelativeLayout rl_return_lhjy;
    private ReturnLhjyAdapter returnLhjyAdapter;
    private ProgressDialog progressDialog;// 加载窗口

    /**
     * Rows shown by the adapter, rebuilt from scratch by setData on every list reply. isCheck is 0
     * for unselected and 1 for selected, and setData sets it to 2 for rows in the "已实收" state,
     * which the row click handler never toggles.
     */
    private ArrayList<CustomReturnlhjyList> customReturnlhjyLists;

    /**
     * initView must run before initData so that progressDialog already exists when initData calls
     * ShowDialog; otherwise ShowDialog's null check would skip the loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_return_lhjy);
        setHeadText("灵活就业核定回退");
        initView();
        initData();
    }

    /**
     * Needs returnLhjyAdapter to be non-null, so setData only calls it after the adapter has been
     * created.
     */
    private void initEvent() {
        returnLhjyAdapter.setOnItemClickListener(new ReturnLhjyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // Flips the flag between 0 and 1, changing both the row's check image in place and
                // the flag that the submit loop reads; a row holding any other value, such as 2,
                // is left unchanged.
                if (customReturnlhjyLists.get(postion).getIsCheck() == 1) {   // 查看对应position的实体类里的Ischeck是否为1
                    ((ImageView) v.findViewById(R.id.im_return_check)).setImageResource(R.drawable.return_uncheck);
                    customReturnlhjyLists.get(postion).setIsCheck(0);
                } else if (customReturnlhjyLists.get(postion).getIsCheck() == 0) {
                    ((ImageView) v.findViewById(R.id.im_return_check)).setImageResource(R.drawable.return_check);
                    customReturnlhjyLists.get(postion).setIsCheck(1);
                }
            }
        });
        // Collects the lsh of every row with isCheck 1, in list order, separated by "|"; if rows
        // A-3 and B-1 are both selected, LSH becomes "A-3|B-1".
        rl_return_lhjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String LSH = "";
                for (int i = 0; i < customReturnlhjyLists.size(); i++) {
                    if (customReturnlhjyLists.get(i).getIsCheck() == 1) {
                        if (LSH.equals("")) {
                            LSH = customReturnlhjyLists.get(i).getLsh();
                        } else {
                            LSH = LSH + "|" + customReturnlhjyLists.get(i).getLsh();
                        }
                    }
                }
                NMSessionUser nmSessionUser = ContextHelper.fetchUser(ReturnLhjyActivity.this, NMSessionUser.class);
                String idno = nmSessionUser.getIdno();
                String name = nmSessionUser.getName();
                // An empty LSH means no row is selected, so only a toast is shown and no request
                // is sent.
                if (LSH.equals("")) {
                    Toast.makeText(ReturnLhjyActivity.this, "请选择您要回退的核定信息", Toast.LENGTH_SHORT).show();
                } else {
                    returnData(LSH, idno);
                }
            }
        });
    }


    /**
     * 灵活就业 回退
     */
    private void returnData(String LSH, String idno) {
        // Sends the joined row numbers with request code 101, which doResponse uses to choose
        // ReturnLhjyRsqData handling, then shows the loading dialog.
        String uri = getString(R.string.do_lhjy_return);
        ReturnLhjyReqData parms = new ReturnLhjyReqData();
        parms.setIdno(idno);
        parms.setLsh(LSH);
        sendJsonRequest(uri, parms, ReturnLhjyRsqData.class, 101);
        ShowDialog(this.getString(R.string.query_message_normal));
    }

    /**
     * Requests the approved records for the current calendar year with request code 100;
     * doResponse passes the reply to setData.
     */
    private void initData() {
        String uri = getString(R.string.do_paygrades_approvedinfo);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        ApprovedResultInfoMobileReqData params = new ApprovedResultInfoMobileReqData();
        String cityCode = null;
        // Takes the first city code entry returned for the "3" argument; any exception, such as
        // get(0) on an empty list, is swallowed and leaves cityCode null.
        try {
            List<CityCodeEntity> cityCodeEntities = RegionHelper.getCityCodeByInsu(ReturnLhjyActivity.this, "3");
            cityCode = cityCodeEntities.get(0).getCityCodeList();
        } catch (Exception e) {
        }
        // A missing or empty code is sent as the literal text "null", and the same literal is sent
        // for lsh below.
        if (cityCode == null || cityCode.equals("")) {
            cityCode = "null";
        }
        params.setCityCode(cityCode);
        params.setType("1");
        params.setLsh("null");
        // The int year is sent as its decimal text.
        params.setYear(year + "");

        sendJsonRequest(uri, params, ApprovedResultInfoMobileRspData.class, 100);
        ShowDialog(this.getString(R.string.query_message_normal));
    }

    private void initView() {
        rc_return_lhjy = (RecyclerView) findViewById(R.id.rc_return_lhjy);
        rl_return_lhjy = (RelativeLayout) findViewById(R.id.rl_return_lhjy);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(this.getString(R.string.alert_title_normal));
        progressDialog.setMessage(this.getString(R.string.query_message_normal));
    }

    /**
     * Shows the dialog only if it exists and is not already showing, so repeated calls don't
     * stack; an empty msg keeps the message set earlier.
     */
    private void ShowDialog(String msg) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!msg.equals("")) {
                progressDialog.setMessage(msg);
            }
            progressDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Both request codes end the same way: the loading dialog is dismissed if it is showing.
     */
    @Override
    public void hideProgress(int what) {
        super.hideProgress();
        if (what == 100) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * On a network failure the dialog is dismissed and the submit control is made clickable again.
     */
    @Override
    public void doNetworkError(Object response) {
        super.doNetworkError(response);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        rl_return_lhjy.setClickable(true);
    }

    /**
     * Dispatches on the request code given when the request was sent: 100 carries the record list
     * and 101 the roll-back result; a reply of an unexpected type is ignored.
     */
    @Override
    public void doResponse(Object response, int what) {
        super.doResponse(response);
        if (what == 100) {
            if (response instanceof ApprovedResultInfoMobileRspData) {
                ApprovedResultInfoMobileRspData approvedResultInfoMobileRspData = (ApprovedResultInfoMobileRspData) response;
                setData(approvedResultInfoMobileRspData);
            }
        } else if (what == 101) {
            if (response instanceof ReturnLhjyRsqData) {
                ReturnLhjyRsqData returnLhjyRsqData = (ReturnLhjyRsqData) response;
                String prm_appcode = returnLhjyRsqData.getPrm_appcode();
                String prm_errormsg = returnLhjyRsqData.getPrm_errormsg();
                // Code "0" re-enables submit and shows the success dialog, and "-1" shows the
                // returned error message in a toast; any other code shows nothing.
                if (prm_appcode.equals("0")) {
                    rl_return_lhjy.setClickable(true);
                    addSuccssAlertDialog();
                }
                if (prm_appcode.equals("-1")) {
                    Toast.makeText(ReturnLhjyActivity.this, "失败，失败原因：" + prm_errormsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds up to two rows per record, medical first then pension, and skips an insurance whose
     * payable amount is the text "0". Each row's lsh gets the suffix -3 for medical and -1 for
     * pension, so record X with both amounts non-zero gives rows X-3 then X-1.
     */
    private void setData(ApprovedResultInfoMobileRspData approvedResultInfoMobileRspData) {
        List<ResultInfoEntry> list = approvedResultInfoMobileRspData.getList();
        customReturnlhjyLists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getMedicalpayable().equals("0")) {
                CustomReturnlhjyList customReturnlhjyList = new CustomReturnlhjyList();
                customReturnlhjyList.setName("医疗保险");
                customReturnlhjyList.setLsh(list.get(i).getLsh() + "-" + 3);
                customReturnlhjyList.setIdno(list.get(i).getIdno());
                customReturnlhjyList.setStartTime(list.get(i).getMedicalstarttime());
                customReturnlhjyList.setEndTime(list.get(i).getMedicalendtime());
                customReturnlhjyList.setMonth(list.get(i).getMedicalmonths());
                customReturnlhjyList.setState(list.get(i).getFeecollect());
                customReturnlhjyLists.add(customReturnlhjyList);
                customReturnlhjyList.setMoney(list.get(i).getMedicalpayable());
                // Rows already in the "已实收" state get isCheck 2, which keeps them out of both the
                // toggle and the submit selection.
                if (customReturnlhjyList.getState().equals("已实收")) {
                    customReturnlhjyList.setIsCheck(2);
                }
            }
            if (!list.get(i).getPensionpayable().equals("0")) {
                CustomReturnlhjyList customReturnlhjyList = new CustomReturnlhjyList();
                customReturnlhjyList.setName("养老保险");
                customReturnlhjyList.setLsh(list.get(i).getLsh() + "-" + 1);
                customReturnlhjyList.setIdno(list.get(i).getIdno());
                customReturnlhjyList.setStartTime(list.get(i).getPensionstarttime());
                customReturnlhjyList.setEndTime(list.get(i).getPensionendtime());
                customReturnlhjyList.setMonth(list.get(i).getPensionmonths());
                customReturnlhjyList.setState(list.get(i).getFeecollect());
                customReturnlhjyLists.add(customReturnlhjyList);
                customReturnlhjyList.setMoney(list.get(i).getPensionpayable());
                if (customReturnlhjyList.getState().equals("已实收")) {
                    customReturnlhjyList.setIsCheck(2);
                }
            }
        }

        // A new adapter is created for each reply so the view always shows the freshly built list;
        // initEvent then attaches its listeners to this adapter.
        returnLhjyAdapter = new ReturnLhjyAdapter(this, customReturnlhjyLists);
        rc_return_lhjy.setAdapter(returnLhjyAdapter);
        rc_return_lhjy.setLayoutManager(new LinearLayoutManager(this));
        rc_return_lhjy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        returnLhjyAdapter.notifyDataSetChanged();
        initEvent();
    }

    /**
     * Shown after a successful roll-back; pressing 确定 reloads the records through initData, which
     * replaces the list and adapter with fresh data.
     */
    private void addSuccssAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("成功");
        builder.setMessage("回退成功");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initData();
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
