/*
 * Robolectric tests for the About screen. Before each test, MainActivity is started and About is
 * opened through the options menu. Each test then clicks a row by its raw view id and checks the
 * intent that the click started, as recorded by the shadow activity. Package-manager shadows
 * register fake resolvers so that the market fallback and the preferred email app take their other
 * branches.
 */
package app.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** The About screen, opened from MainActivity's options menu. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/**
	 * Rebuilt by openAbout before every test, so no activity state carries over between tests.
	 */
	MainActivity activity;

	@Before
	public void openAbout() {
		// setup() drives the activity through create, start and resume, so MainActivity has
		// already added the pager by the time the menu is used.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Menu menu = new RoboMenu(activity);
		// The RoboMenu collects the items the activity adds, so its first item can be handed back
		// to onOptionsItemSelected just as a tap would.
		activity.onCreateOptionsMenu(menu);
		assertEquals("About", menu.getItem(0).getTitle());
		activity.onOptionsItemSelected(menu.getItem(0));
		// Fragment transactions commit asynchronously; idling the main looper runs the replace, so
		// About's views exist before any test looks them up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the view and returns the next started intent, or null if the click started nothing;
	 * each call consumes one recorded intent.
	 */
	Intent click(int rowId) {
		activity.findViewById(rowId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsNameAndVersionAndBackReturnsToPager() {
		assertEquals("Wallpapers", ((TextView) activity.findViewById(2131230836)).getText().toString());
		assertEquals("Version 1.0", ((TextView) activity.findViewById(2131231317)).getText().toString());
		// Back pops the About transaction. After idling, the version text is gone and the pager
		// view, under the id PagerTest reads as the pager, is shown again.
		activity.getOnBackPressedDispatcher().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.findViewById(2131231317));
		assertNotNull(activity.findViewById(2131231161));
	}

	@Test
	public void updateShowsToast() {
		activity.findViewById(2131231315).performClick();
		assertEquals("Updated", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensMarketOrTheStorePageWhenNoAppOpensIt() {
		// Robolectric does not check for resolvable activities by default, so the market intent
		// counts as started even though nothing handles it.
		assertEquals("market://details?id=app.wallpaper", click(2131230738).getDataString());

		String storePage = "https://play.google.com/store/apps/details?id=app.wallpaper";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), resolveInfo("browser", "Browser"));
		// With checking on, an intent that no activity resolves throws ActivityNotFoundException.
		// Only the https store page has a resolver, so the market link now fails and the second
		// click must show the fallback.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertEquals(storePage, click(2131230738).getDataString());
	}

	@Test
	public void shareAppSendsStoreLinkThroughChooser() {
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent chooser = click(2131230739);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=app.wallpaper"));
	}

	@Test
	public void emailGoesToContactPreferringGmail() {
		Intent email = click(2131230735);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[]{AppConfig.CONTACT_EMAIL}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("app.wallpaper", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// No resolver is registered yet, so the email intent leaves its component unset and any
		// app may take it.
		assertNull(email.getComponent());

		// Two apps now answer the intent and the Gmail package is registered second, so seeing it
		// picked shows the choice goes by package, not by the first match.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(email, resolveInfo("org.mail", "Compose"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(email, resolveInfo("com.google.android.gm", "Compose"));
		assertEquals("com.google.android.gm", click(2131230735).getComponent().getPackageName());
	}

	@Test
	public void moreAppsSearchesTheStore() {
		Intent intent = click(2131230736);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=" + AppConfig.STORE_SEARCH_QUERY, intent.getDataString());
	}

	@Test
	public void websiteOpensTheSite() {
		Intent intent = click(2131230737);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(AppConfig.WEBSITE_URL, intent.getDataString());
	}

	/**
	 * The minimal ResolveInfo the package-manager shadow needs to report a matching activity; only
	 * its package and class names are set.
	 */
	static ResolveInfo resolveInfo(String packageName, String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = name;
		return info;
	}
}
