/*
 * Collects the base information for an outside-place medical filing. It shows the session user's
 * name and ID number, sends a person-info query, and fills a disabled city spinner from an area
 * code map that ends with a placeholder item. The intent extra "flag" chooses between "startapply"
 * and "endapply" modes. The query reply comes back through doResponse, which stores it and selects
 * the spinner entry matching the first record's aaa027. The Next button checks the city, address
 * and phone, then forwards them to MedicalOfDifferentPlacesApplyNext or
 * MedicalOfDifferentPlacesEndApply.
 */
package com.neusoft.simobile.nm.lbs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoReq;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoRes;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.lbs.util.AreaYDXZQMCodeMapNo;
import com.neusoft.simobile.nm.lbs.util.MyHintSpinnerArrayAdapter;
import com.neusoft.simobile.nm.lbs.util.SpinnerItem;
import com.sina.weibo.sdk.utils.LogUtil;

import ivy.android.core.context.ContextHelper;
import ivy.http.HttpURLPool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MedicalOfDifferentPlacesApplyBaseInfo extends NmFragmentActivity implements View.OnClickListener {

    /**
     * Built in initData from the session user's name and ID number, and forwarded to the next
     * screen only in apply mode.
     */
    OutsideMedicalQueryPersonInfoReq outsidemedicalquerypersoninfoReq;
    /**
     * initData first sets an empty instance, so this is non-null even before the server reply
     * replaces it in refreshView.
     */
    OutsideMedicalQueryPersonInfoRes outsideMedicalQueryPersonInfoRes;
    TextView text_name;
    TextView text_idcard;
    TextView text_phone;
    /**
     * Read from the intent; "startapply" and "endapply" are the two values initData acts on.
     */
    String flag;
    Button nextBtn;
    private AlertDialog apprlyDialog;
    private String headText = "异地就医备案申报";
    /**
     * Set true only for "startapply"; initEvent reads it to decide which Next handler to attach.
     */
    boolean apply = false;
    private Spinner spinner;
    private ArrayAdapter<SpinnerItem> CityAdapter;
    private List<SpinnerItem> CityList;
    /**
     * Item value "-1" marks the placeholder entry, which both Next handlers reject just like a
     * null selection.
     */
    public SpinnerItem CityChosen;
    private ProgressDialog progressBar;
    /**
     * bae073 and aab034 are copied from intent extras and passed on unchanged only in apply mode.
     */
    String bae073;
    String aab034;
    /**
     * Updated by the spinner listener to the last index the user selected.
     */
    int cityChosenPosition;
    private String finalMsgurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView finds the views, initData fills them and sets apply, and
        // initEvent reads apply to pick the click handler.
        buildChildView(R.layout.medical_different_place_apply_baseinfo);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cityChosenPosition>=0){
        }
    }

    private void initEvent() {

        if (apply) {
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run in order: no city or placeholder, then empty address, then
                    // empty phone. The first one that fails shows its toast and stops the handler.
                    if (CityChosen == null || "-1".equals(CityChosen.getItemValue())) {
                        Toast.makeText(MedicalOfDifferentPlacesApplyBaseInfo.this, "请选择医疗保险参保地", Toast.LENGTH_SHORT).show();
                    } else if (text_address.getText() == null || "".equals(text_address.getText().toString())) {
                        Toast.makeText(MedicalOfDifferentPlacesApplyBaseInfo.this, "请填写参保地家庭住址", Toast.LENGTH_SHORT).show();
                    } else if (text_phone.getText() == null || "".equals(text_phone.getText().toString())) {
                        Toast.makeText(MedicalOfDifferentPlacesApplyBaseInfo.this, "请填写联系电话", Toast.LENGTH_SHORT).show();
                    } else {
                        // If the response is null, the handler shows a retry toast instead of
                        // moving on.
                        if (outsideMedicalQueryPersonInfoRes != null) {
                            Intent intent = new Intent();
                            intent.setClass(MedicalOfDifferentPlacesApplyBaseInfo.this, MedicalOfDifferentPlacesApplyNext.class);
                            // Forwards the request, the response, the entered address and phone,
                            // the chosen city's item value, and bae073/aab034 as extras.
                            intent.putExtra("outsidemedicalquerypersoninfoReq", outsidemedicalquerypersoninfoReq);
                            intent.putExtra("outsideMedicalQueryPersonInfoRes", outsideMedicalQueryPersonInfoRes);
                            intent.putExtra("baseinfo_text_address", text_address.getText().toString());
                            intent.putExtra("baseinfo_text_phone", text_phone.getText().toString());
                            intent.putExtra("baseinfo_city_code", CityChosen.getItemValue());
                            intent.putExtra("bae073", bae073);
                            intent.putExtra("aab034", aab034);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MedicalOfDifferentPlacesApplyBaseInfo.this, "请重试", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            });
        } else {
            // End-apply mode checks address and phone only for null, so empty text passes. It
            // forwards flag in place of the request and the bae073/aab034 extras.
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CityChosen == null || "-1".equals(CityChosen.getItemValue())) {
                        Toast.makeText(MedicalOfDifferentPlacesApplyBaseInfo.this, "请选择医疗保险参保地", Toast.LENGTH_SHORT).show();
                    } else if (text_address.getText() == null) {
                        Toast.makeText(MedicalOfDifferentPlacesApplyBaseInfo.this, "请填写参保地家庭住址", Toast.LENGTH_SHORT).show();
                    } else if (text_phone.getText() == null) {
                        Toast.makeText(MedicalOfDifferentPlacesApplyBaseInfo.this, "请填写联系电话", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(MedicalOfDifferentPlacesApplyBaseInfo.this, MedicalOfDifferentPlacesEndApply.class);
                        intent.putExtra("flag", flag);
                        intent.putExtra("outsideMedicalQueryPersonInfoRes", outsideMedicalQueryPersonInfoRes);
                        intent.putExtra("baseinfo_text_address", text_address.getText().toString());
                        intent.putExtra("baseinfo_text_phone", text_phone.getText().toString());
                        intent.putExtra("baseinfo_city_code", CityChosen.getItemValue());
                        startActivity(intent);
                    }
                }
            });
        }


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes CityList, the same list the adapter wraps, so the index and the
                // item stay aligned.
                CityChosen = (SpinnerItem) CityList.get(position);
                cityChosenPosition=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void startProgress() {
        // progressBar is created in initData, and the null check covers calls made before that
        // point.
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
        super.doNetworkError(r);
        Toast.makeText(MedicalOfDifferentPlacesApplyBaseInfo.this, "请求失败", Toast.LENGTH_SHORT).show();
    }

    private void refreshView(Object r) {
        // Only person-info responses are handled here; other reply types are ignored.
        if (r instanceof OutsideMedicalQueryPersonInfoRes && r != null) {
            OutsideMedicalQueryPersonInfoRes data = (OutsideMedicalQueryPersonInfoRes) r;
            outsideMedicalQueryPersonInfoRes = data;
            // With at least one record, selects the entry whose value equals the first record's
            // aaa027. If nothing matches, the helper returns null, so CityChosen becomes null and
            // Next asks for a city again.
            if (data.getList().size() > 0) {
                CityChosen = setSpinnerItemSelectByValue(data.getList().get(0).getAaa027(), spinner, CityAdapter, CityList, CityList.size() - 1);
            }
        }
    }

    private void initView() {
        setHeadText(headText);
        text_name = (TextView) findViewById(R.id.text_name);
        text_idcard = (TextView) findViewById(R.id.text_idcard);
        nextBtn = (Button) findViewById(R.id.next_btn);
        spinner = (Spinner) findViewById(R.id.spinner_city);
        text_address = (EditText) findViewById(R.id.text_address);
        text_phone = (EditText) findViewById(R.id.text_phone);
        // With the spinner disabled, the city comes only from the server record or from the
        // default placeholder.
        spinner.setEnabled(false);
    }

    TextView text_address;

    private void initData() {
        outsidemedicalquerypersoninfoReq = new OutsideMedicalQueryPersonInfoReq();
        NMSessionUser au = ContextHelper.fetchUser(this, NMSessionUser.class);
        if (au != null) {
            text_name.setText(au.getName());
            text_idcard.setText(au.getIdno());
            outsidemedicalquerypersoninfoReq.setAac003(au.getName());
            outsidemedicalquerypersoninfoReq.setAae135(au.getIdno());
        }
        flag = getIntent().getStringExtra("flag");
        bae073 = getIntent().getStringExtra("bae073");
        aab034 = getIntent().getStringExtra("aab034");
        outsideMedicalQueryPersonInfoRes = new OutsideMedicalQueryPersonInfoRes();
        // Any flag other than the two handled values leaves apply false and keeps the default
        // header.
        if (flag.equals("startapply")) {
            apply = true;
            apprlyDialog = prepareApprovedDialog(getString(R.string.apply_condition));
            if (apprlyDialog != null) {
            }
        } else if (flag.equals("endapply")) {
            apply = false;
            headText = "异地就医备案结束申报";
            // the header was already set in initView, so refresh it
            setHeadText(headText);
        }
        // This dialog is shown and dismissed through startProgress and hideProgress.
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("请稍等片刻。。。");
        progressBar.setMessage("正在向服务器申请获取数据。。。");
        // finalMsgurl is the app's one base (HttpURLPool); a load failure of the raw http
        // properties file is only printed and leaves it null.
        Properties properties = new Properties();
        try {
            android.content.res.Resources resources = MedicalOfDifferentPlacesApplyBaseInfo.this.getResources();
            InputStream is = resources.openRawResource(R.raw.http);
            properties.load(is);
            finalMsgurl = HttpURLPool.fetchStore(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uri = getString(R.string.do_outsidemedical_query_info);
        // Sends the person-info query; its reply is handled in doResponse and refreshView.
        sendJsonRequest(uri, outsidemedicalquerypersoninfoReq, OutsideMedicalQueryPersonInfoRes.class);
        CityList = getCityList();
        CityAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(
                this,
                CityList);
        CityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(CityAdapter);
        // An empty value selects the last index, which holds the placeholder that getCityList
        // appends.
        CityChosen = setSpinnerItemSelectByValue("", spinner, CityAdapter, CityList, CityList.size() - 1);


    }

    /**
     * Selects and returns the spinner item whose item value equals value. Null or empty selects
     * defaultposition instead. Otherwise it scans the adapter and takes the first match, e.g.
     * value "X" matching index 4 selects and returns typeList.get(4). It returns null when nothing
     * matches or an exception is logged.
     */
    public SpinnerItem setSpinnerItemSelectByValue(String value,
                                                   Spinner spinnerType, ArrayAdapter<SpinnerItem> typeAdapter,
                                                   List<SpinnerItem> typeList, int defaultposition) {
        SpinnerItem typeChosen = null;
        try {
            if (value == null || value.equals("")) {
                spinnerType.setSelection(defaultposition);
                typeChosen = typeList.get(defaultposition);
            } else {
                for (int i = 0; i < typeAdapter.getCount(); i++) {
                    if (value.equals(((SpinnerItem) typeAdapter.getItem(i))
                            .getItemValue())) {
                        spinnerType.setSelection(i, true);
                        typeChosen = typeList.get(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("devlog", e.getMessage());
        }
        return typeChosen;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                break;
        }
    }

    /**
     * Builds a notice dialog whose two buttons both just dismiss it.
     */
    private AlertDialog prepareApprovedDialog(String msg) {

        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setTitle("申请长期i异地居住就医须知");
        localBuilder.setMessage(msg);
        localBuilder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        localBuilder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        return localBuilder.create();
    }

    /**
     * Each map entry becomes an item whose value is the entry key, shown in the map's iteration
     * order. The "-1" placeholder is added last, which is why callers use size() - 1 as its
     * position.
     */
    private List<SpinnerItem> getCityList() {
        List<SpinnerItem> result = new ArrayList<SpinnerItem>();
        AreaYDXZQMCodeMapNo areaData = new AreaYDXZQMCodeMapNo();
        Map<String, String> m = areaData.getAreaYdXzqmData();
        for (Map.Entry<String, String> entry : m.entrySet()) {
            SpinnerItem spinnerItem = new SpinnerItem(entry.getValue(), entry.getKey(), false);
            result.add(spinnerItem);
        }
        result.add(new SpinnerItem("请选择", "-1", true));
        return result;
    }
}
