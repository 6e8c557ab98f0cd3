/*
 * onCreate restores whatever the preferences already hold, so coming back to this page shows the
 * earlier input. It also keeps the period field enabled only while the long-term box is unchecked.
 * The done button validates the date, writes the three values in one commit and only then opens
 * the third page. Back just calls onBackPressed, so nothing typed here is saved unless done is
 * pressed.
 */
package com.neusoft.simobile.nm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ivy.android.acitivy.core.NetWorkActivity;

/**
 * 注册第二步：显示第一步查到的国籍、民族，填写身份证有效期（长期有效或有效期至）和工作单位，
 * 存入 "RegisterEntity"（validity、validity_peroid、corporation，第四步提交时读取），然后进入第三步。
 */
public class RegisterSecondPageActivity extends NetWorkActivity {

	private CheckBox ckbox_validity;
	private EditText eTxt_validity_peroid, eTxt_corporation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nm_register2);
		TextView txtV_nationality1 = (TextView) findViewById(R.id.txtV_NM_REGISTER_2_nationality1);
		TextView txtV_nationality2 = (TextView) findViewById(R.id.txtV_NM_REGISTER_2_nationality2);
		ckbox_validity = (CheckBox) findViewById(R.id.ckbox_NM_REGISTER_2_validity);
		eTxt_validity_peroid = (EditText) findViewById(R.id.eTxt_NM_REGISTER_2_validity_peroid);
		eTxt_corporation = (EditText) findViewById(R.id.eTxt_NM_REGISTER_2_corporation);

		SharedPreferences sp = getSharedPreferences("RegisterEntity", MODE_PRIVATE);
		txtV_nationality1.setText(sp.getString("nationality1", ""));
		txtV_nationality2.setText(sp.getString("nationality2", ""));
		// Defaults to true, so with nothing saved the card counts as long-term and the period
		// field starts disabled.
		ckbox_validity.setChecked(sp.getBoolean("validity", true));
		eTxt_validity_peroid.setText(sp.getString("validity_peroid", ""));
		eTxt_corporation.setText(sp.getString("corporation", ""));
		// Sets the initial enabled state by hand, because the listener below only fires on later
		// changes to the box.
		eTxt_validity_peroid.setEnabled(!ckbox_validity.isChecked());
		ckbox_validity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 长期有效时不填有效期
				eTxt_validity_peroid.setEnabled(!isChecked);
			}
		});

		findViewById(R.id.btn_NM_REGISTER_2_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.btn_NM_REGISTER_2_done).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				registerSecondPageDoneFun();
			}
		});
	}

	/**** 下一页处理函数 ****/
	private void registerSecondPageDoneFun() {
		boolean validity = ckbox_validity.isChecked();
		String peroid = String.valueOf(eTxt_validity_peroid.getText()).trim();
		String corporation = String.valueOf(eTxt_corporation.getText()).trim();
		// The date is checked only when the long-term box is unchecked. For example, 20301231
		// passes, 2030123 fails the digit check, and a past date such as 20000101 fails the
		// comparison with today.
		if (!validity) {
			// 有效期至：yyyyMMdd，且不早于今天
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			// Strict parsing makes an impossible date such as 20300230 throw instead of rolling
			// over into March.
			sdf.setLenient(false);
			try {
				// matches runs first, so parse only ever sees eight digits. Today is formatted and
				// parsed again to drop the time of day. A date equal to today therefore passes,
				// because before returns false for equal dates.
				if (!peroid.matches("\\d{8}") || sdf.parse(peroid).before(sdf.parse(sdf.format(new Date())))) {
					toastMessage("请输入正确的身份证有效期，如20301231！");
					return;
				}
			} catch (ParseException e) {
				toastMessage("请输入正确的身份证有效期，如20301231！");
				return;
			}
		} else {
			// Clears any leftover period, so an old date is not saved together with long-term
			// validity.
			peroid = "";
		}
		SharedPreferences.Editor editor = getSharedPreferences("RegisterEntity", MODE_PRIVATE).edit();
		editor.putBoolean("validity", validity);
		editor.putString("validity_peroid", peroid);
		editor.putString("corporation", corporation);
		// commit writes synchronously, so the values are stored before the next page starts and
		// reads them.
		editor.commit();

		Intent nextPageIntent = new Intent();
		nextPageIntent.setClass(this, RegisterThirdPageActivity.class);
		startActivity(nextPageIntent);
	}
}
