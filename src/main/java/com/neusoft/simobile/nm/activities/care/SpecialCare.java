/*
 * Fetches a single special-care record and shows its fields in edit texts. onCreate builds the
 * layout and progress dialog in initView, then initEvent shows the dialog and posts a request
 * tagged with the code 100. doResponse handles code 100 by filling the fields from the first
 * record, or by showing a toast when there is none, and dismisses the dialog after every response.
 */
package com.neusoft.simobile.nm.activities.care;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.care.data.CareData;
import com.neusoft.simobile.nm.activities.care.data.CareResponseData;
import com.neusoft.simobile.nm.activities.care.data.EmptyParam;

import java.util.List;

/**
 * 优抚查询
 * 
 */
public class SpecialCare extends NmFragmentActivity {

	private ProgressDialog progressBar;

	private EditText txtV_lvl;
	private EditText eTxt_name;
	private EditText eTxt_id_num;
	private EditText eTxt_attrib;
	private EditText eTxt_type;
	private EditText etxt_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
	}

	private void initView() {

		buildChildView(R.layout.specialcare);
		fetchChildView(R.id.layout_childview_specialcare);
		super.setHeadText("优抚信息");
		eTxt_name = (EditText) findViewById(R.id.eTxt_name);
		eTxt_id_num = (EditText) findViewById(R.id.eTxt_id_num);
		eTxt_type = (EditText) findViewById(R.id.eTxt_type);
		eTxt_attrib = (EditText) findViewById(R.id.eTxt_attrib);

		txtV_lvl = (EditText) findViewById(R.id.txtV_lvl);

		etxt_money = (EditText) findViewById(R.id.etxt_money);

		setNeedBottom(false);

		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取优抚信息。。。");
	}

	private void initData() {
	}

	private void initEvent() {
		progressBar.show();
		// Code 100 is the tag that doResponse switches on, so changing it here means changing the
		// matching case too.
		sendRequest(100);
	}

	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		if (progressBar != null)
			progressBar.dismiss();
	}

	/**
	 * The header back button and the system back key both just finish the activity.
	 */
	@Override
	public void onBackBtnClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void sendRequest(int what) {
		EmptyParam param = new EmptyParam();
		String uri = getString(R.string.action_care_detail_query);
		// The request body is an empty parameter object, and the reply is parsed as
		// CareResponseData.
		post(uri, param, CareResponseData.class, null, what);
	}

	@Override
	public void doResponse(Object response, int what) {

		super.doResponse(response, what);
		switch (what) {
		case 100:
			if (response instanceof CareResponseData) {
				CareResponseData resposedata = (CareResponseData) response;
				List<CareData> cares = resposedata.getCareList();
				// Only the first record is shown. A list whose first element is null counts as
				// empty and triggers the toast.
				if (cares.size() > 0 && cares.get(0) != null) {
					freshView(cares.get(0));
				} else {

					Toast.makeText(this, "您尚未存在优抚信息！", Toast.LENGTH_LONG)
							.show();
				}
			}
		default:
			break;
		}
		// The dialog is dismissed after any response code, including codes the switch does not
		// handle.
		progressBar.dismiss();
	}

	private void freshView(CareData data) {
		eTxt_name.setText(data.getName());
		eTxt_id_num.setText(data.getIdno());
		eTxt_type.setText(data.getType());
		eTxt_attrib.setText(data.getAttrib());
		txtV_lvl.setText(data.getLvl());
		// Appending an empty string turns the amount into text for setText.
		etxt_money.setText(data.getMoney() + "");
	}
}
