/*
 * Android screen where the user picks a city and a county from server lists, types a name and an
 * address, and searches; matches are handed to a result screen. Every server call goes through
 * send, which posts a parameter object with a request code. The base class returns the reply to
 * doResponse with that same code, which then opens a picker dialog or the result screen.
 * readyToSubmitParam is the search request built up step by step: the dialogs write ids into it as
 * the user picks, and send(GO) adds the typed name and address at submit time.
 */
package com.neusoft.simobile.nm.activities.ddyljg;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.ddzxg.NMAreaData;
import com.neusoft.simobile.nm.activities.ddzxg.NMAreaResultData;
import com.neusoft.simobile.nm.activities.ddzxg.NMCityData;
import com.neusoft.simobile.nm.activities.ddzxg.NMCityResultData;
import com.neusoft.simobile.nm.activities.ddzxg.NMPhotoCodeParam;
import com.neusoft.simobile.nm.activities.ddzxg.NMPhotoGallaryResultData;
import com.neusoft.simobile.nm.comm.IinitAcitvity;

import java.util.List;

import si.mobile.adapter.DefaultListAdapter;

public class DIYQuery extends NmFragmentActivity implements IinitAcitvity {

    /**
     * Request codes passed as what to post and handed back to doResponse, so each reply reaches
     * its own branch; e.g. the city button calls send(200), and its reply arrives as doResponse(r,
     * 200), which opens the city dialog.
     */
    private final static int GO = 100;
    private final static int GET_CITY_LIST = 200;
    private final static int GET_COUNTY_LIST = 300;

    private EditText eTxtAddress, eTxtName, eTxtCounty, eTxtCity;
    private ImageButton iBtnGo, iBtnSelectCounty, iBtnSelectCity;
    private ProgressDialog pd;
    /**
     * Id of the chosen city; null until a city is picked in the city dialog, and needed before the
     * county list can be requested because send puts it into that request.
     */
    private String cityID;
    /**
     * Search request accumulated across dialogs: it holds cityid and areaid from the pickers and
     * receives name and address only when Go is tapped.
     */
    private NMPhotoCodeParam readyToSubmitParam;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are compared against the three buttons bound in initView, so this listener
            // reacts only to those buttons.
            if(v.equals(iBtnGo)){
                send(GO);
            }else if(v.equals(iBtnSelectCounty)){
                // Both null and the empty string count as no city, which keeps a county request
                // from going out without a city id.
                if(cityID == null || "".equals(cityID)) {
                    toastMessage("请先选择盟市！");
                }else {
                    send(GET_COUNTY_LIST);
                }
            }else if(v.equals(iBtnSelectCity)){
                send(GET_CITY_LIST);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_diyquery);
        fetchChildView(R.id.diy_query);
        setNeedBottom(false);
        setHeadText("自定义查询");

        initView();
        initEvent();
        initData();

        // Created after the init calls, so initView, initEvent and initData must not use
        // readyToSubmitParam or pd; user taps can only arrive after onCreate returns.
        readyToSubmitParam = new NMPhotoCodeParam();

