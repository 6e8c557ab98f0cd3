/*
 * Tests the labour menu's personal record page and two lists that fill without the network, each
 * with one detail screen. The offline lists are filled during setup and their "查看更多" footer loads
 * the rest at once, so there are no waits here. List positions include the header at 0, in both
 * cell and detail, and loadAll takes the header and footer into account when counting.
 */
package com.neusoft.simobile.labor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.si.j2clib.webview.TenBaseSiWebViewActivity;
import com.neusoft.simobile.newstyle.labor.LaborInfoAccListItemActivity;
import com.neusoft.simobile.newstyle.labor.LaborInfoSearchActivity;
import com.neusoft.simobile.newstyle.peixun.PeixunJgActivity;
import com.neusoft.simobile.newstyle.peixun.PeixunjgAccListItemActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.head.labor.LarboPageSecActivity;
import com.neusoft.simobile.test.ServerRule;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The labour menu's web pages and the two offline lists with one detail each */
@RunWith(RobolectricTestRunner.class)
public class LaborMenuTest {

	/**
	 * A new rule per test method, as JUnit builds a new test instance each time.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void personalRecordPageOpensAtItsAddress() throws Exception {
		// The page address carries the logged-in person's ID.
		server.login(RuntimeEnvironment.getApplication(), ServerRule.ID_1, ServerRule.PASSWORD_1);
		LarboPageSecActivity menu = Robolectric.buildActivity(LarboPageSecActivity.class).setup().get();
		((GridView) menu.ScrollLayout.getChildAt(0)).performItemClick(null, 2, 0);
		// Item 2 of the first grid page starts the web container.
		Intent web = shadowOf(menu).getNextStartedActivity();
		String url = web.getStringExtra(TenBaseSiWebViewActivity.INTENT_PARAM_URL);
		// The address ends with the person's ID as aac002.
		assertEquals("http://jobs.example:8081/app/jiuyeView/views/unemploymentProject_collection1.html?aac002="
				+ ServerRule.ID_1, url);
		assertEquals("一生档案", web.getStringExtra(TenBaseSiWebViewActivity.INTENT_PARAM_TITLE));
		// the page at that address, through the proxy setting as the web container loads it
		String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		// The message on failure is the whole page, to see what was served.
		assertTrue(page, page.contains("2011-01 至今 青城软件有限公司 项目经理"));
	}

	@Test
	public void offlineJobsAndOneDetail() {
		// No login: these lists are filled from data in the app.
		Activity a = Robolectric.buildActivity(LaborInfoSearchActivity.class).setup().get();
		// 10 on the first page, 12 in all.
		ListView lv = loadAll(a, 10, 12);
		// Position 3 is the third record.
		assertEquals("会计", cell(lv, 3, R.id.nm_query_list_item_1));
		TextView company = detail(a, lv, 3, LaborInfoAccListItemActivity.class).findViewById(R.id.txt_detials_companyname);
		assertEquals("包头草原乳业有限公司", company.getText().toString());
	}

	@Test
	public void offlineInstitutionsAndOneDetail() {
		Activity a = Robolectric.buildActivity(PeixunJgActivity.class).setup().get();
		// 10 on the first page, 26 in all.
		ListView lv = loadAll(a, 10, 26);
		assertEquals("海南区就业局", cell(lv, 2, R.id.nm_query_list_item_0));
		// Position 4 is the fourth institution.
		TextView address = detail(a, lv, 4, PeixunjgAccListItemActivity.class).findViewById(R.id.txt_detials_address);
		assertEquals("老石旦", address.getText().toString());
	}

	/** Checks the first page's row count, taps "查看更多" and checks that all rows show */
	private static ListView loadAll(Activity a, int first, int all) {
		ListView lv = a.findViewById(R.id.listView_nm_peixunjg_query_page);
		assertEquals(first, lv.getAdapter().getCount() - 2); // minus the list's header and footer rows
		// With the header at 0 and rows 1 to first, first + 1 is the footer; its click loads the
		// rest before the next line runs.
		lv.getAdapter().getView(first + 1, null, lv).performClick();
		assertEquals(all, lv.getAdapter().getCount() - 2);
		return lv;
	}

	private static String cell(ListView lv, int pos, int id) {
		// Builds a fresh row from the adapter, so it works for rows not on screen.
		View row = lv.getAdapter().getView(pos, null, lv);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Activity detail(Activity list, ListView lv, int pos, Class<? extends Activity> type) {
		// The position counts the header as 0.
		lv.performItemClick(null, pos, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		// Checks the started screen's class before building it with that intent.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}
}
