/*
 * Routes numbered menu choices to screens. Each public Jump method takes a Context and an index,
 * builds an Intent with FLAG_ACTIVITY_CLEAR_TOP, picks a target class in a switch and starts it.
 * Some entries open web pages through AppSiWebViewActivity instead, either from a fixed URL or
 * through jumpJ2c. jumpJ2c wraps a relative page path in a server redirect that carries the
 * session id taken from the stored cookies. getUserInfoFromSession reads the logged-in user
 * through ContextHelper, and its idno, name and cityCode values become query parameters of those
 * page paths. A few entries depend on session state: reporting a lost card needs a normal card
 * status, and one labor page sends users who are not remembered to the login screen.
 */
package com.neusoft.simobile.simplestyle.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cn.com.dw.ecardsdk.ECardSDK;

import com.neusoft.si.j2jarch.subs.activity.AppSiWebViewActivity;
import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.newstyle.paygrades.NewAgricIssueActivity;
import com.neusoft.simobile.newstyle.paygrades.PayGradesInfoActivity;
import com.neusoft.simobile.newstyle.paygrades.ReturnLhjyActivity;
import com.neusoft.simobile.nm.MedicQueryActivity;
import com.neusoft.simobile.nm.NmMedicDetailsActivity;
import com.neusoft.simobile.nm.NmPersionIssueActivity;
import com.neusoft.simobile.nm.PensionAccountActivity;
import com.neusoft.simobile.nm.PersonalInsuInfoActivity;
import com.neusoft.simobile.nm.PersonalMonthlyPaymentDetailsActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.ReportingLostCardActivity;
import com.neusoft.simobile.nm.activities.care.PersionLowInfoActivity;
import com.neusoft.simobile.nm.activities.care.SpecialCare;
import com.neusoft.simobile.nm.activities.care.bf.PersonAssistInfoActivity;
import com.neusoft.simobile.nm.activities.ddzxg.DDZXG;
import com.neusoft.simobile.nm.activities.info.InsuredRecombineActivity;
import com.neusoft.simobile.nm.activities.info.ReimburseActivity;
import com.neusoft.simobile.nm.activities.info.RuralPayActivity;
import com.neusoft.simobile.nm.activities.uploadsipic.UploadSiPic;
import com.neusoft.simobile.nm.applyforcard.InputInfo;
import com.neusoft.simobile.nm.common.helper.UserHelper;
import com.neusoft.simobile.nm.facecard.activity.FaceCard;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.lbs.MedicalOfDifferentPlaces;
import com.neusoft.simobile.nm.zsk.PolicyFirstActivity;
import com.neusoft.simobile.simplestyle.archival.ArchivalInfoActivity;
import com.neusoft.simobile.simplestyle.head.card.CardPageSecActivity;
import com.neusoft.simobile.simplestyle.head.card.CardTcqZyActivity;
import com.neusoft.simobile.simplestyle.head.card.ResidentYlcsInputActivity;
import com.neusoft.simobile.simplestyle.head.care.CarePageSecActivity;
import com.neusoft.simobile.simplestyle.head.labor.LarboPageSecActivity;
import com.neusoft.simobile.simplestyle.head.sbksl.SbkslPointActivity;
import com.neusoft.simobile.simplestyle.head.si.SiPageSecActivity;
import com.neusoft.simobile.simplestyle.head.si.pay.PaymentBySelf;
import com.neusoft.simobile.simplestyle.head.si.third.ChengjuSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.si.third.DaiyuSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.si.third.HedingSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.si.third.ShebaoSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.si.third.YanglaoSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.si.third.YiliaoSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.tran.TranPageSecActivity;
import com.neusoft.simobile.simplestyle.main.LoginActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundAccountDetailActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundLoanActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundLoanDetailActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundPersionInfoActivity;

import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;
import ivy.basic.ViException;
import ivy.http.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stateless holder of static navigation helpers. What each index means is fixed only by the switch
 * in each method, so callers and these cases must stay in step.
 */
public class StartPageUtil {

	public static final int JFT_RESULT_CODE = 200;

	public static final int MSQB_RESULT_CODE = 100;

	public static final int RZFW_RESULT_CODE = 400;

	public static final int MSSC_RESULT_CODE = 300;

