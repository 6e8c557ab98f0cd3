/*
 * Central static tables for the app's menus and favourites: type and status code strings,
 * preference names and keys for saved favourites, drawable id arrays with matching title arrays
 * for each screen, favourite function codes and a region-code-to-city map. Icon and title arrays
 * are kept in step purely by position, so entry i of an icon array belongs to entry i of its title
 * array. The only logic is two methods that zip the sliding-menu icon and title arrays into fresh
 * ItemData lists. Most arrays and the map are public, static and not final, so any code can change
 * this shared state at run time.
 */
package com.neusoft.simobile.simplestyle.resource;

import com.neusoft.simobile.nm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppResources {

	/**
	 * 分页显示每页的大小
	 */
	public static final float PAGE_SIZE = 20F;
	public static final String LH_TYPE_FLAG = "1";                    //老后
	public static final String XNB_TYPE_FLAG = "2";					 //新农保
	public static final String JM_TYPE_FLAG = "3";					//机关
	public static final String QY_TYPE_FLAG = "4";					//企业
	public static final String TX_TYPE_FLAG = "5";					//铁协
	public static final String BOTH_XNB_LH_TYPE_FLAG = "9";         //老后 和 新农保
	public static final String SUCCESS_ERROR_CODE = "0";            //成功状态码
	public static final String FAIL_ERROR_CODE = "-1";              //失败状态码
	/**
	 * Has the same value "0" as SUCCESS_ERROR_CODE, so a string comparison alone cannot tell which
	 * of the two a value meant.
	 */
	public static final String NONE_TYPE_FLAG = "0";
	public static final String FAVOURITE_SAVE_USER = "favourite_save_user";				// SharedPreference的文件名
	public static final String FAVOURITE_SAVE_SELECTED = "favourite_save_selected";		// 保存该账户已收藏标记的key
	public static final String FAVOURITE_SAVE_SI = "favourite_save_si";					// 保存该账户养老、医疗、社保数据的key
	public static final String FAVOURITE_SAVE_CARD = "favourite_save_card";				// 保存该账户社保卡业务数据的key
	public static final String FAVOURITE_SAVE_LABOR = "favourite_save_labor";			// 保存该账户劳动数据的key
	public static final String FAVOURITE_SAVE_CARE = "favourite_save_care";				// 保存该账户生活关怀数据的key
	public static final String FAVOURITE_SAVE_TIME = "favourite_save_time";				// 保存收藏时间排序标记的key
	/**
	 * The stored key text is "is_fv_ex_data_clear", not the constant's name, so search saved
	 * preferences for that value.
	 */
	public static final String IS_FAVOURITE_EX_DATA_CLEAR = "is_fv_ex_data_clear";

	/**
	 * Boxed Integer values; reading an element where an int is expected unboxes it.
	 */
	public static Integer[] mImageIds = new Integer[]
			{
					R.drawable.pic1,
					R.drawable.pic_dzsbk};
	/**
	 * An Integer, not an int: if it were reassigned to null, unboxing it as an int would throw
	 * NullPointerException.
	 */
	public static Integer IMAGE_HANDLER_WHAT = 100;
	
	/**
	 * Nine icons, matched by position with the nine HOME_APP_TITLES; reordering one array without
	 * the other shows the wrong label under an icon.
	 */
	public static int[] HOME_APP_ICONS = new int[]
			{
					R.drawable.ico_sbkjh, R.drawable.ico_shbzk, R.drawable.ico_shbx,
					R.drawable.ico_qzzp, R.drawable.ico_mscx, R.drawable.ico_pxks,
					R.drawable.ico_rzfw, R.drawable.ico_ylxfmx, R.drawable.ico_zcfg
			};
	/**
	 * Seven icons, matched by position with the seven NEW_SI_SEC_TITLES.
	 */
	public static int[] NEW_SI_SEC_ICONS = new int[]
			{
					R.drawable.ico_ylscrz, R.drawable.ico_ylgrzh, R.drawable.ico_grcbxx,
					R.drawable.ico_sbjfmx, R.drawable.ico_ylbx, R.drawable.ico_zzhdjf,
					R.drawable.ico_rzjlcx
			};
	/**
	 * Six icons, matched by position with YANGLAO_SI_SEC_TITLES.
	 */
	public static int[] YANGLAO_SI_THIRD_ICONS = new int[]
			{
					R.drawable.ico_ylgrzh, R.drawable.ico_yldyffmx,
					R.drawable.ico_xnbdyffcx, R.drawable.ico_sybx,
					R.drawable.ico_ylcs, R.drawable.rylcs_go
			};
	/**
	 * Eight icons, matched by position with YILIAO_SI_SEC_TITLES.
	 */
	public static int[] YILIAO_SI_THIRD_ICONS = new int[]
			{
					R.drawable.ico_ylzhcx, R.drawable.ico_ylxfmx, R.drawable.ico_hdjfcx,
					R.drawable.ico_sbjfmx, R.drawable.ico_ygba, R.drawable.ico_grcbxx,
					R.drawable.icon_ydjy, R.drawable.ico_nhryxx
			};
	/**
	 * Two icons, matched by position with SHEBAO_SI_SEC_TITLES; DAIYU, HEDING and CHENGJU below
	 * pair with their title arrays the same way.
	 */
	public static int[] SHEBAO_SI_THIRD_ICONS = new int[]
			{
					R.drawable.ico_sbjfmx, R.drawable.ico_hdjfcx
			};
	public static int[] DAIYU_SI_THIRD_ICONS = new int[]
			{
					R.drawable.ico_ylbx, R.drawable.ico_ylbx_n
			};
	public static int[] HEDING_SI_THIRD_ICONS = new int[]
			{ // 核定
			R.drawable.ico_zzhdjf, R.drawable.ico_hdjfcx, R.drawable.icon_lhjyht
				};
	public static int[] CHENGJU_SI_THIRD_ICONS = new int[]
			{ // 城居
			R.drawable.ico_nhryxx, R.drawable.ico_nhbxxx, R.drawable.ico_nhjfxx
				};
	/**
	 * The first five entries follow the card favourite codes 11 to 15; the last two, activation
	 * and transfer, have no favourite code in FAVOURITE_CARD_ARRS.
	 */
	public static int[] CARD_SEC_ICONS = new int[]
			{ // 11,12,13,14,15
			R.drawable.ico_ksljdcx, R.drawable.ico_sbkgs, R.drawable.ico_zkzpsc,
					R.drawable.ico_zxg, R.drawable.ico_grzzsqshbzk, R.drawable.ico_sbkjh,
					R.drawable.cardtcqzy
			};

	/**
	 * Four icons, the same length as LABOR_SEC_TITLES.
	 */
	public static int[] LARBO_SEC_ICONS = new int[]
			{
					R.drawable.ico_bszn, R.drawable.ico_xwzx, R.drawable.ico_ysda,
					R.drawable.ico_zcfg2
			};
	/**
	 * Five icons matched with LAODONG_SEC_TITLES; their order follows codes 21 to 25 in
	 * FAVOURITE_LABOR_ARRS, the fifth (ico_ygba) being the 用工备案查询 entry.
	 */
	public static int[] LAODONG_SEC_ICONS = new int[]
			{ // 21
					// 22
					// 23
					// 24
					R.drawable.ico_zyxxcx, R.drawable.ico_zwypgl, R.drawable.ico_pxjgcx,
					R.drawable.ico_jnpxsq, R.drawable.ico_ygba
			};
	public static int[] TRAN_SEC_ICONS = new int[]
			{ // 25
					R.drawable.ico_ygba, R.drawable.ico_sybx_n2
			};
	/**
	 * Seven icons in the order of codes 31 to 37 in FAVOURITE_CARE_ARRS and of CARE_SEC_TITLES.
	 */
	public static int[] CARE_SEC_ICONS = new int[]
			{ // 31
					// 32
					// 33
					// 34
					// 35
					// 36
					// 37
					R.drawable.ico_gryfxx, R.drawable.ico_grdbxx, R.drawable.ico_bfryxx,
					R.drawable.ico_gjjryxx, R.drawable.ico_gjjzhmx, R.drawable.ico_gjjdkxx,
					R.drawable.ico_gjjdkmx
			};
	public static int[] LBS_SEC_ICONS = new int[]
			{
					R.drawable.ico_sbjg, R.drawable.ico_ddyy, R.drawable.ico_ddyd,
					R.drawable.ico_ddzxg, R.drawable.ico_yhjg, R.drawable.ico_jyjg
			};
	/**
	 * Fourteen icons in the order of FAVOURITE_SI_ARRS, "01" through "014"; SI_SEC_TITLES has
	 * eighteen titles, so only its first fourteen have an icon here.
	 */
	public static int[] DIALOG_SI_SEC_ICONS = new int[]
			{
					R.drawable.ico_ylscrz, R.drawable.ico_ylzhcx, R.drawable.ico_ylxfmx,
					R.drawable.ico_sbjfmx, R.drawable.ico_ylgrzh, R.drawable.ico_yldyffmx,
					R.drawable.ico_grcbxx, R.drawable.ico_zzhdjf, R.drawable.ico_hdjfcx,
					R.drawable.ico_nhryxx, R.drawable.ico_nhbxxx, R.drawable.ico_nhjfxx,
					R.drawable.ico_xnbdyffcx, R.drawable.icon_ydjy
			};
	// 快捷功能按钮图标
	public static int[] SI_QUICK_FUNC_ICONS = new int[]
			{
					R.drawable.ico_ylscrz__funcs, R.drawable.ico_ylzhcx_funcs,
					R.drawable.ico_ylxfmx, R.drawable.ico_sbjfmx_funcs,
					R.drawable.ico_ylgrzh_funcs, R.drawable.ico_yldyffmx_funcs,
					R.drawable.ico_grcbxx_funcs, R.drawable.ico_zzhdjf_funcs,
					R.drawable.ico_hdjfcx_funcs, R.drawable.ico_nhryxx_funcs,
					R.drawable.ico_nhbxxx_funcs, R.drawable.ico_nhjfxx_funcs,
					R.drawable.ico_xnbdyffcx_funcs, R.drawable.icon_ydjy__funcs
			};

	/**
	 * Five icons, one per code in FAVOURITE_CARD_ARRS.
	 */
	public static int[] CARD_QUICK_FUNC_ICONS = new int[]
			{
					R.drawable.ico_ksljdcx_func, R.drawable.ico_sbkgs_func,
					R.drawable.ico_zkzpsc_func, R.drawable.ico_zxg_func,
					R.drawable.ico_grzzsqshbzk_func
			};
	/**
	 * Five icons, one per code in FAVOURITE_LABOR_ARRS.
	 */
	public static int[] LABOR_QUICK_FUNC_ICONS = new int[]
			{
					R.drawable.ico_zyxxcx_funcs, R.drawable.ico_zwypgl_funcs,
					R.drawable.ico_pxjgcx_funcs, R.drawable.ico_jnpxsq_funcs,
					R.drawable.ico_pxks
			};
	/**
	 * Seven icons, one per code in FAVOURITE_CARE_ARRS.
	 */
	public static int[] CARE_QUICK_FUNC_ICONS = new int[]
			{
					R.drawable.ico_gryfxx_funcs, R.drawable.ico_grdbxx_funcs,
					R.drawable.ico_bfryxx_funcs, R.drawable.ico_gjjryxx_funcs,
					R.drawable.ico_gjjzhmx_funcs, R.drawable.ico_gjjdkxx_funcs,
					R.drawable.ico_gjjdkmx_funcs
			};

	public static String[] SI_SEC_TITLES = new String[]
			{
					"资格认证", "医疗账户查询", "医疗消费明细", "社保缴费明细", "养老个人账户", "养老待遇发放明细",
					"个人参保信息", "自助核定缴费", "核定缴费查询", "城居医保人员信息", "城居医保报销信息", "城居医保缴费信息",
					"新农保待遇发放查询", "异地就医", "社保待遇信息查询", "社保待遇变更查询", "关系转移信息查询",
					"职工养老个人台帐查询"
			};
	public static String[] NEW_SI_SEC_TITLES = new String[]
			{
					"资格认证", "养老保险", "个人参保信息", "社保缴费明细", "待遇信息查询", "自助核定", "认证记录查询"
			};
	public static String[] YANGLAO_SI_SEC_TITLES = new String[]
			{
					"养老个人账户", "养老待遇发放明细", "新农保待遇发放查询",
					"关系转移信息查询", "职工养老待遇测算", "居民养老待遇测算"
				};
	public static String[] YILIAO_SI_SEC_TITLES = new String[]
			{
					"医疗账户查询", "医疗消费明细", "医疗结算信息查询", "社保缴费信息",
					"历史缴费情况", "个人参保信息", "异地就医", "城居医保信息查询"
				};
	public static String[] SHEBAO_SI_SEC_TITLES = new String[]
			{
			"社保缴费信息", "历史缴费情况"
			};
	public static String[] DAIYU_SI_SEC_TITLES = new String[]
			{
			"社保待遇信息查询", "社保待遇变更查询"
			};
	public static String[] HEDING_SI_SEC_TITLES = new String[]
			{
			"自助核定缴费", "核定缴费查询", "灵活就业核定回退"
			};
	public static String[] CHENGJU_SI_SEC_TITLES = new String[]
			{
					"城居医保人员信息", "城居医保报销信息", "城居医保缴费信息"
				};
	public static String[] CARD_SEC_TITLES = new String[]
			{
			"卡申领进度查询", "社保卡挂失", "制卡照片上传", "照相馆", "个人自主申请社会保障卡",
					"社保卡激活", "社保卡统筹区转移"
				};
	public static String[] HOME_APP_TITLES = new String[]
			{
					"电子社保卡", "社会保障卡", "社会保险", "就业服务", "民生查询", "劳动关系", "认证服务",
					"医疗保险", "政策法规"
			};
	public static String[] LABOR_SEC_TITLES = new String[]
			{
					"办事指南", "新闻资讯", "一生档案", "政策法规"
			};
	public static String[] LAODONG_SEC_TITLES = new String[]
			{
					"职位信息查询", "职位应聘管理", "培训机构查询", "技能培训申请", "用工备案查询"
					};
	public static String[] TRAN_SEC_TITLES = new String[]
			{
					"用工备案查询", "农牧民工工资投诉举报"
			};
	public static String[] CARE_SEC_TITLES = new String[]
			{
					"个人优抚信息", "个人低保信息", "帮扶人员信息", "公积金人员信息", "公积金账户明细", "公积金贷款信息",
					"公积金贷款明细"
			};
	public static String[] LBS_SEC_TITLES = new String[]
			{
					"社保机构", "定点医院", "定点药店", "定点照相馆", "银行机构", "就业机构"
			};

	/**
	 * Logged-in side menu: the same four entries as the logged-out arrays, plus the logout item
	 * appended as the fifth.
	 */
	public static int[] SLIDINGMENU_LIST_IMAGE_ARRS = new int[]
			{
					R.drawable.ico_sidebar_12333, R.drawable.ico_sidebar_fx,
					R.drawable.ico_sidebar_hy, R.drawable.ico_sidebar_gx,
					R.drawable.ico_sidebar_tc
			};

	public static String[] SLIDINGMENU_LIST_TITLE_ARRS = new String[]
			{
					"12333语音服务", "分享给好友", "欢迎页", "版本检测更新", "退出登录"
			};

	public static int[] SLIDINGMENU_LIST_IMAGE_ARRS_UNLOGED = new int[]
			{
					R.drawable.ico_sidebar_12333, R.drawable.ico_sidebar_fx,
					R.drawable.ico_sidebar_hy, R.drawable.ico_sidebar_gx
			};

	public static String[] SLIDINGMENU_LIST_TITLE_ARRS_UNLOGED = new String[]
			{
					"12333语音服务", "分享给好友", "欢迎页", "版本检测更新"
			};

	/**
	 * Loops over the icon array's length and reads the title array at the same index, so the title
	 * array must be at least as long or an ArrayIndexOutOfBoundsException is thrown. A new list
	 * and new ItemData objects are built on each call, so callers can change the result without
	 * touching these arrays. With five icons and five titles it returns five items, logout last.
	 */
	public static List<ItemData> getSlidingMenuList()
	{

		List<ItemData> datas = new ArrayList<ItemData>();

		for (int i = 0; i < SLIDINGMENU_LIST_IMAGE_ARRS.length; i++)
		{
			ItemData data = new ItemData();
			data.setResId(SLIDINGMENU_LIST_IMAGE_ARRS[i]);
			data.setTitle(SLIDINGMENU_LIST_TITLE_ARRS[i]);
			datas.add(data);
		}

		return datas;

	}

	/**
	 * Loops over the title array's length, the reverse of getSlidingMenuList, so here it is the
	 * icon array that must not be shorter. The four logged-out entries give a four-item list with
	 * no logout item.
	 */
	public static List<ItemData> getSlidingMenuListUnloged()
	{
		List<ItemData> datas = new ArrayList<ItemData>();

		for (int i = 0; i < SLIDINGMENU_LIST_TITLE_ARRS_UNLOGED.length; i++)
		{
			ItemData data = new ItemData();

			data.setResId(SLIDINGMENU_LIST_IMAGE_ARRS_UNLOGED[i]);
			data.setTitle(SLIDINGMENU_LIST_TITLE_ARRS_UNLOGED[i]);
			datas.add(data);
		}

		return datas;
	}

	/**
	 * Double-brace initialisation builds an anonymous HashMap subclass and fills it once when the
	 * class loads. Keys are six-digit region codes and values are display names; get on a code not
	 * listed returns null. Two keys, 150781 and 152501, start with the same four digits as 150700
	 * and 152500.
	 */
	public static Map<String, String> LOCATION_MAP = new HashMap<String, String>()
	{
		{// 内蒙地区列表
			put("150100", "呼和浩特市");
			put("150200", "包头市");
			put("150300", "乌海市");
			put("150400", "赤峰市");
			put("150500", "通辽市");
			put("150600", "鄂尔多斯市");
			put("150700", "呼伦贝尔市");
			put("150800", "巴彦淖尔市");
			put("150900", "乌兰察布市");
			put("152200", "兴安盟");
			put("152500", "锡林郭勒盟");
			put("152900", "阿拉善盟");
			put("150781", "满洲里市");
			put("152501", "二连浩特市");
		}
	};

	/**
	 * 收藏用到的功能码数组
	 */
	public final static String[] FAVOURITE_SI_ARRS = {"01", "02", "03", "04",
			"05", "06", "07", "08", "09", "010", "011", "012", "013", "014"};
	/**
	 * Card favourite codes, in the same order as CARD_QUICK_FUNC_ICONS.
	 */
	public final static String[] FAVOURITE_CARD_ARRS = {"11", "12", "13", "14",
			"15"};
	/**
	 * Labor favourite codes, in the same order as LABOR_QUICK_FUNC_ICONS.
	 */
	public final static String[] FAVOURITE_LABOR_ARRS = {"21", "22", "23", "24",
			"25"};
	/**
	 * Care favourite codes, in the same order as CARE_QUICK_FUNC_ICONS.
	 */
	public final static String[] FAVOURITE_CARE_ARRS = {"31", "32", "33", "34",
			"35", "36", "37"};

	/**
	 * 收藏社保界面功能码
	 */
	public final static String FAVOURITE_SI_ZGRZ = "01";// 资格认证
	public final static String FAVOURITE_SI_YLZHCX = "02";// 医疗账户查询
	public final static String FAVOURITE_SI_YLXFMX = "03";// 医疗消费明细
	public final static String FAVOURITE_SI_SBJFMX = "04";// 社保缴费明细
	public final static String FAVOURITE_SI_YLGRZH = "05";// 养老个人账户
	public final static String FAVOURITE_SI_YLDYFFMX = "06";// 养老待遇发放明细
	public final static String FAVOURITE_SI_GRCBXX = "07";// 个人参保信息
	public final static String FAVOURITE_SI_ZZHDJF = "08"; // 自助核定缴费
	public final static String FAVOURITE_SI_HDJFCX = "09"; // 核定缴费查询
	/**
	 * Declared before "010" to "013" but is the last entry of FAVOURITE_SI_ARRS, so its icon is
	 * the last of the SI icon arrays.
	 */
	public final static String FAVOURITE_SI_YDJY = "014"; // 异地就医
	/**
	 * Despite the CARE prefix, these three codes are in FAVOURITE_SI_ARRS, not
	 * FAVOURITE_CARE_ARRS, and index the SI icon arrays.
	 */
	public final static String FAVOURITE_CARE_NHRY = "010"; // 城居医保人员信息
	public final static String FAVOURITE_CARE_NHBX = "011"; // 城居医保报销信息
	public final static String FAVOURITE_CARE_NHJF = "012"; // 城居医保缴费信息
	public final static String FAVOURITE_SI_XNBDYFFCX = "013"; // 新农保待遇发放查询

	/**
	 * 收藏就业服务界面功能码
	 */
	public final static String FAVOURITE_LABOR_ZWXXCX = "21";// 职位信息查询
	public final static String FAVOURITE_LABOR_ZWYPGL = "22";// 职位应聘管理
	public final static String FAVOURITE_LABOR_PXJGCX = "23";// 培训机构查询
	public final static String FAVOURITE_LABOR_JNPXSQ = "24";// 技能培训申请
	public final static String FAVOURITE_LABOR_YGBA = "25";// 用工备案查询

	/**
	 * 收藏社会保障卡界面功能码
	 */
	public final static String FAVOURITE_CARD_CSLJD = "11";// 卡申领进度查询
	public final static String FAVOURITE_CARD_SBKGS = "12";// 社保卡挂失
	public final static String FAVOURITE_CARD_ZKZPSC = "13";// 制卡照片上传
	public final static String FAVOURITE_CARD_ZXG = "14";// 照相馆
	public final static String FAVOURITE_CARD_GRZZSQSBK = "15";// 个人自主申请社会保障卡

	/**
	 * 收藏生活关怀界面功能码
	 */
	public final static String FAVOURITE_CARE_GRYF = "31";// 个人优抚信息
	public final static String FAVOURITE_CARE_GRDB = "32";// 个人低保信息
	public final static String FAVOURITE_CARE_BF = "33";// 帮扶人员信息
	public final static String FAVOURITE_CARE_GJJRYXX = "34"; // 公积金人员信息
	public final static String FAVOURITE_CARE_GJJZHMX = "35";// 公积金账户明细
	public final static String FAVOURITE_CARE_GJJDKXX = "36";// 公积金贷款信息
	public final static String FAVOURITE_CARE_GJJDKMX = "37";// 公积金贷款明细

}
