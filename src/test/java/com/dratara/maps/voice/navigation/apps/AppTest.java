/*
 * Runs the app end to end under Robolectric: each scenario starts from the splash activity and
 * follows every started intent by building that activity. It then checks layout, labels, pager
 * position, share and store intents, dialogs and toasts. The helpers chain: menu walks from the
 * splash to the menu, list clicks the title row, and viewer clicks a list row. Utils keeps the
 * screen size and the interstitial in static fields, so the tests that check them set them first.
 */
package com.dratara.maps.voice.navigation.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final String PACKAGE = "com.dratara.maps.voice.navigation.apps";

	/** Creates the activity that {@code from} started last, as Android would. */
	private static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off the recorded queue, so each call yields the
		// next activity that has not been followed yet.
		Intent next = shadowOf(from).getNextStartedActivity();
		// setup drives the new activity through create, start and resume, as a real launch would.
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
	}

	private static gMenuActivity menu() throws Exception {
		Activity splash = Robolectric.buildActivity(gSplashActivityStatApp.class).setup().get();
		// The splash starts its next activity only after a two-second delay, so the looper must
		// idle that long first.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Two hops: the splash starts gSplashActivity, which records the screen size and starts
		// the menu.
		return (gMenuActivity) follow(follow(splash));
	}

	private static Activity list() throws Exception {
		gMenuActivity menu = menu();
		menu.findViewById(R.id.title).performClick();
		return follow(menu);
	}

	private static gMainActivity viewer(int row) throws Exception {
		Activity list = list();
		ListView pages = (ListView) list.findViewById(R.id.listView1);
		// The row is passed as both position and id. For example, 26 opens the viewer on index 26.
		pages.performItemClick(null, row, row);
		return (gMainActivity) follow(list);
	}

	private static String label(Activity viewer) {
		return ((TextView) viewer.findViewById(R.id.textView1)).getText().toString();
	}

	private static int current(Activity viewer) {
		return ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem();
	}

	/** The drawable of the page that the pager has on screen. */
	private static int shownPicture(Activity viewer) {
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The pager also keeps neighbouring pages laid out beside the current one. The page on
			// screen is the one whose left edge equals the pager's scroll offset.
			if (page.getLeft() == pager.getScrollX())
				return shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId();
		}
		// Returns 0 when no child lines up, for example before any layout has happened.
		return 0;
	}

	/**
	 * Checks the chooser wrapper and its title, then returns the inner ACTION_SEND intent for the
	 * caller to inspect.
	 */
	private static Intent chooser(Activity activity, String title) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	/**
	 * Consumes the next started intent and expects a market details link for this package.
	 */
	private static void assertStorePage(Activity activity) {
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=" + PACKAGE, view.getDataString());
	}

	@Test
	public void launchWaitsTwoSecondsThenSetsScreenAndAdAndOpensMenu() throws Exception {
		// The fields are cleared first, so the asserts below can only pass if this launch set
		// them.
		Utils.screenWidth = Utils.screenHeight = 0;
		Utils.adMobInterstitial = null;
		Activity splash = Robolectric.buildActivity(gSplashActivityStatApp.class).setup().get();
		assertEquals("Picture Book", ((TextView) ((ViewGroup) splash
				.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		// Back during the wait does not end the splash: it is still not finishing after 1900 ms.
		splash.onBackPressed();
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Another 100 ms reaches the two-second mark, and the splash then finishes and starts the
		// next activity.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		Activity setup = follow(splash);
		assertTrue(setup instanceof gSplashActivity);
		assertEquals(setup.getResources().getDisplayMetrics().widthPixels, Utils.screenWidth);
		assertEquals(setup.getResources().getDisplayMetrics().heightPixels, Utils.screenHeight);
		assertNotNull(Utils.adMobInterstitial);
		assertTrue(setup.isFinishing());
		assertTrue(follow(setup) instanceof gMenuActivity);
	}

	@Test
	public void menuRowsAreStackedAtFifteenPercentWithBannerAtBottom() throws Exception {
		gMenuActivity menu = menu();
		DisplayMetrics screen = menu.getResources().getDisplayMetrics();
		int top = 0;
		for (int id : new int[] { R.id.title, R.id.more, R.id.share, R.id.rate }) {
			View row = menu.findViewById(id);
			assertEquals((int) (0.15f * screen.heightPixels), row.getHeight());
			assertEquals(screen.widthPixels, row.getWidth());
			assertEquals(top, row.getTop());
			top = row.getBottom();
		}
		RelativeLayout add = (RelativeLayout) menu.findViewById(R.id.add);
		assertTrue(add.getChildAt(0) instanceof AdView);
		// The banner container sits flush with the bottom of its parent.
		assertEquals(((View) add.getParent()).getHeight(), add.getBottom());
	}

	@Test
	public void menuLinksOpenTheStore() throws Exception {
		gMenuActivity menu = menu();
		// The "more" row opens a store search, not a details page.
		menu.findViewById(R.id.more).performClick();
		assertEquals("market://search?q=pub:\"Example%20Publisher\"",
				shadowOf(menu).getNextStartedActivity().getDataString());
		menu.findViewById(R.id.rate).performClick();
		assertStorePage(menu);
		// feedclick is called directly with a null view, as the other handlers are below.
		menu.feedclick(null);
		assertStorePage(menu);
		assertFalse(menu.isFinishing());
	}

	@Test
	public void menuSharesTheAppIconAndStoreLink() throws Exception {
		gMenuActivity menu = menu();
		menu.findViewById(R.id.share).performClick();
		// Sharing writes a PNG under external storage first. Decoding it proves that a readable
		// image exists at the path the intent carries.
		File file = new File(Environment.getExternalStorageDirectory(), "islamic/sample_wallpaper.png");
		assertNotNull(BitmapFactory.decodeFile(file.getPath()));
		Intent send = chooser(menu, "islamic");
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuTitleOpensListAndExitOrBackDialogLeave() throws Exception {
		gMenuActivity menu = menu();
		// exitclick finishes the menu directly, so a fresh menu is needed for the back-press case.
		menu.exitclick(null);
		assertTrue(menu.isFinishing());

		menu = menu();
		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Give Your Feedback", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets the button's posted work run, including dismissal, before the store intent
		// and the dialog state are checked.
		ShadowLooper.idleMainLooper();
		assertStorePage(menu);
		assertFalse(dialog.isShowing());

		// The same menu, still open after the dialog, now opens the page list and finishes itself.
		menu.findViewById(R.id.title).performClick();
		assertTrue(menu.isFinishing());
		assertTrue(follow(menu) instanceof gGridOrListActivity);
	}

	@Test
	public void pageListOffersThirtyPagesAndOpensTheChosenOne() throws Exception {
		Activity list = list();
		ListView pages = (ListView) list.findViewById(R.id.listView1);
		// Thirty rows labelled with 1-based numbers, from "Page No 1" to "Page No 30".
		assertEquals(30, pages.getAdapter().getCount());
		assertEquals("Page No 1", pages.getAdapter().getItem(0));
		assertEquals("Page No 30", pages.getAdapter().getItem(29));
		for (int id : new int[] { R.id.adlayout, R.id.adlayout1 })
			assertTrue(((RelativeLayout) list.findViewById(id)).getChildAt(0) instanceof AdView);

		// Row 26 is sent as the zero-based extra "pageno", and the list finishes as it opens the
		// viewer.
		pages.performItemClick(null, 26, 26);
		assertTrue(list.isFinishing());
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(gMainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(26, open.getIntExtra("pageno", -1));

		list = list();
		// Back from the list starts a fresh menu rather than just finishing.
		list.onBackPressed();
		assertTrue(follow(list) instanceof gMenuActivity);
	}

	@Test
	public void viewerShowsChosenPageAndMovesWithinBounds() throws Exception {
		// Zero-based row 26 shows the label "Page 27" and drawable sliding27, so both are 1-based.
		gMainActivity viewer = viewer(26);
		assertEquals("Page 27", label(viewer));
		assertEquals(R.drawable.sliding27, shownPicture(viewer));
		assertTrue(((RelativeLayout) viewer.findViewById(R.id.adlayout)).getChildAt(0) instanceof AdView);

		viewer.arrow_r(null);
		assertEquals("Page 28", label(viewer));
		viewer.arrow_l(null);
		assertEquals("Page 27", label(viewer));

		viewer = viewer(0);
		assertEquals("Page 1", label(viewer));
		assertEquals(R.drawable.sliding1, shownPicture(viewer));
		// Left on the first page stays at index 0.
		viewer.arrow_l(null);
		assertEquals(0, current(viewer));

		viewer = viewer(29);
		assertEquals(R.drawable.sliding30, shownPicture(viewer));
		// Right on the last page stays at index 29 with its label unchanged.
		viewer.arrow_r(null);
		assertEquals(29, current(viewer));
		assertEquals("Page 30", label(viewer));

		viewer.onBackPressed();
		assertTrue(viewer.isFinishing());
		// Back from the viewer returns to the page list, not to the menu.
		assertTrue(follow(viewer) instanceof gGridOrListActivity);
	}

	@Test
	public void viewerSharesPictureOnScreenAndSendsIt() throws Exception {
		// Sharing from the viewer sends the picture through a content URI, not a file path.
		gMainActivity viewer = viewer(3);
		viewer.share(null);
		Intent send = chooser(viewer, "Share Picture");
		assertEquals("image/png", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());

		// Called directly, go_to also sends a content URI, adds the market link, and grants read
		// access to the receiving app.
		viewer.go_to(null);
		send = chooser(viewer, "Share Picture");
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
		assertEquals("market://details?id=" + PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void viewerSharesTheAppWithFirstPicture() throws Exception {
		gMainActivity viewer = viewer(5);
		// Clicking the go_to view, unlike calling go_to(null) above, shares the app: a PNG written
		// to external storage plus the https store link.
		viewer.findViewById(R.id.go_to).performClick();
		File file = new File(Environment.getExternalStorageDirectory(), "LovePoetry/sample_wallpaper.png");
		assertNotNull(BitmapFactory.decodeFile(file.getPath()));
		Intent send = chooser(viewer, "LovePoetry");
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void goToPageAcceptsUpToThirtyAndRefusesMore() throws Exception {
		gMainActivity viewer = viewer(0);
		// Clicking the page label opens the go-to-page dialog.
		viewer.findViewById(R.id.textView1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) dialog.findViewById(R.id.editTextDialogUserInput);
		// Thirty is the highest page accepted, and it moves the pager to index 29.
		input.setText("30");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Page 30", label(viewer));
		assertEquals(29, current(viewer));

		viewer.dialog();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("31");
		// Thirty-one is past the last page, so a toast reports the total and the page stays at 30.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("No page Exist\nTotal Pages are 30", ShadowToast.getTextOfLatestToast());
		assertEquals("Page 30", label(viewer));

		viewer.dialog();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void showInterstitialWaitsForAnAdThenRequestsAnother() throws Exception {
		Activity menu = menu();
		Utils.adMobInterstitial = null;
		Utils.showInterstitial(menu);
		assertNull(Utils.adMobInterstitial);

		Utils.loadInterstitialAd(menu);
		Object first = Utils.adMobInterstitial;
		Utils.showInterstitial(menu);
		assertNotSame(first, Utils.adMobInterstitial);
	}
}