	public static final int ERR_RESULT_CODE = 500;

	/**
	 * Opens a top-level section for index 1 to 5, 7 or 8. Index 0 starts the SDK instead of an
	 * activity, and 6 or any other value does nothing.
	 */
	public static void JumpActivity(Context ctx, int witchClass) {

		Intent intent = new Intent();
		// With CLEAR_TOP, if the target activity already sits in the task, the activities above it
		// are finished instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (witchClass) {
			case 0:
				//二代证小程序
				String NAME = "";
				String IDNO = "";
				// Name and id number stay empty unless LoginUtil reports a login and the session
				// user exists and is active, so a guest starts the SDK with empty strings. Any
				// exception from the lookup or the SDK start is caught and ignored, so the tap
				// then has no visible effect.
				try {
					boolean isLogin = LoginUtil.getLogin(ctx);
					NMSessionUser user = ContextHelper.fetchUser(ctx,
							NMSessionUser.class);
					if (isLogin && user != null && user.isAct()) {
						NAME = user.getName();
						IDNO = user.getIdno();
						user.getTel();
					}
					ECardSDK.getInstance().startSDK(ctx,IDNO,
							NAME);

				} catch (Exception e) {
				}
				break;
			case 1:
				//一卡通首页
				intent.setClass(ctx, CardPageSecActivity.class);
				ctx.startActivity(intent);
				break;
			case 2:
				//社保首页
				intent.setClass(ctx, SiPageSecActivity.class);
				ctx.startActivity(intent);
				break;
			case 3:
				//就业首页
				intent.setClass(ctx, LarboPageSecActivity.class);
				ctx.startActivity(intent);
				break;
			case 4:
				//民生帮首页
				intent.setClass(ctx, CarePageSecActivity.class);
				ctx.startActivity(intent);
				break;
			case 5:
				// 交通出行
				intent.setClass(ctx, TranPageSecActivity.class);
				ctx.startActivity(intent);
				break;
			case 7:
				//医疗服务
				intent.setClass(ctx, YiliaoSiPageThirdActivity.class);
				ctx.startActivity(intent);
				break;
			case 8:
				// 政策知识库
				intent.setClass(ctx, PolicyFirstActivity.class);
				ctx.startActivity(intent);
				break;
			default:
				break;
		}

	}

	/**
	 * 通用打开module
	 */
	public static void JumpNewSiActivity(Context ctx, int witchClass) {
		// 查询条件
		final Map<String, String> param = getUserInfoFromSession(ctx);
		// Cases 1 to 5 only set the target class and fall through to the single startActivity at
		// the end. Case 6 returns early because its page opens as web content through jumpJ2c, so
		// this intent is never started for it.
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (witchClass) {
			case 1:
				// 养老保险
				intent.setClass(ctx, YanglaoSiPageThirdActivity.class);

				break;
			case 2:
				// 个人参保信息
				intent.setClass(ctx, PersonalInsuInfoActivity.class);
				break;
			case 3:
				// 社保缴费信息
				intent.setClass(ctx, ShebaoSiPageThirdActivity.class);
				break;


			case 4:
				// 待遇信息查询
				intent.setClass(ctx, DaiyuSiPageThirdActivity.class);

				break;
			case 5:
				// 核定信息查询
				intent.setClass(ctx, HedingSiPageThirdActivity.class);

				break;
			case 6:
				// 认证记录查询
				String paramStr_rzjlcx = "FR1005view/FR1005.html?idno=" + param.get("idno") + "&name=" + param.get("name") + "&cityCode=" + param.get("cityCode");
					jumpJ2c(ctx,paramStr_rzjlcx, "认证记录查询");
				return;
			default:
				break;
		}
		ctx.startActivity(intent);
	}

	/**
	 * 养老保险
	 */
	public static void JumpYanglaoSiActivity(Context ctx, int witchClass) {
		// 查询条件
		final Map<String, String> param = getUserInfoFromSession(ctx);
		// Activity cases break to the shared startActivity. Cases 3 and 4 hand a page path to
		// jumpJ2c and return, so the intent built here is not started for them.
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (witchClass) {
			case 0:
				// 养老金账户
				intent.setClass(ctx, PensionAccountActivity.class);
				break;
			case 1:
				intent.setClass(ctx, NmPersionIssueActivity.class);
				break;
			case 2:
				intent.setClass(ctx, NewAgricIssueActivity.class);
				break;
			case 3:
				// 关系转移信息查询
				String paramStr_gxzy = "MB1023view/MB1023.html?idno=" + param.get("idno") + "&name=" + param.get("name") + "&cityCode=" + param.get("cityCode");
				jumpJ2c(ctx,paramStr_gxzy, "关系转移信息查询");
				return;
			case 4:
				// 职工养老待遇测算
				String paramStr_zgyldycs = "MB1030view/MB1030.html?idno=" + param.get("idno") + "&name=" + param.get("name") + "&cityCode=" + param.get("cityCode");
				jumpJ2c(ctx,paramStr_zgyldycs, "职工养老待遇测算");
				return;
			case 5:
				// 居民养老待遇测算
				intent.setClass(ctx, ResidentYlcsInputActivity.class);
				break;
			default:
				break;
		}
		ctx.startActivity(intent);
	}

	/**
	 * 医疗保险内部跳转
	 */
	public static void JumpYiliaoSiActivity(Context ctx, int witchClass) {
		// 查询条件
		final Map<String, String> param = getUserInfoFromSession(ctx);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Cases 2 and 4 put only idno into their page paths, while the pension and benefit pages
		// also send name and cityCode.
		switch (witchClass) {
			case 0:
				// 医疗待遇资格认证查询
				intent.setClass(ctx, MedicQueryActivity.class);
				break;
			case 1:
				// 医疗费用查询
				intent.setClass(ctx, NmMedicDetailsActivity.class);
				break;
			case 2:
				// 医疗结算信息查询
				String paramStr = "MB1029view/MB1029.html?idno="
						+ param.get("idno");
				jumpJ2c(ctx, paramStr, "医疗结算信息查询");
				return;
			case 3:
				// 当月医疗缴费明细查询
				intent.setClass(ctx, PersonalMonthlyPaymentDetailsActivity.class);
				break;
			case 4:
				// 历史缴费情况
				String paramStr_histroy = "MB1028view/MB1028.html?idno=" + param.get("idno");
				jumpJ2c(ctx, paramStr_histroy, "历史缴费情况");
				return;
			case 5:
				// 个人参保信息
				intent.setClass(ctx, PersonalInsuInfoActivity.class);
				break;
			case 6:
				// 定点机构查询
				intent.putExtra("CITYCODE", "150100");
				intent.putExtra("CITYNAME", "");
				intent.setClass(ctx, MedicalOfDifferentPlaces.class);
				break;
			case 7:
				// 异地业务
				intent.setClass(ctx, ChengjuSiPageThirdActivity.class);
				break;
			default:
				break;
		}
		ctx.startActivity(intent);
	}

	/**
	 * 社保缴费内部跳转
	 */
	public static void JumpShebaoSiActivity(Context ctx, int witchClass) {

		// 查询条件
		final Map<String, String> param = getUserInfoFromSession(ctx);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Case 0 has no break and falls into default, where the shared startActivity runs. Case 1
		// is written after default but is still matched directly, because the order of labels does
		// not affect which label is chosen.
		switch (witchClass) {
			case 0:
				// 当月缴费明细查询
				intent.setClass(ctx, PersonalMonthlyPaymentDetailsActivity.class);
			default:
				ctx.startActivity(intent);
				break;
			case 1:
				// 历史缴费情况
				String paramStr_history = "MB1028view/MB1028.html?idno=" + param.get("idno");
				jumpJ2c(ctx, paramStr_history, "历史缴费情况");
				break;
		}

	}

	/**
	 * 待遇信息内部跳转
	 */
	public static void JumpDaiyuSiActivity(Context ctx, int witchClass) {

		// 查询条件
		final Map<String, String> param = getUserInfoFromSession(ctx);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Both cases open pages through jumpJ2c with insu=1 and querytype=1 added after the user
		// fields. Only the default path calls startActivity on the intent built above.
		switch (witchClass) {

			case 0:
				// 社保待遇信息查询
				String paramStr_sbdyxx = "MB1021view/MB1021.html?idno=" + param.get("idno") + "&name=" + param.get("name") + "&cityCode=" + param.get("cityCode") + "&insu=1&querytype=1";
				jumpJ2c(ctx,paramStr_sbdyxx, "社保待遇信息查询");
				break;
			case 1:
				// 社保待遇变更查询
				String paramStr_sbdybg = "MB1022view/MB1022.html?idno=" + param.get("idno") + "&name=" + param.get("name") + "&cityCode=" + param.get("cityCode") + "&insu=1&querytype=1";
				jumpJ2c(ctx,paramStr_sbdybg, "社保待遇变更查询");
				break;
			default:
				ctx.startActivity(intent);
				break;
		}
	}

	/**
	 * Shows a notice dialog and starts ReturnLhjyActivity only when the positive button is tapped.
	 * Closing the dialog any other way leaves the user on the current screen.
	 */
	private static void initTitleDialog(final Context ctx, final Intent intent) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("提示");
		builder.setMessage("核定回退模块目前只有呼和浩特市开通，其他地市还未开通，请了解！");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// The class is set inside the listener, so the caller's intent, which
						// already carries CLEAR_TOP, gets its target only when the user confirms.
						intent.setClass(ctx, ReturnLhjyActivity.class);
						ctx.startActivity(intent);
					}
				});
		builder.show();
	}

	/**
	 * 核定信息内部跳转
	 */
	public static void JumpHedingSiActivity(final Context ctx, int witchClass) {

		// 查询条件

		getUserInfoFromSession(ctx);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Here startActivity is called inside each case rather than once after the switch, so an
		// unknown index starts nothing and case 2 leaves the launch to the dialog.
		switch (witchClass) {

			case 0:
				// 自主缴费
				intent.setClass(ctx, PaymentBySelf.class);
				ctx.startActivity(intent);
				break;
			case 1:
				// 核定定点/等级查询
				intent.setClass(ctx, PayGradesInfoActivity.class);
				ctx.startActivity(intent);
				break;
			case 2:
				// 核定回退
				initTitleDialog(ctx, intent);
				break;
			default:
				break;
		}


	}

	/**
	 * 异地业务内部跳转
	 */
	public static void JumpChengjuSiActivity(final Context ctx, int witchClass) {

		// 查询条件
		getUserInfoFromSession(ctx);

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// All three cases set a class and share the final startActivity.
		switch (witchClass) {

			case 0:
				// 异地参保重组变更信息查询
				intent.setClass(ctx, InsuredRecombineActivity.class);
				break;
			case 1:
				// 异地转外就医直接结算信息查询
				intent.setClass(ctx, ReimburseActivity.class);
				break;
			case 2:
				// 异地备案信息查询
				intent.setClass(ctx, RuralPayActivity.class);
				break;
			default:
				break;
		}
		ctx.startActivity(intent);
	}

	/**
	 * 一卡通 跳转
	 */
	public static void JumpCardActivity(Context ctx, int witchClass) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (witchClass) {
			case 0:
				// 申领与换领
				intent.setClass(ctx, InputInfo.class);
				break;
			case 1:
				// 挂失，仅限卡状态正常时
				if (isCardStateNormal(ctx)) {
					intent.setClass(ctx, ReportingLostCardActivity.class);
				} else {
					// The duration argument 1 has the same value as Toast.LENGTH_LONG.
					Toast.makeText(ctx,
							ctx.getString(R.string.card_state_error), 1).show();
					return;
				}
				break;
			case 2:
				// 照片采集
				intent.setClass(ctx, UploadSiPic.class);
				break;
			case 3:
				intent.setClass(ctx, DDZXG.class);
				break;
			case 4:
				// 社保卡受理网点
				intent.setClass(ctx, SbkslPointActivity.class);
				break;
			case 5:
				// 人脸采集
				intent.setClass(ctx, FaceCard.class);
				break;
			case 6:
				intent.setClass(ctx, CardTcqZyActivity.class);
				break;
			default:
				break;
		}
		ctx.startActivity(intent);
	}

	public static void JumpLarboActivity(Context ctx, int witchClass) {

		// 查询条件
		final Map<String, String> param = getUserInfoFromSession(ctx);

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Each case opens a web page directly, so the intent built above is never started. Indexes
		// other than 0 to 3 do nothing.
		switch (witchClass) {
			case 0:
				// These labor pages use a fixed absolute host rather than UserHelper.getBaseURL,
				// so they do not follow the configured server.
				String jyurl = "http://jobs.example:8081/app/jiuyeView/views/bszn_collection1.html";
				AppSiWebViewActivity
						.startJ2CActivity(ctx, jyurl, "办事指南");

				break;
			case 1:
				String jyurl1 = "http://jobs.example:8081/app/jiuyeView/views/news_collection1.html";
				AppSiWebViewActivity.startJ2CActivity(ctx,
						jyurl1, "新闻资讯");
				break;
			case 2:
				// ctx must be an Activity here, because turnToLoginPage casts it to play the slide
				// transition. A user who is not remembered is sent to log in and this page is not
				// opened.
				if (!checkIfLogin(ctx)) {
					turnToLoginPage((Activity) ctx);
					break;
				}
				// The id number comes from the session map read when the method was entered. A
				// guest cannot reach this line because of the login check above.
				String jyurl2 = "http://jobs.example:8081/app/jiuyeView/views/unemploymentProject_collection1.html?aac002="
						+ param.get("idno");
				AppSiWebViewActivity.startJ2CActivity(ctx,
						jyurl2, "一生档案");
				break;
			case 3:
				String jyurl3 = "http://jobs.example:8081/app/jiuyeView/views/zcfg_collection1.html";
				AppSiWebViewActivity
						.startJ2CActivity(ctx, jyurl3, "政策法规");
				break;

		}

	}

	/**
	 * 交通出行 跳转
	 */
	public static void JumpTranActivity(Context ctx, int witchClass) {
		// 查询条件
		getUserInfoFromSession(ctx);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Properties properties = new Properties();
		switch (witchClass) {

			case 0:
				// 档案信息
				intent.setClass(ctx, ArchivalInfoActivity.class);
				ctx.startActivity(intent);
				break;
			case 1:
				// 农牧民工工资投诉举报
				String url_tmyd = ivy.http.HttpURLPool.url(ctx, "/ldjc/front/wagecase/formopen/1");
				AppSiWebViewActivity
						.startJ2CActivity(ctx,  url_tmyd,
								"农牧民工工资投诉举报");

				break;
			default:
				break;
		}
	}

	// 是否登录过
	private static boolean checkIfLogin(Context context) {
		// Here being logged in means a stored NMSessionUser whose isRem flag is set. This differs
		// from the LoginUtil.getLogin and isAct check in JumpActivity, so the two can disagree.
		NMSessionUser nmuser = ContextHelper.fetchUser(context,
				NMSessionUser.class);

		if (nmuser != null && nmuser.isRem()) {
			return true;
		} else {
			return false;
		}
	}

	// 跳转到登录页面
	private static void turnToLoginPage(Activity context) {
		Intent i = new Intent();
		i.setClass(context, LoginActivity.class);
		context.startActivity(i);
		// This call must come right after startActivity so the slide-in-from-right animation
		// applies to this transition.
		context.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);// 跳转动画
	}

	/**
	 * 民生帮 跳转 icon
	 */
	public static void JumpCareActivity(Context ctx, int witchClass) {

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Every index shares the final startActivity. Cases 3 to 6 open the AccFund screens.
		switch (witchClass) {

			case 0:
				// 民生帮
				intent.setClass(ctx, SpecialCare.class);
				break;
			case 1:
				// 低保信息
				intent.setClass(ctx, PersionLowInfoActivity.class);
				break;
			case 2:
				// 帮扶救助信息
				intent.setClass(ctx, PersonAssistInfoActivity.class);
				break;
			case 3://公积金个人信息
				intent.setClass(ctx, AccFundPersionInfoActivity.class);
				break;
			case 4://公积金账户明细
				intent.setClass(ctx, AccFundAccountDetailActivity.class);
				break;
			case 5://贷款信息
				intent.setClass(ctx, AccFundLoanActivity.class);
				break;
			case 6://贷款明细
				intent.setClass(ctx, AccFundLoanDetailActivity.class);
				break;
			default:
				break;
		}
		ctx.startActivity(intent);
	}

	/**
	 * 民生帮内部跳转
	 */
	public static void JumpLBSActivity(Context ctx, Intent intent, int witchClass) {

		// Works on the caller's intent, so any extras the caller already put on it reach the
		// chosen screen. setFlags replaces any flags the caller had set with CLEAR_TOP alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		switch (witchClass) {

			case 0:
				// 民生帮
				intent.setClass(ctx, SpecialCare.class);
				break;
			case 1:
				// 低保信息
				intent.setClass(ctx, PersionLowInfoActivity.class);
				break;
			case 2:
				// 帮扶救助信息
				intent.setClass(ctx, PersonAssistInfoActivity.class);
				break;
			case 3:
				// 重组信息查询
				intent.setClass(ctx, InsuredRecombineActivity.class);
				break;
			case 4:
				// 异地转外就医直接结算信息查询
				intent.setClass(ctx, ReimburseActivity.class);
				break;
			case 5:
				// Index 5 returns before startActivity, so the caller's intent is left unstarted.
				return;
			default:
				break;
		}
		ctx.startActivity(intent);

	}

	/**
	 * 卡的状态是否正常
	 */
	protected static boolean isCardStateNormal(Context ctx) {
		// Starts as false and becomes true only when the stored status, with spaces trimmed,
		// equals the cardstate_nomal string resource. Surrounding spaces in the status still
		// match.
		boolean oRet = false;
		String st = "";

		try {

			// Reads the session user as AppUser, while the other helpers fetch NMSessionUser. With
			// no user, st stays empty and the comparison gives false.
			AppUser user = ContextHelper.fetchUser(ctx, AppUser.class);
			if (user != null) {
				st = user.getStat();
			}
			oRet = ctx.getString(R.string.cardstate_nomal).equals(st.trim());
		} catch (Exception e) {
			// Any exception, such as a null status reaching trim, counts as a status that is not
			// normal.
			oRet = false;
		}

		return oRet;
	}

	/**
	 * 取得用户session信息
	 */
	private static Map<String, String> getUserInfoFromSession(Context ctx) {

		// The defaults are empty strings, so the map always holds all three keys even for a guest.
		// A guest's page paths then carry, for example, idno= with nothing after it.
		String auIdno = "";
		String auName = "";
		String cityCode = "";

		NMSessionUser au = ContextHelper
				.fetchUser(ctx, NMSessionUser.class);

		if (au != null) {
			auName = au.getName();
			auIdno = au.getIdno();
			cityCode = au.getCityCode();
		}

		Map<String, String> data = new HashMap<String, String>();

		data.put("idno", auIdno);
		data.put("name", auName);
		data.put("cityCode", cityCode);
		return data;

	}

	// 通过H5重定向地址带上会话ID打开页面
	private static void jumpJ2c(final Context ctx, String urlstr, String title) {

		// jsessionid stays empty when there are no cookies or when fetching them throws
		// ViException. The redirect is still opened, just without a session id.
		String jsessionid = "";
		String h5Domain = UserHelper.getBaseURL(ctx);
		try {
			List<String> cookies = HttpUtil.fetchCookieFromContext(ctx);
			if (cookies.size() > 0) {
				// Only the first cookie is read. For JSESSIONID=abc; Path=/, splitting on the
				// first '=' gives abc; Path=/, and the next step keeps only the text before the
				// first ';', which is abc.
				jsessionid = cookies.get(0).split("=", 2)[1];
				if (jsessionid.split(";") != null && jsessionid.split(";").length > 0)
					jsessionid = cookies.get(0).split("=", 2)[1].split(";")[0];
			}
		} catch (ViException e1) {
			e1.printStackTrace();
		}
		String html = "";
		try {
			// The whole relative path, including its own ? and & parameters, is encoded so it
			// travels as the single html parameter. For example, MB1028view/MB1028.html?idno=X
			// becomes MB1028view%2FMB1028.html%3Fidno%3DX. If encoding failed, html would stay
			// empty.
			html = URLEncoder.encode(urlstr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The result is the base URL followed by
		// /insu/redirect/redirect.action?jsessionid=abc&html= and the encoded path. The page title
		// shown in the web view is the caller's title argument.
		String url = h5Domain + "/insu/redirect/redirect.action?jsessionid=" + jsessionid + "&html=" + html;
		AppSiWebViewActivity.startJ2CActivity(ctx, url, title);
	}
}
