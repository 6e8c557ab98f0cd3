package com.neusoft.simobile.labor;

import android.app.Activity;

import com.neusoft.simobile.newstyle.labor.thirdview.BQPXActivity;
import com.neusoft.simobile.newstyle.labor.thirdview.JGPXActivity;
import com.neusoft.simobile.newstyle.labor.thirdview.ZPHActivity;
import com.neusoft.simobile.newstyle.labor.thirdview.ZWXXActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.HomeActivity;
import com.neusoft.simobile.test.ServerRule;

import ivy.http.HttpURLPool;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four Cordova pages (home quick shortcuts 21-24): each plugin call the page makes (AppMaf keeps
 * the request XML, AppAdr sends it to the gateway) answers the seeded records for a keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class CordovaPagesTest {

	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void home() {
		// the home screen, which holds the shortcuts to these pages, sets the gateway's base when it opens
		HomeActivity.URI = HttpURLPool.fetchStore(RuntimeEnvironment.getApplication());
	}

	@After
	public void leaveHome() {
		HomeActivity.URI = "";
	}

	@Test
	public void jobVacanciesAndDetail() throws Exception {
		CordovaWebView web = page(ZWXXActivity.class, "wmaa_cont.html");
		JSONArray jobs = plugins(web, "<cb21><aae397>Java</aae397><page>1</page></cb21>");
		assertEquals(2, jobs.length());
		assertEquals("Java开发工程师", jobs.getJSONObject(0).getString("acb217"));
		assertEquals("鄂尔多斯物流有限公司", jobs.getJSONObject(1).getString("aab004"));
		JSONObject job = plugins(web, "<cb21><acb210>J0004</acb210></cb21>").getJSONObject(0);
		assertEquals("鄂尔多斯市东胜区伊金霍洛西街9号", job.getString("aae006"));
		// a job that is gone: the server's message as the error, not the previous job's detail
		web.exec("AppMaf", "keep", "AppMaf0", new JSONArray().put("<cb21><acb210>J9999</acb210></cb21>").toString());
		JSONObject gone = new JSONObject(web.exec("AppAdr", "send", "AppAdr1", "[]"));
		assertEquals("ERROR 没有这个职位", gone.getString("status") + " " + gone.getString("message"));
	}

	@Test
	public void jobFairsStillOpen() throws Exception {
		CordovaWebView web = page(ZPHActivity.class, "wmac_cont.html");
		JSONArray fairs = plugins(web, "<cb33><acb331>春</acb331><aae031>20240315</aae031></cb33>");
		assertEquals(2, fairs.length());
		assertEquals("高校毕业生春季招聘会", fairs.getJSONObject(0).getString("acb331"));
		assertEquals("包头市人力资源市场", fairs.getJSONObject(1).getString("aab045"));
		// a search that matches nothing: no fairs, not the previous search's
		assertEquals(0, plugins(web, "<cb33><acb331>秋</acb331><aae031>20240315</aae031></cb33>").length());
	}

	@Test
	public void trainingInstitutions() throws Exception {
		JSONArray px = plugins(page(JGPXActivity.class, "wmab_jobsearchresult.html"), "<ab01_px><aab004>电工</aab004></ab01_px>");
		assertEquals(2, px.length());
		assertEquals("青城职业技能培训学校", px.getJSONObject(0).getString("aab004"));
		assertEquals("草原电工培训学校", px.getJSONObject(1).getString("aab004"));
	}

	@Test
	public void skillTrainings() throws Exception {
		JSONArray bq = plugins(page(BQPXActivity.class, "wmad_jobsearchresult.html"), "<ab01_bq><bq_name>电工</bq_name></ab01_bq>");
		assertEquals(1, bq.length());
		assertEquals("电工培训班", bq.getJSONObject(0).getString("bq_name"));
		assertEquals("20240501", bq.getJSONObject(0).getString("aae030"));
	}

	private static CordovaWebView page(Class<? extends Activity> type, String html) {
		CordovaWebView web = Robolectric.buildActivity(type).setup().get().findViewById(R.id.newscenter_sear_view);
		assertEquals("file:///android_asset/www/views/" + html, shadowOf(web).getLastLoadedUrl());
		return web;
	}

	/** What the page's query() does: AppMaf with the request XML, then AppAdr; the records AppAdr answers */
	private static JSONArray plugins(CordovaWebView web, String xml) throws Exception {
		JSONObject kept = new JSONObject(web.exec("AppMaf", "keep", "AppMaf0", new JSONArray().put(xml).toString()));
		assertEquals("OK", kept.getString("status"));
		JSONObject sent = new JSONObject(web.exec("AppAdr", "send", "AppAdr1", "[]"));
		assertEquals("OK", sent.getString("status"));
		return new JSONArray(sent.getString("message"));
	}
}
