/*
 * Shows one employment-filing record as read-only text. onCreate inflates the detail layout and
 * looks up each TextView. It then fills each view from the launching intent's extras, which are
 * keyed by the Chinese labels the list screen writes. The five pay values get the yuan unit
 * appended, and pressing back closes the screen.
 */
package com.neusoft.simobile.simplestyle.archival;

import android.os.Bundle;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

public class ArchivalDetailsListItemActivity extends NmFragmentActivity {

	/**
	 * There is one field per displayed value. The bundle key used in onCreate decides which value
	 * each view shows, whatever the field's name suggests.
	 */
	private TextView txt_detials_date, txt_detials_type, txt_detials_location,
			txt_detials_PwPee, txt_detials_Pee, txt_detials_balance, txt_ht_time, txt_sy_time_start, txt_sy_time_end,
			txt_yanglao_join, txt_sy_join, txt_yl_join, txt_gs_join, txt_shengyu_join,
			txt_level_zy, txt_ht_type, txt_level_guangli, txt_ht_enable, txt_money, txt_money_permonth, txt_money_jixiao,
			txt_money_butie, txt_money_jiaban, txt_note;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_details_of_archival);
		setHeadText("用工备案信息明细");
		setNeedBottom(false);

		// Each lookup expects the layout passed to buildChildView to contain the id. A missing id
		// returns null, and the matching setText call below then fails.
		txt_detials_date = (TextView) findViewById(R.id.txt_detials_date);
		txt_detials_type = (TextView) findViewById(R.id.txt_detials_type);
		txt_detials_location = (TextView) findViewById(R.id.txt_detials_location);
		txt_detials_PwPee = (TextView) findViewById(R.id.txt_detials_PwPee);
		txt_detials_Pee = (TextView) findViewById(R.id.txt_detials_Pee);
		txt_detials_balance = (TextView) findViewById(R.id.txt_detials_balance);
		txt_ht_time = (TextView) findViewById(R.id.txt_ht_time);
		txt_sy_time_start = (TextView) findViewById(R.id.txt_sy_time_start);
		txt_sy_time_end = (TextView) findViewById(R.id.txt_sy_time_end);
		txt_yanglao_join = (TextView) findViewById(R.id.txt_yanglao_join);
		txt_sy_join = (TextView) findViewById(R.id.txt_sy_join);
		txt_yl_join = (TextView) findViewById(R.id.txt_yl_join);
		txt_gs_join = (TextView) findViewById(R.id.txt_gs_join);
		txt_shengyu_join = (TextView) findViewById(R.id.txt_shengyu_join);
		txt_level_zy = (TextView) findViewById(R.id.txt_level_zy);
		txt_ht_type = (TextView) findViewById(R.id.txt_ht_type);
		txt_level_guangli = (TextView) findViewById(R.id.txt_level_guangli);
		txt_ht_enable = (TextView) findViewById(R.id.txt_ht_enable);
		txt_money = (TextView) findViewById(R.id.txt_money);
		txt_money_permonth = (TextView) findViewById(R.id.txt_money_permonth);
		txt_money_jixiao = (TextView) findViewById(R.id.txt_money_jixiao);
		txt_money_butie = (TextView) findViewById(R.id.txt_money_butie);
		txt_money_jiaban = (TextView) findViewById(R.id.txt_money_jiaban);
		txt_note = (TextView) findViewById(R.id.txt_note);

		// The extras are read without a null check, so this screen has to be started with a
		// bundle. ArchivalInfoActivity always supplies all 24 keys, and each value is non-null
		// because it turns absent values into an empty string.
		Bundle b = getIntent().getExtras();

		txt_detials_date.setText(b.getString("岗位工种"));
		txt_detials_type.setText(b.getString("是否农民工"));
		txt_detials_location.setText(b.getString("职工类别"));
		txt_detials_PwPee.setText(b.getString("进本单位时间"));
		txt_detials_Pee.setText(b.getString("用工形式"));
		txt_detials_balance.setText(b.getString("合同期限类型"));
		txt_ht_time.setText(b.getString("合同签订日期"));
		txt_sy_time_start.setText(b.getString("试用起始日期"));
		txt_sy_time_end.setText(b.getString("试用终止日期"));
		txt_yanglao_join.setText(b.getString("是否参加养老保险"));
		txt_sy_join.setText(b.getString("是否参加失业保险"));
		txt_yl_join.setText(b.getString("是否参加医疗保险"));
		txt_gs_join.setText(b.getString("是否参加工伤保险"));
		txt_shengyu_join.setText(b.getString("是否参加生育保险"));
		txt_level_zy.setText(b.getString("职业资格等级"));
		txt_ht_type.setText(b.getString("合同签订类别"));
		txt_level_guangli.setText(b.getString("管理岗位、专业技术等级"));
		txt_ht_enable.setText(b.getString("合同有效标记"));
		// The concatenation appends the currency unit after the amount. An amount that arrives as
		// an empty string therefore shows only the unit.
		txt_money.setText(b.getString("工资报酬合计") + "元");
		txt_money_permonth.setText(b.getString("基本工资") + "元");
		txt_money_jixiao.setText(b.getString("绩效工资") + "元");
		txt_money_butie.setText(b.getString("津补贴") + "元");
		txt_money_jiaban.setText(b.getString("加班加点工资") + "元");
		txt_note.setText(b.getString("备注"));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
