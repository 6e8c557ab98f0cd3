/*
 * Shows the approved contribution amounts passed in by the caller for one of three insured
 * categories. initData reads a bundle extra named data from the launching intent and takes its
 * type string. It then casts the serializable payload to the matching response class and stores it
 * in that type's field. refreshView then shows or hides the pension, medical, unemployment and
 * rural pension sections, using the first list entry. onCreate fixes the order: views are looked
 * up before data is bound, because refreshView writes to them.
 */
package com.neusoft.simobile.simplestyle.head.si.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.ApprovedEntity;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResponseData;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedEntity;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedResultInfoMobileRspData;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;

import java.util.List;

/**
 * 核定凭证
 */
public class PayPzActivity extends Activity implements IBaseActivity {

	private ImageView btn_back;
	private String type;
	/**
	 * These are the type codes the caller puts under the type key; any other value leaves all four
	 * sections as the layout defines them.
	 */
	private static String TYPE_LH_FLAG = "linghuo";
	private static String TYPE_JM_FLAG = "jm";
	private static String TYPE_XNB_FLAG = "xnb";
	/**
	 * Only the field matching the received type is filled; the other two stay null, and
	 * refreshView reads only the one for that type.
	 */
	private ApprovedResponseData lhdata;
	private ResidentApprovedResultInfoMobileRspData jmdata;
	private ApprovedResponseData xnbdata;

	private LinearLayout layout_age;
	private LinearLayout layout_medical;
	private LinearLayout layout_sy;
	private LinearLayout layout_xnb;
	private TextView tv_value_time_age;
	private TextView tv_value_balance_age;

	private TextView tv_value_time_medical;
	private TextView tv_value_balance_medical;

	private TextView tv_value_time_sy;
	private TextView tv_value_balance_sy;

	private TextView tv_value_time_xnb;
	private TextView tv_value_balance_xnb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_simplestyle_paybyself_pz);

		layout_age = (LinearLayout) findViewById(R.id.layout_age);
		layout_medical = (LinearLayout) findViewById(R.id.layout_medical);
		layout_sy = (LinearLayout) findViewById(R.id.layout_sy);
		layout_xnb = (LinearLayout) findViewById(R.id.layout_xnb);

		tv_value_time_age = (TextView) findViewById(R.id.tv_value_time_age);
		tv_value_balance_age = (TextView) findViewById(R.id.tv_value_balance_age);

		tv_value_time_medical = (TextView) findViewById(R.id.tv_value_time_medical);
		tv_value_balance_medical = (TextView) findViewById(R.id.tv_value_balance_medical);

		tv_value_time_sy = (TextView) findViewById(R.id.tv_value_time_sy);
		tv_value_balance_sy = (TextView) findViewById(R.id.tv_value_balance_sy);

		tv_value_time_xnb = (TextView) findViewById(R.id.tv_value_time_xnb);
		tv_value_balance_xnb = (TextView) findViewById(R.id.tv_value_balance_xnb);

		btn_back = (ImageView) findViewById(R.id.btn_back);
	}

	@Override
	public void initEvent() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PayPzActivity.this.finish();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		Intent intent = getIntent();
		// The launching intent must carry a bundle extra named data holding a type string and a
		// serializable payload, also under the key data; without the bundle, the getString call
		// throws a NullPointerException.
		Bundle b = intent.getBundleExtra("data");
		type = b.getString("type");
		if (TYPE_LH_FLAG.equals(type)) {
			lhdata = (ApprovedResponseData) b.getSerializable("data");
		}
		if (TYPE_JM_FLAG.equals(type)) {
			jmdata = (ResidentApprovedResultInfoMobileRspData) b
					.getSerializable("data");
		}
		if (TYPE_XNB_FLAG.equals(type)) {
			xnbdata = (ApprovedResponseData) b.getSerializable("data");
		}
		refreshView(type);
	}

	private void refreshView(String type) {
		// Flexible employment starts with pension and medical visible and unemployment hidden.
		// Each section is then hidden again when its start time is null or empty, and only the
		// first list entry is shown.
		if (TYPE_LH_FLAG.equals(type)) {
			layout_age.setVisibility(View.VISIBLE);
			layout_medical.setVisibility(View.VISIBLE);
			layout_sy.setVisibility(View.GONE);
			layout_xnb.setVisibility(View.GONE);
			List<ApprovedEntity> list = lhdata.getList();
			if (list.size() > 0) {
				ApprovedEntity e = list.get(0);
				if (e.getMedicalstarttime() == null
						|| e.getMedicalstarttime().equals("")) {
					layout_medical.setVisibility(View.GONE);
				} else {
					// The period text is the start time, a hyphen, then the end time; only the
					// start time is checked before display.
					tv_value_time_medical.setText(e.getMedicalstarttime() + "-"
							+ e.getMedicalendtime());
					tv_value_balance_medical.setText(e.getMedicalpayable());
				}
				if (e.getPensionstarttime() == null
						|| e.getPensionstarttime().equals("")) {
					layout_age.setVisibility(View.GONE);
				} else {
					tv_value_time_age.setText(e.getPensionstarttime() + "-"
							+ e.getPensionendtime());
					tv_value_balance_age.setText(e.getPensionpayable());
				}

				if (e.getUnempstarttime() == null
						|| e.getUnempstarttime().equals("")) {
					layout_sy.setVisibility(View.GONE);
				} else {
					// Unemployment was hidden above, so it has to be made visible again here when
					// its data exists.
					layout_sy.setVisibility(View.VISIBLE);
					tv_value_time_sy.setText(e.getUnempstarttime() + "-"
							+ e.getUnempendtime());
					tv_value_balance_sy.setText(e.getUnemppayable());
				}

			} else {
				// An empty list only shows a toast; pension and medical stay visible with whatever
				// the layout holds.
				Toast.makeText(getApplicationContext(), "获取灵活就业核定数据为空！",
						Toast.LENGTH_LONG).show();
			}
		}
		// Resident insurance fills only the pension amount, from paymoney. The pension period and
		// the medical section keep their layout text, and an empty list adds nothing.
		if (TYPE_JM_FLAG.equals(type)) {
			layout_age.setVisibility(View.VISIBLE);
			layout_medical.setVisibility(View.VISIBLE);
			layout_sy.setVisibility(View.GONE);
			layout_xnb.setVisibility(View.GONE);
			List<ResidentApprovedEntity> list = jmdata.getList();
			if (list.size() > 0) {
				ResidentApprovedEntity entity = list.get(0);
				tv_value_balance_age.setText(entity.getPaymoney());
			}

		}
		// Rural pension shows only its own section, with the year placed in the time field. The
		// section is hidden again when the payable amount is null or empty.
		if (TYPE_XNB_FLAG.equals(type)) {

			layout_age.setVisibility(View.GONE);
			layout_medical.setVisibility(View.GONE);
			layout_sy.setVisibility(View.GONE);
			layout_xnb.setVisibility(View.VISIBLE);

			List<ApprovedEntity> list = xnbdata.getList();
			if (list.size() > 0) {
				ApprovedEntity e = list.get(0);
				if (e.getXnbpayable() == null || e.getXnbpayable().equals("")) {
					layout_xnb.setVisibility(View.GONE);
				} else {
					tv_value_time_xnb.setText(e.getXnbyear());
					tv_value_balance_xnb.setText(e.getXnbpayable());
				}

			}

		}
	}
}
