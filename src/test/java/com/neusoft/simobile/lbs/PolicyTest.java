/*
 * Robolectric tests of the policy knowledge base, its paging, its keyword search, and the feedback
 * form, all against ServerRule's server. They reuse next and settle from LbsTest to open each
 * screen the previous one starts and to wait for its reply. Pages are checked through the "current
 * / total" label and the adapter's row count.
 */
package com.neusoft.simobile.lbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.feedback.FeedBack;
import com.neusoft.simobile.nm.zsk.PolicyFirstActivity;
import com.neusoft.simobile.test.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.neusoft.simobile.lbs.LbsTest.next;
import static com.neusoft.simobile.lbs.LbsTest.settle;
import static com.neusoft.simobile.test.ServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Policy knowledge base and feedback */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

	/**
	 * A new server for each test, as in the other test classes.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void categoryPageTurnAndOneDocument() throws Exception {
		PolicyFirstActivity first = Robolectric.buildActivity(PolicyFirstActivity.class).setup().get();
		((ListView) first.findViewById(R.id.listView)).performItemClick(null, 0, 0); // 法规库
		Activity titles = next(first);
		settle(titles);
		ListView lv = titles.findViewById(R.id.listView);
		// The first page shows "1 / 2" and ten titles. This list's adapter has no header, so
		// getCount gives the titles alone.
		assertEquals("1 / 2", label(titles));
		assertEquals(10, lv.getAdapter().getCount());
		// Tapping next asks for page 2. The label changes and the same ListView is refilled.
		titles.findViewById(R.id.txtV_next).performClick();
		settle(titles);
		assertEquals("2 / 2", label(titles));
		// Each title row reads as the title followed directly by its date.
		assertEquals("养老保险关系转移接续办法2019-11-01", texts(lv.getAdapter().getView(0, null, lv)));
		lv.performItemClick(null, 0, 0);
		Activity doc = next(titles);
		settle(doc);
		// The document is loaded with loadDataWithBaseURL, and the WebView shadow keeps the data
		// of that last call.
		String body = shadowOf((WebView) doc.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data;
		assertTrue(body, body.contains("跨地区流动就业的养老保险关系转移"));
	}

	@Test
	public void keywordSearchAndAnEmptyKeyword() throws Exception {
		PolicyFirstActivity first = Robolectric.buildActivity(PolicyFirstActivity.class).setup().get();
		// With the keyword field empty, the search only shows a toast. No request is sent and no
		// screen is started.
		first.findViewById(R.id.iView_nm_home_search_right).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(first).getNextStartedActivity());
		((TextView) first.findViewById(R.id.eTxt_nm_home_search_main)).setText("养老");
		first.findViewById(R.id.iView_nm_home_search_right).performClick();
		Activity found = next(first);
		settle(found);
		ListView lv = found.findViewById(R.id.listView);
		// The four results for the keyword fit on one page, so the label reads "1 / 1".
		assertEquals("1 / 1", label(found));
		assertEquals(4, lv.getAdapter().getCount());
		for (int i = 0; i < 4; i++)
			assertTrue(texts(lv.getAdapter().getView(i, null, lv)).contains("养老"));
	}

	@Test
	public void feedbackSent() throws Exception {
		// Feedback is sent as the logged-in person.
		server.login(RuntimeEnvironment.getApplication(), ServerRule.ID_1, ServerRule.PASSWORD_1);
		FeedBack f = Robolectric.buildActivity(FeedBack.class).setup().get();
		((TextView) f.findViewById(R.id.input)).setText("希望增加社保卡挂失进度查询");
		((TextView) f.findViewById(R.id.contacts)).setText("13904710001");
		f.findViewById(R.id.btnGO).performClick();
		settle(f);
		// Success is shown as a dialog titled 提交成功！ once the reply has arrived.
		assertEquals("提交成功！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	private static String label(Activity a) {
		// Reads the current page label of a list screen, in the form "1 / 2".
		return ((TextView) a.findViewById(R.id.txtV_pageLabel)).getText().toString();
	}
}
