/*
 * Lists the search matches passed in the "result" Intent extra, one row per entry with name and
 * address, and opens a details screen for the tapped row. onCreate builds the layout, then
 * initView binds the list, initEvent attaches the click listener, and initData loads the extra
 * into the adapter. The click listener reads from the same data field the adapter was filled from.
 */
package com.neusoft.simobile.nm.activities.ddyljg;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.ddzxg.NMPhotoGallaryData;
import com.neusoft.simobile.nm.activities.ddzxg.NMPhotoGallaryResultData;
import com.neusoft.simobile.nm.activities.ddzxg.QueryResultDetails;
import com.neusoft.simobile.nm.comm.IinitAcitvity;

import java.io.Serializable;

import si.mobile.adapter.DefaultListAdapter;

public class QueryResult extends NmFragmentActivity implements IinitAcitvity{

    private ListView listView;
    private MyAdapter myAdapter;
    private NMPhotoGallaryResultData nmPhotoGallaryResultData;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {
            Intent intent = new Intent();
            intent.setClass(QueryResult.this, QueryResultDetails.class);
            // arg2 indexes the list the adapter was given, so the tapped row and the extra match;
            // the cast selects the Serializable overload of putExtra. If initData found no valid
            // extra, no adapter is set, so the list has no rows and this never runs.
            intent.putExtra("details", (Serializable) nmPhotoGallaryResultData.getData().get(arg2));
            QueryResult.this.startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_query_result);
        fetchChildView(R.id.queryresult);
        setNeedBottom(false);
        setHeadText("定点照相馆查询");

        initView();
        initEvent();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.query_result, menu);
        return true;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void initEvent() {
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void initData() {
        // Read into a local first so its type can be checked; a missing extra, or one of another
        // type, leaves the list empty and shows a toast.
        Serializable nmPhotoGallaryResultData = getIntent().getSerializableExtra("result");
        if(nmPhotoGallaryResultData instanceof NMPhotoGallaryResultData){
            myAdapter = new MyAdapter();
            myAdapter.setViewContext(this);
            this.nmPhotoGallaryResultData = (NMPhotoGallaryResultData)nmPhotoGallaryResultData;
            myAdapter.setList(this.nmPhotoGallaryResultData.getData());
            listView.setAdapter(myAdapter);
        }else {
            toastMessage("数据获取失败，请返回重新加载！");
        }
    }

    private class MyAdapter extends DefaultListAdapter<NMPhotoGallaryData> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Falls back to the activity's inflater when the adapter has none.
                if (inf == null) {
                    inf = QueryResult.this.getLayoutInflater();
                }
                // Inflated with a null parent, so the layout parameters on the row layout's root
                // are not applied.
                convertView = inf.inflate(R.layout.query_result_list_item, null);
            }
            TextView name = (TextView) convertView
                    .findViewById(R.id.name);
            TextView address = (TextView) convertView
                    .findViewById(R.id.address);
            // Any exception while filling a row is dropped, and the row keeps the text it already
            // had, which for a recycled view is the previous row's.
            try{
                NMPhotoGallaryData entity = list.get(position);
                name.setText(String.valueOf(entity.getName()));
                address .setText("地址："+entity.getAddress());
            }catch (Exception e){

            }
            return convertView;
        }
    }

}
