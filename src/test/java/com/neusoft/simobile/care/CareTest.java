/*
 * Drives the care menu screens under Robolectric against the server held by ServerRule. Each test
 * logs a seeded person in, builds the menu activity, taps one grid item, and builds whichever
 * activity that tap started from the recorded intent. Screens load their data asynchronously, so
 * every check first waits on a visible sign that the data has arrived, such as non-empty text, a
 * row count or a hidden list, before it asserts. The static helpers open, text, rows and cell are
 * also imported by TranTest, so their position rules (position 0 is a pull list's header) hold
 * there too.
 */
package com.neusoft.simobile.care;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.care.PersionLowInfoDetailActivity;
import com.neusoft.simobile.nm.activities.care.SpecialCare;
import com.neusoft.simobile.nm.activities.care.bf.PersonAssistInfoDetailActivity;
import com.neusoft.simobile.simplestyle.head.care.CarePageSecActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundDetailEntityActivity;
import com.neusoft.simobile.simplestyle.minsheng.LoanDetailEntityActivity;
import com.neusoft.simobile.test.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The care menu (民生查询): care records and housing fund, each from its menu item */
@RunWith(RobolectricTestRunner.class)
public class CareTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Spinners call onItemSelected only on a change, as on a device (Robolectric's default calls it
	 * on every setSelection, and the fund screens' listeners select again).
	 */
	@Before
	public void deviceSpinners() {
		// Set in @Before so it is already in place when fromMenu builds the screens that hold the
		// spinners.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void defaultSpinners() {
		// System properties last for the whole JVM, so clearing it keeps other test classes in the
		// same process on Robolectric's default.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	@Test
	public void specialCareShowsTheRecord() throws Exception {
		// Grid item 0 on the menu's first page starts SpecialCare.
		Activity a = fromMenu(ServerRule.ID_1, ServerRule.PASSWORD_1, 0);
		assertTrue(a instanceof SpecialCare);
		// The name field is the marker that the record has been shown; the fields below are read
		// only after it is non-empty.
		ServerRule.waitFor(() -> text(a, R.id.eTxt_name).length() > 0);
		assertEquals("张建国", text(a, R.id.eTxt_name));
		assertEquals("伤残军人", text(a, R.id.eTxt_type));
		assertEquals("六级", text(a, R.id.txtV_lvl));
		assertEquals("1850.00", text(a, R.id.etxt_money));
	}

	@Test
	public void lowInfoListOpensDetail() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, ServerRule.PASSWORD_1, 1);
		ListView lv = a.findViewById(R.id.listView_persion_low_info);
		// rows counts only the wrapped adapter's data rows, so 2 means both records are in,
		// whatever header and footer rows the list adds.
		ServerRule.waitFor(() -> rows(lv) == 2);
		// Row 1 is the first record, because position 0 is the list's header.
		assertEquals("560.00", cell(lv, 1, R.id.nm_query_list_item_2));
		// performItemClick also takes an adapter position that includes the header, so 2 opens the
		// second record, not the first shown above.
		Activity d = open(a, () -> lv.performItemClick(null, 2, 0));
		assertTrue(d instanceof PersionLowInfoDetailActivity);
		assertEquals("480.00元", text(d, R.id.txt_money));
		assertEquals("DB150102000", text(d, R.id.txt_gid));
	}

	@Test
	public void noLowInfoShowsTheNoDataView() throws Exception {
		// ID_2 has no low-income record, so the screen swaps the list for the no-data view.
		Activity a = fromMenu(ServerRule.ID_2, ServerRule.PASSWORD_2, 1);
		View list = a.findViewById(R.id.listView_persion_low_info);
		// The wait is on GONE, not on zero rows, because rows is also 0 before any answer arrives;
		// only the hidden list shows the empty answer was handled.
		ServerRule.waitFor(() -> list.getVisibility() == View.GONE);
		assertEquals("您尚未存在个人低保信息！", text(a, R.id.tv1_NoData));
		assertEquals(View.VISIBLE, a.findViewById(R.id.viewNoData).getVisibility());
	}

	@Test
	public void assistListOpensDetail() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, ServerRule.PASSWORD_1, 2);
		ListView lv = a.findViewById(R.id.listView_person_bf_info);
		ServerRule.waitFor(() -> rows(lv) == 2);
		// Row 2 is the second record; the click below opens row 1, the first.
		assertEquals("2016", cell(lv, 2, R.id.nm_query_list_item_1));
		Activity d = open(a, () -> lv.performItemClick(null, 1, 0));
		assertTrue(d instanceof PersonAssistInfoDetailActivity);
		// This detail screen fills its fields after it opens, unlike the low-income detail checked
		// at once, so the test waits on txtId first.
		ServerRule.waitFor(() -> text(d, R.id.txtId).length() > 0);
		assertEquals("1200.0元", text(d, R.id.txtBfmoney));
		assertEquals("低收入户", text(d, R.id.txtType));
		assertEquals("300元", text(d, R.id.txtBryjmoey));
	}

	@Test
	public void noAssistShowsTheNoDataView() throws Exception {
		// ID_3 has no assist record, so the same no-data view appears with this screen's own
		// message.
		Activity a = fromMenu(ServerRule.ID_3, ServerRule.PASSWORD_3, 2);
		View list = a.findViewById(R.id.listView_person_bf_info);
		ServerRule.waitFor(() -> list.getVisibility() == View.GONE);
		assertEquals("您尚未存在帮扶信息", text(a, R.id.tv1_NoData));
		assertEquals(View.VISIBLE, a.findViewById(R.id.viewNoData).getVisibility());
	}

	@Test
	public void fundPersonInfo() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, ServerRule.PASSWORD_1, 3);
		// The account balance is the marker that the fund record has been shown.
		ServerRule.waitFor(() -> text(a, R.id.tv_account_value).length() > 0);
		assertEquals("48620.35", text(a, R.id.tv_account_value));
		assertEquals("GJJ1501000123", text(a, R.id.tv_personal_num_value));
		assertEquals("呼和浩特市金桥建材有限公司", text(a, R.id.tv_company_name_value));
	}

	/** A full first page, then an empty later page that keeps the rows shown */
	@Test
	public void fundStatementOpensDetail() throws Exception {
		// Item 4 shows an account chooser before the statement loads, so confirmChooser must run
		// before any rows can appear.
		Activity a = fromMenu(ServerRule.ID_1, ServerRule.PASSWORD_1, 4);
		confirmChooser();
		ListView lv = a.findViewById(R.id.listView_nm_medic_query_page);
		// Ten rows make a full first page, which is why the footer can ask for more.
		ServerRule.waitFor(() -> rows(lv) == 10);
		// With the header at 0 and data rows at 1 to 10, position 11 is the footer row; clicking
		// it asks for the next page.
		lv.getAdapter().getView(11, null, lv).performClick(); // 查看更多
		// The footer hides once the later page comes back empty, which is the only sign here that
		// the request has finished.
		ServerRule.waitFor(() -> lv.getAdapter().getView(11, null, lv).getVisibility() == View.GONE);
		// An empty later page must leave the list visible with its ten rows, not swap to the
		// no-data view.
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(10, rows(lv));
		// Position 8 is the eighth record.
		Activity d = open(a, () -> lv.performItemClick(null, 8, 0));
		assertTrue(d instanceof AccFundDetailEntityActivity);
		assertEquals("偿还贷款提取", text(d, R.id.tv_zy_value));
		assertEquals("6000.00", text(d, R.id.tv_jf_money_value));
	}

	@Test
	public void fundLoanInfo() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, ServerRule.PASSWORD_1, 5);
		ServerRule.waitFor(() -> text(a, R.id.tv_hetong_value).length() > 0);
		assertEquals("HT2015-0371", text(a, R.id.tv_hetong_value));
		assertEquals("300000.00", text(a, R.id.tv_money_value));
		assertEquals("251320.77", text(a, R.id.tv_princple_value));
	}

	@Test
	public void loanRepaymentsOpenDetail() throws Exception {
		Activity a = fromMenu(ServerRule.ID_1, ServerRule.PASSWORD_1, 6);
		// Item 6 opens the repayments screen, which shows the same kind of account chooser.
		AlertDialog chooser = confirmChooser();
		// The chooser's first entry is this person's fund number, the same one the fund person
		// screen shows.
		assertEquals("GJJ1501000123", chooser.getListView().getAdapter().getItem(0));
		ListView lv = a.findViewById(R.id.listView_nm_medic_query_page);
		// Two repayment rows; row 1 carries the latest date.
		ServerRule.waitFor(() -> rows(lv) == 2);
		assertEquals("2018-05-20", cell(lv, 1, R.id.nm_query_list_item_0));
		Activity d = open(a, () -> lv.performItemClick(null, 2, 0));
		assertTrue(d instanceof LoanDetailEntityActivity);
		assertEquals("252210.35", text(d, R.id.tv_account_value));
		assertEquals("HT2015-0371", text(d, R.id.tv_hetong_value));
	}

	/** A person with no fund account: the statement shows its no-data view, the loan chooser closes */
	@Test
	public void fundScreensWithoutAnAccount() throws Exception {
		// ID_2 has no fund account, so the statement never shows its chooser and goes straight to
		// the no-data view.
		Activity a = fromMenu(ServerRule.ID_2, ServerRule.PASSWORD_2, 4);
		ServerRule.waitFor(() -> a.findViewById(R.id.listView_nm_medic_query_page).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, a.findViewById(R.id.viewNoData).getVisibility());
		// A second login and a fresh menu within the same test, now for the repayments item.
		Activity l = fromMenu(ServerRule.ID_2, ServerRule.PASSWORD_2, 6);
		AlertDialog chooser = confirmChooser();
		// After confirming, the chooser must close on its own; the list is checked only after
		// that.
		ServerRule.waitFor(() -> !chooser.isShowing());
		// rows gives 0 for a list with no adapter, which covers a list that was never filled.
		assertEquals(0, rows(l.findViewById(R.id.listView_nm_medic_query_page)));
	}

	/** Logs the person in, opens 民生查询 and taps its item */
	private Activity fromMenu(String idno, String password, int item) throws Exception {
		// Login runs before the menu is built, so every screen opened from the menu runs as that
		// person.
		server.login(RuntimeEnvironment.getApplication(), idno, password);
		CarePageSecActivity menu = Robolectric.buildActivity(CarePageSecActivity.class).setup().get();
		// The menu's ScrollLayout holds grid pages; child 0 is the first page and carries every
		// item these tests use (0 to 6).
		GridView gv = (GridView) menu.ScrollLayout.getChildAt(0);
		// The item index is passed as both position and id.
		return open(menu, () -> gv.performItemClick(null, item, item));
	}

	/** Does the tap and builds the screen it starts */
	static Activity open(Activity from, Runnable tap) throws Exception {
		// The tap must start its activity synchronously: if nothing was started,
		// getNextStartedActivity gives null and the next line fails with a NullPointerException.
		tap.run();
		Intent i = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		// Building with the intent hands the screen its extras; setup runs it through create,
		// start and resume so its views are ready.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Waits for the account chooser and confirms its first account */
	private static AlertDialog confirmChooser() throws Exception {
		// ProgressDialog extends AlertDialog and may be the latest dialog while accounts load, so
		// it is excluded and the wait ends only on the chooser.
		ServerRule.waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
		});
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button confirms the chooser's current choice; the tests rely on that being
		// the first account.
		chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return chooser;
	}

	static String text(Activity a, int id) {
		// Fails with a ClassCastException if the id is not a TextView, or a NullPointerException
		// if the screen lacks it.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Data rows of a pull list (header and footer rows not counted) */
	static int rows(ListView lv) {
		// A list whose data has not arrived may have no adapter, which counts as 0; otherwise the
		// cast relies on the list wrapping its adapter for header and footer rows.
		return lv.getAdapter() == null ? 0 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The text a pull-list row (1 = first data row) shows in the cell id */
	static String cell(ListView lv, int row, int id) {
		// getView builds a fresh row from the adapter rather than reading the one on screen, so it
		// works even for rows not laid out.
		return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
	}
}
