/*
 * Tests the labour menu screens: the filing list narrowed by a query condition, the no-data case,
 * and the wage complaint item that opens a web container. It borrows CareTest's static helpers, so
 * list positions count the header as 0. The condition screen is driven by hand: the test builds it
 * from the started intent, picks an item, and hands its result back to the list screen with
 * receiveResult, since screens built separately do not return results to each other on their own.
 */
package com.neusoft.simobile.care;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.si.j2clib.webview.TenBaseSiWebViewActivity;
import com.neusoft.si.j2jarch.subs.activity.AppSiWebViewActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.SettingQueryConditionActivity;
import com.neusoft.simobile.simplestyle.archival.ArchivalDetailsListItemActivity;
import com.neusoft.simobile.simplestyle.head.tran.TranPageSecActivity;
import com.neusoft.simobile.test.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.neusoft.simobile.care.CareTest.cell;
import static com.neusoft.simobile.care.CareTest.open;
import static com.neusoft.simobile.care.CareTest.rows;
import static com.neusoft.simobile.care.CareTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The labour menu (劳动关系): employment filing query and the wage complaint form */
@RunWith(RobolectricTestRunner.class)
public class TranTest {

	/**
	 * A new rule per test method, as JUnit builds a new test instance each time.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void filingsByConditionOpenDetail() throws Exception {
		// Item 0 is the filing query, which at first lists both filings.
		Activity a = fromMenu(ServerRule.ID_1, ServerRule.PASSWORD_1, 0);
		ListView lv = a.findViewById(R.id.listView_nm_medic_query_page);
		// Waiting for the two default rows first means the later drop to one row comes from the
		// new condition, not from an unfinished load.
		ServerRule.waitFor(() -> rows(lv) == 2);
		// 最近一年: only the open-ended contract
		a.findViewById(R.id.eTxt_NM_query_input_main).performClick();
		Intent ci = shadowOf(a).getNextStartedActivity();
		Activity cond = Robolectric.buildActivity(SettingQueryConditionActivity.class, ci).setup().get();
		((ListView) cond.findViewById(R.id.listView1)).performItemClick(null, 4, 4);
		// Passes the condition screen's result code and intent back to the list screen, as the
		// system would when that screen finishes.
		shadowOf(a).receiveResult(ci, shadowOf(cond).getResultCode(), shadowOf(cond).getResultIntent());
		// Only one filing matches the new condition.
		ServerRule.waitFor(() -> rows(lv) == 1);
		assertEquals("最近一年账户情况", text(a, R.id.eTxt_NM_query_input_main));
		assertEquals("呼和浩特市金桥建材有限公司", cell(lv, 1, R.id.nm_query_list_item_0));
		// Position 1 is the first filing, after the header.
		Activity d = open(a, () -> lv.performItemClick(null, 1, 0));
		assertTrue(d instanceof ArchivalDetailsListItemActivity);
		assertEquals("3850元", text(d, R.id.txt_money));
		assertEquals("2600元", text(d, R.id.txt_money_permonth));
		assertEquals("仓库管理员", text(d, R.id.txt_detials_date));
	}

	@Test
	public void noFilingsShowTheNoDataView() throws Exception {
		// ID_3 has no filings.
		Activity a = fromMenu(ServerRule.ID_3, ServerRule.PASSWORD_3, 0);
		ServerRule.waitFor(() -> a.findViewById(R.id.listView_nm_medic_query_page).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, a.findViewById(R.id.viewNoData).getVisibility());
		// The expected text is the app's own string resource, read from the first child of the
		// no-data view.
		assertEquals(a.getString(R.string.none_data_simplestyle),
				((TextView) ((ViewGroup) a.findViewById(R.id.viewNoData)).getChildAt(0)).getText().toString());
	}

	@Test
	public void wageComplaintFormOpensInTheWebContainer() throws Exception {
		// No login here: the test checks only the address the item opens and the page behind it.
		TranPageSecActivity menu = Robolectric.buildActivity(TranPageSecActivity.class).setup().get();
		((GridView) menu.ScrollLayout.getChildAt(0)).performItemClick(null, 1, 1);
		Intent i = shadowOf(menu).getNextStartedActivity();
		// The item starts the app's web container, not a native screen.
		assertEquals(AppSiWebViewActivity.class.getName(), i.getComponent().getClassName());
		String url = i.getStringExtra(TenBaseSiWebViewActivity.INTENT_PARAM_URL);
		// The address must point at the rule's server.
		assertEquals(server.server.base() + "/ldjc/front/wagecase/formopen/1", url);
		// Fetches the page from that address and checks it holds a form; try-with-resources closes
		// the stream.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<form"));
		}
	}

	private Activity fromMenu(String idno, String password, int item) throws Exception {
		server.login(RuntimeEnvironment.getApplication(), idno, password);
		TranPageSecActivity menu = Robolectric.buildActivity(TranPageSecActivity.class).setup().get();
		GridView gv = (GridView) menu.ScrollLayout.getChildAt(0);
		return open(menu, () -> gv.performItemClick(null, item, item));
	}
}
