/*
 * Robolectric tests that drive the card menu's screens with clicks and typed text, then check what
 * the screens show and the records held by the server that ServerRule provides. Tests that need a
 * session log in through the rule first. They open a menu item with menu or click, follow each
 * started activity with next or nextAfterReply, and poll with waitFor because replies land off the
 * main thread. The Gallery provider serves one image from its static file field, and the upload
 * test sets that field before each pick.
 */
package com.neusoft.simobile.card;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.applyforcard.byself.TermAppActivity;
import com.neusoft.simobile.nm.lbs.Regioncode;
import com.neusoft.simobile.simplestyle.common.SimpleBaseActivity;
import com.neusoft.simobile.simplestyle.head.card.CardPageSecActivity;
import com.neusoft.simobile.simplestyle.head.sbksl.SbkslCompanyActivity;
import com.neusoft.simobile.simplestyle.head.si.third.YanglaoSiPageThirdActivity;
import com.neusoft.simobile.test.ServerRule;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card menu's jobs (社会保障卡) against the server stand-in, one test a job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardJobsTest {

	/**
	 * A new rule for each test. Its server field gives the tests findPerson, data and stop.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void progressShowsTheCardStateOfTheServer() throws Exception {
		// The progress query needs a session. ID_1's seeded record supplies the form number and
		// states compared below.
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		Activity input = menu(0);
		input.findViewById(R.id.btnDone).performClick();
		// The result view fills only after the reply, so the test waits for any text and then
		// compares the whole.
		waitFor(() -> text(input, R.id.tvResult).length() > 0);
		assertEquals("申报单号：SB1501022023000118\n办理状态：办结\n制卡进度：社保卡已制成，请到领卡网点领取并激活", text(input, R.id.tvResult));
	}

	@Test
	public void reportLostCardWithTheSmsCodeThenTheMenuRefusesIt() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		SimpleBaseActivity menu = Robolectric.buildActivity(CardPageSecActivity.class).setup().get();
		// Item 1 of the card menu opens the loss report screen.
		Activity lost = click(menu, 1);
		lost.findViewById(R.id.btn_first_step_done).performClick();
		// The second step becomes visible only after the first step's reply has been handled.
		waitFor(() -> lost.findViewById(R.id.secend_step_view).getVisibility() == View.VISIBLE);
		((TextView) lost.findViewById(R.id.eTxt_reporting_lost_card_auth_code)).setText(person(ServerRule.ID_1).path("cardSms").path("lost").asText());
		// The code typed above is the one the server stored for this person under cardSms.lost, so
		// the request is accepted.
		lost.findViewById(R.id.btn_secend_step_done).performClick();
		waitFor(() -> alert() != null);
		assertEquals("挂失成功！", shadowOf(alert()).getTitle());
		assertEquals("挂失", person(ServerRule.ID_1).path("stat").asText());
		// The same menu item is clicked again now that the card is reported lost. No activity
		// starts and the card-state error toast appears.
		item(menu, 1);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(app.getString(R.string.card_state_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uploadThePickedPhotoAsBase64() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		// The file is set before the provider is registered. The authority card.gallery matches
		// the content uri delivered below.
		Gallery.file = jpeg("photo.jpg");
		Robolectric.setupContentProvider(Gallery.class, "card.gallery");
		Activity upload = menu(2);
		upload.findViewById(R.id.ibtnAction).performClick();
		Activity browser = next(upload);
		browser.findViewById(R.id.btnLoadFile).performClick();
		// The gallery result is delivered by hand. Gallery ignores the uri's path and returns the
		// same single row for any query.
		shadowOf(browser).receiveResult(shadowOf(browser).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://card.gallery/images/1")));
		// No toast means the first photo passed the app's checks.
		assertNull(ShadowToast.getTextOfLatestToast());
		File good = Gallery.file; // then a refused pick (not a jpg, other bytes): the good photo stays the one uploaded
		// The copy gets one extra byte, so its content differs from the accepted photo, and its
		// name ends in .png.
		Gallery.file = new File(app.getCacheDir(), "refused.png");
		Files.write(Gallery.file.toPath(), Files.readAllBytes(good.toPath()));
		Files.write(Gallery.file.toPath(), new byte[] { 0 }, java.nio.file.StandardOpenOption.APPEND);
		browser.findViewById(R.id.btnLoadFile).performClick();
		shadowOf(browser).receiveResult(shadowOf(browser).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://card.gallery/images/1")));
		assertEquals("照片不符合要求!", ShadowToast.getTextOfLatestToast());
		// The upload runs after the refusal, so it shows which photo the screen kept.
		browser.findViewById(R.id.btnUpload).performClick();
		waitFor(browser::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// The server stores the Base64 of the first file's bytes, which shows the refused pick did
		// not replace it.
		assertEquals(java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(good.toPath())),
				people().path(ServerRule.ID_1).path("photo").asText());
	}

	@Test
	public void findStudiosByCityAndByCountyThenOpenOne() throws Exception {
		// This test makes no login call; the studio search runs without a session.
		Activity ddzxg = menu(3);
		ddzxg.findViewById(R.id.viewSearchByCity).performClick();
		ListView all = nextAfterReply(ddzxg).findViewById(R.id.listview);
		// The whole-city search returns four studios, and row 0's name view is read through the
		// adapter.
		assertEquals(4, all.getAdapter().getCount());
		assertEquals("新城区美好照相馆", rowText(all, 0, R.id.name));

		ddzxg.findViewById(R.id.viewCustomSearch).performClick();
		Activity diy = next(ddzxg);
		diy.findViewById(R.id.iBtnSelectCity).performClick();
		// pick waits for each list dialog that a reply fills. After the city is chosen, a second
		// list offers its counties.
		pick("包头市");
		assertEquals("包头市", text(diy, R.id.eTxtCity));
		pick("昆都仑区");
		diy.findViewById(R.id.iBtnGo).performClick();
		Activity result = nextAfterReply(diy);
		ListView found = result.findViewById(R.id.listview);
		assertEquals(1, found.getAdapter().getCount());
		// A click on position 0 of the single result opens its details screen.
		found.performItemClick(null, 0, 0);
		Activity details = next(result);
		assertEquals("昆区阳光照相馆", text(details, R.id.name));
		assertEquals("电话：0472-2153003", text(details, R.id.tel));
	}

	@Test
	public void emptyKeywordIsRefused() throws Exception {
		Activity ddzxg = menu(3);
		ddzxg.findViewById(R.id.iBtnSearch).performClick();
		assertEquals("搜索关键字不能为空！", ShadowToast.getTextOfLatestToast());
		// quiet lets any late work run, so a start that was still on its way would be caught by
		// the assertNull below.
		quiet();
		assertNull(shadowOf(ddzxg).getNextStartedActivity());
	}

	@Test
	public void applyBySelfWithTownshipAndOutletOfTheServer() throws Exception {
		server.login(app, ServerRule.ID_2, ServerRule.PASSWORD_2);
		// The terms screen is built directly instead of being reached through a menu.
		Activity terms = Robolectric.buildActivity(TermAppActivity.class).setup().get();
		terms.findViewById(R.id.cb_yesorno).performClick();
		terms.findViewById(R.id.btn_submit).performClick();
		Activity apply = next(terms);
		Spinner county = apply.findViewById(R.id.sp_cbssqx), town = apply.findViewById(R.id.sp_cbssx), outlet = apply.findViewById(R.id.sp_lkwd);
		// Waits until the first outlet load has tagged the outlet spinner. quiet then lets the
		// remaining startup replies land before the county changes.
		waitFor(() -> outlet.getTag() != null);
		quiet();
		county.setSelection(3); // 赛罕区 of the regions in MyDatabase, its townships from the server
		// Choosing the county loads its townships. The tag becomes the first township, code
		// 150105001, whose outlet list has one entry.
		waitFor(() -> ((Regioncode) town.getTag()).getCode().equals("150105001") && outlet.getAdapter().getCount() == 1);
		quiet(); // the first township's outlet replies all in, so none lands after the next one's
		town.setSelection(1); // 敕勒川路街道, its outlets from the server
		// The second township's reply gives two outlets.
		waitFor(() -> outlet.getAdapter().getCount() == 2);
		outlet.setSelection(1);
		// The outlet spinner's tag follows the selection only after the change has been handled.
		waitFor(() -> "15010500202".equals(((Regioncode) outlet.getTag()).getCode()));
		// The ID field comes prefilled with the logged-in person's number.
		assertEquals(ServerRule.ID_2, text(apply, R.id.et_idno));
		apply.findViewById(R.id.img_photo).performClick();
		// A white 358x441 bitmap is returned under the "bitmap" extra with result code 200.
		Bitmap photo = Bitmap.createBitmap(358, 441, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.WHITE);
		shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), 200, new Intent().putExtra("bitmap", photo));
		apply.findViewById(R.id.btn_ok).performClick();
		alertSaying("申领成功！");
		JsonNode card = people().path(ServerRule.ID_2).path("card");
		// The record now holds the township code (baz802) and outlet code (baz831) picked above.
		assertEquals("150105002", card.path("baz802").asText());
		assertEquals("15010500202", card.path("baz831").asText());
	}

	@Test
	public void applyWithABankThroughTheMb10xxCalls() throws Exception {
		server.login(app, ServerRule.ID_2, ServerRule.PASSWORD_2);
		// Item 4 of the card menu is the bank application, which starts from its own terms screen.
		Activity point = menu(4);
		point.findViewById(R.id.cb_yesorno).performClick();
		point.findViewById(R.id.btn_submit).performClick();
		Activity info = nextAfterReply(point);
		// The test waits until the bank row has a click listener as well as the city text, so the
		// bank choice can be opened next.
		waitFor(() -> text(info, R.id.tv_sbksl_city).equals("包头") && info.findViewById(R.id.ln_sbksl_bank).hasOnClickListeners());
		assertEquals("昆都仑区", text(info, R.id.tv_sbksl_qu));
		// photo: album, then the crop writes the FileProvider uri the manifest declares
		info.findViewById(R.id.img_photo).performClick();
		// Item 1 of the photo source dialog is the album.
		shadowOf(alert()).clickOnItem(1);
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://card.gallery/1")));
		Intent crop = shadowOf(info).getNextStartedActivity();
		// The crop target uri must carry the app's package name as its authority.
		Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		assertEquals(app.getPackageName(), out.getAuthority());
		// Puts a JPEG at small1.jpg in external storage before the crop result is delivered.
		Files.copy(jpeg("crop.jpg").toPath(), new File(Environment.getExternalStorageDirectory(), "small1.jpg").toPath());
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
		((TextView) info.findViewById(R.id.et_mobile)).setText("13804720002");
		info.findViewById(R.id.ln_sbksl_linkcity).performClick();
		shadowOf(alert()).clickOnItem(1);
		((TextView) info.findViewById(R.id.et_sbksl_linkinfo)).setText("昆都仑区钢铁大街7号");
		// Each date field opens a DatePickerDialog that date fills and confirms.
		date(info, R.id.et_sbksl_begintime, 2016);
		date(info, R.id.et_sbksl_endtime, 2036);
		((TextView) info.findViewById(R.id.tv_sbksl_post)).setText("014010");
		info.findViewById(R.id.ln_sbksl_bank).performClick();
		shadowOf(alert()).clickOnItem(1);
		info.findViewById(R.id.ln_sbksl_company).performClick();
		// peek keeps the intent without consuming it, so the company screen's result can be
		// delivered against it after next takes it.
		Intent companyIntent = shadowOf(info).peekNextStartedActivity();
		Activity company = next(info);
		((TextView) company.findViewById(R.id.et_medical_search)).setText("昆都仑");
		company.findViewById(R.id.rl_medical_search_ok).performClick();
		RecyclerView companies = company.findViewById(R.id.rc_medical_list);
		waitFor(() -> companies.getAdapter() != null);
		// A RecyclerView creates no child views until it is measured and laid out. Without this,
		// getChildAt(0) would return null.
		companies.measure(0, 0);
		companies.layout(0, 0, 480, 800);
		companies.getChildAt(0).performClick();
		// The company screen's result code and intent are delivered back to the form by hand.
		shadowOf(info).receiveResult(companyIntent, shadowOf(company).getResultCode(), shadowOf(company).getResultIntent());
		assertEquals("包头市昆都仑区人民医院", text(info, R.id.tv_sbksl_company));
		// the person type the comment asked to check
		info.findViewById(R.id.rl_cardtcqzy_ok).performClick();
		// Submitting without a person type is refused with a toast, and the test then picks item
		// 0.
		assertEquals("人员身份不能为空", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.ln_sbksl_people).performClick();
		shadowOf(alert()).clickOnItem(0);
		info.findViewById(R.id.rl_cardtcqzy_ok).performClick();
		RecyclerView branches = nextAfterReply(info).findViewById(R.id.rc_bank_list);
		waitFor(() -> branches.getAdapter() != null);
		assertEquals(2, branches.getAdapter().getItemCount());
		// The server stored the bank application, and its first cc_az20 entry has baz838 "04".
		assertEquals("04", people().path(ServerRule.ID_2).path("bankApply").path("cc_az20").path(0).path("baz838").asText());
	}

	@Test
	public void aCompanySearchThatCannotReachTheServerClosesItsProgress() throws Exception {
		// The agCode extra gives the search screen its region.
		Activity company = Robolectric.buildActivity(SbkslCompanyActivity.class,
				new Intent(app, SbkslCompanyActivity.class).putExtra("agCode", "150203")).setup().get();
		// The server is stopped before the search, so the request fails to connect.
		server.server.stop();
		((TextView) company.findViewById(R.id.et_medical_search)).setText("昆都仑");
		company.findViewById(R.id.rl_medical_search_ok).performClick();
		// The progress dialog is captured right after the click, while it is still the latest
		// dialog.
		Dialog progress = ShadowDialog.getLatestDialog();
		// The test passes once the failed request has closed the dialog.
		waitFor(() -> !progress.isShowing());
	}

	@Test
	public void moveTheCardToTheMedicalRegionWithTheSmsCode() throws Exception {
		server.login(app, ServerRule.ID_2, ServerRule.PASSWORD_2);
		Activity tcq = menu(6);
		// Waits until the reply has filled the balance before the other fields are read.
		waitFor(() -> text(tcq, R.id.tv_cardtcqzy_mony).equals("816.80"));
		assertEquals("发卡数据已确认", text(tcq, R.id.tv_cardtcqzy_cardstates));
		assertEquals("邮政储蓄", text(tcq, R.id.tv_cardtcqzy_cardbank));
		assertEquals("呼和浩特", text(tcq, R.id.tv_cardtcqzy_cardcity));
		tcq.findViewById(R.id.rl_cardtcqzy_ok).performClick();
		// The first confirmation leads to a second alert asking about the move, and that alert is
		// confirmed too.
		alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		alertSaying("是否转移卡的统筹区到包头").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity data = next(tcq);
		assertEquals("昆都仑区采集点", text(data, R.id.tv_cardzydata_point));
		((TextView) data.findViewById(R.id.et_cardzydata_phone)).setText("13804720002");
		data.findViewById(R.id.tv_login_get).performClick();
		// The countdown text appears once the code request has been handled.
		waitFor(() -> text(data, R.id.tv_login_get).endsWith("s倒计时"));
		((TextView) data.findViewById(R.id.et_cardzydata_verfiy)).setText(person(ServerRule.ID_2).path("cardSms").path("tcq").asText());
		data.findViewById(R.id.rl_cardzydata_ok).performClick();
		alertSaying("社保卡统筹区转移成功");
		// The card record's aab201 now holds the target region code.
		assertEquals("150200", people().path(ServerRule.ID_2).path("card").path("aab201").asText());
	}

	@Test
	public void residentPensionEstimateFromThePensionMenu() throws Exception {
		server.login(app, ServerRule.ID_1, ServerRule.PASSWORD_1);
		// Item 5 of the pension menu opens the estimate input.
		Activity input = click(Robolectric.buildActivity(YanglaoSiPageThirdActivity.class).setup().get(), 5);
		assertEquals("19800101", text(input, R.id.tv_sylcs_birthday));
		((TextView) input.findViewById(R.id.et_sylcs_year)).setText("15");
		input.findViewById(R.id.ln_sylcs_level).performClick();
		// Item 11 of the contribution-level list.
		shadowOf(alert()).clickOnItem(11);
		input.findViewById(R.id.rl_sylcs_ok).performClick();
		Activity result = nextAfterReply(input);
		assertEquals("291.13", text(result, R.id.tv_rylcs_total));
		assertEquals(4, ((RecyclerView) result.findViewById(R.id.rc_rylcs)).getAdapter().getItemCount());
	}

	@Test
	public void activateByFaceFirstChecksTheCardState() throws Exception {
		server.login(app, ServerRule.ID_2, ServerRule.PASSWORD_2);
		shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
		Activity face = menu(5);
		((TextView) face.findViewById(R.id.eTxtName)).setText("王秀兰");
		((TextView) face.findViewById(R.id.eTxtID)).setText(ServerRule.ID_2);
		face.findViewById(R.id.btnDone).performClick();
		// Waits for the custom dialog that has tv_dialog_message. A dialog without that view may
		// already be the latest.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
		assertEquals("社保卡还在制卡中，请您耐心等待", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
	}

	// ---- the user's side: menu, screens, dialogs

	/** Opens the card menu and its item */
	private Activity menu(int item) {
		// Builds a new menu activity on every call, so no state carries over between openings.
		return click(Robolectric.buildActivity(CardPageSecActivity.class).setup().get(), item);
	}

	private static Activity click(SimpleBaseActivity menu, int item) {
		item(menu, item);
		return next(menu);
	}

	private static void item(SimpleBaseActivity menu, int item) {
		// The menu's first page is the GridView that is the first child of ScrollLayout.
		GridView grid = (GridView) menu.ScrollLayout.getChildAt(0);
		// The item view comes from the adapter, so the click works without a layout pass.
		grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
	}

	/** Opens the screen the activity started */
	private static Activity next(Activity from) {
		// Idling runs posted main-thread work, so a start posted by the click has taken place
		// before the intent is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent i = shadowOf(from).getNextStartedActivity();
		try {
			// The activity is built with the started intent itself, so its extras reach the new
			// screen.
			return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the screen the activity starts after a reply */
	private static Activity nextAfterReply(Activity from) throws InterruptedException {
		// peek leaves the intent in place for next to consume.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	private static void waitFor(BooleanSupplier cond) throws InterruptedException {
		ServerRule.waitFor(cond);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Runs the main looper for a while, so that replies still under way arrive */
	private static void quiet() throws InterruptedException {
		// 25 rounds of idle plus 20 ms sleep, about half a second in all, for replies arriving off
		// the main thread.
		for (int i = 0; i < 25; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Waits for an alert saying message */
	private static AlertDialog alertSaying(String message) throws InterruptedException {
		// String.valueOf turns a null message into "null", so the comparison runs instead of
		// failing.
		waitFor(() -> alert() != null && message.equals(String.valueOf(shadowOf(alert()).getMessage())));
		return alert();
	}

	/** Picks the row showing label in the list dialog on top, after its reply */
	private static void pick(String label) throws InterruptedException {
		// The latest dialog must be showing and hold the list. The previous dialog can stay the
		// latest until the new one appears.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView list = d.findViewById(R.id.listView);
		// Clicks the first row whose label equals the given text exactly. If no row matches, it
		// throws AssertionError.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (rowText(list, i, R.id.txtVLable).equals(label)) {
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("no row " + label);
	}

	private static String rowText(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	private static void date(Activity a, int field, int year) {
		a.findViewById(field).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 4 means May, and the date is set to May 20 of the
		// given year.
		d.updateDate(year, 4, 20);
		d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
	}

	// ---- the server's side

	private JsonNode person(String idno) {
		return server.server.findPerson(idno);
	}

	/** The card records the server keeps (seed/card.json, changed by what the app submits) */
	private JsonNode people() throws Exception {
		// JsonNode.path returns a missing node instead of null, so a missing record makes the
		// assertions compare "" rather than throw.
		return server.server.data().path("card").path("persons");
	}

	/** A 358x441 JPEG with a white background, of 5-100 KB */
	private File jpeg(String name) throws Exception {
		BufferedImage img = new BufferedImage(358, 441, BufferedImage.TYPE_INT_RGB);
		// The fixed seed gives the same image bytes every run. Random colours fill only x 121..239
		// and y 121..299; the rest of the image is white.
		Random r = new Random(7);
		for (int x = 0; x < 358; x++)
			for (int y = 0; y < 441; y++)
				img.setRGB(x, y, x > 120 && x < 240 && y > 120 && y < 300 ? r.nextInt(0xffffff) : 0xffffff);
		File f = new File(app.getCacheDir(), name);
		ImageIO.write(img, "jpg", f);
		return f;
	}

	/** The device's gallery: one picked image, its columns in MediaStore order (_id, _data, _size, _display_name) */
	public static class Gallery extends ContentProvider {
		static File file;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "_data", "_size", "_display_name" });
			// One row for any uri or projection. The size and name follow whichever file is
			// current.
			c.addRow(new Object[] { 1, file.getPath(), file.length(), file.getName() });
			return c;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the file current at call time, so changing Gallery.file between picks changes
			// the bytes the app reads.
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			// Reports image/jpeg for every uri, including when the file is the .png copy.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
