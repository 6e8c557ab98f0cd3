/*
 * Drives the nearby-services tab and the off-site medical filing screens under the ServerRule,
 * moving screen to screen with next(), which builds each activity from the Intent the previous one
 * started, and settle(), which waits for that screen's network work to end before its views are
 * read. The filing tests share one chain: filingMenu logs person 1 in and opens the menu, inBaotou
 * fills the application's first two pages, submitted hands two gallery photos to the upload page
 * and sends them, and filings opens the list from the result page. Photo picks are answered by the
 * Gallery provider under the "media" authority plus a JPEG stream registered on the shadow
 * ContentResolver.
 */
package com.neusoft.simobile.lbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.lbs.util.SpinnerItem;
import com.neusoft.simobile.simplestyle.head.si.third.YiliaoSiPageThirdActivity;
import com.neusoft.simobile.simplestyle.lbs.LBSTabActivity;
import com.neusoft.simobile.test.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.neusoft.simobile.test.ServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Nearby services and off-site medical filing */
@RunWith(RobolectricTestRunner.class)
public class LbsTest {

	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void officesOfAPickedCityAndDistrictOneDetailAndItsPlace() throws Exception {
		LBSTabActivity tab = Robolectric.buildActivity(LBSTabActivity.class).setup().get();
		tab.findViewById(R.id.tv_local).performClick();
		// Robolectric records started activities without running them, so the city list is built
		// from the same Intent and its result Intent is fed back to the tab by hand.
		Intent pick = shadowOf(tab).getNextStartedActivity();
		Activity cities = Robolectric.buildActivity(com.neusoft.simobile.nm.lbs.CityListByProvinceActivity.class, pick).setup().get();
		((ListView) cities.findViewById(R.id.listview)).performItemClick(null, 1, 1); // 包头市
		shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		// the chosen city is there when the tab is opened again
		tab = Robolectric.buildActivity(LBSTabActivity.class).setup().get();
		assertEquals("包头市", ((TextView) tab.findViewById(R.id.tv_local)).getText().toString());
		((GridView) ((ViewGroup) tab.findViewById(R.id.ScrollLayout)).getChildAt(0)).performItemClick(null, 0, 0);
		Activity list = next(tab); // 社保机构
		ListView lv = list.findViewById(R.id.listView);
		// rows() counts only the wrapped adapter, so the pull list's header and footer rows are
		// left out: two offices for the city as a whole.
		assertEquals(2, rows(lv));
		ListView districts = list.findViewById(R.id.listViewDistrict);
		// Picking a district reloads the list, so settle must run before the rows are counted
		// again; this one district leaves one of the two offices.
		districts.performItemClick(districts.getAdapter().getView(2, null, districts), 2, 2); // 昆都仑区
		settle(list);
		assertEquals(1, rows(lv));
		// Adapter position 0 is the pull list's header, so position 1 is the first office.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		Activity detail = next(list);
		String d = texts(detail.getWindow().getDecorView());
		assertTrue(d, d.contains("包头市社会保险事业管理局") && d.contains("昆都仑区钢铁大街56号") && d.contains("0472-5151234"));
		detail.findViewById(R.id.lladdress).performClick();
		String place = texts(next(detail).getWindow().getDecorView());
		assertTrue(place, place.contains("包头市社会保险事业管理局") && place.contains("纬度 40.6571，经度 109.8402"));
		// a district with no offices: the reply has no list, yet the load ends and districts can be picked again
		districts.performItemClick(districts.getAdapter().getView(1, null, districts), 1, 1); // 东河区
		settle(list);
		assertEquals(0, rows(lv));
		assertTrue(list.findViewById(R.id.textViewDistrict).isEnabled());
	}

