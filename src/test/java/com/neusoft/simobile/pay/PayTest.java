/*
 * Robolectric tests of contribution approval for three kinds of person, the query of past
 * approvals, wallet payment and its result, rolling back part of an approval, and the
 * certification service. Each test logs in and opens the 自助核定 menu through fromMenu, and
 * approvalScreen adds ticking insurance boxes and going to the next step. After an approval,
 * approved reads what the server stored, so the tests check both the screens and the server's
 * state. next and settle here also run the main looper, so work posted after a reply, such as
 * dialogs and spinner selections, has taken place.
 */
package com.neusoft.simobile.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.head.HotFeaturesTabActivity;
import com.neusoft.simobile.simplestyle.head.si.pay.ApprovedPayment;
import com.neusoft.simobile.simplestyle.head.si.pay.ResidentPaymentActivity;
import com.neusoft.simobile.simplestyle.head.si.pay.XNBPaymentActivity;
import com.neusoft.simobile.simplestyle.head.si.third.HedingSiPageThirdActivity;
import com.neusoft.simobile.test.ServerRule;

import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;

import java.time.Duration;
import java.time.Year;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.neusoft.simobile.test.ServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contribution approval, its query, wallet payment and rollback, and the certification service */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * A new server for each test, so the approvals one test stores are not seen by another.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void ruralPensionApprovalWithPreviewAndReceipt() throws Exception {
		// The kind of approval screen depends on the person: person 2 with pension ticked gets
		// XNBPaymentActivity.
		Activity x = approvalScreen(ServerRule.ID_2, R.id.ckbox_yanglao);
		assertTrue(x instanceof XNBPaymentActivity);
		// The current year is used because that screen rejects any other year, as the next test
		// shows.
		String year = Year.now().toString();
		((EditText) x.findViewById(R.id.et_time_age_xnb)).setText(year);
		x.findViewById(R.id.btn_ok).performClick();
		settle(x);
		// confirmPreview returns the preview's wording and also confirms it. For this person and
		// year the total is 300.0.
		assertEquals("您本次核定的社保缴费金额合计：300.0元,缴费年度" + year + "。是否继续进行核定？", confirmPreview(x));
		String pz = texts(next(x));
		assertTrue(pz, pz.contains(year) && pz.contains("300.00"));
		// After confirming, the server holds two approvals for person 2.
		assertEquals(2, approved(ServerRule.ID_2).size());
	}

	@Test
	public void ruralPensionOnlyForTheCurrentYear() throws Exception {
		Activity x = approvalScreen(ServerRule.ID_2, R.id.ckbox_yanglao);
		((EditText) x.findViewById(R.id.et_time_age_xnb)).setText(String.valueOf(Year.now().getValue() - 1));
		x.findViewById(R.id.btn_ok).performClick();
		assertEquals("温馨提示：只能核定本年度的缴费信息！", ShadowToast.getTextOfLatestToast());
		assertFalse(((CustomNetworkFrameActivity) x).getNetworking());
	}

	@Test
	public void flexibleEmploymentApprovalWithPreviewAndReceipt() throws Exception {
		Activity a = approvalScreen(ServerRule.ID_1, R.id.ckbox_yanglao, R.id.ckbox_yl);
		assertTrue(a instanceof ApprovedPayment);
		// The values are paired in order: pension from 202501 to 202506, medical from 202501 to
		// 202503.
		String[] times = { "202501", "202506", "202501", "202503" };
		int[] fields = { R.id.et_start_time_age, R.id.et_end_time_age, R.id.et_start_time_medic, R.id.et_end_time_medic };
		for (int i = 0; i < fields.length; i++)
			((EditText) a.findViewById(fields[i])).setText(times[i]);
		a.findViewById(R.id.btn_ok).performClick();
		settle(a);
		String msg = confirmPreview(a);
		// The preview's totals add up: 3744.0 for pension plus 690.0 for medical gives 4434.0.
		assertTrue(msg, msg.contains("养老保险\n缴费总额：3744.0元") && msg.contains("医疗保险\n缴费总额：690.0元")
				&& msg.contains("合计：4434.0元"));
		String pz = texts(next(a));
		// The receipt prints the amounts with two decimals, next to each period.
		assertTrue(pz, pz.contains("3744.00") && pz.contains("202501-202506") && pz.contains("202501-202503") && pz.contains("690.00"));
	}

	/** Unemployment alone: the receipt shows its part, which the flexible-employment branch hides first */
	@Test
	public void flexibleEmploymentReceiptShowsTheUnemploymentPart() throws Exception {
		// Only the unemployment box is ticked, so the screen asks for unemployment dates alone.
		Activity a = approvalScreen(ServerRule.ID_1, R.id.ckbox_sy);
		((EditText) a.findViewById(R.id.et_start_time_sy)).setText("202501");
		((EditText) a.findViewById(R.id.et_end_time_sy)).setText("202503");
		a.findViewById(R.id.btn_ok).performClick();
		settle(a);
		confirmPreview(a);
		assertEquals(View.VISIBLE, next(a).findViewById(R.id.layout_sy).getVisibility());
	}

	@Test
	public void residentApprovalWithPreviewAndReceipt() throws Exception {
		Activity r = approvalScreen(ServerRule.ID_3, R.id.ckbox_yanglao);
		// Person 3 gets the resident screen, whose first reply shows the agency and the year 2024.
		assertTrue(r instanceof ResidentPaymentActivity);
		String info = texts(r), year = Year.now().toString();
		assertTrue(info, info.contains("呼和浩特市社会保险事业管理局") && info.contains("2024年"));
		// the year picker, at this year
		r.findViewById(R.id.et_time_jm).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_query_condition_ok).performClick();
		r.findViewById(R.id.btn_ok).performClick();
		settle(r);
		assertEquals("您本次核定的社保缴费金额合计：500.0元,缴费年度" + year + "。是否继续进行核定？", confirmPreview(r));
		String pz = texts(next(r));
		assertTrue(pz, pz.contains("500.00"));
		// The stored approval records the year that was picked.
		assertEquals(year, approved(ServerRule.ID_3).get(0).path("time").asText());
	}

	@Test
	public void queryApprovedContributionsAndOpenOne() throws Exception {
		String d = texts(approvedDetail());
		// The first 2024 approval shows the pension part 3744.00 and the medical part 1380.00,
		// which add up to 5124.00.
		assertTrue(d, d.contains("202401") && d.contains("3744.00") && d.contains("1380.00") && d.contains("5124.00"));
	}

	@Test
	public void walletPaymentReportsItsResult() throws Exception {
		Activity d = approvedDetail();
		// The pay button first sends a request. The wallet is started only after the reply, which
		// is why settle comes before reading the started activity.
		d.findViewById(R.id.btn_phone).performClick();
		settle(d);
		ShadowActivity.IntentForResult w = shadowOf(d).getNextStartedActivityForResult();
		// The wallet is started for a result with request code 36, using the class named by a
		// string resource and carrying non-empty encrypt_value and sign_value extras.
		assertEquals(36, w.requestCode);
		assertEquals(d.getString(R.string.uri_msqb_startpage), w.intent.getComponent().getClassName());
		assertFalse(w.intent.getStringExtra("encrypt_value").isEmpty() || w.intent.getStringExtra("sign_value").isEmpty());
		// The server keeps the fee marked as unpaid until the wallet's result comes back.
		assertEquals("未实收", approved(ServerRule.ID_1).get(0).path("feecollect").asText());
		// The wallet's answer is simulated with result code 35 and a Result extra of "pay
		// success". Handling it sends a report, which settle waits for.
		shadowOf(d).receiveResult(w.intent, 35, new Intent().putExtra("Result", "pay success"));
		settle(d);
		assertEquals("缴费成功！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		// Once the report is handled, the server shows the fee as paid.
		assertEquals("已实收", approved(ServerRule.ID_1).get(0).path("feecollect").asText());
	}

	@Test
	public void rollBackTheMedicalPartOfAnApproval() throws Exception {
		// An approval of the current year is stored first through the app's own HTTP client, so
		// the rollback screen has something to list.
		Context ctx = login(ServerRule.ID_1);
		// an approval confirmed earlier this year
		new CJsonHttp(ctx).sendJson(HttpURLPool.url(ctx, ctx.getString(R.string.do_paygrades_approved)),
				Map.of("type", "1", "preview", "1", "cityCode", "null", "pensionlevel", "11001", "pensionstarttime",
						"202501", "pensionendtime", "202503", "medicallevel", "31001", "medicalstarttime", "202501",
						"medicalendtime", "202503"));
		Activity menu = Robolectric.buildActivity(HedingSiPageThirdActivity.class).setup().get();
		((GridView) ((ViewGroup) menu.findViewById(R.id.ScrollLayout)).getChildAt(0)).performItemClick(null, 2, 2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity r = next(menu);
		settle(r);
		RecyclerView rc = r.findViewById(R.id.rc_return_lhjy);
		// A RecyclerView has no view holders until it is measured and laid out. Without this step
		// findViewHolderForAdapterPosition returns null.
		rc.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rc.layout(0, 0, 480, 800);
		assertEquals(2, rc.getAdapter().getItemCount()); // medical and pension of this year's approval
		// Position 0, the medical part, is selected before the rollback button is tapped.
		rc.findViewHolderForAdapterPosition(0).itemView.performClick();
		r.findViewById(R.id.rl_return_lhjy).performClick();
		settle(r);
		assertEquals("回退成功", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		// The stored approval at index 2 is the one seeded above.
		JsonNode a = approved(ServerRule.ID_1).get(2);
		assertEquals("0", a.path("medicalpayable").asText());
		// The rollback zeroes the medical part, so the total keeps only the pension part.
		assertEquals("1872.00", a.path("totalfee").asText());
	}

	@Test
	public void certificationServiceStartsTheWalletWithSignedValues() throws Exception {
		login(ServerRule.ID_1);
		Activity h = Robolectric.buildActivity(HotFeaturesTabActivity.class).setup().get();
		((GridView) ((ViewGroup) h.findViewById(R.id.ScrollLayout)).getChildAt(0)).performItemClick(null, 6, 6);
		// The wallet is started only after a reply, so the test polls until a for-result start
		// appears instead of reading it at once.
		ServerRule.waitFor(() -> shadowOf(h).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult w = shadowOf(h).getNextStartedActivityForResult();
		// Here only the package of the wallet intent is checked, together with the same request
		// code and signed extras as in the payment test.
		assertEquals(h.getString(R.string.uri_msqb_package), w.intent.getComponent().getPackageName());
		assertEquals(36, w.requestCode);
		assertFalse(w.intent.getStringExtra("encrypt_value").isEmpty() || w.intent.getStringExtra("sign_value").isEmpty());
	}

	// ---- steps shared by the tests ----

	private Context login(String id) throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// The password is chosen from the id: person 1 and person 2 get their own, and any other
		// id gets PASSWORD_3.
		server.login(ctx, id, id.equals(ServerRule.ID_1) ? ServerRule.PASSWORD_1
				: id.equals(ServerRule.ID_2) ? ServerRule.PASSWORD_2 : ServerRule.PASSWORD_3);
		return ctx;
	}

	/** 自助核定 menu item of the given index, its screen after its first reply */
	private Activity fromMenu(String id, int item) throws Exception {
		// Logs in, builds the 自助核定 menu, taps the grid item at the given index, then opens and
		// waits for the screen it starts.
		login(id);
		Activity menu = Robolectric.buildActivity(HedingSiPageThirdActivity.class).setup().get();
		((GridView) ((ViewGroup) menu.findViewById(R.id.ScrollLayout)).getChildAt(0)).performItemClick(null, item, item);
		Activity a = next(menu);
		settle(a);
		return a;
	}

	/** 自助核定缴费 with the given insurances ticked, then 下一步: the approval screen of the person's type */
	private Activity approvalScreen(String id, int... boxes) throws Exception {
		// Item 0 is 自助核定缴费. Each given box is clicked once, so passing a box twice would untick
		// it.
		Activity p = fromMenu(id, 0);
		for (int box : boxes)
			p.findViewById(box).performClick();
		p.findViewById(R.id.btn_next).performClick();
		Activity a = next(p);
		settle(a);
		return a;
	}

	/** 核定缴费查询 of 2024 for person 1, then the first approval of the list */
	private Activity approvedDetail() throws Exception {
		Activity q = fromMenu(ServerRule.ID_1, 1);
		((DatePicker) q.findViewById(R.id.dp_time)).updateDate(2024, 0, 1);
		q.findViewById(R.id.btn_ok).performClick();
		Activity l = next(q);
		settle(l);
		ListView lv = l.findViewById(R.id.listView_nm_medic_query_page);
		// Person 1 has two approvals in 2024, and position 0 opens the first of them.
		assertEquals(2, lv.getAdapter().getCount());
		lv.performItemClick(null, 0, 0);
		return next(l);
	}

	/** The preview dialog's message, after confirming it and waiting for the approval's reply */
	private static String confirmPreview(Activity a) throws Exception {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// The message is read before the positive button is pressed, since the click dismisses the
		// dialog.
		String msg = shadowOf(d).getMessage().toString();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming sends the approval, and this waits for its reply before the caller opens the
		// receipt.
		settle(a);
		return msg;
	}

	private JsonNode approved(String id) {
		// Reads the server's data tree at pay/persons/<id>/approved. Jackson's path returns a
		// missing node instead of null, so an unknown id gives a node of size 0.
		return server.server.data().path("pay").path("persons").path(id).path("approved");
	}

	private static Activity next(Activity from) throws Exception {
		// Running the looper first lets starts that were posted after a reply reach the shadow
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent i = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(c, i).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a layout pass: spinners select
		return a;
	}

	private static void settle(Activity a) throws Exception {
		// After the network goes quiet, 100 ms of main-looper time lets dialogs and list updates
		// posted by the reply appear.
		ServerRule.waitFor(() -> !((CustomNetworkFrameActivity) a).getNetworking());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
