/*
 * Shows the session user's social security card details and starts moving the card's pooling city
 * to another city. The screen makes three requests, told apart by the what code in doResponse.
 * Code 100 (MB1014) returns card data; a card still in production ends the screen, and otherwise
 * the views are filled, the OK button is wired and code 101 (MB1002) fetches the balance. Pressing
 * OK shows a warning, and confirming it sends code 102 (MB1004), whose city list is filtered to
 * candidate cities before CardZyDataActivity opens with the chosen city and agency codes. The
 * stored mb1014Result is read by the OK button and the 102 branch, and the button has no listener
 * until initMb1014Data runs, so both depend on a successful MB1014 reply.
 */
package com.neusoft.simobile.simplestyle.head.card;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.insu.data.MedicQueryMobileRequestData;
import com.neusoft.simobile.nm.insu.data.MedicQueryResopnseData;
import com.neusoft.simobile.nm.insu.data.MedicQueryResopnseDataList;

import ivy.android.core.context.ContextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡统筹区转移的界面
 */

public class CardTcqZyActivity extends NmFragmentActivity {

	private String cityCode;
	private TextView tv_cardtcqzy_idcardnum, tv_cardtcqzy_name, tv_cardtcqzy_cardstates, tv_cardtcqzy_cardbank,
			tv_cardtcqzy_cardcompany, tv_cardtcqzy_mony, tv_cardtcqzy_cardcity;
	private RelativeLayout rl_cardtcqzy_ok;
	private ProgressDialog progressDialog;
	/**
	 * Region code to city name, filled by cityMap() and used for the card's city, the candidate
	 * names and the confirm message.
	 */
	private Map cityMap;
	/**
	 * Card status code to status text, filled by statsMap().
	 */
	private Map statsMap;
	/**
	 * Two-digit bank code to bank name, filled by bankMap().
	 */
	private Map bankMap;
	/**
	 * Kept after the code 100 reply because the OK dialog and the code 102 branch both read the id
	 * number, name and city from it.
	 */
	private Mb1014Result mb1014Result;
	private Mb1004Result result;// mb1004
	/**
	 * Sent as the MB1002 page size together with curPageNo, which stays at 1 here.
	 */
	private static final int pageSize = 20;
	private int curPageNo = 1;
	/**
	 * Start and end of the MB1002 date range, set in initMb1014Data.
	 */
	private String curSt;
	private String curEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_cardtcqzy);
		setHeadText("社保卡当前信息");
		initView();

		initData();
	}

	private void initData() {
		// The dictionaries must be built before the MB1014 reply arrives, because initMb1014Data
		// and the code 102 branch look codes up in them.
		cityMap();
		statsMap();// 初始化卡内数据状态
		bankMap();
		NMSessionUser nmSessionUser = ContextHelper.fetchUser(CardTcqZyActivity.this, NMSessionUser.class);
		String idno = nmSessionUser.getIdno();
		Mb1014Param p = new Mb1014Param();
		p.setIdno(idno);
		// The agent id is sent as the literal text "null", not a Java null.
		p.setAgentidno("null");
		p.setPhotoflag("1");
		ShowDialog(getString(R.string.query_message_normal));
		// Request code 100 routes the reply to the MB1014 branch of doResponse; the progress
		// dialog shown just before is dismissed there or in doNetworkError.
		sendJsonRequest(getString(R.string.MB1014_do), p, Mb1014Result.class, 100);
	}

	private void initView() {
		tv_cardtcqzy_idcardnum = (TextView) findViewById(R.id.tv_cardtcqzy_idcardnum);
		tv_cardtcqzy_name = (TextView) findViewById(R.id.tv_cardtcqzy_name);
		tv_cardtcqzy_cardstates = (TextView) findViewById(R.id.tv_cardtcqzy_cardstates);
		tv_cardtcqzy_cardbank = (TextView) findViewById(R.id.tv_cardtcqzy_cardbank);
		tv_cardtcqzy_cardcompany = (TextView) findViewById(R.id.tv_cardtcqzy_cardcompany);
		tv_cardtcqzy_mony = (TextView) findViewById(R.id.tv_cardtcqzy_mony);
		tv_cardtcqzy_cardcity = (TextView) findViewById(R.id.tv_cardtcqzy_cardcity);
		rl_cardtcqzy_ok = (RelativeLayout) findViewById(R.id.rl_cardtcqzy_ok);
		rl_cardtcqzy_ok.setClickable(false);
		tv_cardtcqzy_mony.setText("未知");
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.alert_title_normal));
		progressDialog.setMessage(getString(R.string.query_message_normal));
	}

	@Override
	public void doResponse(Object response, int what) {
		// The progress dialog is dismissed for every reply, whatever its request code.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.doResponse(response);
		if (100 == what) {
			if (response instanceof Mb1014Result) {
				mb1014Result = (Mb1014Result) response;

				// A null body shows a toast and leaves the OK button without a listener, so
				// transfer cannot start.
				if (mb1014Result.getBody() == null) {
					Toast.makeText(CardTcqZyActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the first card record is read; an empty status skips the check, and a
				// non-numeric status throws here instead of showing a message.
				String baz814 = mb1014Result.getBody().getAz20().get(0).getBaz814();
				int Baz814 = baz814.equals("") ? 0 : Integer.parseInt(baz814);
				// 社保卡状态在4到8之间（制卡中）时，禁止使用转移数据功能
				if (Baz814 > 3 && Baz814 < 9) {
					// For example status "7" parses to 7 and shows this dialog, whose OK finishes
					// the activity; "9", "3" or an empty status (0) go on to initMb1014Data.
					addErrorAlertDialog("该人员正在制卡中，无法进行统筹区转移，请到业务窗口进行业务咨询");
				} else {
					initMb1014Data(mb1014Result);
				}
			}
		}
		if (101 == what) {
			if (response instanceof MedicQueryResopnseData) {
				MedicQueryResopnseData medicQueryResopnseData = (MedicQueryResopnseData) response;
				// If the list is null or empty, the balance keeps the "未知" text set in initView.
				if (medicQueryResopnseData.getList() == null || medicQueryResopnseData.getList().size() == 0)
					return;
				// Only the first row's balance is shown.
				String balance = medicQueryResopnseData.getList().get(0).getBalance();
				tv_cardtcqzy_mony.setText(balance);
			}
		}
		if (102 == what) {// MB1004
			if (response instanceof Mb1004Result) {

				result = (Mb1004Result) response;

				// The card's current city comes from the stored MB1014 reply, so this branch
				// depends on that reply having had a body.
				String aab201 = mb1014Result.getBody().getAz20().get(0).getAab201();
				// If either code is empty, or the city list is empty, nothing is shown and the
				// user stays on this screen.
				if (!result.getCityCode().equals("") && !aab201.equals("")) {

					if (result.getCityCodeList().size() != 0) {

						List<String> cityCode = new ArrayList<>();
						List<String> cityAgenciescode = new ArrayList<>();
						List<String> cityName = new ArrayList<>();
						for (int i = 0; i < result.getCityCodeList().size(); i++) {
							Mb1004Result.CityCodeListBean cityCodeListBean = result.getCityCodeList().get(i);
							// A candidate must have insu "3" and a code different from the card's
							// current city; codes and agency codes go into parallel lists so that
							// index i pairs them.
							if (cityCodeListBean.getInsu().equals("3")
									&& !cityCodeListBean.getCityCodeList().equals(aab201)) {
								cityCode.add(cityCodeListBean.getCityCodeList());
								cityAgenciescode.add(cityCodeListBean.getAgenciescode());
							}
						}
						if (cityCode.size() != 0 && cityCode != null) {
							// With a single candidate the user only confirms it; with several, the
							// user picks from a list whose names come from cityMap; a candidate
							// code missing from cityMap is shown as the code itself.
							if (cityCode.size() == 1) { // 统筹区只有一个
								addIntentAlertDialog(cityCode.get(0), cityAgenciescode.get(0));
							} else {
								for (int i = 0; i < cityCode.size(); i++) {
									String city = String.valueOf(cityMap.containsKey(cityCode.get(i)) ? cityMap.get(cityCode.get(i)) : cityCode.get(i));
									cityName.add(city);
								}
								String[] citys = cityName.toArray(new String[cityName.size()]);
								// citys is built in the same order as cityCode, so the index the
								// user picks also selects the matching code and agency code.
								addChooseAlertDialog(citys, cityCode, cityAgenciescode);
							}

						} else {
							addErrorAlertDialog("没有找到新的医疗参保地，无法进行统筹区转移");
						}

					}
				}
			}
		}

	}

	private void initMb1014Data(Mb1014Result mb1014Result) {
		// The button was made unclickable in initView; it becomes active only here, after the
		// status check has passed.
		rl_cardtcqzy_ok.setClickable(true);
		initEvent();
		tv_cardtcqzy_name.setText(mb1014Result.getBody().getAc01().get(0).getAac003());

		// 初始化发卡银行
		String baz838 = mb1014Result.getBody().getAz20().get(0).getBaz838();
		if (!baz838.equals("")) {
			// Bank, status and city codes are looked up in the local dictionaries; an empty code
			// skips the lookup, and a code that is not in the map is shown as the code itself.
			tv_cardtcqzy_cardbank.setText(String.valueOf(bankMap.containsKey(baz838) ? bankMap.get(baz838) : baz838));
		}
		// 初始化社保卡状态
		String baz814 = mb1014Result.getBody().getAz20().get(0).getBaz814();
		if (!baz814.equals("")) {
			tv_cardtcqzy_cardstates.setText(String.valueOf(statsMap.containsKey(baz814) ? statsMap.get(baz814) : baz814));
		}
		// 初始化卡当前归属地市
		String aab201 = mb1014Result.getBody().getAz20().get(0).getAab201();
		if (!aab201.equals("")) {
			tv_cardtcqzy_cardcity.setText(String.valueOf(cityMap.containsKey(aab201) ? cityMap.get(aab201) : aab201));
		}
		// 初始化单位信息
		tv_cardtcqzy_cardcompany.setText(mb1014Result.getBody().getAz20().get(0).getAab004());
		tv_cardtcqzy_idcardnum.setText(mb1014Result.getBody().getAc01().get(0).getAae135());
		MedicQueryMobileRequestData mMedicQueryMobileRequestData = new MedicQueryMobileRequestData();
		// The MB1002 query covers the span from the fixed start date to today in yyyy-MM-dd form,
		// on the first page of pageSize rows, for the card's current city.
		curSt = "1960-01-01";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		String currentTime = df.format(new Date());
		curEt = currentTime;
		mMedicQueryMobileRequestData.setCityCode(aab201);
		mMedicQueryMobileRequestData.setPageSize(String.valueOf(pageSize));
		mMedicQueryMobileRequestData.setPageNo(String.valueOf(curPageNo));
		mMedicQueryMobileRequestData.setSdate(curSt);
		mMedicQueryMobileRequestData.setEdate(curEt);
		mMedicQueryMobileRequestData.setNeedCityCodeList(false);
		mMedicQueryMobileRequestData.setName(mb1014Result.getBody().getAc01().get(0).getAac003());
		mMedicQueryMobileRequestData.setIdno(mb1014Result.getBody().getAc01().get(0).getAae135());
		mMedicQueryMobileRequestData.setUuid("null");
		// Request code 101 sends the reply to the balance branch of doResponse.
		sendJsonRequest(getString(R.string.MB1002_do), mMedicQueryMobileRequestData,
				MedicQueryResopnseData.class, 101);
	}

	private void initEvent() {
		rl_cardtcqzy_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addAlertDialog();
			}
		});

	}

	@Override
	public void doNetworkError(Object response) {
		// A network error only closes the progress dialog; no message is shown and the screen
		// stays as it was.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void ShowDialog(String msg) {
		// Nothing happens if the dialog is already showing, and an empty message keeps the
		// previous text.
		if (progressDialog != null && !progressDialog.isShowing()) {
			if (!msg.equals("")) {
				progressDialog.setMessage(msg);
			}
			progressDialog.show();
		}
	}

	private void addErrorAlertDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Any error shown through this dialog closes the whole screen once OK is pressed.
				CardTcqZyActivity.this.finish();
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private void addAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("卡统筹区转移之后，之前账户的钱即不能使用了，建议把之前账户的余额消费完之后再做转移");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {// 查询统筹区数据（mb1004）
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The MB1004 request takes the id number and name from the stored MB1014 reply;
				// code 102 routes its answer to the city-selection branch.
				Mb1004Param mb1004Param = new Mb1004Param();
				mb1004Param.setUuid("null");
				mb1004Param.setIdno(mb1014Result.getBody().getAc01().get(0).getAae135());
				mb1004Param.setName(mb1014Result.getBody().getAc01().get(0).getAac003());
				ShowDialog(getString(R.string.query_message_normal));
				sendJsonRequest(getString(R.string.MB1004_do), mb1004Param, Mb1004Result.class, 102);
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private void addIntentAlertDialog(final String cityCode, final String agenciescode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("是否转移卡的统筹区到" + cityMap.get(cityCode));
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The extras aaa027 and aab034 carry the chosen city code and agency code; this
				// screen then finishes, so going back does not return to it.
				Intent intent = new Intent(CardTcqZyActivity.this, CardZyDataActivity.class);
				intent.putExtra("aaa027", cityCode);
				intent.putExtra("aab034", agenciescode);
				startActivity(intent);
				CardTcqZyActivity.this.finish();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private void addChooseAlertDialog(final String[] citys, final List<String> cityCode,
			final List<String> agencieCodeList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择要转移的地市");
		// -1 preselects nothing, and tapping an item proceeds at once because the dialog has no
		// separate confirm button.
		builder.setSingleChoiceItems(citys, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(CardTcqZyActivity.this, citys[which], Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(CardTcqZyActivity.this, CardZyDataActivity.class);
				// which indexes citys, cityCode and agencieCodeList alike because all three were
				// filled in the same order.
				intent.putExtra("aaa027", cityCode.get(which));
				intent.putExtra("aab034", agencieCodeList.get(which));
				startActivity(intent);
				CardTcqZyActivity.this.finish();
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Status keys are the codes "1" to "9"; doResponse blocks transfer for codes 4 to 8.
	 */
	private void statsMap() {
		statsMap = new HashMap<String, String>();
		statsMap.put("1", "发卡数据生成");
		statsMap.put("2", "发卡数据打印");
		statsMap.put("3", "发卡数据已确认");
		statsMap.put("4", "照片指纹已采集");
		statsMap.put("5", "已制定采集机构制卡批次");
		statsMap.put("6", "已生成银行帐号");
		statsMap.put("7", "制卡完成");
		statsMap.put("8", "采集机构已领卡");
		statsMap.put("9", "社会保障卡启用");
	}

	private void bankMap() {
		// Keys are matched as exact strings against baz838, so a code such as "1" would not find
		// "01" and would be shown as it is.
		bankMap = new HashMap<String, String>();
		bankMap.put("00", "不加载金融功能");
		bankMap.put("01", "工商银行");
		bankMap.put("02", "农业银行");
		bankMap.put("03", "中国银行");
		bankMap.put("04", "建设银行");
		bankMap.put("05", "交通银行");
		bankMap.put("06", "中信实业银行");
		bankMap.put("07", "光大银行");
		bankMap.put("08", "恒丰银行");
		bankMap.put("09", "广东发展银行");
		bankMap.put("10", "深圳发展银行");
		bankMap.put("11", "兴业银行");
		bankMap.put("12", "民生银行");
		bankMap.put("13", "华夏银行");
		bankMap.put("14", "上海浦东发展银行");
		bankMap.put("15", "邮政储蓄");
		bankMap.put("16", "农村信用社");
		bankMap.put("17", "市商业银行");
		bankMap.put("18", "招商银行");
	}

	private void cityMap() {
		/**
		 * 加载手机参保地数据字典
		 */
		cityMap = new HashMap<String, String>();
		// Keys are six-digit region codes compared as strings with aab201 and with the codes in
		// the MB1004 city list.
		cityMap.put("150100", "呼和浩特");
		cityMap.put("150200", "包头");
		cityMap.put("150300", "乌海市");
		cityMap.put("150400", "赤峰市");
		cityMap.put("150500", "通辽市");
		cityMap.put("150600", "鄂尔多斯");
		cityMap.put("150700", "呼伦贝尔市");
		cityMap.put("150781", "满洲里市");
		cityMap.put("150800", "巴彦淖尔市");
		cityMap.put("150900", "乌兰察布市");
		cityMap.put("152200", "兴安盟");
		cityMap.put("152500", "锡林郭勒盟");
		cityMap.put("152501", "二连浩特市");
		cityMap.put("152900", "阿拉善盟");
		cityMap.put("159900", "自治区本级");
	}
}
