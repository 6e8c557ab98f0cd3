/*
 * Lists the gallery entries received in the "result" extra, one row per entry showing name and
 * address. Tapping a row passes that entry to QueryResultDetails under "details". The field
 * nmPhotoGallaryResultData is set only in initData, and the click handler indexes into its data
 * list by the tapped position.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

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
import com.neusoft.simobile.nm.comm.IinitAcitvity;

import java.io.Serializable;

import si.mobile.adapter.DefaultListAdapter;

public class QueryResult extends NmFragmentActivity implements IinitAcitvity {
	
	private NMPhotoGallaryResultData nmPhotoGallaryResultData;
	private ListView listView;
	private MyAdapter myAdapter;
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Intent intent = new Intent();
			intent.setClass(QueryResult.this, QueryResultDetails.class);
			// The row position maps directly to the data list because the adapter was given that
			// same list; tapping row 0 sends getData().get(0).
			intent.putExtra("details", (Serializable) nmPhotoGallaryResultData.getData().get(arg2));
			startActivity(intent);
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
		getMenuInflater().inflate(R.menu.query_result, menu);
		return true;
	}

	@Override
	public void initView() {
		listView = (ListView)findViewById(R.id.listview);
	}

	@Override
	public void initEvent() {
		listView.setOnItemClickListener(onItemClickListener);
	}

	@Override
	public void initData() {
		Serializable nmPhotoGallaryResultData = getIntent().getSerializableExtra("result");
		// A missing extra, or one of another type, leaves the list without an adapter and only
		// shows a toast.
		if(nmPhotoGallaryResultData instanceof NMPhotoGallaryResultData){
			myAdapter = new MyAdapter();
			myAdapter.setViewContext(this);
			this.nmPhotoGallaryResultData = (NMPhotoGallaryResultData)nmPhotoGallaryResultData;
			myAdapter.setList(this.nmPhotoGallaryResultData.getData());
			listView.setAdapter(myAdapter);
		}else{
			toastMessage("数据获取失败，请返回重新加载！");
		}
	}
	
	private class MyAdapter extends DefaultListAdapter<NMPhotoGallaryData>{

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when no recycled view is supplied; the inflater is taken from
			// the activity if the adapter has none yet.
			if (convertView == null) {
				if (inf == null) {
					inf = getLayoutInflater();
				}
				convertView = inf.inflate(R.layout.query_result_list_item, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView address = (TextView)convertView.findViewById(R.id.address);
			try {
			// If reading the entry throws, the exception is caught and the row keeps whatever text
			// it already had.
			NMPhotoGallaryData entity = list.get(position);
			name.setText(String.valueOf(entity.getName()));
			address.setText("地址："+entity.getAddress());
			} catch (Exception e) {
			}
			return convertView;
		}
		
	}

}
