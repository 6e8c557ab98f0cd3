/*
 * Shows a read-only profile built from the user saved by ContextHelper, and closes at once when no
 * user is saved. The insured-place text has one line per CityCodeEntity: the city code is turned
 * into a region name through RegionHelper, and the insurance code into a label through the
 * SiTypeHelper dictionary.
 */
package com.neusoft.simobile.simplestyle.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.banaly.BaiduAnalySiBaseActivity;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.helper.SiTypeHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;

import java.util.Map;

import ivy.android.core.context.ContextHelper;

/**
 * 我的-基本信息：显示登录用户的姓名、身份证号、手机号、社保卡状态和参保地险种。
 */
public class BaseinfoActivity extends BaiduAnalySiBaseActivity implements IBaseActivity {

	private TextView tv_name, tv_idcard, tv_phone, tv_state, tv_insu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_simplestyle_baseinfo);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_idcard = (TextView) findViewById(R.id.tv_idcard);
		tv_phone = (TextView) findViewById(R.id.tv_phone_value);
		tv_state = (TextView) findViewById(R.id.tv_state_value);
		tv_insu = (TextView) findViewById(R.id.tv_insu_value);
	}

	@Override
	public void initEvent() {
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initData() {
		NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
		if (user == null) {
			// Returning here skips all field setup, so without a saved user the screen closes
			// before showing anything.
			finish();
			return;
		}
		tv_name.setText(user.getName());
		tv_idcard.setText(user.getIdno());
		tv_phone.setText(user.getTel());
		tv_state.setText(user.getStat());
		// 参保地与险种，每行“盟市 险种”
		StringBuilder sb = new StringBuilder();
		if (user.getCityCodeList() != null) {
			// The dictionary's values are matched against the insurance code and its key is shown.
			// If several keys share a code, the last one iterated wins; an unmatched code is shown
			// as is.
			Map<String, String> dic = SiTypeHelper.getInstance().getDic();
			for (CityCodeEntity c : user.getCityCodeList()) {
				String city = RegionHelper.findNameByCode(c.getCityCodeList());
				String insu = c.getInsu();
				for (Map.Entry<String, String> e : dic.entrySet()) {
					if (e.getValue().equals(c.getInsu())) {
						insu = e.getKey();
					}
				}
				// The newline goes only between entries, so there is no trailing blank line. A
				// null or empty list leaves the field empty.
				if (sb.length() > 0) {
					sb.append('\n');
				}
				// An unknown region falls back to the raw code, followed by two spaces and the
				// insurance label.
				sb.append(city == null ? c.getCityCodeList() : city).append("  ").append(insu);
			}
		}
		tv_insu.setText(sb.toString());
	}
}
