/*
 * Second page of an out-of-area medical filing form. It takes the insured person's details from
 * the launching intent and shows them, then asks the server for transfer-out hospitals (request
 * code 1005) at start-up. Each time a real city is picked it asks for in-area hospitals (request
 * code 1006). Every spinner is backed by a SpinnerItem list that ends in a hint entry, and item
 * listeners keep the matching *Chosen field current. On "next", checkInput validates those fields,
 * the choices are copied into an OutsideMedicalApplyReq, and that request goes as an extra to
 * MedicalOfDifferentPlacesApplyUpload.
 */
package com.neusoft.simobile.nm.lbs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalApplyReq;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryFromHospitalReq;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoReq;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoRes;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryToHospitalReq;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryToHospitalRes;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.lbs.util.AreaAzTypeCodeMap;
import com.neusoft.simobile.nm.lbs.util.AreaDataCodeMap;
import com.neusoft.simobile.nm.lbs.util.AreaFlagCodeMap;
import com.neusoft.simobile.nm.lbs.util.AreaYDXZQMCodeMap;
import com.neusoft.simobile.nm.lbs.util.MyHintSpinnerArrayAdapter;
import com.neusoft.simobile.nm.lbs.util.SpinnerItem;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 异地就医备案第二页
 */

public class MedicalOfDifferentPlacesApplyNext extends NmFragmentActivity implements View.OnClickListener {
    /**
     * Person-info response passed in by the previous page; its first list entry fills the
     * read-only labels and the apply request.
     */
    OutsideMedicalQueryPersonInfoRes outsideMedicalQueryPersonInfoRes;//异地就医用户人员信息返回实体
    private String headText;
    OutsideMedicalQueryPersonInfoReq outsidemedicalquerypersoninfoReq;//异地就医人员信息查询请求
    private ProgressDialog progressBar;
    TextView text_componyname,text_name,text_componynum,text_idcard;
    Spinner spinner_areaflag, spinner_areaProvince, spinner_areaCity, spinner_azType;
    /**
     * Each area list has a matching adapter and a current choice below; the lists end with a hint
     * item, and the chosen fields start out on it.
     */
    private List<SpinnerItem> AreaFlagList,AreaProvinceList,AreaCityList,AreaAzTypeList;
    public SpinnerItem AreaFlagChosen,AreaProvinceChosen,AreaCityChosen,AreaAzTypeChosen;
    private ArrayAdapter<SpinnerItem> AreaFlagAdapter,AreaProvinceAdapter,AreaCityAdapter,AreaAzTypeAdapter;
    EditText edit_city;//异地城市区县
    TextView edit_startdate;//就医开始时间
    private Spinner spinner;
    public SpinnerItem CityChosen;
    private List<SpinnerItem> CityList;
    private ArrayAdapter<SpinnerItem> CityAdapter;
    private DatePicker dataPicker;
    private Calendar stCalendar,mCalendar;
    private int year, month, day;
    private int stYear, stMonth, stDay;
    Button nextBtn;
    OutsideMedicalApplyReq outsideMedicalApplyReq;
    Context mContext;
    /**
     * Index of the last pick in the city-code spinner; it is only assigned here.
     */
    int cityChosenPosition;
    EditText edit_phone;
    /**
     * Taken from the launching intent and passed through unchanged, both into the apply request
     * and as separate extras to the upload page.
     */
    String bae073, aab034;
    private String address, phone;
    private String cityCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headText = "异地就医备案申报";
        // The layout must be inflated here, before initView looks up its views.
        buildChildView(R.layout.medical_different_place_baseinfo_next);
        mContext = getApplicationContext();
        // Order matters: initData writes into the views that initView finds, and initEvent reads
        // the year, month, day and calendars that initData sets.
        initView();
        initData();
        initEvent();
    }

    /**
     * Looks up every widget this page uses, including the hospital spinners and the layouts
     * declared as fields further down the class.
     */
    private void initView(){
        nextBtn = (Button)findViewById(R.id.next_btn);
        setHeadText(headText);
        text_componyname = (TextView)findViewById(R.id.text_componyname);
        text_name = (TextView)findViewById(R.id.text_name);
        text_componynum = (TextView)findViewById(R.id.text_componynum);
        text_idcard = (TextView)findViewById(R.id.text_idcard);

        spinner_areaflag = (Spinner)findViewById(R.id.spinner_areaflag);
        spinner_areaProvince = (Spinner)findViewById(R.id.spinner_areaProvince);
        spinner_areaCity = (Spinner)findViewById(R.id.spinner_areaCity);
        spinner_azType = (Spinner)findViewById(R.id.spinner_azType);
        edit_city = (EditText)findViewById(R.id.edit_city);
        edit_startdate = (TextView)findViewById(R.id.edit_startdate);
        spinner = (Spinner) findViewById(R.id.spinner_city);
        dataPicker = (DatePicker) findViewById(R.id.dataPicker);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        linearLayout_edit_city = (LinearLayout) findViewById(R.id.linearLayout_edit_city);
        linearLayout_in_hopital = (LinearLayout) findViewById(R.id.linearLayout_in_hopital);
        in_hospital = (Spinner) findViewById(R.id.in_hospital);
        linearLayout_from_hopital = (LinearLayout) findViewById(R.id.linearLayout_from_hopital);
        from_hospital = (Spinner) findViewById(R.id.from_hospital);


    }

    private void initEvent(){
        // Runs only if checkInput passes, so each *Chosen item read below has been checked for its
        // active branch.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkInput()) {
                    outsideMedicalApplyReq.setBkc526(AreaFlagChosen.getItemValue());
                    // Area flag "0" takes the region code from the single city-code spinner, and
                    // any other flag takes it from the province-then-city pair; checkInput
                    // enforces the same split.
                    if ("0".equals(AreaFlagChosen.getItemValue())) {
                        outsideMedicalApplyReq.setAab301(CityChosen.getItemValue());
                    } else {
                        outsideMedicalApplyReq.setAab301(AreaCityChosen.getItemValue());
                    }

                    outsideMedicalApplyReq.setBkc525(AreaAzTypeChosen.getItemValue());
                    outsideMedicalApplyReq.setFrom_hospital(FromHospitalChosen.getItemValue());
                    // The in-hospital name is the one picked from the in-hospital list (1006).
                    outsideMedicalApplyReq.setIn_hospitalName(HospitalChosen.getItemString());
                    outsideMedicalApplyReq.setBkc040(edit_city.getText().toString());
                    outsideMedicalApplyReq.setAae030(edit_startdate.getText().toString());
                    outsideMedicalApplyReq.setPhone_yd(edit_phone.getText().toString());
                    outsideMedicalApplyReq.setBke010("3");

                    outsideMedicalApplyReq.setBkc526(AreaFlagChosen.getItemValue());
                    outsideMedicalApplyReq.setBae073(bae073);
                    outsideMedicalApplyReq.setAab034(aab034);
                    Intent intent = new Intent();
                    intent.setClass(MedicalOfDifferentPlacesApplyNext.this, MedicalOfDifferentPlacesApplyUpload.class);
                    intent.putExtra("outsideMedicalApplyReq", outsideMedicalApplyReq);
                    intent.putExtra("bae073", bae073);
                    intent.putExtra("aab034", aab034);
                    startActivity(intent);
                }
            }
        });

       // These lists are built here and not in initData; the city-code list in initData is the
       // only spinner that gets its adapter before this point.
       AreaFlagList = getAreaFlagList();
        AreaProvinceList = getAreaProvinceList();
        AreaAzTypeList =getAzTypeList();

        AreaFlagAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(this, AreaFlagList);
        AreaProvinceAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(this, AreaProvinceList);
        AreaAzTypeAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(this, AreaAzTypeList);

        AreaFlagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AreaProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_areaflag.setAdapter(AreaFlagAdapter);
        spinner_areaProvince.setAdapter(AreaProvinceAdapter);
        spinner_azType.setAdapter(AreaAzTypeAdapter);

        // Passing "" selects the default position, which is size() - 1, the hint item at the end
        // of each list, so every chosen field starts as a hint.
        AreaFlagChosen = setSpinnerItemSelectByValue("",spinner_areaflag, AreaFlagAdapter, AreaFlagList, AreaFlagList.size() - 1);
        AreaProvinceChosen = setSpinnerItemSelectByValue("",spinner_areaProvince, AreaProvinceAdapter, AreaProvinceList, AreaProvinceList.size() - 1);
        AreaAzTypeChosen = setSpinnerItemSelectByValue("",spinner_azType, AreaAzTypeAdapter, AreaAzTypeList, AreaAzTypeList.size() - 1);

        // AreaProvinceChosen is still the hint here, so getAreaCityList returns only the hint item
        // until a province is picked.
        AreaCityList =getAreaCityList(AreaProvinceChosen);
        AreaCityAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(this, AreaCityList);
        AreaCityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_areaCity.setAdapter(AreaCityAdapter);
        AreaCityChosen = setSpinnerItemSelectByValue("",spinner_areaCity, AreaCityAdapter, AreaCityList, AreaCityList.size() - 1);

        // Flag "0" shows only the city-code spinner, and every other value shows the province and
        // city spinners. This includes the hint item's "-1".
        spinner_areaflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AreaFlagChosen = AreaFlagList.get(position);
                if("0".equals(AreaFlagChosen.getItemValue())) {
                    spinner.setVisibility(View.VISIBLE);
                    spinner_areaProvince.setVisibility(View.GONE);
                    spinner_areaCity.setVisibility(View.GONE);
                }
                else {
                    spinner.setVisibility(View.GONE);
                    spinner_areaProvince.setVisibility(View.VISIBLE);
                    spinner_areaCity.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_areaProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AreaProvinceChosen = AreaProvinceList.get(position);
                // Picking the hint province leaves the current city list in place; a real province
                // rebuilds the city list from AreaDataCodeMap and resets the city choice to its
                // hint.
                if (!AreaProvinceChosen.isHint()) {
                    AreaCityList.clear();
                    AreaCityList = getAreaCityList(AreaProvinceChosen);
                    AreaCityAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(mContext, AreaCityList);
                    spinner_areaCity.setAdapter(AreaCityAdapter);
                    AreaCityChosen = setSpinnerItemSelectByValue("",spinner_areaCity, AreaCityAdapter, AreaCityList, AreaCityList.size() - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_areaCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AreaCityChosen = AreaCityList.get(position);
                // The hint guard matters because setting an adapter and selecting its last item
                // can fire this listener with the hint, and that must not send a 1006 request.
                if (!AreaCityChosen.isHint()) sendYd1006(AreaCityChosen.getItemValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_azType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AreaAzTypeChosen = AreaAzTypeList.get(position);
                // Type "3" swaps the free-text city row for the transfer-out hospital row;
                // checkInput then asks for a hospital in place of the city text.
                if("3".equals(AreaAzTypeChosen.getItemValue()))
                {
                    linearLayout_edit_city.setVisibility(View.GONE);
                    linearLayout_from_hopital.setVisibility(View.VISIBLE);
                }
                else {
                    linearLayout_edit_city.setVisibility(View.VISIBLE);
                    linearLayout_from_hopital.setVisibility(View.GONE);

                }
                }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts from today's date, which initData wrote into year, month and day. Each change
        // updates both the tracked fields and mCalendar.
        dataPicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int _year, int _monthOfYear, int _dayOfMonth) {
                year = _year;
                month = _monthOfYear;
                day = _dayOfMonth;
                mCalendar.set(_year, _monthOfYear, _dayOfMonth);
                // The date picker is inline, so the dialog listener is called by hand to reuse its
                // code that updates the start-date text.
                stDatelistener.onDateSet(view, _year, _monthOfYear, _dayOfMonth);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores both the item and its index, then asks for that city's in-area hospitals
                // unless the hint was picked.
                CityChosen = CityList.get(position);
                cityChosenPosition = position;
                if (!CityChosen.isHint()) sendYd1006(CityChosen.getItemValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        in_hospital.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // HospitalList is built only when a 1006 response is handled in refreshView.
                HospitalChosen = HospitalList.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        from_hospital.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // FromHospitalList is built only when the 1005 response is handled, and checkInput
                // reads FromHospitalChosen after that.
                FromHospitalChosen = FromHospitalList.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Checks run in a fixed order and stop at the first failure, which gets its own toast. The
     * method returns true only when every check that applies passes.
     */
    private boolean checkInput(){
        boolean areaflag = false;
        boolean areaprovince = false;
        boolean areacity = false;
        boolean city = false;
        boolean fromhospital = false;
        boolean areaaztype = false;
        boolean edit_citys = false;
        // Each flag reads the current choice's isHint. CityChosen, FromHospitalChosen and the
        // other chosen fields are all dereferenced here whatever branch applies.
        areaflag = !AreaFlagChosen.isHint();
        areaprovince = !AreaProvinceChosen.isHint();
        areacity = !AreaCityChosen.isHint();
        city = !(CityChosen.isHint());
        fromhospital = !(FromHospitalChosen.isHint());
        areaaztype = !(AreaAzTypeChosen.isHint());
        // Trimming means a city text of spaces only counts as empty.
        edit_citys = !(edit_city.getText().toString().trim() == null || edit_city.getText().toString().trim().equals(""));
        boolean result = true;
        if(edit_startdate.getText().toString().trim() == null||edit_startdate.getText().toString().trim().equals("")) {
        }
        if(!areaflag) {
            Toast.makeText(MedicalOfDifferentPlacesApplyNext.this, R.string.error_areaflag_empty, Toast.LENGTH_SHORT).show();
            result = false;
        }
        else if("1".equals(AreaFlagChosen.getItemValue()) &&(!areaprovince)) {
            Toast.makeText(MedicalOfDifferentPlacesApplyNext.this, R.string.error_areaprovince_empty, Toast.LENGTH_SHORT).show();
            result = false;
        }
        else if("1".equals(AreaFlagChosen.getItemValue()) &&(!areacity)) {
            Toast.makeText(MedicalOfDifferentPlacesApplyNext.this, R.string.error_areacity_empty, Toast.LENGTH_SHORT).show();
            result = false;
        }
        else if("0".equals(AreaFlagChosen.getItemValue()) &&(!city)) {
            Toast.makeText(MedicalOfDifferentPlacesApplyNext.this, "请选择异地行政区码", Toast.LENGTH_SHORT).show();
            result = false;
        }
        else if(!areaaztype) {
            Toast.makeText(MedicalOfDifferentPlacesApplyNext.this, R.string.error_areaaztype_empty, Toast.LENGTH_SHORT).show();
            result = false;
        }
        else if(!edit_citys && !("3".equals(AreaAzTypeChosen.getItemValue()))){
            Toast.makeText(MedicalOfDifferentPlacesApplyNext.this, "请输入异地城市区县", Toast.LENGTH_SHORT).show();
            result = false;
        }
        else if("3".equals(AreaAzTypeChosen.getItemValue()) && !fromhospital){
            Toast.makeText(MedicalOfDifferentPlacesApplyNext.this, "请选择转出医院名称", Toast.LENGTH_SHORT).show();
            result = false;
        }
        else if("".equals(edit_phone.getText().toString())){
            Toast.makeText(MedicalOfDifferentPlacesApplyNext.this, "请选择输入异地联系电话", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }
    /**
     * Reads the extras from the previous page, fills the labels, builds the city-code spinner and
     * the progress dialog, then sends the 1005 transfer-out hospital query.
     */
    private void initData(){
        outsideMedicalApplyReq = new OutsideMedicalApplyReq();
        // The address, phone and city code extras are read with getSerializableExtra and cast to
        // String.
        outsidemedicalquerypersoninfoReq = (OutsideMedicalQueryPersonInfoReq)getIntent().getSerializableExtra("outsidemedicalquerypersoninfoReq");
        outsideMedicalQueryPersonInfoRes = (OutsideMedicalQueryPersonInfoRes)getIntent().getSerializableExtra("outsideMedicalQueryPersonInfoRes");
        address = (String)getIntent().getSerializableExtra("baseinfo_text_address");
        phone = (String)getIntent().getSerializableExtra("baseinfo_text_phone");
        cityCode = (String) getIntent().getSerializableExtra("baseinfo_city_code");

        bae073 = getIntent().getStringExtra("bae073");
        aab034 = getIntent().getStringExtra("aab034");


        if(outsideMedicalQueryPersonInfoRes!=null){
            // Only the first entry of the person-info list is used, for both the labels and the
            // apply request.
            text_componyname.setText(outsideMedicalQueryPersonInfoRes.getList().get(0).getAab004());
            text_name.setText(outsideMedicalQueryPersonInfoRes.getList().get(0).getAac003());
            text_idcard.setText(outsideMedicalQueryPersonInfoRes.getList().get(0).getAae135());
            text_componynum.setText(outsideMedicalQueryPersonInfoRes.getList().get(0).getAab999());
            outsideMedicalApplyReq.setAac003(outsideMedicalQueryPersonInfoRes.getList().get(0).getAac003());
            outsideMedicalApplyReq.setAae135(outsideMedicalQueryPersonInfoRes.getList().get(0).getAae135());
            outsideMedicalApplyReq.setAaa027(outsideMedicalQueryPersonInfoRes.getList().get(0).getAaa027());
            outsideMedicalApplyReq.setAddress(address);
            outsideMedicalApplyReq.setPhone(phone);
        }

        // The start date first shows today as yyyy-MM-dd with zero padding. Later picks are
        // written without padding by the date listener.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String starttime =sdf.format(date);
        edit_startdate.setText(starttime);

        // Both calendars start at the current time. The st* values track the start date shown, and
        // year, month and day seed the inline picker.
        stCalendar = Calendar.getInstance();
        mCalendar = Calendar.getInstance();
        stYear = stCalendar.get(Calendar.YEAR);
        stMonth = stCalendar.get(Calendar.MONTH);
        stDay = stCalendar.get(Calendar.DAY_OF_MONTH);
        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH);
        day = mCalendar.get(Calendar.DAY_OF_MONTH);

        CityList = getCityList();
        CityAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(this, CityList);
        CityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(CityAdapter);

        // Selects the trailing hint item, so no 1006 request goes out until the user picks a real
        // city code.
        CityChosen = setSpinnerItemSelectByValue("",spinner, CityAdapter, CityList, CityList.size() - 1);
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("请稍等片刻。。。");
        progressBar.setMessage("正在向服务器申请获取数据。。。");

        Properties properties = new Properties();
        try {
            InputStream is = getResources().openRawResource(com.neusoft.simobile.nm.R.raw.http);
            properties.load(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OutsideMedicalQueryFromHospitalReq outsideMedicalQueryFromHospitalReq = new OutsideMedicalQueryFromHospitalReq();
        String fromUri = getString(R.string.do_outsidemedical_query_from_hospital);
        // The transfer-out query is keyed by the same first-entry field shown in text_idcard; it
        // reads outsideMedicalQueryPersonInfoRes without the null check used above.
        outsideMedicalQueryFromHospitalReq.setAae135(outsideMedicalQueryPersonInfoRes.getList().get(0).getAae135());

        // The reply is parsed as OutsideMedicalQueryToHospitalRes, the same class used for 1006,
        // so only the code 1005 tells refreshView which spinner to fill.
        sendJsonRequest(fromUri, outsideMedicalQueryFromHospitalReq, OutsideMedicalQueryToHospitalRes.class, 1005);



    }

    /**
     * 展示正在等待的画面
     */
    @Override
    public void startProgress() {
        if (progressBar != null) {
            progressBar.show();
        }
    }

    /**
     * 隐藏正在等待的画面
     */
    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }

    /**
     * 网络返回成功后，停止等待画面并刷新数据
     */
    @Override
    public void doResponse(Object response, int what) {
        // Closes whichever progress dialog progressBar holds at that time; sendYd1006 replaces it
        // with a new one on each call.
        super.doResponse(response, what);
        progressBar.dismiss();
        refreshView(response, what);
    }

    /**
     * 网络发生错误后，提示请求失败
     */
    @Override
    public void doNetworkError(Object response) {
        super.doNetworkError(response);
        Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
    }

    OutsideMedicalQueryToHospitalRes outsideMedicalQueryToHospitalRes;
    private List<SpinnerItem> HospitalList,FromHospitalList;
    private ArrayAdapter<SpinnerItem> HospitalAdapter,FromHospitalAdapter;
    public SpinnerItem HospitalChosen,FromHospitalChosen;
    Spinner in_hospital,from_hospital;
    /**
     * 根据返回数据刷新医院下拉框
     */
    private void refreshView(Object response, int what) {
        // Both hospital queries share one response class, so the request code picks the spinner:
        // 1006 fills the in-area list and 1005 fills the transfer-out list.
        if (response instanceof OutsideMedicalQueryToHospitalRes && what == 1006) {
            // Hospitals are keyed by code, so an entry with a repeated code overwrites the earlier
            // name. The spinner order follows the map's iteration, not the response order.
            Map<String, String> hospitalList = new ArrayMap<String, String>();
            if (response != null) {
                OutsideMedicalQueryToHospitalRes data = (OutsideMedicalQueryToHospitalRes)response;
                outsideMedicalQueryToHospitalRes = data;
                if ((data.getList().size()) > 0) {
                    for(int i = 0; i < data.getList().size(); i++) {
                        hospitalList.put(data.getList().get(i).getHospitalcode(), data.getList().get(i).getHospitalname());
                    }
                }
                HospitalList = getHospitalList(hospitalList);
                HospitalAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(this, HospitalList);
                in_hospital.setAdapter(HospitalAdapter);
                // Each new 1006 reply replaces the in-area adapter and resets HospitalChosen to
                // the hint item.
                HospitalChosen = setSpinnerItemSelectByValue("",in_hospital, HospitalAdapter, HospitalList, HospitalList.size() - 1);
            }
        }
        else if (response instanceof OutsideMedicalQueryToHospitalRes && what == 1005) {
            Map<String, String> fromHospitalList = new ArrayMap<String, String>();
            if (response != null) {
                OutsideMedicalQueryToHospitalRes data = (OutsideMedicalQueryToHospitalRes)response;
                // With no transfer-out hospitals, confirming the dialog closes the page. Code
                // after show() still runs, and the spinner ends up holding only the hint item.
                if(data.list==null||data.list.size()== 0){
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("未查询到转出医院信息！");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.show();
                }
                outsideMedicalQueryToHospitalRes = data;
                if (data.getList() != null && (data.getList().size()) > 0) {
                    for(int i = 0; i < data.getList().size(); i++) {
                        fromHospitalList.put(data.getList().get(i).getHospitalcode(), data.getList().get(i).getHospitalname());
                    }
                }
                // Same code-to-name conversion as the 1006 branch; FromHospitalChosen starts as
                // the hint, which checkInput rejects when the type is "3".
                FromHospitalList = getHospitalList(fromHospitalList);
                FromHospitalAdapter = new MyHintSpinnerArrayAdapter<SpinnerItem>(this, FromHospitalList);
                from_hospital.setAdapter(FromHospitalAdapter);
                FromHospitalChosen = setSpinnerItemSelectByValue("",from_hospital, FromHospitalAdapter, FromHospitalList, FromHospitalList.size() - 1);
            }
        }
    }
    LinearLayout linearLayout_edit_city,linearLayout_in_hopital,linearLayout_from_hopital;
    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Holds the chosen start date and rewrites the start-date text; the inline DatePicker's change
     * listener calls it directly.
     */
    private DatePickerDialog.OnDateSetListener stDatelistener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {
            stYear = myyear;
            stMonth = monthOfYear;
            stDay = dayOfMonth;
            stCalendar.set(myyear,monthOfYear,dayOfMonth);
            updateDate();
        }

        private void updateDate() {
            // The month is zero-based, so 1 is added. No padding is applied: month index 8 and day
            // 5 give "...-9-5" and not "...-09-05".
            edit_startdate.setText(stYear + "-" + (stMonth + 1) + "-" + stDay);
        }
    };

    /**
     * With a null or empty value it selects defaultposition and returns that list item. Otherwise
     * it returns the first item whose value matches and selects it with animation. If nothing
     * matches it returns null, and if an exception is thrown it logs it and returns what it has so
     * far.
     */
    public SpinnerItem setSpinnerItemSelectByValue(String value,Spinner spinnerType, ArrayAdapter<SpinnerItem> typeAdapter, List<SpinnerItem> typeList, int defaultposition) {
        SpinnerItem typeChosen = null;
        try{
            if (value == null || value.equals("")) {
                spinnerType.setSelection(defaultposition);
                typeChosen = typeList.get(defaultposition);
            } else {
                for (int i = 0; i < typeAdapter.getCount(); i++) {
                    if (value.equals(typeAdapter.getItem(i).getItemValue())) {
                        spinnerType.setSelection(i, true);
                        typeChosen = typeList.get(i);
                        break;
                    }
                }
            }

        }catch (Exception e){
            LogUtil.e("xiao",e.getMessage());
        }

        return typeChosen;
    }
    /**
     * Builds one item per map entry, with the map key as the value and the map value as the label,
     * then adds the "-1" hint item last, which callers use as the default position.
     */
    public List<SpinnerItem> getAreaFlagList() {
        List<SpinnerItem> result = new ArrayList<SpinnerItem>();

        AreaFlagCodeMap areaData = new AreaFlagCodeMap();

        for (Map.Entry<String, String> entry : areaData.getAreaFlagData().entrySet()) {
            SpinnerItem spinnerItem = new SpinnerItem(entry.getValue(),entry.getKey(), false);
            result.add(spinnerItem);
        }
        result.add(new SpinnerItem("请选择", "-1", true));
        return result;
    }
    /**
     * Same pattern over the province map; province values are the keys used to look up cities in
     * getAreaCityList.
     */
    public List<SpinnerItem> getAreaProvinceList() {
        List<SpinnerItem> result = new ArrayList<SpinnerItem>();
        AreaDataCodeMap areaData = new AreaDataCodeMap();
        for (Map.Entry<String, String> entry : areaData.getProvinceData().entrySet()) {
            SpinnerItem spinnerItem = new SpinnerItem(entry.getValue(),entry.getKey(), false);
            result.add(spinnerItem);
        }
        result.add(new SpinnerItem("请选择", "-1", true));
        return result;
    }
    /**
     * A null or hint province, or one with no city map, yields a list holding only the hint item,
     * so the city spinner always has a default to select.
     */
    public List<SpinnerItem> getAreaCityList(SpinnerItem keyCode) {
        List<SpinnerItem> result = new ArrayList<SpinnerItem>();
        AreaDataCodeMap areaData = new AreaDataCodeMap();
        if (keyCode != null && (!keyCode.isHint())) {
            if ( areaData.getCityData().get(keyCode.getItemValue()) != null) {
                for (Map.Entry<String, String> entry : areaData.getCityData().get(keyCode.getItemValue()).entrySet()) {
                    SpinnerItem spinnerItem = new SpinnerItem(entry.getValue(), entry.getKey(), false);
                    result.add(spinnerItem);
                }
            }
        }
        result.add(new SpinnerItem("请选择", "-1", true));
        return result;
    }

    /**
     * Builds the type items. The value "3" is the one the type listener and checkInput treat
     * specially.
     */
    public List<SpinnerItem> getAzTypeList() {
        List<SpinnerItem> result = new ArrayList<SpinnerItem>();
        AreaAzTypeCodeMap areaData = new AreaAzTypeCodeMap();
        for (Map.Entry<String, String> entry : areaData.getAreaAzTypeData().entrySet()) {
            SpinnerItem spinnerItem = new SpinnerItem(entry.getValue(), entry.getKey(), false);
            result.add(spinnerItem);
        }
        result.add(new SpinnerItem("请选择", "-1", true));
        return result;
    }
    /**
     * Turns a code-to-name map into spinner items with the hospital code as the value, followed by
     * the hint item. An empty map gives a list with just the hint.
     */
    public List<SpinnerItem> getHospitalList(Map<String,String> data) {
        List<SpinnerItem> result = new ArrayList<SpinnerItem>();

        for (Map.Entry<String, String> entry : data.entrySet()) {
            SpinnerItem spinnerItem = new SpinnerItem(entry.getValue(), entry.getKey(), false);
            result.add(spinnerItem);
        }
        result.add(new SpinnerItem("请选择", "-1", true));
        return result;
    }
    /**
     * Builds the region-code items used when the area flag is "0".
     */
    private List<SpinnerItem> getCityList(){
        List<SpinnerItem> result = new ArrayList<>();
        AreaYDXZQMCodeMap areaData = new AreaYDXZQMCodeMap();
        for (Map.Entry<String, String> entry : areaData.getAreaYdXzqmData().entrySet()) {
            SpinnerItem spinnerItem = new SpinnerItem(entry.getValue(), entry.getKey(), false);
            result.add(spinnerItem);
        }
        result.add(new SpinnerItem("请选择", "-1", true));
        return result;
    }
    /**
     * Shows a new progress dialog, then sends the in-area hospital query for the given region code
     * as request 1006. doResponse dismisses the dialog, and refreshView fills the in_hospital
     * spinner.
     */
    private  void sendYd1006(String cityCode){
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("请稍等片刻。。。");
        progressBar.setMessage("正在向服务器申请获取数据。。。");

        Properties properties = new Properties();
        progressBar.show();
        try {
            InputStream is = getResources().openRawResource(com.neusoft.simobile.nm.R.raw.http);
            properties.load(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OutsideMedicalQueryToHospitalReq outsideMedicalQueryToHospitalReq = new OutsideMedicalQueryToHospitalReq();
        String uri = getString(R.string.do_outsidemedical_query_to_hospital);
        outsideMedicalQueryToHospitalReq.setArea(cityCode);
        sendJsonRequest(uri, outsideMedicalQueryToHospitalReq, OutsideMedicalQueryToHospitalRes.class, 1006);
    }
}