        pd = new ProgressDialog(this);
        pd.setTitle(R.string.networking_title);
        pd.setMessage(this.getString(R.string.networking_msg));
        // Touching outside does not dismiss the dialog, so it stays up until hideProgress
        // dismisses it.
        pd.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.diyquery, menu);
        return true;
    }

    @Override
    public void initView() {
        iBtnGo = (ImageButton) findViewById(R.id.iBtnGo);
        eTxtAddress = (EditText) findViewById(R.id.eTxtAddress);
        eTxtCounty = (EditText) findViewById(R.id.eTxtCounty);
        eTxtCity = (EditText) findViewById(R.id.eTxtCity);
        eTxtName = (EditText) findViewById(R.id.eTxtName);

        iBtnSelectCounty = (ImageButton) findViewById(R.id.iBtnSelectCounty);
        iBtnSelectCity = (ImageButton) findViewById(R.id.iBtnSelectCity);
    }

    @Override
    public void initEvent() {
        iBtnGo.setOnClickListener(clickListener);
        iBtnSelectCounty.setOnClickListener(clickListener);
        iBtnSelectCity.setOnClickListener(clickListener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void startProgress(int what) {
        super.startProgress(what);

        // Shows the progress dialog whenever the base class calls startProgress for a request.
        pd.show();
    }

    private void send(int what) {
        switch (what) {
            case GO:
                String url = this.getString(R.string.do_photo_gallary_action);
                // String.valueOf turns each Editable into a plain String, so empty fields are sent
                // as empty strings; cityid and areaid hold whatever the dialogs last set, and stay
                // unset if no pick was made.
                readyToSubmitParam.setName(String.valueOf(eTxtName.getText()));
                readyToSubmitParam.setAddress(String.valueOf(eTxtAddress.getText()));
                post(url, readyToSubmitParam, NMPhotoGallaryResultData.class, null, what);
                break;
            case GET_CITY_LIST:
                String url_city = this.getString(R.string.do_photo_city_action);
                // The city list takes no filter, so a fresh empty parameter is posted.
                NMPhotoCodeParam p = new NMPhotoCodeParam();
                post(url_city, p, NMCityResultData.class, null, what);
                break;
            case GET_COUNTY_LIST:
                String url_county = this.getString(R.string.do_photo_code_area_action);
                NMPhotoCodeParam p2 = new NMPhotoCodeParam();
                // A separate parameter carries only the city id, keeping this list request apart
                // from the search being built in readyToSubmitParam.
                p2.setCityid(cityID);
                post(url_county, p2, NMAreaResultData.class, null, what);
                break;
            default:
                break;
        }
    }

    @Override
    public void doResponse(Object r, int what) {

        try {
            // The base handler runs first; any exception from it or from the branches below is
            // caught and dropped, so a bad reply shows nothing instead of ending the screen.
            super.doResponse(r, what);
            switch (what) {
                case GO:
                    if (r instanceof NMPhotoGallaryResultData) {
                        Intent i = new Intent();
                        i.setClass(this, com.neusoft.simobile.nm.activities.ddzxg.QueryResult.class);
                        NMPhotoGallaryResultData d = (NMPhotoGallaryResultData) r;
                        // A null or empty data list only shows a toast; the result screen opens
                        // only when there is at least one match.
                        if(d.getData() == null || d.getData().size() == 0){
                            toastMessage("查询结果为空！");
                        }else {
                            i.putExtra("result", d);
                            this.startActivity(i);
                        }
                    }
                    break;
                case GET_CITY_LIST:
                    if (r instanceof NMCityResultData) {
                        MyCityDialog myCityDialog = new MyCityDialog(this);
                        // list must be assigned before show(), because the dialog builds its
                        // adapter from list in onCreate, which Android runs on the first show.
                        myCityDialog.list = ((NMCityResultData) r).getData();
                        myCityDialog.setTitle("请选择所在盟市");
                        myCityDialog.show();
                    }
                    break;
                case GET_COUNTY_LIST:
                    if (r instanceof NMAreaResultData) {
                        MyCountyDialog myCountyDialog = new MyCountyDialog(this);
                        myCountyDialog.list = ((NMAreaResultData) r).getData();
                        myCountyDialog.setTitle("请选择所在旗县");
                        myCountyDialog.show();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void hideProgress(int what) {
        super.hideProgress(what);
        pd.dismiss();
    }

    /**
     * Stores the city id before requesting counties, since send(GET_COUNTY_LIST) reads cityID;
     * picking a city therefore opens the county dialog at once, without the county button.
     */
    private void selecetCity(String city, String cityID){
        this.cityID = cityID;
        eTxtCity.setText(city);
        this.send(GET_COUNTY_LIST);
    }

    /**
     * Only updates the visible text; the county id is written into readyToSubmitParam by the
     * dialog's click handler.
     */
    private void selecetCounty(String county, String countyID) {
        eTxtCounty.setText(county);
    }

    /*-----------County Dialog--------------*/
    public class MyCountyDialog extends Dialog {

        List<NMAreaData> list;
        String myCityID;
        Context context;

        public MyCountyDialog(Context context) {
            super(context);
            this.context = context;
        }

        public MyCountyDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.view_list_in_dialog);
            ListView listView = (ListView) findViewById(R.id.listView);
            MyCountyAdapter myAdapter = new MyCountyAdapter();
            myAdapter.setViewContext(context);
            myAdapter.setList(list);
            listView.setAdapter(myAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // arg2 is the tapped row position, which indexes the same list the adapter
                    // displays.
                    selecetCounty(list.get(arg2).getArea(), list.get(arg2).getAreaid());
                    readyToSubmitParam.setAreaid(list.get(arg2).getAreaid());
                    dismiss();
                }
            });
        }
    }

    /*-----------City Dialog--------------*/
    public class MyCityDialog extends Dialog {

        List<NMCityData> list;
        Context context;

        public MyCityDialog(Context context) {
            super(context);
            this.context = context;
        }

        public MyCityDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.view_list_in_dialog);
            ListView listView = (ListView) findViewById(R.id.listView);
            MyCityAdapter myAdapter = new MyCityAdapter();
            myAdapter.setViewContext(context);
            myAdapter.setList(list);
            listView.setAdapter(myAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    selecetCity(list.get(arg2).getCity(), list.get(arg2).getCityid());
                    // Stored in the search request apart from cityID, which only drives the county
                    // lookup.
                    readyToSubmitParam.setCityid(list.get(arg2).getCityid());
                    dismiss();
                }
            });
        }
    }

    private class MyCountyAdapter extends DefaultListAdapter<NMAreaData> {

        @Override
        public View getView(int position, View childView, ViewGroup parent) {
            // Reuses the recycled row view when one is given and inflates view_list_item only when
            // childView is null; the row shows the area name.
            NMAreaData d = list.get(position);
            if (childView == null) {
                childView = inf.inflate(R.layout.view_list_item, parent, false);
            }
            TextView tv = (TextView) childView.findViewById(R.id.txtVLable);
            tv.setText(d.getArea());
            return childView;
        }

    }

    private class MyCityAdapter extends DefaultListAdapter<NMCityData> {

        @Override
        public View getView(int position, View childView, ViewGroup parent) {
            NMCityData d = list.get(position);
            if (childView == null) {
                childView = inf.inflate(R.layout.view_list_item, parent, false);
            }
            TextView tv = (TextView) childView.findViewById(R.id.txtVLable);
            tv.setText(d.getCity());
            return childView;
        }

    }

}
