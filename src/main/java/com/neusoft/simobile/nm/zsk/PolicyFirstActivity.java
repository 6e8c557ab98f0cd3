/*
 * Builds the entry page of the policy knowledge base: a category list and a search box. Titles
 * come from the zsk_types string array and icons from itemImgs at the same index. Tapping a
 * category opens PolicySecondActivity with the row position stored under the zsk_title string as
 * key. Tapping the search icon opens PolicySearchActivity with the typed text under
 * policy_search_key. No category is sent with a search, so that request carries no category.
 */
package com.neusoft.simobile.nm.zsk;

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

import java.util.ArrayList;
import java.util.List;

import si.mobile.adapter.DefaultListAdapter;

/**
 * 政策
 * 
 */
public class PolicyFirstActivity extends NmFragmentActivity {
	

	/**
	 * Icons are paired by position with the zsk_types titles, so that array resource must have no
	 * more entries than this one or initData reads past its end.
	 */
	private static final int[] itemImgs = new int[]{
		R.drawable.policy_item_faguiku_fill,
		R.drawable.policy_item_wenti_fill,
		R.drawable.policy_item_biaodanzhengshu_fill,
		R.drawable.policy_item_banshizhinan_fill,
		R.drawable.policy_item_yewuzhuanti_fill,
		R.drawable.policy_item_xiangguanfagui_fill,
		R.drawable.policy_item_xuexiyuandi_fill
	};
	
	//政策知识库分类列表
	private String[] TITLE_TYPES ;
	private ListView listv;
	private List<ListData> list;
	private ListAdapter adapter;
	//第二个输入框
	private EditText eTxt_NM_query_input_main;
	
	private ImageView iView_search_left;
	private ImageView img_search;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.policy_first_page);
		fetchChildView(R.id.layout_policy_first_page);
		initView();
		initData();
	}

	private void initView() {
		listv = (ListView) findViewById(R.id.listView);
		setHeadText(getString(R.string.zsk_title));
		setBottomVisible(View.GONE);
		eTxt_NM_query_input_main = (EditText) findViewById(R.id.eTxt_nm_home_search_main);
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
	 * Runs once from onCreate after initView, because it needs listv already looked up; the same
	 * list it fills is handed to the adapter and read by getView.
	 */
	private void initData() {
		TITLE_TYPES = getResources().getStringArray(R.array.zsk_types);
		
		list = new ArrayList<ListData>();
		for(int i =0;i < TITLE_TYPES.length; i++){
			ListData data = new ListData();
			data.str = TITLE_TYPES[i];
			data.imgSrc = itemImgs[i];
			list.add(data);
		}
		adapter = new ListAdapter();
		adapter.setViewContext(this);
		adapter.setList(list);
		listv.setAdapter(adapter);
		listv.setOnItemClickListener(listOnItemClickListener);
	}
	
	private AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(PolicyFirstActivity.this,PolicySecondActivity.class);
			// The position is sent as an int; PolicySearchActivity turns such a value into a
			// category number by adding one, so position 0 becomes sType 1.
			intent.putExtra(getString(R.string.zsk_title), position);
			startActivity(intent);
		}
	};
	
	private View.OnClickListener imgOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(PolicyFirstActivity.this,PolicySearchActivity.class);
			// The text is read at click time. If Str.isEmpty finds it empty, only a toast is
			// shown; otherwise it becomes the keywords of the next page.
			String search_value = String.valueOf(eTxt_NM_query_input_main.getText());
			//搜索内容
			if(Str.isEmpty(search_value)){
				toastMessage(getString(R.string.policy_search_input_error));
			}else{
				i.putExtra(getString(R.string.policy_search_key), search_value);
				startActivity(i);
			}
			
		}
	};
	
	/**
	 * One row of the category list: its title text and the drawable id of its icon.
	 */
	private class ListData{
		String str;
		int imgSrc;
	}
	
	public class ListAdapter extends DefaultListAdapter<ListData>{

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListAdapterHolder holder = null;
			if(convertView == null){
				if (null == inf)
					inf = PolicyFirstActivity.this.getLayoutInflater();
				convertView = inf.inflate(R.layout.policy_first_list_item, parent, false);
				holder = new ListAdapterHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.txtV_title = (TextView) convertView.findViewById(R.id.txtV_title);
				convertView.setTag(holder);
			}else{
				holder = (ListAdapterHolder) convertView.getTag();
			}
			try {
				ListData data = list.get(position);
				if (null != data){
					holder.txtV_title.setText(data.str);
					holder.img.setImageResource(data.imgSrc);
				}
			} catch (Exception e) {
			}
			return convertView;
		}
		
		private class ListAdapterHolder {
		    ImageView img;
			TextView txtV_title;
		}
		
	}
}
