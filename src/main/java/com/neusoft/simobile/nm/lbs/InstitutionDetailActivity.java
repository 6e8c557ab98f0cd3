/*
 * Shows one service organisation, hospital or pharmacy passed in as an LbsInfoEntity extra, with a
 * header chosen by the TYPEID extra. onCreate reads both extras, then initView finds the widgets
 * and initData builds the detail page URL from the entity's article id. initEvent fills in the
 * name, address and phone, wires the address row to a map screen and the phone row to the dialer,
 * and loads the page in the embedded WebView.
 */
package com.neusoft.simobile.nm.lbs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.helper.UserHelper;

/**
 * 机构详情页面.<br>
 */
@SuppressLint("SetJavaScriptEnabled")
public class InstitutionDetailActivity extends NmFragmentActivity {

	private LbsInfoEntity entity = null;

	/** 文章详情内容显示控件. */
	private WebView viewPediaContent;

	/** 文章内容链接. */
	private String articalurl;

	/** 标题 */
	private static final String[] typeName = { "社保服务详情", "定点医院详情", "定点药店详情" };

	/** 类型id */
	private String typeId;

	private TextView orgname;

	private LinearLayout showMapLinearLayout;

	private static final String SUFFIX = ".action";

	private LinearLayout lladdress, lltel;
	private TextView tv_hospital_address, tv_hospital_tel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_lbs_detail);
		Intent intent = getIntent();
		entity = (LbsInfoEntity) intent.getSerializableExtra("lbsInfoEntity");
		typeId = intent.getStringExtra("TYPEID");
		// A missing entity or TYPEID asks the activity to close.
		if (entity == null || !(entity instanceof LbsInfoEntity)) {
			finish();
		}
		if (typeId == null) {
			finish();
		}
		initView();
		initData();
		initEvent();
	}

	public void initView() {

		orgname = (TextView) this.findViewById(R.id.orgname);
		// 隐藏底部菜单
		setBottomVisible(View.GONE);
		viewPediaContent = (WebView) this.findViewById(R.id.viewPediaContent);
		String sHeadText = "";
		// TYPEID 0, 1 and 2 select the header text; any other value leaves it empty.
		if ("0".equals(typeId)) {
			sHeadText = "社保经办机构";
		}
		if ("1".equals(typeId)) {
			sHeadText = "社保定点医院";
		}
		if ("2".equals(typeId)) {
			sHeadText = "社保定点药店";
		}
		setHeadText(sHeadText);
		showMapLinearLayout = (LinearLayout) this.findViewById(R.id.showMapll);
		lladdress = (LinearLayout) findViewById(R.id.lladdress);
		lltel = (LinearLayout) findViewById(R.id.lltel);
		tv_hospital_address = (TextView) findViewById(R.id.tv_hospital_address);
		tv_hospital_tel = (TextView) findViewById(R.id.tv_hospital_tel);
	}

	public void initData() {
		// Example: article id 42 gives the base URL, then the url_lbs_detail string, then
		// 42.action.
		articalurl = UserHelper.getBaseURL(this)
				+ getString(R.string.url_lbs_detail) + entity.getArticleId()
				+ SUFFIX;
	}

	public void initEvent() {

		orgname.setText(entity.getOrgName());
		tv_hospital_address.setText(entity.getAddress());
		tv_hospital_tel.setText(entity.getTel());

		lladdress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// MarkerActivity receives the coordinates and name under the keys LONGITUDE,
				// LATITUDE and NAME.
				intent.putExtra("LONGITUDE", entity.getLongitude());
				intent.putExtra("LATITUDE", entity.getLatitude());
				intent.putExtra("NAME", entity.getOrgName());
				intent.setClass(InstitutionDetailActivity.this,
						MarkerActivity.class);
				startActivity(intent);
			}
		});

		lltel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read back from the shown text and trimmed; ACTION_DIAL only opens
				// the dialer prefilled, so no call is placed without the user.
				String phone = tv_hospital_tel.getText().toString().trim();
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + phone));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		viewPediaContent.getSettings().setJavaScriptEnabled(true);
		viewPediaContent.getSettings().setLoadsImagesAutomatically(true);
		viewPediaContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		viewPediaContent.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading in the same view keeps followed links inside this
				// WebView instead of handing them to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// WebViewClient error constants run from -1 down to -16, so codes below -10, such
				// as -11 for an SSL handshake failure, show no toast.
				if (errorCode >= -10 && errorCode <= 10) {
					Toast.makeText(InstitutionDetailActivity.this,
							"您访问的网页有错误，" + errorCode + "。", Toast.LENGTH_SHORT)
							.show();
				}
			}

		});
		viewPediaContent.loadUrl(articalurl);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
