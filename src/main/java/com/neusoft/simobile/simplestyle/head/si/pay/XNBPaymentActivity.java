/*
 * Runs a two-step contribution approval for one pension insurance type: it loads the payment grade
 * options for the user's region, lets the user pick a year and a grade, asks the server for a
 * preview, and after confirmation resends the same request to commit it. Requests go out through
 * sendJsonRequest, and every reply comes back through doResponse, which branches on the reply
 * class. For approval replies it also branches on the static HD_FLAG. The request built on the OK
 * button is kept as that button's tag so the preview dialog can resend it. initData must run
 * before any request, because it creates the progress dialog and resolves cityCode.
 */
package com.neusoft.simobile.simplestyle.head.si.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.PayGradesInfoDetail;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedEntity;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResponseData;
import com.neusoft.simobile.newstyle.paygrades.data.LevEntry;
import com.neusoft.simobile.newstyle.paygrades.data.PsnGrdLevQueryMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.PsnGrdLevResponseData;
import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    新农保核定
 */
public class XNBPaymentActivity extends CustomNetworkFrameActivity implements IBaseActivity, View.OnClickListener, View.OnTouchListener,AdapterView.OnItemSelectedListener {

	private TextView tv_cbjg;
	private TextView tv_dqnd;
	private TextView tv_last_pay_time_age_xnb;
	private EditText et_time_age_xnb;
	private Spinner sp_dangc_age_xnb;
	private ImageButton btn_back;
	private TextView btn_ok;
	/**
	 * Backing list for the grade spinner; the adapter holds this same reference, so entries added
	 * here appear after notifyDataSetChanged.
	 */
	private List<LevEntry> list_age;
	private SpinnerAdapter adpater_age;
	/**
	 * Holds the date most recently set in the year picker; the picker's OK button reads only its
	 * year.
	 */
	private Calendar mcalendar;
	private DateDialog dialog;
	/**
	 * Region code sent with every request; it falls back to the literal text "null" when it cannot
	 * be resolved.
	 */
	private String cityCode;
	private ProgressDialog progressBar;
	/**
	 * Approval phase: "0" means the next approval reply is a preview, "1" means it is the
	 * committed result. It is static, so its value is shared by every instance of this activity in
	 * the process.
	 */
	private static String HD_FLAG = "0";
	private AlertDialog approvedDialog;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Views must be bound before listeners are attached, and both must exist before initData
		// fills the adapter and fires the first request.
		initView();
		initEvent();
		initData();
		
	}
	
	
	/**
	 * Requests the grade list for type "2". The reply is handled in doResponse, which passes it to
	 * setLevelData.
	 */
	private void searchLevInfo() {
		
		String uri = getString(R.string.do_paygrades_lev_info);
		PsnGrdLevQueryMobileReqData params = new PsnGrdLevQueryMobileReqData();
		params.setCityCode(cityCode);
		params.setType("2");//城乡居民养老保险
		sendJsonRequest(uri, params, PsnGrdLevResponseData.class);
	}


	
	/**
	 * Fires for every touch event on the year field (down, up, and so on). DateDialogShow skips
	 * the call if the dialog is already open. Returning false lets the field handle the touch
	 * normally.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// 点击
		DateDialogShow();
		return false;
	}


	/**
	 * The back button finishes the activity. OK builds and sends the preview request, which starts
	 * the approval flow.
	 */
	@Override
	public void onClick(View arg0) {
		//核定点击事件
		switch (arg0.getId()) {
		
			case R.id.btn_back:
				
				finish();
				break;
				
			case R.id.btn_ok:
				String uri = getString(R.string.do_paygrades_approved);
				ApprovedMobileReqData req_data = new ApprovedMobileReqData();
				req_data.setCityCode(cityCode);
				req_data.setType("2");
				// Every OK click restarts at the preview phase, even if an earlier commit was left
				// unfinished.
				HD_FLAG = "0";
				req_data.setPreview(HD_FLAG);
				Object tag_xnb=sp_dangc_age_xnb.getTag();
				// Fields for other insurance types are sent as the string "null" instead of being
				// omitted, so only the year and grade fields carry values.
				req_data.setMedicallevel("null");
				req_data.setPensionlevel("null");
				req_data.setMedicalstarttime("null");
				req_data.setMedicalendtime("null");
				req_data.setPensionstarttime("null");
				req_data.setPensionendtime("null");
				req_data.setUnempendtime("null");
				req_data.setUnemplevel("null");
				req_data.setUnempstarttime("null");
				
				if(et_time_age_xnb.getText()!=null){
					String year=et_time_age_xnb.getText().toString();
					// The year must exactly equal the current year's digits. An empty field or an
					// extra space fails, and the method returns without sending anything.
					if(!validate(year)){
						Toast.makeText(this, "温馨提示：只能核定本年度的缴费信息！", Toast.LENGTH_SHORT).show();
						return;
					}
					// Once validate has passed, year is exactly four characters long, so this
					// substring is the whole string.
					req_data.setXnbyear(year.substring(0, 4));
				}
				if(tag_xnb!=null){
					// This tag is the key/value map that onItemSelected stores on the spinner. The
					// key is the selected fee scheme number.
					Map<String, String> m5=(Map<String, String>)tag_xnb;
					req_data.setXnblevel(m5.get("key"));//新农保
				}
				// arg0 is the OK button. Storing the request here is what lets the preview
				// dialog's confirm button resend it.
				arg0.setTag(req_data);
				sendJsonRequest(uri, req_data, ApprovedResponseData.class);
				
				break;

		}
		
	}
	
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_simplestyle_paygrade_xnb);
		
		tv_cbjg = (TextView) findViewById(R.id.tv_cbjg);
		tv_dqnd = (TextView) findViewById(R.id.tv_dqnd);
		tv_last_pay_time_age_xnb = (TextView) findViewById(R.id.tv_last_pay_time_age_xnb);
		et_time_age_xnb = (EditText) findViewById(R.id.et_time_age_xnb);
		sp_dangc_age_xnb = (Spinner) findViewById(R.id.sp_dangc_age_xnb);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_ok = (TextView) findViewById(R.id.btn_ok);


	}

	@Override
	public void initEvent() {
		
		et_time_age_xnb.setOnTouchListener(this);
		btn_back.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		sp_dangc_age_xnb.setOnItemSelectedListener(this);

	}

	@Override
	public void initData() {
		
		list_age = new ArrayList<LevEntry>();
		adpater_age = new SpinnerAdapter(this, list_age);
		sp_dangc_age_xnb.setAdapter(adpater_age);
		
		progressBar = new ProgressDialog(this);
		progressBar.setTitle(getString(R.string.alert_title_normal));
		progressBar.setMessage(getString(R.string.query_message_normal));

		// Starts at the current date, so pressing OK in the year dialog without changing it enters
		// the current year.
		mcalendar = Calendar.getInstance();
		dialog = new DateDialog(this);
		dialog.setCancelable(false);
		
	   //获取当前地区，转为对应的cityCode
		try {
			// Takes the first region entry for insurance code "3". An empty result or any failure
			// is caught and leads to "null".
			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this, "3").get(0))
					.getCityCodeList();
		} catch (Exception e) {
			cityCode = "null";
		}
		if (cityCode == null || cityCode.equals("")) {
			cityCode = "null";
		}
		// Sent last, after the progress dialog, adapter and cityCode exist, because its reply and
		// progress callbacks use all three.
		searchLevInfo();
		
	}

	/**
	 * Shows the dialog created in initData. Calling this before initData would hit a null field.
	 */
	@Override
	public void startProgress() {
		
		progressBar.show();
	}

	/**
	 * Dismisses only if the dialog is showing, so an error arriving after hideProgress does no
	 * harm.
	 */
	@Override
	public void doNetworkError(Object errorMessage) {

		super.doNetworkError(errorMessage );
		if(progressBar.isShowing()){		
			progressBar.dismiss();
		}
	}

	@Override
	public void hideProgress() {
		
		progressBar.dismiss();
	}


	@Override
	public void doResponse(Object result) {

		super.doResponse(result);
		
		// A null result fails both instanceof checks, so nothing below runs for it.
		if(result instanceof PsnGrdLevResponseData){
			PsnGrdLevResponseData data = (PsnGrdLevResponseData)result;
			if(data==null){
				return;
			}
			setLevelData(data);
		}
		
		if(result instanceof ApprovedResponseData){
			if(result != null ){
				ApprovedResponseData data = (ApprovedResponseData) result;
				// Preview reply. An app code of "0" builds a summary and asks for confirmation;
				// any other code shows the server's error message.
				if(HD_FLAG.equals("0")){//核定预览
					if(data.getPrm_appcode().equals("0")){
						
						List<ApprovedEntity> list = data.getList();
						String msg = "您本次核定的社保缴费金额合计：";
						double total_fee = 0;
						String time_yd = "";
						// Payable amounts that are null or empty are skipped. time_yd ends up
						// holding the year of the last entry. For example, amounts "100" and ""
						// give a total of 100.0, shown in the message as "100.0".
						for (int i = 0; i < list.size(); i++) {
							if(list.get(i).getXnbpayable() != null && !list.get(i).getXnbpayable().equals("")){
								total_fee += Double.parseDouble(list.get(i).getXnbpayable());
							}
							time_yd = list.get(i).getXnbyear();
						}
						msg = msg+total_fee;
						msg=msg+"元,缴费年度"+time_yd+"。是否继续进行核定？";
						approvedDialog = prepareApprovedDialog(msg);
						if(approvedDialog!=null){
							approvedDialog.show();
						}
						
					}else{
						new Util().ShowPromptDialog(this, data.getPrm_errormsg(), null);
					}
				}
				// This check runs after the preview branch. Confirming the preview sets HD_FLAG to
				// "1" before resending, so the next reply lands here.
				if(HD_FLAG.equals("1")){
					if(data.getPrm_appcode().equals("0")){
						Intent intent = new Intent();
						Bundle b = new Bundle();
						b.putString("type", "xnb");
						b.putSerializable("data", data);
						intent.putExtra("data", b);
						// CLEAR_TOP removes activities above an existing PayPzActivity instead of
						// stacking a new copy on top of them.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setClass(this, PayPzActivity.class);
						startActivity(intent);
					} else{
						new Util().ShowPromptDialog(this, data.getPrm_errormsg(), null);
					}
				}
				
			}
		}
	}

	
	/**
	 * 核定成功后的对话框弹出事件
	 * @param data
	 */
	private void ShowSuccessDialog(final ApprovedResponseData data){
		// Pressing the dialog's OK button moves on to goToPay with the approval data.
		DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				goToPay(data);
			}
		};
		AlertDialog alertDialog = prepareAlertDialog("恭喜您核定成功，您也可以在【核定缴费查询】功能中查询您的已核定信息.",listener);
		if(alertDialog!=null){
			// Shows the dialog only if it is not already showing.
			if(alertDialog.isShowing() == false){
				alertDialog.show();
			}
		}
	}
	
	/**
	 * 跳转到缴费页面
	 * @param data
	 */
	private void goToPay(ApprovedResponseData data){
		// Navigates using the year typed in the field, not any value taken from data. An empty
		// field shows an error dialog instead.
		String _time = et_time_age_xnb.getText().toString();
		if(_time!=null && !_time.equals("")){
			Intent intent = new Intent();
			intent.putExtra("type", "2");
			intent.putExtra("time", _time);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, PayGradesInfoDetail.class);
			startActivity(intent);
		}else{
			new Util().ShowPromptDialog(this, "跳转缴费失败！核定日期为空！", null);
		}
	}
	
	/**
	 * 创建提示对话框 -- 标题、信息、确定按钮
	 * @param msg
	 * @param listener
	 * @return
	 */
	private AlertDialog prepareAlertDialog(String msg, DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(msg);
		// With cancel disabled, the back key cannot close the dialog; only the OK button dismisses
		// it.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", listener);
		return builder.create();
	}
	
	/**
	 * 核定预览对话框，确定时使用核定按钮上保存的请求数据
	 * @param msg
	 * @return
	 */
	private AlertDialog prepareApprovedDialog(String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("核定预览：");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				ApprovedMobileReqData data;
				// Reuses the request object saved on the OK button, switching its preview flag to
				// "1" so the server commits it. If the button has no tag, confirming does nothing.
				Object tag=btn_ok.getTag();
				if(tag!=null){
					data = (ApprovedMobileReqData) tag;
					data.setPreview("1");
					// This must be set before the reply arrives, so that doResponse takes the
					// commit branch.
					HD_FLAG = "1";
					String uri = getString(R.string.do_paygrades_approved);
					sendJsonRequest(uri, data, ApprovedResponseData.class);
				}
				
			}
			
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
			}
		
		});
		return builder.create();
	}
	
	/**
	 * Fills the header text, then keeps only the list entries whose insu code begins with "15".
	 * New entries are added to the existing list without clearing it first.
	 */
	private void setLevelData(PsnGrdLevResponseData data){
		tv_cbjg.setText(data.getInsurancecenter());
		SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
		tv_dqnd.setText(sdf_year.format(new Date())+"年");
		tv_last_pay_time_age_xnb.setText(data.getPensionlastfeedate());
		String insu_str;  //险种编码的前两位
		String insu = "";

		for (int i = 0; i < data.getList().size(); i++) {		
			insu = data.getList().get(i).getInsu();
			
			if(insu!=null){
				// Assumes every insu code that is not null has at least two characters.
				insu_str = insu.substring(0, 2);
				
				if(insu_str.equals("15")){
					
					list_age.add(data.getList().get(i));
				}
			}
		}
		
		// Selects the first position, so onItemSelected stores a tag for it once the spinner
		// reports the selection.
		sp_dangc_age_xnb.setSelection(0);
		adpater_age.notifyDataSetChanged();		
	}

	
	 //显示年度选择对话框
	private void DateDialogShow() {
		if(dialog!=null){		
        	if(dialog.isShowing()==false){
    			dialog.show();
    		}
    	}
		
	}
	  
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}


	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		
		// Always stores both keys. When the list is empty, key and value stay "" and the OK click
		// sends an empty grade.
		Map<String, String> m = new HashMap<String, String>();
		String key = "";
		String value = "";
		switch(arg0.getId()){
			
			case R.id.sp_dangc_age_xnb:
				
			    // This list is the same one as list_age, so pos indexes the entries that
			    // setLevelData kept.
			    List<LevEntry> lst = adpater_age.getResList();
			    if(lst!=null && lst.size() > 0){
			    	if(lst.get(pos) != null){
			    		key = lst.get(pos).getFeeschemeno();
						value = lst.get(pos).getFeescheme();
			    	}	
				}
				m.put("key", key);
				m.put("value", value);
				arg0.setTag(m);
				
				break;
		}
		
	}
	
	/**
	 * Adapter over a shared list. Each row shows the entry's fee scheme text, and the row id is
	 * simply the position.
	 */
	private class SpinnerAdapter extends BaseAdapter {
		private Context ctx;
		private List<LevEntry> re_list;

		public SpinnerAdapter(Context context, List<LevEntry> list) {
			this.ctx = context;
			this.re_list = list;
		}

		public int getCount() {
			return re_list.size();
		}

		public Object getItem(int arg0) {
			return re_list.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}
		
		private int pos;
		public List<LevEntry> getResList(){
			return re_list;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row for every call and does not reuse convertView.
			View view = LayoutInflater.from(ctx).inflate(R.layout.spinner_item_simplestyle, null);
			if (view != null) {
				TextView _TextView1 = (TextView) view.findViewById(R.id.textView1);
				_TextView1.setText(re_list.get(position).getFeescheme());
				
			}
			return view;
		}

	}
	
	
	
    /**
     * 判断输入的年度是否为当前年
     * @param year
     * @return
     */
    private boolean validate(String year){
    	boolean flag = true;
    	Date date = new Date();
    	// Date.getYear counts from 1900, so adding 1900 gives the four-digit calendar year as a
    	// string.
    	String now = (date.getYear()+1900)+"";
    	if(year == null || !now.equals(year)){
    		flag = false;
    	}
		return flag;
	}
    
    
    //年度选择弹框
    public class DateDialog extends AlertDialog {

		public DateDialog(Context context, int theme) {
			super(context, theme);
			
		}

		public DateDialog(Context context) {
			super(context);
			
		}

		private String choose_year;
		private String choose_month;
		private DatePicker dPicker_time;
		private Button btn_query_condition_ok;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			try {
				// Builds the year picker when the dialog is first shown. Any exception is
				// swallowed, which can leave the picker partly set up.
				setContentView(R.layout.choose_date_dialog);
				dPicker_time = (DatePicker) findViewById(R.id.dPicker_time);
				btn_query_condition_ok = (Button) findViewById(R.id.btn_query_condition_ok);

				btn_query_condition_ok
						.setOnClickListener(btn_query_condition_okClickListener);

				Calendar c = Calendar.getInstance();
				int myear = c.get(Calendar.YEAR);
				int mmonth = c.get(Calendar.MONTH);
				int mday = c.get(Calendar.DAY_OF_MONTH);

				// The picker starts at today. After that, the code hides the second and third
				// children inside the picker's internal nested layout so only one field remains.
				// This depends on the platform's view hierarchy, and a different structure throws
				// into the catch above.
				dPicker_time.init(myear, mmonth, mday, pickerChangedListener);
				//将日期去掉，通过解析控件
				if (dPicker_time != null) {
					((ViewGroup) ((ViewGroup) ((ViewGroup) dPicker_time
							.getChildAt(0)).getChildAt(0))).getChildAt(1)
							.setVisibility(View.GONE);
					((ViewGroup) ((ViewGroup) ((ViewGroup) dPicker_time
							.getChildAt(0)).getChildAt(0))).getChildAt(2)
							.setVisibility(View.GONE);
				}

			} catch (Exception e) {

			}
		}

		/**
		 * set mcalendar date when date changed 使DatePicker控件的 数据变化时，同时修改mcalendar控件的数据
		 */
		DatePicker.OnDateChangedListener pickerChangedListener = new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {

				// Copies each picker change into the activity's mcalendar, which the OK handler
				// reads later.
				mcalendar.set(year, monthOfYear, dayOfMonth);
				
			}
		};

		/**
		 * Writes only the chosen year into the year field, then closes the dialog. choose_month is
		 * padded to two digits (month index 2 gives "03", index 10 gives "11") but is not written
		 * anywhere here.
		 */
		private View.OnClickListener btn_query_condition_okClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
		
				try {
					choose_year = mcalendar.get(Calendar.YEAR) + "";
					int month = mcalendar.get(Calendar.MONTH) + 1;
					choose_month = month >= 10 ? month + "" : "0" + month;
					et_time_age_xnb.setText(choose_year);
					if(dialog != null && dialog.isShowing()){
						dialog.dismiss();
					}
				} catch (Exception e) {
				}
				
			}
		};

		
	}
	
}
