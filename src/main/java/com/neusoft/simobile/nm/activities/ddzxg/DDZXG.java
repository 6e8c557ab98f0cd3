/*
 * Entry screen for photo-gallery lookups: three searches (by city, by name, by a typed keyword)
 * post to one gallery URL with different parameters, and a fourth entry opens DIYQuery. Each
 * request carries its search constant, and doResponse switches on that same code to open
 * QueryResult with the returned NMPhotoGallaryResultData, or to show a toast when the list is
 * empty. The base class's startProgress and hideProgress hooks are extended to show and dismiss a
 * blocking ProgressDialog.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.comm.IinitAcitvity;

public class DDZXG extends NmFragmentActivity implements IinitAcitvity {
	
	/**
	 * Request codes passed with each post and matched again in doResponse to route the reply.
	 */
	private static final int SEARCH_BY_CITY = 100;
	private static final int SEARCH_BY_NAME = 200;
	private static final int CUSTOM_SEARCH  = 300;
	private static final int SEARCH_BY_KEY = 400;
	
	private EditText eTxtKey;
	private ImageButton iBtnSearch;
	private View viewSearchByCity,viewSearchByName,viewCustomSearch;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_custom_query);
		fetchChildView(R.id.ddzxg);
		setNeedBottom(false);
		setHeadText("定点查询");
		initView();
		initEvent();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.custom_query, menu);
		return true;
	}

	@Override
	public void initView() {
		eTxtKey = (EditText)findViewById(R.id.eTxtKey);
		iBtnSearch = (ImageButton)findViewById(R.id.iBtnSearch);
		viewSearchByCity = findViewById(R.id.viewSearchByCity);
		viewSearchByName = findViewById(R.id.viewSearchByName);
		viewCustomSearch = findViewById(R.id.viewCustomSearch);
		// The dialog is built once here and reused by every startProgress/hideProgress pair;
		// touches outside it do not dismiss it.
		pd = new ProgressDialog(this);
		pd.setTitle(R.string.networking_title);
		pd.setMessage(getString(R.string.networking_msg));
		pd.setCanceledOnTouchOutside(false);
	}

	@Override
	public void hideProgress(int what) {
		super.hideProgress(what);
		pd.dismiss();
	}

	@Override
	public void startProgress(int what) {
		super.startProgress(what);
		pd.show();
	}

	@Override
	public void initEvent() {
		iBtnSearch.setOnClickListener(onClickListener);
		viewSearchByCity.setOnClickListener(onClickListener);
		viewSearchByName.setOnClickListener(onClickListener);
		viewCustomSearch.setOnClickListener(onClickListener);
	}

	@Override
	public void initData() {
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.equals(iBtnSearch)){
				send(SEARCH_BY_KEY);
			}else if(v.equals(viewSearchByCity)){
				send(SEARCH_BY_CITY);
			}else if(v.equals(viewSearchByName)){
				send(SEARCH_BY_NAME);
			}else if(v.equals(viewCustomSearch)){
				Intent intent = new Intent();
				intent.setClass(DDZXG.this, DIYQuery.class);
				startActivity(intent);
			}
		}
	};
	
	private void send(int what){
		String url = getString(R.string.do_photo_gallary_action);
		// All three searches share the gallery URL and differ only in the NMPhotoCodeParam field
		// they set: orderby "name", orderby "city", or like with the typed text.
		switch (what) {
		case SEARCH_BY_NAME:
			NMPhotoCodeParam param2 = new NMPhotoCodeParam();
			param2.setOrderby("name");
			post(url,param2,NMPhotoGallaryResultData.class,null,what);
			break;
		case SEARCH_BY_CITY:
			NMPhotoCodeParam param3 = new NMPhotoCodeParam();
			param3.setOrderby("city");
			post(url,param3,NMPhotoGallaryResultData.class,null,what);
			break;
		case SEARCH_BY_KEY:
			NMPhotoCodeParam param4 = new NMPhotoCodeParam();
			String str = String.valueOf(eTxtKey.getText());
			// An empty key box yields "" here, so this branch shows a toast and breaks out before
			// any request is posted.
			if(str == null || "".equals(str)){
				toastMessage("搜索关键字不能为空！");
				break;
			}
			param4.setLike(str);
			post(url,param4,NMPhotoGallaryResultData.class,null,what);
			break;
		case CUSTOM_SEARCH:
			break;
		}
	}

	@Override
	public void doResponse(Object r, int what) {
		try {
			super.doResponse(r, what);
			if(r instanceof NMPhotoGallaryResultData){
				Intent i = new Intent();
				switch (what) {
				case SEARCH_BY_CITY:
				case SEARCH_BY_NAME:
				case SEARCH_BY_KEY:
					i.setClass(this, QueryResult.class);
					NMPhotoGallaryResultData d = (NMPhotoGallaryResultData)r;
					// An empty result list keeps the user on this screen with a toast instead of
					// opening QueryResult.
					if(d.getData().size() == 0){
						toastMessage("查询结果为空!");
						break;
					}
					// The whole result object travels as a Serializable extra under "result", the
					// key QueryResult.initData reads back.
					i.putExtra("result", d);
					startActivity(i);
					break;
				}
			}
		} catch (Exception e) {
		}
	}
}
