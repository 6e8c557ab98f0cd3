/*
 * Shows the policy titles of one category one page at a time, fetched from the server as JSON. The
 * category is an int extra in the starting intent, and it drives the header text, the request's
 * sType and the extras passed to the next screens. onCreate builds the views and requests page 1.
 * doResponse then rebinds the list and takes pageNumber and pageCount from the reply, and the
 * previous and next handlers use those values to limit navigation. Tapping a row opens
 * PolicyDetailsActivity. The search button opens PolicySearchActivity with the typed text.
 */
package com.neusoft.simobile.nm.zsk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

import ivy.core.tool.Str;

import java.util.List;

import si.mobile.adapter.DefaultListAdapter;

/**
 * 政策数据库界面
 * 
 *
 */
public class PolicySecondActivity extends NmFragmentActivity {
	
	// 起始页
	private int pageNumber=1;
	/**
	 * pageCount stays 0 until the first reply arrives, so getNextPage refuses to move before then:
	 * page 2 <= 0 is false.
	 */
	private int pageCount=0;
	private int pageSize=0;
	// view
	private TextView txtV_pre;
	private TextView txtV_next;
	private TextView txtV_pageLabel;
	private ListView listv;
	// adapter
	private ListAdapter adapter;
	// data list
	private List<ZSKTitlesItem> list;
	// progress dialog
	private ProgressDialog pd;
	// top search view
	private ImageView iView_search_left;
	private EditText  eTxt_NM_query_input_main;
	private ImageView img_search;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.policy_secend_page);
		fetchChildView(R.id.layout_policy_secend_page);
		initView();
		send(pageNumber);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	} 

	private void initView(){
		txtV_pre = (TextView)findViewById(R.id.txtV_pre);
		txtV_next = (TextView)findViewById(R.id.txtV_next);
		txtV_pre.setOnClickListener(txtVOnClickListener);
		txtV_next.setOnClickListener(txtVOnClickListener);
		txtV_pageLabel = (TextView)findViewById(R.id.txtV_pageLabel);
		listv = (ListView)findViewById(R.id.listView);
		
		// set bottom invisible
		setBottomVisible(View.GONE);
		// set title
		int n = getIntent().getIntExtra(getString(R.string.zsk_title), 0);
		String[] TITLE_TYPES = getResources().getStringArray(R.array.zsk_types);
		setHeadText(TITLE_TYPES[n]);
		// The dialog is created here, before send runs in onCreate, so startProgress already has a
		// dialog to show.
		pd = new ProgressDialog(this);
		pd.setTitle(R.string.networking_title);
		pd.setMessage(getString(R.string.networking_msg));
		
		// search part
		iView_search_left=(ImageView)findViewById(R.id.iView_nm_home_search_left);
		eTxt_NM_query_input_main=(EditText)findViewById(R.id.eTxt_nm_home_search_main);
		img_search=(ImageView)findViewById(R.id.iView_nm_home_search_right);
		img_search.setOnClickListener(imgOnClickListener);
	}

	/**
	 * Each reply builds a new adapter, and the rows are also kept in the list field so the item
	 * click handler reads the same rows that are displayed.
	 */
	private void initData(List<ZSKTitlesItem> list){
		adapter = new ListAdapter();
		adapter.setViewContext(this);
		adapter.setList(list);
		listv.setAdapter(adapter);
		this.list = list;
		
		listv.setOnItemClickListener(listOnItemClickListener);
	}
	
	/**
	 * 获取下一页
	 */
	private void getNextPage(){
		// The page number is moved first and checked after; if it is out of range it is rolled
		// back so it still matches the page on screen. With page 3 of 3: 4 > 3, so it returns to 3
		// and a toast is shown.
		pageNumber += 1;
		if( pageNumber <= pageCount )
			send(pageNumber);
		else {
			pageNumber -= 1;
			toastMessage( getString(R.string.policy_pre_action_overflow_error));
		}
	}
	/**
	 * 获取前一页
	 */
	private void getPrePage(){
		// On page 1 the value 0 is not above 0, so it is restored to 1 and the underflow toast is
		// shown.
		pageNumber -= 1;
		if( pageNumber >0 )
			send(pageNumber);
		else {
			pageNumber += 1;
			toastMessage(getString(R.string.policy_pre_action_underflow_error));
		}
	}
	
	private void send(int pageNumber){
		String url  = getString(R.string.do_ZSK_get_titles);
		ZSKGetTitlesParam p = new ZSKGetTitlesParam();
		p.setPageNumber(pageNumber);
		// The page size comes from a string resource parsed by Integer.valueOf, so that resource
		// must hold digits.
		p.setPageSize(Integer.valueOf(getString(R.string.policy_block_size)));
		// The server's category type is one-based: extra 0 is sent as sType 1.
		p.setsType( getIntent().getIntExtra(getString(R.string.zsk_title), 0) + 1);
		sendJsonRequest(url, p, ZSKGetTitlesResultData.class);
	}
	@Override
	public void doResponse(Object r) {
		super.doResponse(r);
		// Only title-list replies are handled here; any other reply goes only to the superclass.
		if(r instanceof ZSKGetTitlesResultData){
			initData( ((ZSKGetTitlesResultData)r).getData() );
			pageCount = ((ZSKGetTitlesResultData)r).getPageCount();
			// The local page state is overwritten with what the server reports, so later
			// navigation starts from the server's page and count.
			pageNumber = ((ZSKGetTitlesResultData)r).getPageNumber();
			pageSize =  ((ZSKGetTitlesResultData)r).getPageSize();
			// Shows, for example, "2 / 5" for page 2 of 5.
			txtV_pageLabel.setText(String.valueOf(pageNumber) +" / " +String.valueOf(pageCount));
		}
	}

	@Override
	public void startProgress() {
		super.startProgress();
		pd.show();
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
		pd.dismiss();
	}
	/**listener**/
	
	private View.OnClickListener txtVOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if( v.equals( txtV_pre)) 
				getPrePage();
			else if(v.equals(txtV_next))
				getNextPage();
		}
	};

	private AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			
			// arg2 is the tapped row's position and is used directly as the index into the current
			// page's rows.
			ZSKTitlesItem  itemObj = list.get(arg2);
			String zlcode = itemObj.getZlcode();
			Intent intent = new Intent();
			intent.putExtra("zlcode",zlcode);
			intent.putExtra( getString(R.string.zsk_title), getIntent().getIntExtra(getString(R.string.zsk_title), 0));
			intent.setClass(PolicySecondActivity.this, PolicyDetailsActivity.class);
			
			String[] TITLE_TYPES = getResources().getStringArray(R.array.zsk_types);
			int n = getIntent().getIntExtra(getString(R.string.zsk_title), 0);
			// The category name from zsk_types is passed under the search key extra.
			intent.putExtra(getString(R.string.policy_search_key), TITLE_TYPES[n]);
			startActivity(intent);
		}
	};
	
	private View.OnFocusChangeListener viewOnFocusChangeListener = new View.OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				iView_search_left.setImageResource(R.drawable.nm_home_input_left_hover);
				img_search.setImageResource(R.drawable.nm_home_input_right_hover);
			}else{
				iView_search_left.setImageResource(R.drawable.nm_home_input_left);
				img_search.setImageResource(R.drawable.nm_home_input_right);
			}
		}
	};
	
	private View.OnClickListener imgOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(PolicySecondActivity.this, PolicySearchActivity.class);
			
			// The editor text is turned into a String and checked with Str.isEmpty; the search
			// screen opens only for non-empty input.
			String  search_value=String.valueOf(eTxt_NM_query_input_main.getText());
			if (Str.isEmpty(search_value)) {
				toastMessage(getString(R.string.policy_search_input_error));
			} else {
				i.putExtra(getString(R.string.policy_search_key), search_value);
				i.putExtra( getString(R.string.zsk_title), getIntent().getIntExtra(getString(R.string.zsk_title), 0));
				startActivity(i);
			}
		}
	};
	
	/**adapter**/
	public class ListAdapter extends DefaultListAdapter<ZSKTitlesItem> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListAdapterHolder h = null;
			
			// A row view is inflated only when none is recycled, and its two TextViews are cached
			// in the tag so later calls skip findViewById.
			if (null == convertView) { // 创建
				if (null == inf)
					inf = getLayoutInflater();
				convertView = inf.inflate(R.layout.policy_second_list_item, parent, false);
				h = new ListAdapterHolder();
				h.txtV_title = (TextView) convertView.findViewById(R.id.txtV_title);
				h.txtV_date = (TextView) convertView.findViewById(R.id.txtV_date);
				convertView.setTag(h);
			} else {
				h = (ListAdapterHolder) convertView.getTag();
			}
			
			// Any exception while binding is caught and ignored, and the row is returned as it is.
			try {
				ZSKTitlesItem data = list.get(position);
				if (null != data) {
					
					h.txtV_title.setText(data.getTitle());
					h.txtV_date.setText(data.getDate());
				}
			} catch (Exception e) {
			}
			return convertView;
		}
		
		private class ListAdapterHolder {
			TextView txtV_title;
			TextView txtV_date;
		}
	}
}
