/*
 * Runs the self-service card application form: onCreate requests the applicant's record, and
 * doResponse routes each reply by its class to fill the identity fields, photo and spinner
 * selections. Picking a statistical area reloads its districts from the local database, and each
 * district change requests collection organisations, whose reply then requests service outlets.
 * The fields aab201, baz906 and baz802 hold the current selections and feed the outlet request and
 * the bank-code lookup. On submit, values from the server's NMAZ20Entry (kept as the OK button's
 * tag) are overridden by the spinner selections, and the request is sent. A photo picked in
 * PhotoRulesActivity returns through onActivityResult and is kept as Base64 text.
 */
package com.neusoft.simobile.nm.applyforcard.byself;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.GradesTypeEntry;
import com.neusoft.simobile.newstyle.paygrades.data.PersnGrdTypeResponseData;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMAA10Entry;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMAC01Entry;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMAZ20Entry;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMAZ50Entry;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardApplayMobileRspData;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardBySelfApplyMobileReqData;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardBySelfCJJGMobileReqData;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardBySelfCJJGMobileRspData;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardBySelfFwwdMobileQueryData;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardBySelfFwwdMobileQueryRspData;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardBySelfMobileReqData;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardCjjgBody;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardFwwdBody;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardInfoBody;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardInfoData;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMCardInfoHead;
import com.neusoft.simobile.nm.applyforcard.byself.data.NMPC25Entry;
import com.neusoft.simobile.nm.common.db.BankDatabase;
import com.neusoft.simobile.nm.common.db.MyDatabase;
import com.neusoft.simobile.nm.lbs.Regioncode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One listener object serves the buttons, the photo and all five spinners; onClick and
 * onItemSelected tell the sources apart by view id.
 */
