/*
 * Robolectric tests of the social-insurance queries: medical account, spending, pension payouts
 * and ledger, personal insurance by city, monthly bill, the resident queries, and rural pension
 * payouts. fromMenu logs in, taps a grid item of a menu activity and waits for the query screen's
 * first reply. period opens the condition screen, picks a custom date range and passes the result
 * back through back. detail opens one row's detail screen and waits for it only when it is
 * network-driven. footer exposes the list's last row, which asks for the next page and is hidden
 * on the last one.
 */
package com.neusoft.simobile.query;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.paygrades.NewAgricIssueActivity;
import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.common.SimpleBaseActivity;
import com.neusoft.simobile.simplestyle.head.si.SiPageSecActivity;
import com.neusoft.simobile.simplestyle.head.si.third.ChengjuSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.si.third.ShebaoSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.si.third.YanglaoSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.head.si.third.YiliaoSiPageThirdActivity;
import com.neusoft.simobile.test.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.neusoft.simobile.test.ServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social-insurance queries, each from its menu item, a chosen period, one detail */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {

	/**
	 * A new server for each test.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void medicalAccountEntries() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, YiliaoSiPageThirdActivity.class, 0);
		// The query screen first shows its default list. period replaces it with the rows for the
		// chosen range, and the same ListView is returned.
		ListView lv = period(a, 2023, 1, 1, 2023, 12, 31);
		assertEquals(3, rows(lv));
		// Row texts are their fields joined without separators: date, kind and amount.
		assertTrue(row(lv, 1).contains("2023-09-21门诊消费-126.30"));
		// Position 1 is the first data row after the header. The id passed is 0 because the
		// screens here go by position.
		String d = texts(detail(a, () -> lv.performItemClick(null, 1, 0)));
		assertTrue(d, d.contains("包头市中心医院") && d.contains("1217.60元"));
		// The whole year 2010 has no entries, so the list is empty and the no-data view is shown
		// with its message.
		period(a, 2010, 1, 1, 2010, 12, 31); // no entries: the no-data view says so
		assertEquals(View.VISIBLE, a.findViewById(R.id.viewNoData).getVisibility());
		assertEquals(a.getString(R.string.none_data_simplestyle), ((TextView) a.findViewById(R.id.tv1_NoData)).getText().toString());
	}

	@Test
	public void medicalSpendingDetails() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, YiliaoSiPageThirdActivity.class, 1);
		ListView lv = period(a, 2023, 1, 1, 2023, 12, 31);
		assertEquals(2, rows(lv));
		// Row 2 is the second data row of the two.
		assertTrue(row(lv, 2).contains("药店购药58.50"));
		String d = texts(detail(a, () -> lv.performItemClick(null, 2, 0)));
		assertTrue(d, d.contains("包头市第一大药房"));
	}

	@Test
	public void pensionPayouts() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, YanglaoSiPageThirdActivity.class, 1);
		ListView lv = period(a, 2023, 1, 1, 2023, 12, 31);
		assertEquals(3, rows(lv));
		String d = texts(detail(a, () -> lv.performItemClick(null, 2, 0)));
		// The detail shows the month 202307, that month's amount 588.00, and a further total of
		// 3546.00元.
		assertTrue(d, d.contains("202307") && d.contains("588.00") && d.contains("3546.00元"));
	}

	@Test
	public void pensionAccountLedger() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, YanglaoSiPageThirdActivity.class, 0);
		ListView lv = period(a, 2023, 1, 1, 2023, 12, 31);
		assertEquals(2, rows(lv));
		// The ledger row joins the month, 0.00 and 448.00.
		assertTrue(row(lv, 1).contains("2023年07月0.00448.00"));
		String d = texts(detail(a, () -> lv.performItemClick(null, 1, 0)));
		assertTrue(d, d.contains("2023年06月") && d.contains("呼和浩特市青城建设有限公司"));
	}

	@Test
	public void pensionAccountSecondPageKeepsTheCity() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, YanglaoSiPageThirdActivity.class, 0); // 包头 months, and older 呼和浩特 ones
		ListView lv = a.findViewById(R.id.listView_nm_medic_query_page);
		// The first page holds 20 rows. The footer row at the end of the adapter asks for the next
		// page.
		assertEquals(20, rows(lv));
		footer(lv).performClick();
		settle(a);
		assertEquals(21, rows(lv));
		// Page two adds one more row, so row 21 is the oldest month, 2019年06月.
		assertTrue(row(lv, 21).contains("2019年06月"));
	}

	@Test
	public void personalInsuranceOfAPickedCity() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, SiPageSecActivity.class, 2);
		ListView lv = a.findViewById(R.id.listView);
		// This list has no header, so getCount counts the two insurance rows directly.
		assertEquals(2, lv.getAdapter().getCount());
		a.findViewById(R.id.eTxt_NM_query_input_main).performClick();
		AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
		// The city is picked from an AlertDialog list. The positive button then sends a new query,
		// which settle waits for.
		dlg.getListView().performItemClick(null, 1, 1); // 区本级医疗
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(a);
		assertEquals(1, lv.getAdapter().getCount());
		String d = texts(detail(a, () -> lv.performItemClick(null, 0, 0)));
		// After filtering, only position 0 remains, and its detail shows the medical insurance as
		// 暂停参保 with its employer.
		assertTrue(d, d.contains("基本医疗保险") && d.contains("暂停参保") && d.contains("内蒙古自治区交通运输厅"));
	}

	@Test
	public void monthlyBillOfATypeAndPeriod() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, ShebaoSiPageThirdActivity.class, 0);
		ListView lv = a.findViewById(R.id.listV);
		// Four bill rows are shown before any condition is set.
		assertEquals(4, rows(lv));
		a.findViewById(R.id.txtV_setting_query_condition).performClick();
		Activity c = next(a);
		// pickDate fills the start and end fields of the condition screen through their date
		// dialogs.
		pickDate(c, R.id.tv_st, 2023, 1, 1);
		pickDate(c, R.id.tv_et, 2023, 12, 31);
		((Spinner) c.findViewById(R.id.SpinnerSiType)).setSelection(1); // 企业基本养老保险
		// Idling the looper lets the spinner's selection listener run before OK reads it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		c.findViewById(R.id.btn_query_condition_ok).performClick();
		back(a, c);
		// Only the 企业基本养老保险 row for 2023年03月 is left.
		assertEquals(1, rows(lv));
		String r = row(lv, 1);
		assertTrue(r, r.contains("2023年03月") && r.contains("企业基本养老保险") && r.contains("呼和浩特市青城建设有限公司"));
	}

	@Test
	public void residentReimbursements() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, ChengjuSiPageThirdActivity.class, 1);
		ListView lv = period(a, 2023, 1, 1, 2024, 12, 31);
		assertEquals(2, rows(lv));
		assertTrue(row(lv, 2).contains("包头医学院第一附属医院9830.0"));
		String d = texts(detail(a, () -> lv.performItemClick(null, 2, 0)));
		// The detail shows the reimbursed amount 5898.0元 and the ratio 30%.
		assertTrue(d, d.contains("5898.0元") && d.contains("30%"));
	}

	@Test
	public void residentInsuredPersons() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, ChengjuSiPageThirdActivity.class, 0);
		ListView lv = period(a, 2017, 1, 1, 2019, 12, 31);
		assertEquals(1, rows(lv));
		String d = texts(detail(a, () -> lv.performItemClick(null, 1, 0)));
		// The insured person's detail shows the name, the ethnic group and the relation.
		assertTrue(d, d.contains("李振华") && d.contains("蒙古族") && d.contains("配偶"));
	}

	@Test
	public void residentContributions() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, ChengjuSiPageThirdActivity.class, 2);
		ListView lv = period(a, 2022, 1, 1, 2023, 12, 31);
		assertEquals(2, rows(lv));
		assertTrue(row(lv, 1).contains("20243802023-11-28"));
		// Two rows fill the last page, so the footer that loads more is hidden.
		assertEquals(View.GONE, footer(lv).getVisibility()); // the last page: no load more
	}

	@Test
	public void ruralPensionPayouts() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, YanglaoSiPageThirdActivity.class, 2);
		ListView lv = period(a, 2023, 7, 1, 2023, 9, 30);
		assertEquals(3, rows(lv));
		String d = texts(detail(a, () -> lv.performItemClick(null, 3, 0)));
		// Row 3 of the quarter is 202307, with 78.00元 and 276.00元 in its detail.
		assertTrue(d, d.contains("202307") && d.contains("78.00元") && d.contains("276.00元"));
	}

	@Test
	public void ruralPensionSecondPageThenLast() throws Exception {
		Activity a = fromMenu(ServerRule.ID_2, YanglaoSiPageThirdActivity.class, 2);
		ListView lv = a.findViewById(R.id.listView_nm_medic_query_page);
		// The first page has ten rows, and the footer is shown because more rows exist.
		assertEquals(10, rows(lv));
		View more = footer(lv);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		settle(a);
		// The second page adds four rows, making 14. It is the last page, so the same footer view
		// turns GONE.
		assertEquals(14, rows(lv));
		assertTrue(row(lv, 14).contains("202301"));
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void noRuralPensionShowsTheNoDataMessage() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, YanglaoSiPageThirdActivity.class, 2);
		// Person 1 has no rural pension. The screen shows the rural pension's own no-data message
		// instead of a list.
		assertTrue(a instanceof NewAgricIssueActivity);
		assertEquals(View.VISIBLE, a.findViewById(R.id.viewNoData).getVisibility());
		assertEquals(a.getString(R.string.xnb_ff_none_data_simplestyle),
				((TextView) a.findViewById(R.id.tv1_NoData)).getText().toString());
	}

	// ---- steps shared by the tests ----

	/** Logs the person in, opens the menu, taps its item and waits for the query screen's first reply */
	private Activity fromMenu(String id, Class<? extends SimpleBaseActivity> menu, int item) throws Exception {
		// Only two people are used here: person 1 gets PASSWORD_1 and anyone else PASSWORD_2.
		server.login(RuntimeEnvironment.getApplication(), id,
				id.equals(ServerRule.ID_1) ? ServerRule.PASSWORD_1 : ServerRule.PASSWORD_2);
		// The menu class is passed in so the same steps serve every menu. Its ScrollLayout's first
		// child is the first grid page.
		SimpleBaseActivity m = Robolectric.buildActivity(menu).setup().get();
		((GridView) m.ScrollLayout.getChildAt(0)).performItemClick(null, item, item);
		Activity a = next(m);
		settle(a);
		return a;
	}

	/** Picks a custom period on the query's condition screen and waits for the new list */
	private ListView period(Activity a, int y1, int m1, int d1, int y2, int m2, int d2) throws Exception {
		// Tapping the condition field opens the condition screen. Item 6 of its list opens the
		// dialog for a custom range.
		a.findViewById(R.id.eTxt_NM_query_input_main).performClick();
		Activity c = next(a);
		((ListView) c.findViewById(R.id.listView1)).performItemClick(null, 6, 6); // 自定义时间区间
		Dialog d = ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.dPicker_start)).updateDate(y1, m1 - 1, d1);
		((DatePicker) d.findViewById(R.id.dPicker_end)).updateDate(y2, m2 - 1, d2);
		// The OK button is driven with a bare ACTION_UP touch event instead of performClick.
		d.findViewById(R.id.btn_query_condition_ok).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		back(a, c);
		return a.findViewById(R.id.listView_nm_medic_query_page);
	}

	private static void pickDate(Activity c, int field, int y, int m, int d) {
		c.findViewById(field).performClick();
		DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months passed in count from 1, and the dialog counts them from 0.
		dlg.updateDate(y, m - 1, d);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Hands the condition screen's result back to the query screen and waits for the reply */
	private static void back(Activity a, Activity c) throws Exception {
		ShadowActivity sc = shadowOf(c);
		// The condition screen has to have finished by now, since its result is only delivered on
		// finish.
		assertTrue(c.isFinishing());
		// The condition screen's own intent serves as the request being answered, and its result
		// code and data are passed on as they were set.
		shadowOf(a).receiveResult(c.getIntent(), sc.getResultCode(), sc.getResultIntent());
		settle(a);
	}

	private static Activity next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static Activity detail(Activity a, Runnable click) throws Exception {
		click.run();
		Activity d = next(a);
		// Detail screens that are not network screens are filled from the intent alone, so there
		// is nothing to wait for and the cast in settle would fail.
		if (d instanceof CustomNetworkFrameActivity)
			settle(d);
		return d;
	}

	private static void settle(Activity a) throws Exception {
		ServerRule.waitFor(() -> !((CustomNetworkFrameActivity) a).getNetworking());
	}

	private static View footer(ListView lv) {
		// The footer is the adapter's last position, so this works only on lists that add a footer
		// row.
		return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
	}

	/** Data rows of a list with the pull list's header and footer rows */
	private static int rows(ListView lv) {
		// The adapter has to be a HeaderViewListAdapter. The wrapped count leaves out the header
		// and footer rows.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String row(ListView lv, int pos) {
		// Positions include the header, so position 1 is the first data row.
		return texts(lv.getAdapter().getView(pos, null, lv));
	}
}
