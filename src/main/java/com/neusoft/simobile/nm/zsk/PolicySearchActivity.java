/*
 * Shows one page at a time of policy titles that match a keyword, optionally limited to a
 * category. Keywords come from the policy_search_key extra and the category from the zsk_title int
 * extra; each request sends both with the current page number. doResponse replaces the list and
 * takes the page number and count from the server's result. The paging buttons keep pageNumber
 * within 1..pageCount, and tapping a title opens PolicyDetailsActivity with its zlcode.
 */
package com.neusoft.simobile.nm.zsk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
 * 政策知识库
 * 查询时页面跳转，用到
 * @ClassName: PolicySearchActivity 
 */
public class PolicySearchActivity extends NmFragmentActivity {
	

	private TextView txtV_pre;
	private TextView txtV_next;
	private TextView txtV_pageLabel;
	//政策知识库
	private ListView listv;
	private List<ZSKTitlesItem> list;
	private ListAdapter adapter;
	
	private ImageView iView_search_left;
	private ImageView img_search;
	//第三层搜索输入框
	private EditText eTxt_NM_query_input_main;
	//第三层页数控制
	private int pageNumber = 1;
	/**
	 * pageCount stays 0 until the first response arrives, so Next is refused until then.
	 */
	private int pageCount = 0;
	private int pageSize = 0;
	