	@Test
	public void searchOfficesByKeyword() throws Exception {
		LBSTabActivity tab = Robolectric.buildActivity(LBSTabActivity.class).setup().get();
		// Tapping the tab's search field starts a separate search screen, where the keyword is
		// typed and sent.
		tab.findViewById(R.id.editTextSearch).performClick();
		Activity s = next(tab);
		((TextView) s.findViewById(R.id.editTextSearch)).setText("社会保险");
		s.findViewById(R.id.btn_search).performClick();
		settle(s);
		ListView lv = s.findViewById(R.id.listView);
		assertEquals(2, rows(lv));
		// Positions 1 and 2 are the two data rows, again after the header at 0.
		assertTrue(row(lv, 1).contains("社会保险") && row(lv, 2).contains("社会保险"));
	}

	@Test
	public void filingAppliedListedAndEnded() throws Exception {
		Activity menu = filingMenu();
		// The menu stays built for the whole test, so this list serves again for the end-filing
		// item (1) and the query item (2) after the application is done.
		ListView rows = menu.findViewById(R.id.listView);

		Activity step2 = inBaotou(menu); // 备案申请
		// The hospital spinner has its two entries only because inBaotou picked city 150200 and
		// waited for the hospitals reply.
		assertEquals(2, ((Spinner) step2.findViewById(R.id.in_hospital)).getAdapter().getCount());
		select(step2, R.id.spinner_azType, "0");
		((TextView) step2.findViewById(R.id.edit_city)).setText("包头市昆都仑区");
		((TextView) step2.findViewById(R.id.edit_phone)).setText("13904710009");
		((DatePicker) step2.findViewById(R.id.dataPicker)).updateDate(2025, 2, 1);
		Activity result = submitted(step2);
		assertEquals("申请成功", ((TextView) result.findViewById(R.id.text_result)).getText().toString());
		// After submission the latest dialog carries the card-status message, checked beside the
		// result text.
		assertEquals("社会保障卡状态正常，可以使用", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

		ListView fl = filings(result);
		assertEquals(1, rows(fl));
		// The row runs together the filing type, the place typed above, the start date 20250301
		// and the filing number.
		assertTrue(row(fl, 1), row(fl, 1).contains("区内异地安置退休人员包头市昆都仑区20250301") && row(fl, 1).contains("YD00000001"));

		rows.performItemClick(null, 1, 1); // 备案撤销
		Activity base2 = next(menu);
		settle(base2);
		base2.findViewById(R.id.next_btn).performClick();
		Activity end = next(base2);
		settle(end);
		// The end page shows the start date of the filing made above, proving it read that filing.
		assertEquals("20250301", ((TextView) end.findViewById(R.id.text_starttime)).getText().toString());
		end.findViewById(R.id.next_btn).performClick();
		settle(end);
		Activity ended = next(end);
		assertEquals("申请成功", ((TextView) ended.findViewById(R.id.text_result)).getText().toString());
		assertTrue(((TextView) ended.findViewById(R.id.text_detail)).getText().toString().startsWith("结束备案申请已提交"));

		rows.performItemClick(null, 2, 2); // 备案查询: the filing now has an end date
		Activity filings2 = next(menu);
		settle(filings2);
		ListView fl2 = filings2.findViewById(R.id.listView);
		// Ending sets the end date to the day the test runs, so the row ends with 20250301
		// followed by today's yyyyMMdd.
		assertTrue(row(fl2, 1).endsWith("20250301" + new SimpleDateFormat("yyyyMMdd").format(new Date())));
	}

	@Test
	public void aTransferFilingNamesTheHospitalPickedToGoTo() throws Exception {
		Activity step2 = inBaotou(filingMenu());
		// Spinners are matched by item value, not position; a transfer filing takes a from and an
		// in hospital and needs no city text.
		select(step2, R.id.spinner_azType, "3"); // 转院
		select(step2, R.id.from_hospital, "H150101");
		select(step2, R.id.in_hospital, "H150202");
		((TextView) step2.findViewById(R.id.edit_phone)).setText("13904710009");
		ListView fl = filings(submitted(step2));
		assertTrue(row(fl, 1), row(fl, 1).contains("包钢医院"));
	}

	// ---- steps shared by the tests ----

	/** The off-site filing menu of the medical page, person 1 logged in */
	private Activity filingMenu() throws Exception {
		// Logging in before the medical page is built makes it open as person 1's.
		server.login(RuntimeEnvironment.getApplication(), ServerRule.ID_1, ServerRule.PASSWORD_1);
		YiliaoSiPageThirdActivity home = Robolectric.buildActivity(YiliaoSiPageThirdActivity.class).setup().get();
		((GridView) home.ScrollLayout.getChildAt(0)).performItemClick(null, 6, 6);
		return next(home);
	}

	/** 备案申请 up to its second page, 区内 to 包头 (whose hospitals are asked for) */
	private static Activity inBaotou(Activity menu) throws Exception {
		((ListView) menu.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		Activity base = next(menu);
		// The first page fills from a reply, so it settles before its fields are overwritten.
		settle(base);
		((TextView) base.findViewById(R.id.text_address)).setText("呼和浩特市新城区北街1号");
		((TextView) base.findViewById(R.id.text_phone)).setText("13904710001");
		base.findViewById(R.id.next_btn).performClick();
		Activity step2 = next(base);
		settle(step2);
		select(step2, R.id.spinner_areaflag, "0");
		select(step2, R.id.spinner_city, "150200");
		// Choosing the city asks for that city's hospitals; this second settle waits for them.
		settle(step2);
		return step2;
	}

	/** The second page's next, both photos uploaded and sent: the result page */
	private static Activity submitted(Activity step2) throws Exception {
		step2.findViewById(R.id.next_btn).performClick();
		Activity upload = next(step2);
		photo(upload, R.id.upload1, "content://media/external/images/media/1");
		photo(upload, R.id.upload2, "content://media/external/images/media/2");
		upload.findViewById(R.id.next_btn).performClick();
		// The upload page's next sends both photos, so the result page is only started after its
		// network work ends.
		settle(upload);
		Activity result = next(upload);
		settle(result);
		return result;
	}

	/** The filings list the result page opens */
	private static ListView filings(Activity result) throws Exception {
		result.findViewById(R.id.text_queryresult).performClick();
		Activity filings = next(result);
		settle(filings);
		return filings.findViewById(R.id.listView);
	}

	/** Stand-in for the phone's picture gallery: one JPEG a row, columns as the media provider's */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "_data", "_size", "_display_name" });
			c.addRow(new Object[] { 1, "/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg", 2048, uri.getLastPathSegment() + ".jpg" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Taps an upload button and hands back a picture picked from the gallery */
	private static void photo(Activity a, int button, String uri) {
		Robolectric.setupContentProvider(Gallery.class, "media");
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		shadowOf(a.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(jpeg.toByteArray()));
		a.findViewById(button).performClick();
		// The button starts a picker for a result; replying with an Intent whose data is the URI
		// plays the user's gallery pick.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse(uri)));
	}

	private static void select(Activity a, int spinner, String value) {
		Spinner s = a.findViewById(spinner);
		for (int i = 0; i < s.getAdapter().getCount(); i++)
			if (((SpinnerItem) s.getAdapter().getItem(i)).getItemValue().equals(value)) {
				s.setSelection(i);
				// setSelection does not call the selection listener straight away; idling the main
				// looper runs the posted work so the spinner's listener reacts before the next
				// step.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		// Reached only when no item carries the value, which names the missing value in the
		// failure.
		fail("no " + value);
	}

	static Activity next(Activity from) throws Exception {
		// If from started nothing, i is null and the next line fails with a NullPointerException.
		Intent i = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, as the app would show it.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static void settle(Activity a) throws Exception {
		// Works only for screens that extend CustomNetworkFrameActivity; any other activity fails
		// the cast.
		ServerRule.waitFor(() -> !((CustomNetworkFrameActivity) a).getNetworking());
	}

	/** Data rows of a pull list (without its header and footer rows) */
	private static int rows(ListView lv) {
		// Fails with a ClassCastException on a list without header or footer, whose adapter is not
		// wrapped.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	static String row(ListView lv, int pos) {
		// pos counts the header, so 1 is the first data row.
		return texts(lv.getAdapter().getView(pos, null, lv));
	}
}
