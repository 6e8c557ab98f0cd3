/*
 * On open it builds the layout, finds the views, wires the button and prefills the name and ID of
 * a logged-in user. Pressing the button checks both fields, clears the previous result and sends
 * one request tagged 100. startProgress and hideProgress show and hide a single dialog around that
 * call. doResponse handles only replies carrying that tag and turns their codes into text through
 * handleState and cardState.
 */
package com.neusoft.simobile.nm.applyforcard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.comm.IinitAcitvity;
import com.neusoft.simobile.nm.common.util.ToastUtil;
import com.neusoft.simobile.nm.facecard.data.A1025Param;
import com.neusoft.simobile.nm.facecard.data.A1025ResultData;
import com.neusoft.simobile.nm.func.data.NMSessionUser;

import ivy.android.core.context.ContextHelper;

/**
 * 卡申领进度查询：按姓名和身份证号查询社保卡的申报单号、办理状态和制卡进度。
 */
public class InputInfo extends NmFragmentActivity implements IinitAcitvity {

	private EditText eTxtName, eTxtID;
	private Button btnDone;
	private TextView tvResult;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be built first, because initView looks up its views by id in it.
		buildChildView(R.layout.activity_input_info);
		initView();
		initEvent();
		initData();
		setHeadText("卡申领进度查询");
		setNeedBottom(false);
		setBtnHomeVisible(View.GONE);
		// The dialog is built once here and reused for every request. Touching outside does not
		// dismiss it while a call is running.
		pd = new ProgressDialog(this);
		pd.setTitle(R.string.networking_title);
		pd.setMessage(getString(R.string.networking_msg));
		pd.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView() {
		eTxtName = (EditText) findViewById(R.id.eTxtName);
		eTxtID = (EditText) findViewById(R.id.eTxtID);
		btnDone = (Button) findViewById(R.id.btnDone);
		tvResult = (TextView) findViewById(R.id.tvResult);
	}

	@Override
	public void initData() {
		// 已登录时带出本人姓名和身份证号
		NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
		// Both checks are needed: a stored user without an active login leaves the fields blank
		// for manual entry.
		if (LoginUtil.getLogin(this) && user != null) {
			eTxtName.setText(user.getName());
			eTxtID.setText(user.getIdno());
		}
	}

	@Override
	public void initEvent() {
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = eTxtName.getText().toString().trim();
				String idno = eTxtID.getText().toString().trim();
				// Fields are trimmed first, so input made only of spaces counts as empty and no
				// request is sent.
				if (name.length() == 0 || idno.length() == 0) {
					ToastUtil.show(InputInfo.this, "请输入姓名和身份证号");
					return;
				}
				// The old result is cleared before sending, so the text area stays empty until the
				// new reply arrives.
				tvResult.setText("");
				A1025Param p = new A1025Param();
				p.setAac003(name);
				// The ID number is upper-cased, so a letter typed in lower case is sent in upper
				// case.
				p.setAae135(idno.toUpperCase());
				sendJsonRequest(getString(R.string.MB1025_action), p, A1025ResultData.class, 100);
			}
		});
	}

	/**
	 * The code argument is ignored; the one dialog serves every request.
	 */
	@Override
	public void startProgress(int code) {
		pd.show();
	}

	@Override
	public void hideProgress(int code) {
		pd.dismiss();
	}

	@Override
	public void doResponse(Object r, int what) {
		// The base class handles the reply first. The rest runs only for the tag 100 given in
		// sendJsonRequest and a reply of the expected type.
		super.doResponse(r, what);
		if (what == 100 && r instanceof A1025ResultData) {
			A1025ResultData d = (A1025ResultData) r;
			// The no-data message shows only when both baz814 and baz906 are empty. If just one is
			// present, the full three-line summary is built.
			if (TextUtils.isEmpty(d.getBaz814()) && TextUtils.isEmpty(d.getBaz906())) {
				tvResult.setText("未采集制卡数据，请到当地社保卡经办机构进行数据采集");
				return;
			}
			StringBuilder sb = new StringBuilder();
			// A null order number prints as blank rather than the text null.
			sb.append("申报单号：").append(d.getBaz906() == null ? "" : d.getBaz906()).append('\n');
			sb.append("办理状态：").append(handleState(d.getBaz810())).append('\n');
			sb.append("制卡进度：").append(cardState(d.getBaz814(), d.getAaz502()));
			tvResult.setText(sb.toString());
		}
	}

	/** baz810：0 办结，1 办理中，9 驳回 */
	private static String handleState(String baz810) {
		if ("0".equals(baz810)) {
			return "办结";
		} else if ("1".equals(baz810)) {
			return "办理中";
		} else if ("9".equals(baz810)) {
			return "驳回";
		}
		// Any other value, null included, gives an empty status instead of the raw code.
		return "";
	}

	/** baz814：1-6 制卡中，7 未做网点领卡登记，8 待激活，9 已激活（aaz502 非 1 时卡状态异常） */
	private static String cardState(String baz814, String aaz502) {
		if (TextUtils.isEmpty(baz814)) {
			return "未采集制卡数据，请到当地社保卡经办机构进行数据采集";
		} else if (baz814.matches("[1-6]")) {
			return "社保卡还在制卡中，请您耐心等待";
		} else if ("7".equals(baz814)) {
			return "社保卡还未做网点领卡登记，请联系社保相关人员处理";
		} else if ("8".equals(baz814)) {
			return "社保卡已制成，请到领卡网点领取并激活";
		} else if ("9".equals(baz814)) {
			// A missing aaz502 counts as normal. For example, 9 with null or 1 gives the normal
			// text, while 9 with 2 gives the abnormal-status text.
			return aaz502 == null || "1".equals(aaz502) ? "社保卡已激活，状态正常"
					: "社会保障卡状态异常，请到当地社保卡经办机构进行业务咨询和办理";
		}
		// Any unlisted code, such as 0, is shown as it is.
		return baz814;
	}
}