	private ProgressDialog pd;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.policy_secend_page);
		fetchChildView(R.id.layout_policy_secend_page);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Requests the current page every time the activity starts, including on return from a
		// details page, so the list is reloaded from the server each time.
		send(pageNumber);
	}

	private void initView() {
		txtV_pre = (TextView) findViewById(R.id.txtV_pre);
		txtV_next = (TextView) findViewById(R.id.txtV_next);
		txtV_pre.setOnClickListener(txtVOnClickListener);
		txtV_next.setOnClickListener(txtVOnClickListener);
		txtV_pageLabel = (TextView) findViewById(R.id.txtV_pageLabel);
		listv = (ListView) findViewById(R.id.listView);
		setBottomVisible(View.GONE);
		setHeadText(getIntent().getStringExtra(getString(R.string.policy_search_key)));
		
		pd = new ProgressDialog(this);
		pd.setTitle(R.string.networking_title);
		pd.setMessage(getString(R.string.networking_msg));
		
		//搜索输入框
		eTxt_NM_query_input_main = (EditText) findViewById(R.id.eTxt_nm_home_search_main);
		// The box starts with the keywords this page is searching, so a new search can edit them.
		eTxt_NM_query_input_main.setText(getIntent().getStringExtra(getString(R.string.policy_search_key)));
		iView_search_left = (ImageView)findViewById(R.id.iView_nm_home_search_left);
        img_search = (ImageView)findViewById(R.id.iView_nm_home_search_right);
		img_search.setOnClickListener(imgOnClickListener);
	}
	
	private View.OnFocusChangeListener viewOnFocusChangeListener = new View.OnFocusChangeListener() {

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
	
	
	/**
	 * Called for each response, replacing the adapter; this.list is set too because getView and
	 * the item click listener read rows from that field, not from the adapter.
	 */
	private void initData(List<ZSKTitlesItem> list){
		adapter = new ListAdapter();
		adapter.setViewContext(this);
		adapter.setList(list);
		listv.setAdapter(adapter);
		this.list = list;
		listv.setOnItemClickListener(listOnItemClickListener);
	}
	
	private View.OnClickListener txtVOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.equals(txtV_pre)){
				getPrePage();
			}else if(v.equals(txtV_next)){
				getNextPage();
			}
		}
	};
	
	private AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ZSKTitlesItem itemObj = list.get(position);
			String zlcode = itemObj.getZlcode();
			Intent intent = new Intent();
			// zlcode picks the document that PolicyDetailsActivity fetches, and the current box
			// text becomes its header.
			intent.putExtra("zlcode",zlcode);
			intent.putExtra(getString(R.string.zsk_title),getIntent().getIntExtra(getString(R.string.zsk_title), 0)+1);
			String search_value = String.valueOf(eTxt_NM_query_input_main.getText());
			intent.putExtra(getString(R.string.policy_search_key), search_value);
			intent.setClass(PolicySearchActivity.this, PolicyDetailsActivity.class);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener imgOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(PolicySearchActivity.this, PolicySearchActivity.class);
			String search_value = String.valueOf(eTxt_NM_query_input_main.getText());
			//搜索内容
			if(Str.isEmpty(search_value)){
				toastMessage(getString(R.string.policy_search_input_error));
			}else{
				i.putExtra(getString(R.string.policy_search_key),search_value);
				// Starts a fresh instance of this activity with the new keywords and the same
				// category extra (-1 when none was given), so the category filter carries over.
				i.putExtra(getString(R.string.zsk_title),getIntent().getIntExtra(getString(R.string.zsk_title), -1));
				startActivity(i);
			}
		}
	};

	
	/**
	 * Steps forward tentatively and rolls back if past pageCount: on page 3 of 3, pageNumber
	 * becomes 4, fails the check, returns to 3 and a toast is shown.
	 */
	private void getNextPage(){
		pageNumber++;
		if(pageNumber <= pageCount){
			send(pageNumber);
		}else{
			pageNumber--;
			toastMessage(getString(R.string.policy_pre_action_overflow_error));
		}
	}
	
	/**
	 * Same pattern downward: from page 1 it becomes 0, fails the check and is restored to 1.
	 */
	private void getPrePage(){
		pageNumber--;
		if(pageNumber > 0){
			send(pageNumber);
		}else{
			pageNumber++;
			toastMessage(getString(R.string.policy_pre_action_underflow_error));
		}
	}
	
	/**
	 * The page size is parsed from the policy_block_size string, which must hold an integer or
	 * Integer.valueOf throws.
	 */
	private void send(int pageNumber){
		String url = getString(R.string.do_ZSK_get_titles);
		ZSKGetTitlesParam p = new ZSKGetTitlesParam();
		p.setKeywords(getIntent().getStringExtra(getString(R.string.policy_search_key)));
		p.setPageNumber(pageNumber);
		p.setPageSize(Integer.valueOf(getString(R.string.policy_block_size)));
		//列表位置 0,1,2,... --> 分类编号 1,2,3,...
		int sType = getIntent().getIntExtra(getString(R.string.zsk_title),-1) + 1;
		if(sType > 0){
			p.setsType(sType);
		}
		super.sendJsonRequest(url, p, ZSKGetTitlesResultData.class);
	}
	
	@Override
	public void doResponse(Object r) {
		super.doResponse(r);
		if(r instanceof ZSKGetTitlesResultData){
			initData(((ZSKGetTitlesResultData)r).getData());
			//保存页数
			pageCount = ((ZSKGetTitlesResultData)r).getPageCount();
			// The server's page number replaces the one requested, and the label shows it against
			// the count, for example 2 / 5.
			pageNumber = ((ZSKGetTitlesResultData)r).getPageNumber();
			pageSize = ((ZSKGetTitlesResultData)r).getPageSize();
			txtV_pageLabel.setText(String.valueOf(pageNumber) + " / " + String.valueOf(pageCount));
		}
	}
	
	/**
	 * Adds the dialog built in initView to the base class's progress display; hideProgress
	 * dismisses it.
	 */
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
	
	
	public class ListAdapter extends DefaultListAdapter<ZSKTitlesItem>{

		/**
		 * Reuses views through a holder in the same way as the category list, with rows taken from
		 * this activity's list field. The title goes through Html.fromHtml, so tags in it are
		 * applied rather than shown, and any exception while binding is ignored.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListAdapterHolder holder = null;
			if(convertView == null){
				if (null == inf)
					inf = PolicySearchActivity.this.getLayoutInflater();
				convertView = inf.inflate(R.layout.policy_second_list_item, parent, false);
				holder = new ListAdapterHolder();
				holder.txtV_title = (TextView) convertView.findViewById(R.id.txtV_title);
				holder.txtV_date = (TextView) convertView.findViewById(R.id.txtV_date);
				convertView.setTag(holder);
			}else{
				holder = (ListAdapterHolder) convertView.getTag();
			}
			try {
				ZSKTitlesItem data = list.get(position);
				if (null != data){
					holder.txtV_title.setText(Html.fromHtml(data.getTitle()));
					holder.txtV_date.setText(data.getDate());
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
