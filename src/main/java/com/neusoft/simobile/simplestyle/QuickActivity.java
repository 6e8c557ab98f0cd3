/*
 * Lets the user pick up to eight shortcut functions from four groups and saves the picks in
 * SharedPreferences. On start it builds one QuickFuncGroupData list per group from string arrays
 * and icon arrays. If the saved user matches the current one, it restores each item's "0"/"1"
 * flag, then shows the chosen items as icons in eight slots. Picking a group in the left list
 * (lv_menu) swaps both the list and its type flag in the right list's adapter (lv_func), and
 * tapping a right-hand item toggles its flag. Only the OK button checks the limit, writes every
 * flag, the save metadata and the chosen keys, then redraws the slots.
 */
package com.neusoft.simobile.simplestyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.util.ToastUtil;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.common.FuncGroupListAdapter;
import com.neusoft.simobile.simplestyle.common.FuncListAdapter;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;
import com.neusoft.simobile.simplestyle.resource.AppResources;

import ivy.android.core.context.ContextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import si.mobile.data.QuickFuncGroupData;
import si.mobile.util.Tools;

public class QuickActivity extends Activity implements IBaseActivity, View.OnClickListener,
		AdapterView.OnItemClickListener {
	/** 用来分隔数组 */
	private final static String PREFIX_SEPARATOR = ",";
	/** app versionname flag */
	private static String APP_VERION = "";
	private ListView lv_menu;
	private ListView lv_func;
	private ImageView btn_image;
	private Button btn_ok;
	/**
	 * The four group lists hold the selection state for the whole screen; the func adapter shows
	 * one of them at a time, while the save, count and state methods read all four.
	 */
	private ArrayList<QuickFuncGroupData> mSISrcList;
	private ArrayList<QuickFuncGroupData> mCardSrcList;
	private ArrayList<QuickFuncGroupData> mLaborSrcList;
	private ArrayList<QuickFuncGroupData> mCareSrcList;
	private LinearLayout layout_state;
	/**
	 * Selected items of all groups in SI, card, labor, care order; initStateData rebuilds it and
	 * freshStateLayout draws it.
	 */
	private ArrayList<QuickFuncGroupData> stateData;
	private FuncGroupListAdapter mFuncGroupListAdapter;
	private FuncListAdapter mFuncListAdapter;
	/**
	 * The eight slot views in layout order; slot i shows stateData item i.
	 */
	private ArrayList<ImageView> imgViewList;
	/** 被选中快捷项ID */
	private StringBuilder mSelectedStr = new StringBuilder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run first so the views exist before listeners are set and adapters are
		// attached in initEvent and initData.
		super.onCreate(savedInstanceState);

		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_simplestyle_quick);
		layout_state = (LinearLayout) findViewById(R.id.layout_state);
		imgViewList = new ArrayList<ImageView>();
		ImageView image_choose_1 = (ImageView) findViewById(R.id.image_choose_1);
		imgViewList.add(image_choose_1);
		ImageView image_choose_2 = (ImageView) findViewById(R.id.image_choose_2);
		imgViewList.add(image_choose_2);
		ImageView image_choose_3 = (ImageView) findViewById(R.id.image_choose_3);
		imgViewList.add(image_choose_3);
		ImageView image_choose_4 = (ImageView) findViewById(R.id.image_choose_4);
		imgViewList.add(image_choose_4);
		ImageView image_choose_5 = (ImageView) findViewById(R.id.image_choose_5);
		imgViewList.add(image_choose_5);
		ImageView image_choose_6 = (ImageView) findViewById(R.id.image_choose_6);
		imgViewList.add(image_choose_6);
		ImageView image_choose_7 = (ImageView) findViewById(R.id.image_choose_7);
		imgViewList.add(image_choose_7);
		ImageView image_choose_8 = (ImageView) findViewById(R.id.image_choose_8);
		imgViewList.add(image_choose_8);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_image = (ImageView) findViewById(R.id.btn_image);
		lv_menu = (ListView) findViewById(R.id.lv_menu);
		lv_func = (ListView) findViewById(R.id.lv_func);
	}

	@Override
	public void initEvent() {
		btn_image.setOnClickListener(this);
		lv_menu.setOnItemClickListener(this);
		lv_func.setOnItemClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The version name becomes the SharedPreferences file name for the save metadata, so saves
		// are kept per app version; if the lookup throws, the static field keeps its last value.
		try {
			APP_VERION = Tools.getVersionName(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		stateData = new ArrayList<QuickFuncGroupData>();
		String[] func_groups = getResources().getStringArray(R.array.quick_func_groups);
		// The group menu reuses SI_QUICK_FUNC_ICONS for its icons, pairing them by index with
		// quick_func_groups; group 0 starts selected to match the SI list shown on the right.
		ArrayList<QuickFuncGroupData> groupSrcList = getSrcList(
				func_groups, AppResources.SI_QUICK_FUNC_ICONS);
		groupSrcList = initGroupSrcList(groupSrcList, 0);
		mFuncGroupListAdapter = new FuncGroupListAdapter(this,
				groupSrcList);
		lv_menu.setAdapter(mFuncGroupListAdapter);
		// Must come before the func adapter is built, since it creates mSISrcList and restores the
		// saved flags and stateData.
		initSrcList();
		mFuncListAdapter = new FuncListAdapter(this, mSISrcList);
		mFuncListAdapter.setType("flag_si");
		lv_func.setAdapter(mFuncListAdapter);
		freshStateLayout();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ok:
			okClickEvent();
			break;
		case R.id.btn_image:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Pairs name i with icon i, with every item unselected; reses needs at least as many entries
	 * as arrs or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private ArrayList<QuickFuncGroupData> getSrcList(String[] arrs, int[] reses) {
		ArrayList<QuickFuncGroupData> infoList = new ArrayList<QuickFuncGroupData>();
		for (int i = 0; i < arrs.length; i++) {
			QuickFuncGroupData info = new QuickFuncGroupData();
			info.setImageSourceUri(reses[i]);
			info.setGroup_name(arrs[i]);
			info.setIsSelected("0");
			infoList.add(info);
		}
		return infoList;
	}

	/** 只将 position 处的分组标为选中 */
	private ArrayList<QuickFuncGroupData> initGroupSrcList(ArrayList<QuickFuncGroupData> list, int position) {
		// For a position outside the list nothing is marked; list.get(position) is only reached
		// when i equals position, so it stays in range.
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (i == position && list.get(position) != null) {
					list.get(position).setIsSelected("1");
				} else {
					list.get(i).setIsSelected("0");
				}
			}
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The same listener serves both lists, so the parent's id decides whether a group or a
		// function was tapped.
		if (parent.getId() == R.id.lv_menu) {
			ArrayList<QuickFuncGroupData> list = mFuncGroupListAdapter.getResourceList();
			initGroupSrcList(list, position);
			mFuncGroupListAdapter.notifyDataSetChanged();
			switchGroupList(position);
		}
		if (parent.getId() == R.id.lv_func) {
			itemChanged(position);
		}
	}

	private void switchGroupList(int position) {
		// Positions 0 to 3 follow the order of quick_func_groups, and the type string set here is
		// what itemChanged later matches; any other position leaves the adapter's list as it was
		// but still notifies.
		switch (position) {
		case 0:
			mFuncListAdapter.setResourceList(mSISrcList);
			mFuncListAdapter.setType("flag_si");
			break;
		case 1:
			mFuncListAdapter.setResourceList(mCardSrcList);
			mFuncListAdapter.setType("flag_card");
			break;
		case 2:
			mFuncListAdapter.setResourceList(mLaborSrcList);
			mFuncListAdapter.setType("flag_labor");
			break;
		case 3:
			mFuncListAdapter.setResourceList(mCareSrcList);
			mFuncListAdapter.setType("flag_care");
			break;
		default:
			break;
		}
		mFuncListAdapter.notifyDataSetChanged();
	}

	/** 切换当前分组中 position 项的选中状态 */
	private void itemChanged(int position) {
		// The adapter's current list is written back into the field for its type before its flag
		// is flipped, so the field the save methods read holds the change. The slot icons are not
		// refreshed and the eight-item limit is not checked here; both wait for OK.
		String type = mFuncListAdapter.getType();
		if(type.equals("flag_si")){
			mSISrcList = mFuncListAdapter.getResourceList();
			String isSelected = mSISrcList.get(position).getIsSelected();
			mSISrcList.get(position).setIsSelected(stateChanged(isSelected));
		}
		if(type.equals("flag_card")){
			mCardSrcList = mFuncListAdapter.getResourceList();
			String isSelected = mCardSrcList.get(position).getIsSelected();
			mCardSrcList.get(position).setIsSelected(stateChanged(isSelected));
		}
		if(type.equals("flag_labor")){
			mLaborSrcList = mFuncListAdapter.getResourceList();
			String isSelected = mLaborSrcList.get(position).getIsSelected();
			mLaborSrcList.get(position).setIsSelected(stateChanged(isSelected));
		}
		if(type.equals("flag_care")){
			mCareSrcList = mFuncListAdapter.getResourceList();
			String isSelected = mCareSrcList.get(position).getIsSelected();
			mCareSrcList.get(position).setIsSelected(stateChanged(isSelected));
		}
		mFuncListAdapter.notifyDataSetChanged();
	}

	private void initSrcList() {
		// Each group's names and icons are paired by getSrcList, then initStateSrcList overlays
		// saved flags per type, and only after that does initStateData gather the selected items.
		String[] SI_funcs = getResources().getStringArray(R.array.quick_funcs);
		mSISrcList = getSrcList(SI_funcs,
				AppResources.SI_QUICK_FUNC_ICONS);
		String[] Card_funcs = getResources().getStringArray(R.array.quick_funcs_card);
		mCardSrcList = getSrcList(Card_funcs,
				AppResources.CARD_QUICK_FUNC_ICONS);
		String[] Labor_funcs = getResources().getStringArray(R.array.quick_funcs_labor);
		mLaborSrcList = getSrcList(Labor_funcs,
				AppResources.LABOR_QUICK_FUNC_ICONS);
		String[] Care_funcs = getResources().getStringArray(R.array.quick_funcs_care);
		mCareSrcList = getSrcList(Care_funcs,
				AppResources.CARE_QUICK_FUNC_ICONS);
		initStateSrcList("flag_si");
		initStateSrcList("flag_card");
		initStateSrcList("flag_care");
		initStateSrcList("flag_labor");
		initStateData();
	}

	@SuppressLint("NewApi")
	private void okClickEvent() {
		SharedPreferences app_v_sp = this.getSharedPreferences(APP_VERION, MODE_PRIVATE);
		// Reset so repeated OK presses do not append the same keys again, since
		// appendStringBuilder adds to this builder across all four save methods.
		mSelectedStr = new StringBuilder();
		// The count includes toggles not yet saved; above eight nothing is written and the stored
		// state stays as before.
		if (getSaveSelectedCount() > 8) {
			ToastUtil.show(this, "快捷方式最多设置8项！");
		} else {
			// The save calls run in SI, card, labor, care order, which becomes the order of keys
			// in the stored comma-separated string. Example: if SI items 0 and 2 and card item 1
			// are selected, the string is FAVOURITE_SI_ARRS[0], FAVOURITE_SI_ARRS[2] and
			// FAVOURITE_CARD_ARRS[1] joined by commas.
			saveSIData(mSISrcList);
			saveCardData(mCardSrcList);
			saveLaborData(mLaborSrcList);
			saveCareData(mCareSrcList);
			NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SharedPreferences.Editor e = app_v_sp.edit();
			e.putString("favourite_save_time", sdf.format(new Date()));// 保存时间
			e.putString("favourite_save_user", user.getName());// 保存人
			e.putString("is_fv_ex_data_clear", "0");// 更新标志
			e.putString("favourite_save_selected", mSelectedStr.toString());// 已选择项目数据
			// commit writes synchronously; the slots are then rebuilt from the four lists so they
			// show the choice just saved.
			e.commit();
			initStateData();
			freshStateLayout();
		}
	}

	/**
	 * Writes every item's flag under FAVOURITE_SI_ARRS[i], so unselected items are stored as "0"
	 * rather than removed, and the key array needs at least as many entries as the list. Keys of
	 * selected items also go into mSelectedStr. The card, labor and care save methods do the same
	 * with their own file and key array.
	 */
	private void saveSIData(ArrayList<QuickFuncGroupData> srclist) {
		SharedPreferences app_si_sp = this.getSharedPreferences("favourite_save_si", MODE_PRIVATE);
		SharedPreferences.Editor mSiEditor = app_si_sp.edit();
		for (int i = 0; i < srclist.size(); i++) {
			mSiEditor.putString(AppResources.FAVOURITE_SI_ARRS[i], srclist.get(i).getIsSelected());
			if (srclist.get(i).getIsSelected().equals("1")) {
				appendStringBuilder(AppResources.FAVOURITE_SI_ARRS[i]);
			}
		}
		mSiEditor.commit();
	}

	private void saveCardData(ArrayList<QuickFuncGroupData> srclist) {
		SharedPreferences app_card_sp = this.getSharedPreferences("favourite_save_card", MODE_PRIVATE);
		SharedPreferences.Editor mSiEditor = app_card_sp.edit();
		for (int i = 0; i < srclist.size(); i++) {
			mSiEditor.putString(AppResources.FAVOURITE_CARD_ARRS[i], srclist.get(i).getIsSelected());
			if (srclist.get(i).getIsSelected().equals("1")) {
				appendStringBuilder(AppResources.FAVOURITE_CARD_ARRS[i]);
			}
		}
		mSiEditor.commit();
	}

	private void saveLaborData(ArrayList<QuickFuncGroupData> srclist) {
		SharedPreferences app_labor_sp = this.getSharedPreferences("favourite_save_labor", MODE_PRIVATE);
		SharedPreferences.Editor mSiEditor = app_labor_sp.edit();
		for (int i = 0; i < srclist.size(); i++) {
			mSiEditor.putString(AppResources.FAVOURITE_LABOR_ARRS[i], srclist.get(i).getIsSelected());
			if (srclist.get(i).getIsSelected().equals("1")) {
				appendStringBuilder(AppResources.FAVOURITE_LABOR_ARRS[i]);
			}
		}
		mSiEditor.commit();
	}

	private void saveCareData(ArrayList<QuickFuncGroupData> srclist) {
		SharedPreferences app_care_sp = this.getSharedPreferences("favourite_save_care", MODE_PRIVATE);
		SharedPreferences.Editor mSiEditor = app_care_sp.edit();
		for (int i = 0; i < srclist.size(); i++) {
			mSiEditor.putString(AppResources.FAVOURITE_CARE_ARRS[i], srclist.get(i).getIsSelected());
			if (srclist.get(i).getIsSelected().equals("1")) {
				appendStringBuilder(AppResources.FAVOURITE_CARE_ARRS[i]);
			}
		}
		mSiEditor.commit();
	}

	/** 当前用户与上次保存人相同时，恢复已保存的选中状态 */
	private void initStateSrcList(String type) {
		// Compares with the user name stored by okClickEvent; on a mismatch, or when nothing was
		// saved yet, the flags from getSrcList stay "0". Missing keys also read as "0".
		NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
		SharedPreferences app_v_sp = this.getSharedPreferences(APP_VERION, MODE_PRIVATE);
		String userName = app_v_sp.getString("favourite_save_user", "");
		if (user.getName().equals(userName)) {
			SharedPreferences si_sp = this.getSharedPreferences("favourite_save_si", MODE_PRIVATE);
			SharedPreferences card_sp = this.getSharedPreferences("favourite_save_card", MODE_PRIVATE);
			SharedPreferences labor_sp = this.getSharedPreferences("favourite_save_labor", MODE_PRIVATE);
			SharedPreferences care_sp = this.getSharedPreferences("favourite_save_care", MODE_PRIVATE);
			if (type.equals("flag_si")) {
				// Indices are fixed per group: SI reads 14 items, card 5, labor 5 and care 7, so
				// each list built from the string arrays must be at least that long.
				mSISrcList.get(0).setIsSelected(si_sp.getString("01", "0"));
				mSISrcList.get(1).setIsSelected(si_sp.getString("02", "0"));
				mSISrcList.get(2).setIsSelected(si_sp.getString("03", "0"));
				mSISrcList.get(3).setIsSelected(si_sp.getString("04", "0"));
				mSISrcList.get(4).setIsSelected(si_sp.getString("05", "0"));
				mSISrcList.get(5).setIsSelected(si_sp.getString("06", "0"));
				mSISrcList.get(6).setIsSelected(si_sp.getString("07", "0"));
				mSISrcList.get(7).setIsSelected(si_sp.getString("08", "0"));
				mSISrcList.get(8).setIsSelected(si_sp.getString("09", "0"));
				mSISrcList.get(9).setIsSelected(si_sp.getString("010", "0"));
				mSISrcList.get(10).setIsSelected(si_sp.getString("011", "0"));
				mSISrcList.get(11).setIsSelected(si_sp.getString("012", "0"));
				mSISrcList.get(12).setIsSelected(si_sp.getString("013", "0"));
				mSISrcList.get(13).setIsSelected(si_sp.getString("014", "0"));
			}
			if (type.equals("flag_card")) {
				mCardSrcList.get(0).setIsSelected(card_sp.getString("11", "0"));
				mCardSrcList.get(1).setIsSelected(card_sp.getString("12", "0"));
				mCardSrcList.get(2).setIsSelected(card_sp.getString("13", "0"));
				mCardSrcList.get(3).setIsSelected(card_sp.getString("14", "0"));
				mCardSrcList.get(4).setIsSelected(card_sp.getString("15", "0"));
			}
			if (type.equals("flag_labor")) {
				// These keys must match FAVOURITE_LABOR_ARRS, and the labor list needs at least 5
				// items.
				mLaborSrcList.get(0).setIsSelected(labor_sp.getString("21", "0"));
				mLaborSrcList.get(1).setIsSelected(labor_sp.getString("22", "0"));
				mLaborSrcList.get(2).setIsSelected(labor_sp.getString("23", "0"));
				mLaborSrcList.get(3).setIsSelected(labor_sp.getString("24", "0"));
				mLaborSrcList.get(4).setIsSelected(labor_sp.getString("25", "0"));
			}
			if (type.equals("flag_care")) {
				mCareSrcList.get(0).setIsSelected(care_sp.getString("31", "0"));
				mCareSrcList.get(1).setIsSelected(care_sp.getString("32", "0"));
				mCareSrcList.get(2).setIsSelected(care_sp.getString("33", "0"));
				mCareSrcList.get(3).setIsSelected(care_sp.getString("34", "0"));
				mCareSrcList.get(4).setIsSelected(care_sp.getString("35",
						"0"));
				mCareSrcList.get(5).setIsSelected(care_sp.getString("36",
						"0"));
				mCareSrcList.get(6).setIsSelected(care_sp.getString("37",
						"0"));
			}
		}
	}

	/** 收集所有分组中已选中的项 */
	private void initStateData() {
		// Cleared first because it is rebuilt after each save as well as at start.
		stateData.clear();
		for (int i = 0; i < mSISrcList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (mSISrcList.get(i).getIsSelected().equals("1")) {
				stateData.add(mSISrcList.get(i));
			}
		}
		for (int i = 0; i < mCardSrcList.size(); i++) {
			if (mCardSrcList.get(i).getIsSelected().equals("1")) {
				stateData.add(mCardSrcList.get(i));
			}
		}
		for (int i = 0; i < mLaborSrcList.size(); i++) {
			if (mLaborSrcList.get(i).getIsSelected().equals("1")) {
				stateData.add(mLaborSrcList.get(i));
			}
		}
		for (int i = 0; i < mCareSrcList.size(); i++) {
			if (mCareSrcList.get(i).getIsSelected().equals("1")) {
				stateData.add(mCareSrcList.get(i));
			}
		}
	}

	private String stateChanged(String state) {
		// Only "0" turns into "1"; any other value, including "1", turns into "0".
		return state.equals("0") ? "1" : "0";
	}

	/** 空位显示添加图标 */
	private void freshStateLayout() {
		// Slot i shows the icon of selected item i; when fewer than eight are selected,
		// stateData.get(i) throws IndexOutOfBoundsException and the catch shows the add icon. With
		// more than eight selected, only the first eight appear.
		for (int i = 0; i < imgViewList.size(); i++) {
			ImageView imgView = imgViewList.get(i);
			try {
				QuickFuncGroupData mdata = stateData.get(i);
				if (mdata != null) {
					imgView.setImageResource(mdata.getImageSourceUri());
				}
			} catch (Exception e) {
				imgView.setImageResource(R.drawable.ico_add_s);
			}
		}
	}

	private void appendStringBuilder(String str) {
		// The first key goes in bare and later ones get a leading comma, so appending "a" then "b"
		// gives "a,b".
		if (mSelectedStr.toString().equals("")) {
			mSelectedStr.append(str);
		} else {
			mSelectedStr.append(PREFIX_SEPARATOR + str);
		}
	}

	/**
	 * Counts the in-memory flags of all four groups, not the stored ones.
	 */
	private int getSaveSelectedCount() {
		int count = 0;
		for (QuickFuncGroupData data : mSISrcList) {
			if (data.getIsSelected().equals("1")) {
				count++;
			}
		}
		for (QuickFuncGroupData data : mCardSrcList) {
			if (data.getIsSelected().equals("1")) {
				count++;
			}
		}
		for (QuickFuncGroupData data : mLaborSrcList) {
			if (data.getIsSelected().equals("1")) {
				count++;
			}
		}
		for (QuickFuncGroupData data : mCareSrcList) {
			if (data.getIsSelected().equals("1")) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void onBackPressed() {
		// Returns result code 37 with an Intent for HomeActivity to the caller, then closes;
		// btn_image also ends up here.
		setResult(37, new Intent(this,
				HomeActivity.class));
		this.finish();
	}
}