public class ApplyInfo extends NmFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Passed to getCities in getCitys to load the top-level list shown in sp_cbtcq.
	 */
	private static String provinceID = "150000"; // 省级区划代码
	private static String provinceName = "内蒙古自治区";
	private Button btn_ok, btn_cancel;
	private ImageView img_photo;
	private EditText et_idno, et_name;
	private Spinner sp_cbtcq, sp_cbssqx, sp_cbssx, sp_cbxz,sp_lkwd;
	private MyDatabase myDB;
	private BankDatabase mBankDatabase;
	private List<Regioncode> provincelist,mXianzhongList,mFwwdList;
	private List<Regioncode> mDistrictList;
	private List<Regioncode> jigouList;
	private SpinnerAdapter adapter_tcq, adapter_qx, adapter_x, adapter_cbxz,adapter_lkwd;
	private NMCardBySelfApplyMobileReqData req_data;
	private ProgressDialog progress;
	/**
	 * Static, so it is shared by every instance of this screen and outlives a single one; set in
	 * onActivityResult and read when the OK button builds the request.
	 */
	private static String PHOTO_BASE64_STR = ""; // 照片数据
	//aab201表示省市级区划代码（统筹区）；baz906表示所属旗县；baz802表示经办机构编码；
	private String baz802 = "", aab201 = "", baz906 = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initEvent and initData, because both use the views it looks up;
		// the info request goes out only after the adapters exist, since its reply writes into
		// them.
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		String uri = "/card/self/queryinfo.do";
		NMCardBySelfMobileReqData req_data = new NMCardBySelfMobileReqData();
		// The literal text "null" is the placeholder for "no value" in the requests built here,
		// not a Java null.
		req_data.setAgentidno("null");
		req_data.setPhotoflag("1");
		// The reply arrives in doResponse as NMCardInfoData and is handled by freshView.
		sendJsonRequest(uri, req_data, NMCardInfoData.class);
		if (progress != null && !progress.isShowing()) {
			progress.show();
		}
	}

	/**
	 * The ID number and name fields are disabled because only freshView fills them from the
	 * server's data.
	 */
	private void initView() {
		buildChildView(R.layout.activity_termsapp_info);
		fetchChildView(R.id.termsapp_info);
		setNeedBottom(false);
		setHeadText(getString(R.string.title_slsbk));
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		img_photo = (ImageView) findViewById(R.id.img_photo);
		et_idno = (EditText) findViewById(R.id.et_idno);
		et_idno.setEnabled(false);
		et_name = (EditText) findViewById(R.id.et_name);
		et_name.setEnabled(false);
		sp_cbtcq = (Spinner) findViewById(R.id.sp_cbtcq);
		sp_cbssqx = (Spinner) findViewById(R.id.sp_cbssqx);
		sp_cbssx = (Spinner) findViewById(R.id.sp_cbssx);
		sp_cbxz = (Spinner) findViewById(R.id.sp_cbxz);
		sp_lkwd = (Spinner) findViewById(R.id.sp_lkwd);
		progress = new ProgressDialog(ApplyInfo.this);
		progress.setTitle("提示");
		progress.setMessage("正在获取数据，请稍后！");
		// The dialog cannot be dismissed by the user, so every reply or error path must dismiss
		// it.
		progress.setCancelable(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void startProgress() {
		super.startProgress();
	}

	@Override
	public void hideProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		super.hideProgress();
	}

	@Override
	public void doNetworkError(Object response) {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		super.doNetworkError(response);
	}

	private void initEvent() {
		// Every spinner routes to onItemSelected, which updates the shared fields and may send
		// further requests.
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		img_photo.setOnClickListener(this);
		sp_cbtcq.setOnItemSelectedListener(this);
		sp_cbssqx.setOnItemSelectedListener(this);
		sp_cbssx.setOnItemSelectedListener(this);
		sp_cbxz.setOnItemSelectedListener(this);
		sp_lkwd.setOnItemSelectedListener(this);
	}

	private void initData() {
		// Builds the lists before initSpinner, because each adapter keeps a reference to the list
		// object it is given.
		mBankDatabase = new BankDatabase(getApplicationContext());
		provincelist = getCitys();
		// Districts are loaded for the first city only; if the city list is empty the district
		// spinner starts empty.
		if (provincelist.size() > 0 && provincelist.get(0) != null) {
			mDistrictList = getDistricts(provincelist.get(0).getCode());
		} else {
			mDistrictList = new ArrayList<Regioncode>();
		}
		req_data = new NMCardBySelfApplyMobileReqData();
		mXianzhongList = new ArrayList<Regioncode>();
		getXZList(mXianzhongList);
		mFwwdList = new ArrayList<Regioncode>();
		initSpinner();
	}

	/**
	 * Adds two fixed entries, codes "1" and "2"; the selected code is later passed as aae140 to
	 * getBankCode on submit.
	 */
	private void getXZList(List<Regioncode> mXianzhongList) {
		Regioncode r_xnb = new Regioncode();
		r_xnb.setCode("1");
		r_xnb.setName("新农保人员");
		mXianzhongList.add(r_xnb);

		Regioncode r_zgyl = new Regioncode();
		r_zgyl.setCode("2");
		r_zgyl.setName("其他");
		mXianzhongList.add(r_zgyl);
	}

	/**
	 * 初始化下拉控件
	 */
	private void initSpinner() {
		// jigouList and mFwwdList are filled in place later, so notifyDataSetChanged is enough for
		// them; mDistrictList is replaced by a new list, so adapter_qx needs setResList.
		adapter_tcq = new SpinnerAdapter(this, provincelist);
		adapter_qx = new SpinnerAdapter(this, mDistrictList);
		sp_cbtcq.setAdapter(adapter_tcq);
		sp_cbssqx.setAdapter(adapter_qx);
		
		jigouList = new ArrayList<Regioncode>();
		adapter_x = new SpinnerAdapter(this, jigouList);
		sp_cbssx.setAdapter(adapter_x);
		
		adapter_cbxz = new SpinnerAdapter(this, mXianzhongList);
		sp_cbxz.setAdapter(adapter_cbxz);
		
		adapter_lkwd = new SpinnerAdapter(this, mFwwdList);
		sp_lkwd.setAdapter(adapter_lkwd);
	}

	/**
	 * 获取市级区划数据
	 * 
	 * @return List<Regioncode>
	 */
	private List<Regioncode> getCitys() {
		// Reads each row and then advances, so the cursor from getCities must already be on its
		// first row; any exception is swallowed and the rows read so far, possibly none, are
		// returned.
		List<Regioncode> list = new ArrayList<Regioncode>();
		Regioncode rc = null;
		Cursor cCity = null;

		try {
			myDB = new MyDatabase(this);
			cCity = myDB.getCities(provinceID);

			int cityCount = cCity.getCount();
			for (int i = 0; i < cityCount; i++) {
				rc = new Regioncode();
				rc.setCode(cCity.getString(0));
				rc.setName(cCity.getString(1));

				list.add(rc);
				cCity.moveToNext();
			}
		} catch (Exception ce) {
		} finally {
			// The cursor is closed on both the normal and the exception path.
			if (cCity != null)
				cCity.close();
		}
		return list;
	}

	/**
	 * 获取旗县级区划数据
	 * 
	 * @return List<Regioncode>
	 */
	private List<Regioncode> getDistricts(String cityCode) {
		// Uses the same cursor pattern as getCitys, then drops the entry whose code equals
		// cityCode.
		Regioncode rc;
		Cursor cDistrict = null;
		List<Regioncode> list = new ArrayList<Regioncode>();

		try {
			myDB = new MyDatabase(this);
			cDistrict = myDB.getDistrictsVariant(cityCode);

			int district = cDistrict.getCount();
			for (int i = 0; i < district; i++) {
				rc = new Regioncode();
				rc.setCode(cDistrict.getString(0));
				rc.setName(cDistrict.getString(1));
				list.add(rc);
				cDistrict.moveToNext();
			}

			/** 移除与所选市级区划代码相同的项 */
			for (int i = 0; i < list.size(); i++) {
				if (provincelist.size() > 0) {
					if (list.get(i).getCode().equals(cityCode)) {
						list.remove(i);
						break;
					}
				}
			}
		} catch (Exception ce) {
		} finally {
			if (cDistrict != null)
				cDistrict.close();
		}
		return list;
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown; a spinner's tag is set only
	 * by onItemSelected or the prepare methods, so a null tag means nothing has been chosen yet.
	 */
	private boolean validate() {
		boolean flag = false;
		if (et_idno.getText().toString().equals("")) {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "身份证号不能为空！", null);
		} else if (et_name.getText().toString().equals("")) {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "姓名不能为空！", null);
		} else if (sp_cbtcq.getTag() == null) {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "参保统筹区不能为空！", null);
		} else if (sp_cbssqx.getTag() == null) {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "参保所属旗县不能为空！", null);
		} else if (sp_cbssx.getTag() == null) {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "参保所属乡不能为空！", null);
		} else if (sp_cbxz.getTag() == null) {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "参保类型不能为空！", null);
		} else {
			flag = true;
		}
		return flag;
	}

	private void ShowMsg(String msg) {
		// The duration value 1 equals Toast.LENGTH_LONG.
		Toast.makeText(this, msg, 1).show();
	}

	@Override
	public void doResponse(Object response) {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		super.doResponse(response);
		if (response instanceof NMCardInfoData) {
			NMCardInfoData data = (NMCardInfoData) response;
			if (data == null) {
				Util u = new Util();
				u.ShowPromptDialog(ApplyInfo.this, "未获取到数据！", null);
				return;
			}
			freshView(data);
			// Once the info is on screen, the service outlets are requested using the fields
			// setSpinnerData has just set.
			sendFwwdReq();
		}
		if(response instanceof PersnGrdTypeResponseData){
			if(response==null){
				return;
			}
			PersnGrdTypeResponseData data=(PersnGrdTypeResponseData)response;
			if(data.getList().size()>0){
				// Only the first entry's type is used; it is passed with the reply's city code
				// list to Util.CheckCBXZType.
				GradesTypeEntry gt=(GradesTypeEntry)data.getList().get(0);
				String type=gt.getType();
				Util util=new Util();
				util.CheckCBXZType(data.getCityCodeList(), type+"");
			}
			
		}
		if (response instanceof NMCardApplayMobileRspData) {
			NMCardApplayMobileRspData data = (NMCardApplayMobileRspData) response;
			if (data == null) {
				Util u = new Util();
				u.ShowPromptDialog(ApplyInfo.this, "申领失败，请稍后再试！", null);
				return;
			}
			if (data.getHead() != null) {
				NMCardInfoHead head = (NMCardInfoHead) data.getHead();
				// A head code of "0" means success; the OK button is then disabled so the same
				// application is not sent again.
				if (head.getCode().equals("0")) {
					Util u = new Util();
					u.ShowPromptDialog(ApplyInfo.this, "申领成功！", null);
					unableBtn();
				}else{
					Util u = new Util();
					u.ShowPromptDialog(ApplyInfo.this, "申领失败："+head.getInfo(), null);
				}
			} else {
				Util u = new Util();
				u.ShowPromptDialog(ApplyInfo.this, "申领失败，请稍后再试！", null);
			}
		}
	
		if (response instanceof NMCardBySelfFwwdMobileQueryRspData) {
			NMCardBySelfFwwdMobileQueryRspData data = (NMCardBySelfFwwdMobileQueryRspData) response;
			if (data == null) {
				Util u = new Util();
				u.ShowPromptDialog(ApplyInfo.this, "获取服务网点信息失败！", null);
				return;
			}
			// prepareFWWD refills mFwwdList in place, and this call redraws sp_lkwd from it.
			prepareFWWD(data);
			adapter_lkwd.notifyDataSetChanged();
		}
		
		if (response instanceof NMCardBySelfCJJGMobileRspData) {
			NMCardBySelfCJJGMobileRspData data = (NMCardBySelfCJJGMobileRspData) response;
			if (data == null) {
				Util u = new Util();
				u.ShowPromptDialog(ApplyInfo.this, "获取所属乡信息失败！", null);
				return;
			}
			// Refilling the organisation list also resets baz802 to its first entry, which the
			// outlet request below then uses.
			prepareCJJG(data);
			adapter_x.notifyDataSetChanged();
			sendFwwdReq();
		}
	}

	/**
	 * Needs baz906, aab201 and baz802 all non-empty; the first missing one, checked in that order,
	 * shows a prompt and stops the request.
	 */
	private void sendFwwdReq() {
		if(baz906==null||baz906.equals("")){
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "所属旗县不能为空！", null);
			return;
		}
		if(aab201==null||aab201.equals("")){
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "统筹区不能为空！", null);
			return;
		}
		if(baz802==null||baz802.equals("")){
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "采集机构不能为空！", null);
			return;
		}
		if (progress != null && !progress.isShowing()) {
			progress.setMessage(getString(R.string.title_slsbk_msg_lkwd));
			progress.show();
		}

		String uri_fwwd =  getString(R.string.uri_card_byself_queryfwwd);
		NMCardBySelfFwwdMobileQueryData req_data = new NMCardBySelfFwwdMobileQueryData();
		// The fields were checked non-null above, so appending "" leaves the values unchanged.
		req_data.setAab034(baz906+"");
		req_data.setAab201(aab201+"");
		req_data.setAae006("null");
		req_data.setBaz802(baz802+"");
		// bcd002 is set to "1".
		req_data.setBcd002("1");// 1、表示供人员选择的网点类型
		req_data.setYhwdmc("null");
		req_data.setCur_page("null");
		req_data.setPage_num("-1");// 传入-1或为空表示不分页
		req_data.setBcd003("null");
		sendJsonRequest(uri_fwwd, req_data, NMCardBySelfFwwdMobileQueryRspData.class);

	}
	/**
	 * The reply is handled in doResponse as PersnGrdTypeResponseData.
	 */
	private void sendRylxReq(){
		String uri=getString(R.string.do_paygrades_type);
		sendJsonRequest(uri, "",PersnGrdTypeResponseData.class );
	}

	/**
	 * Unlike sendFwwdReq, this request does not check baz906 first; its reply is handled by
	 * prepareCJJG in doResponse.
	 */
	private void sendCjjgReq() {
		if (progress != null && !progress.isShowing()) {
			progress.setMessage(getString(R.string.title_slsbk_msg_ssx));
			progress.show();
		}
		String uri_cjjg =  getString(R.string.uri_card_byself_querycjjg);
		NMCardBySelfCJJGMobileReqData req_data = new NMCardBySelfCJJGMobileReqData();
		req_data.setBaz906(baz906);
		sendJsonRequest(uri_cjjg, req_data, NMCardBySelfCJJGMobileRspData.class );

	}
	private void enableBtn(){
		// Blocking clicks and greying the text go together, so the button both stops working and
		// looks disabled.
		btn_ok.setClickable(true);
		btn_ok.setTextColor(getResources().getColor(R.color.black));
	}
	private void unableBtn(){
		btn_ok.setClickable(false);
		btn_ok.setTextColor(getResources().getColor(R.color.grey));
	}
	/**
	 * Fills the form from the info reply; the organisation spinner is refreshed at the end on
	 * every path, so its selection is set even when the reply failed.
	 */
	private void freshView(NMCardInfoData data) {
		NMCardInfoHead head = data.getHead();
		NMCardInfoBody body = data.getBody();
		if (head != null && head.getCode().equals("0")) {
			// The check proceeds when either list is non-empty.
			if (body.getAc01().size() <= 0 && body.getAz50().size() <= 0) {
				Util u = new Util();
				u.ShowPromptDialog(ApplyInfo.this, "未获取到数据，请稍后再试！",null);
				return;
			}
			// The az50 entry is read when ac01 is empty or its first element is null.
			NMAC01Entry ac01Entry = body.getAc01().size() > 0
					? (NMAC01Entry) body.getAc01().get(0) : null;
			if (ac01Entry != null) {
				et_idno.setText(ac01Entry.getAae135());
				et_name.setText(ac01Entry.getAac003());
				// aac001 is stored in req_data now, so the later apply request carries it without
				// reading the reply again.
				req_data.setAac001(ac01Entry.getAac001());
				if (ac01Entry.getPhoto() != null
						&& !ac01Entry.getPhoto().equals("")) {
					// An empty or missing photo leaves the ImageView's current image in place.
					Bitmap photo = base64ToBitmap(ac01Entry.getPhoto());
					img_photo.setImageBitmap(photo);
				}
			} else {
				NMAZ50Entry az50Entry = (NMAZ50Entry) body.getAz50().get(0);
				if (az50Entry != null) {
					et_idno.setText(az50Entry.getAae135());
					et_name.setText(az50Entry.getAac003());
				}
			}

			if (body.getAz20().size() > 0) {
				NMAZ20Entry az20Entry = (NMAZ20Entry) body.getAz20().get(0);
				if (az20Entry != null) {
					// setSpinnerData sets aab201, baz906 and baz802, which the outlet request sent
					// after this method depends on.
					setSpinnerData(az20Entry);

				}
			}
			if (body.getAa10().size() > 0) {
				List<NMAA10Entry> aa10 = body.getAa10();
				for (int i = 0; i < aa10.size(); i++) {
					Regioncode rc = new Regioncode();
					rc.setCode(aa10.get(i).getAaa102());
					rc.setName(aa10.get(i).getAaa103());
					// Entries are appended without clearing, so any earlier contents of jigouList
					// remain.
					jigouList.add(rc);
				}
			}
		} else if (head != null && !head.getCode().equals("0")) {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "获取数据失败！", null);
		} else if (head == null) {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "连接服务器失败，请稍后重试！", null);
		}
		adapter_x.setResList(jigouList);
		adapter_x.notifyDataSetChanged();
		int temp_baz802 = 0;
		// Selects the organisation whose code equals baz802; for codes [a, b, c] and baz802 "b"
		// the selection is 1, and with no match it stays 0.
		if (baz802 != null && !baz802.equals("")) {
			List<Regioncode> temp_list = adapter_x.getResList();
			for (int i = 0; i < temp_list.size(); i++) {
				if (temp_list.get(i).getCode() != null
						&& temp_list.get(i).getCode().equals(baz802)) {
					temp_baz802 = i;
					break;
				}
			}
		}
		sp_cbssx.setSelection(temp_baz802);
	}

	private void setSpinnerData(NMAZ20Entry az20Entry) {
		// The entry is kept as the OK button's tag, and onClick reads it back to fill the request.
		btn_ok.setTag(az20Entry);
		String baz814 = az20Entry.getBaz814();
		if (baz814 != null && !baz814.equals("")) {
			// baz814 must be a decimal integer string; for example "5" or more disables submit and
			// "3" enables it.
			if (Integer.parseInt(baz814) >= 5) {
				unableBtn();
			} else {
				enableBtn();
			}
		} else {
			Util u = new Util();
			u.ShowPromptDialog(ApplyInfo.this, "获取您的社保卡状态异常！", null);
			// finish() does not return from this method, so the assignments below still run.
			finish();
		}
		/** 参保统筹区 **/
		aab201 = az20Entry.getAab201();
		int temp = 0;
		// Districts are reloaded for the matched statistical area before baz906 is looked up,
		// because that lookup searches adapter_qx's list; with no match the index stays 0 and the
		// districts are not reloaded.
		if (aab201 != null && !aab201.equals("")) {
			List<Regioncode> temp_list = adapter_tcq.getResList();
			for (int i = 0; i < temp_list.size(); i++) {
				if (temp_list.get(i).getCode() != null
						&& temp_list.get(i).getCode().equals(aab201)) {
					temp = i;
					initQXAdapter(aab201);
					break;
				}
			}
		}
		sp_cbtcq.setSelection(temp);
		/** 参保所属旗县 **/
		int temp_baz906 = 0;

		// Searched in the district list that initQXAdapter has just set, when a statistical-area
		// match was found.
		baz906 = az20Entry.getBaz906();
		if (baz906 != null && !baz906.equals("")) {
			List<Regioncode> temp_list = adapter_qx.getResList();
			for (int i = 0; i < temp_list.size(); i++) {
				if (temp_list.get(i).getCode() != null
						&& temp_list.get(i).getCode().equals(baz906)) {
					temp_baz906 = i;
					break;
				}
			}
		}
		sp_cbssqx.setSelection(temp_baz906);

		/** 参保所属乡 **/
		baz802 = az20Entry.getBaz802();
	}

	/**
	 * base64转为bitmap
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		// Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
		// returns null when the bytes are not an image.
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, so changes made to that list show
	 * after notifyDataSetChanged; the item id is simply the position.
	 */
	private class SpinnerAdapter extends BaseAdapter {
		private List<Regioncode> re_list;
		private Context ctx;
		private int pos;

		public SpinnerAdapter(Context context, List<Regioncode> list) {
			super();
			this.ctx = context;
			this.re_list = list;
		}

		@Override
		public int getCount() {
			return re_list.size();
		}

		@Override
		public Object getItem(int i) {
			return re_list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		public List<Regioncode> getResList() {
			return re_list;
		}

		public void setResList(List<Regioncode> list) {
			this.re_list = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused; BaseAdapter's
			// default drop-down view also comes from this method.
			View view = (View) LayoutInflater.from(ctx).inflate(
					R.layout.cardapplyinfo_spinner_item, null);
			if (view != null) {
				TextView _TextView1 = (TextView) view
						.findViewById(R.id.textView1);
				_TextView1.setText(re_list.get(position).getName());
			}
			return view;
		}
	}

	/**
	 * Replaces mDistrictList and points the adapter at the same object, so onItemSelected indexes
	 * the list the spinner is showing.
	 */
	private void initQXAdapter(String code) {
		mDistrictList = this.getDistricts(code);
		adapter_qx.setResList(mDistrictList);
		adapter_qx.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_photo:
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(ApplyInfo.this, PhotoRulesActivity.class);
			// Request code 100 is matched in onActivityResult, which accepts only result code 200.
			startActivityForResult(intent, 100);
			break;
		case R.id.btn_ok:
			if (validate()) {
				String uri = getString(R.string.uri_card_byself_apply);
				// Null when the info reply had no az20 entry, which selects the "null" branch
				// below.
				NMAZ20Entry az20entry = (NMAZ20Entry) v.getTag();
				if (az20entry != null) {
					if("".equals(az20entry.getBaz838())){
						
					}
					
					// For example, a bank number "3" becomes "'03'" with the quotes; a
					// spinner-based bank code set further down replaces this value.
					req_data.setBaz838(getValueOrDefault(getStrIntValue(az20entry.getBaz838()))); // 领卡银行编号
					req_data.setBaz906(getValueOrDefault(az20entry.getBaz906())); // 参保--所属旗（区、县）
					req_data.setBaz814(getValueOrDefault(az20entry.getBaz814())); // 社保卡状态
					req_data.setBaz802(getValueOrDefault(az20entry.getBaz802())); // 经办机构编码
					req_data.setAab001(getValueOrDefault(az20entry.getAab001())); // 单位名称
					req_data.setAab004(getValueOrDefault(az20entry.getAab004())); // 单位名称代码
					req_data.setAab201(getValueOrDefault(az20entry.getAab201())); // 领卡银行省会机构 --参保统筹区
					req_data.setBaz831(getValueOrDefault(az20entry.getBaz831())); // 领卡网点
					req_data.setPhoto(getValueOrDefault(PHOTO_BASE64_STR));// 照片数据
				} else {
					req_data.setBaz838("null"); // 领卡银行编号
					req_data.setBaz906("null"); // 参保--所属旗（区、县）
					req_data.setBaz814("null"); // 社保卡状态
					req_data.setBaz802("null"); // 经办机构编码
					req_data.setAab001("null"); // 单位名称
					req_data.setAab004("null"); // 单位名称代码
					req_data.setAab201("null"); // 领卡银行省会机构 --参保统筹区
					req_data.setBaz831("null"); // 领卡网点
					req_data.setPhoto(PHOTO_BASE64_STR);// 照片数据
				}
				/** 参保统筹区 **/
				Regioncode tcq_r = (Regioncode) sp_cbtcq.getTag();
				/** 参保所属旗县 **/
				Regioncode tcq_qx = (Regioncode) sp_cbssqx.getTag();
				/** 参保所属乡 **/
				Regioncode tcq_x = (Regioncode) sp_cbssx.getTag();
				/** 参保类型 **/
				Regioncode tcq_cbxz = (Regioncode) sp_cbxz.getTag();
				/** 领卡网点 **/
				Regioncode R_lkwd=(Regioncode)sp_lkwd.getTag();
				if (tcq_r != null) {
					req_data.setAab201(tcq_r.getCode()); // 参保统筹区
				}
				if (tcq_qx != null) {
					req_data.setBaz906(tcq_qx.getCode()); // 所属旗县
				}
				if (tcq_x != null) {
					req_data.setBaz802(tcq_x.getCode()); // 所属乡
				}
				if (tcq_cbxz != null) {
					/** 查询领卡银行编号 **/
					String aae140 = tcq_cbxz.getCode();// 参保类型
					// Uses the aab201 field, which tracks the statistical-area spinner, together
					// with the chosen coverage code.
					String m_yhbm = mBankDatabase.getBankCode(aab201, aae140); // 参保统筹区，参保所属类型
					req_data.setBaz838(m_yhbm); // 发卡领卡银行编号

				}
				if(R_lkwd!=null){
					req_data.setBaz831(getValueOrDefault(R_lkwd.getCode()));
				}
				sendJsonRequest(uri, req_data, NMCardApplayMobileRspData.class);
			}
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * A null or empty value becomes the literal "null", matching the placeholders used in the
	 * requests.
	 */
	private String getValueOrDefault(String value){
		if(value==null||value.equals("")){
			return "null";
		}
		return value;
	}
	/**
	 * A one-character value is padded with a zero and wrapped in single quotes, for example "7"
	 * becomes "'07'"; longer values pass through unchanged.
	 */
	private String getStrIntValue(String value){
		if(value==null||value.equals("")){
			return "null";
		}
		if(value.length()==1){
			return "'0"+value+"'";
		}
		return value;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == 200) {
			if (data == null) {
				return;
			}
			try {
				// The picked image comes back as a Parcelable extra under the key "bitmap".
				Bitmap image = data.getParcelableExtra("bitmap");
				if (image != null) {
					img_photo.setImageBitmap(image);
					PHOTO_BASE64_STR = ApplyInfo.bitmapToBase64(image);
					// If the conversion returned null, appending "" turns it into the text "null".
					PHOTO_BASE64_STR = PHOTO_BASE64_STR + "";
				}
			} catch (Exception e) {
				Util u = new Util();
				u.ShowPromptDialog(ApplyInfo.this, "获取照片失败，请重试！", null);
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Compresses to JPEG at quality 100 and encodes with Base64.DEFAULT, which inserts line
	 * breaks; returns null when bitmap is null or an IOException occurs.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					// Closing a ByteArrayOutputStream has no effect, so flushing and closing again
					// here is harmless.
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Choosing a statistical area reloads its districts, defaults baz906 and the district tag
		// to the first district, and requests organisations; the tag is set directly because
		// setSelection(0) does not fire the callback when 0 is already selected.
		if (parent.getId() == sp_cbtcq.getId()) {
			Regioncode region = provincelist.get(position);
			parent.setTag(region);
			mDistrictList = this.getDistricts(region.getCode());
			adapter_qx.setResList(mDistrictList);
			adapter_qx.notifyDataSetChanged();
			aab201 = region.getCode();
			/** 获取旗县后获取采集机构 **/
			if (mDistrictList.size() > 0 && mDistrictList.get(0) != null) {
				baz906 = mDistrictList.get(0).getCode();
				sp_cbssqx.setTag(mDistrictList.get(0));
			}
			sp_cbssqx.setSelection(0);
			sendCjjgReq();
		}
		if (parent.getId() == sp_cbssqx.getId()) {
			// mDistrictList is the list the district adapter shows, so the position indexes the
			// item on screen.
			Regioncode region = mDistrictList.get(position);
			parent.setTag(region);
			baz906 = region.getCode();
			sendCjjgReq();
		}
		if (parent.getId() == sp_cbssx.getId()) {
			// Choosing an organisation updates baz802 and refreshes the outlet list for it.
			Regioncode region = jigouList.get(position);
			parent.setTag(region);
			baz802 = region.getCode();
			sendFwwdReq();
		}
		if (parent.getId() == sp_cbxz.getId()) {
			Regioncode region = mXianzhongList.get(position);
			parent.setTag(region);
		}
		if (parent.getId() == sp_lkwd.getId()) {
			Regioncode region = mFwwdList.get(position);
			parent.setTag(region);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private void prepareFWWD(NMCardBySelfFwwdMobileQueryRspData data) {
		if (data == null)
			return;

		// Cleared first, so a reply with no body or no entries leaves the outlet list empty.
		mFwwdList.clear();

		// 1、获取结果相关信息
		NMCardFwwdBody body = (NMCardFwwdBody) data.getBody();
		if (body == null) {
			return;
		}
		List<NMPC25Entry> pc25List = body.getPc25();
		if (pc25List == null || pc25List.size() == 0) {
			return;
		}
		for (int i = 0; i < pc25List.size(); i++) {
			Regioncode r = new Regioncode();
			r.setCode(pc25List.get(i).getYhwdbm());
			r.setName(pc25List.get(i).getYhwdmc());
			mFwwdList.add(r);
		}
		if(mFwwdList.size()>0){
			// The first outlet is tagged as the default, so submit has an outlet even if the user
			// never opens this spinner.
			sp_lkwd.setTag(mFwwdList.get(0));
		}

	}

	private void prepareCJJG(NMCardBySelfCJJGMobileRspData data) {
		if (data == null)
			return;

		// Cleared before the checks, so an empty reply leaves no organisations listed.
		jigouList.clear();

		// 1、获取结果相关信息
		NMCardCjjgBody body = (NMCardCjjgBody) data.getBody();
		if (body == null) {
			return;
		}
		List<NMAA10Entry> aa10List = body.getAa10();
		if (aa10List == null || aa10List.size() == 0) {
			return;
		}
		for (int i = 0; i < aa10List.size(); i++) {
			Regioncode r = new Regioncode();
			r.setCode(aa10List.get(i).getAaa102());
			r.setName(aa10List.get(i).getAaa103());
			jigouList.add(r);
		}
		if(jigouList.size()>0){
			// Defaults the shared baz802, the tag and the selection to the first organisation;
			// doResponse then requests outlets for it.
			baz802=jigouList.get(0).getCode();
			sp_cbssx.setTag(jigouList.get(0));
			sp_cbssx.setSelection(0);
		}
	}
}
