/*
 * Robolectric tests of the wallpaper pages, run with native graphics so loaded images have real
 * pixels. Each test instance builds its own resumed MainActivity and waits with loadedPage for a
 * page's image. It then taps the page's buttons by raw view id and presses dialog buttons,
 * checking toasts, the WallpaperManager shadow, saved files, started intents and the ad container.
 * Interstitials are counted from log lines, so the counts follow the test ad's synchronous shown
 * callback.
 */
package app.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.assist.FailReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import config.ImageUrls;

/** The wallpaper pager and each page's actions, driven from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagerTest {
	/**
	 * JUnit creates a new instance for each test, so every test gets a fresh activity that is
	 * already resumed.
	 */
	final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	final MainActivity activity = controller.get();
	/**
	 * Both views are looked up straight after setup, so the pager fragment's layout must already
	 * be inflated at that point.
	 */
	final ViewPager pager = activity.findViewById(2131231161);
	final ViewGroup adContainer = activity.findViewById(2131230809);

	/** Waits for the page labelled number to finish loading its image. */
	View loadedPage(String number) throws InterruptedException {
		// Polls up to 200 rounds of 20 ms, about 4 s, because the image loader works off the main
		// thread; each round idles the looper so that posted results reach the views.
		for (int round = 0; round < 200; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			// The pager holds the current page and its neighbours as children in no fixed order,
			// so each child is matched by its number label.
			for (int i = 0; i < pager.getChildCount(); i++) {
				View page = pager.getChildAt(i);
				// The save button having a click listener is what this helper takes as the sign
				// that the page's load has finished.
				if (((TextView) page.findViewById(2131231309)).getText().toString().equals(number)
						&& page.findViewById(2131230869).hasOnClickListeners()) {
					return page;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("page " + number + " did not load");
	}

	/**
	 * Assumes the image view holds a BitmapDrawable; if no drawable is set, the getBitmap call
	 * throws.
	 */
	static Bitmap shownImage(View page) {
		return ((BitmapDrawable) ((ImageView) page.findViewById(2131231339)).getDrawable()).getBitmap();
	}

	/**
	 * Returns the newest dialog the shadow has seen; if the tap opened no dialog, this is an older
	 * one or null.
	 */
	static AlertDialog tap(View page, int buttonId) {
		page.findViewById(buttonId).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Idles after the click so that anything the button's handler posted to the main thread has
	 * run before the caller asserts.
	 */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts the log lines under tag TAG that report a shown ad. Robolectric resets the logs
	 * between tests, so the count grows only within one test.
	 */
	static int adsShown() {
		return (int) ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.equals("The ad was shown.")).count();
	}

	@Test
	public void browsesPagesWithTheirImages() throws Exception {
		View first = loadedPage("1");
		// A gone spinner means the load completed and the page hid it.
		assertEquals(View.GONE, first.findViewById(2131231051).getVisibility());
		pager.setCurrentItem(1);
		View second = loadedPage("2");
		assertEquals(View.GONE, second.findViewById(2131231051).getVisibility());
		// The pixel at (10, 10) differs, so each page got its own image and not a shared bitmap.
		assertNotEquals(shownImage(first).getPixel(10, 10), shownImage(second).getPixel(10, 10));
	}

	/**
	 * Shared flow for both set-wallpaper buttons. which is the WallpaperManager flag expected to
	 * receive the bitmap, toast is the expected confirmation text and messageId is the string
	 * resource shown as the dialog message.
	 */
	void setsWallpaper(int buttonId, int which, String toast, int messageId) throws Exception {
		View page = loadedPage("1");
		AlertDialog dialog = tap(page, buttonId);
		assertEquals(activity.getString(messageId), ((TextView) dialog.findViewById(android.R.id.message)).getText());
		// The ad container is hidden while the dialog is up and must be visible again once the
		// dialog closes.
		assertEquals(View.INVISIBLE, adContainer.getVisibility());
		// In these dialogs the negative button confirms; cancellingOnlyClosesTheDialog uses the
		// positive one to cancel.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// sameAs compares pixels, so the wallpaper must be exactly the bitmap shown on the page.
		assertTrue(shownImage(page).sameAs(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(which)));
		assertFalse(dialog.isShowing());
		assertEquals(View.VISIBLE, adContainer.getVisibility());
		// Confirming shows exactly one interstitial.
		assertEquals(1, adsShown());

		((ImageView) page.findViewById(2131231339)).setImageDrawable(null); // as while a page loads
		// With no image on the page, confirming must still end with the ad container visible.
		press(tap(page, buttonId), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, adContainer.getVisibility());
	}

	@Test
	public void setsHomeScreenWallpaper() throws Exception {
		setsWallpaper(2131230871, WallpaperManager.FLAG_SYSTEM, "Home Screen Wallpaper set", 2131689701);
		// Only the requested flag is written; setting the home screen leaves the lock screen
		// empty.
		assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK));
	}

	@Test
	public void setsLockScreenWallpaper() throws Exception {
		setsWallpaper(2131230870, WallpaperManager.FLAG_LOCK, "Lock Screen Wallpaper set", 2131689702);
		assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void cancellingOnlyClosesTheDialog() throws Exception {
		View page = loadedPage("1");
		// Covers the home-screen button and the save button; the lock-screen button is not
		// exercised here.
		for (int buttonId : new int[]{2131230871, 2131230869}) {
			AlertDialog dialog = tap(page, buttonId);
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			assertFalse(dialog.isShowing());
			assertEquals(View.VISIBLE, adContainer.getVisibility());
		}
		// No wallpaper, no toast and no permission request: cancelling does nothing beyond closing
		// the dialog.
		assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void savesLoadedImageAsJpeg() throws Exception {
		// Granting the permission first lets the save run straight away, without any prompt.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		View page = loadedPage("1");
		press(tap(page, 2131230869), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Download success!", ShadowToast.getTextOfLatestToast());
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"Wallpapers/Wallpapers_0.jpg");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds reads only the header, which gives the MIME type and size without
		// decoding pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved.getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		// The saved width matches the displayed bitmap, so the file was not scaled down.
		assertEquals(shownImage(page).getWidth(), options.outWidth);
		// Saving also shows one interstitial, as setting a wallpaper does.
		assertEquals(1, adsShown());
	}

	@Test
	public void saveWithoutPermissionAsksForItAndWritesNothing() throws Exception {
		String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		View page = loadedPage("1");
		AlertDialog save = tap(page, 2131230869);
		press(save, DialogInterface.BUTTON_NEGATIVE);
		// Without the permission, confirming opens no new dialog and asks for the permission
		// directly.
		assertEquals(save, ShadowDialog.getLatestDialog());
		ShadowActivity.PermissionsRequest direct = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[]{permission}, direct.requestedPermissions);

		// Once a rationale should be shown, confirming opens a rationale dialog instead, and no
		// new request is made until that dialog is confirmed.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
		press(tap(page, 2131230869), DialogInterface.BUTTON_NEGATIVE);
		AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(rationale.isShowing());
		assertSame(direct, shadowOf(activity).getLastRequestedPermission());
		press(rationale, DialogInterface.BUTTON_NEGATIVE);
		// A different request object proves the rationale dialog made a second, separate request.
		assertNotSame(direct, shadowOf(activity).getLastRequestedPermission());
		assertArrayEquals(new String[]{permission}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		// Neither path writes anything, so the Wallpapers folder never exists.
		assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Wallpapers").exists());
	}

	@Test
	public void sharesShownImageThroughChooser() throws Exception {
		// Sharing starts the chooser directly, with no confirmation dialog.
		loadedPage("1").findViewById(2131230872).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image is passed as a content URI rather than as a file path.
		assertEquals("content", image.getScheme());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=app.wallpaper"));
	}

	@Test
	public void loadFailureShowsItsReasonAndHidesSpinner() throws Exception {
		// The array is static and shared with every later test in the JVM, so the fourth entry is
		// restored in finally even if waiting fails.
		String url = ImageUrls.URLS[3];
		ImageUrls.URLS[3] = "assets://missing.png";
		try {
			// Moving to position 2 also makes the pager create its neighbour at position 3, the
			// page whose load fails.
			pager.setCurrentItem(2);
			// Waits up to 200 rounds of 20 ms for the failure toast.
			for (int round = 0; round < 200 && ShadowToast.getLatestToast() == null; round++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} finally {
			ImageUrls.URLS[3] = url;
		}
		// A missing asset reaches the listener as an I/O failure.
		assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());
		View page = pager.getChildAt(0);
		assertEquals("4", ((TextView) page.findViewById(2131231309)).getText().toString());
		View progressBar = page.findViewById(2131231051);
		assertEquals(View.GONE, progressBar.getVisibility());

		// A listener built directly for the failed page replays each remaining FailType, so every
		// toast branch is checked without forcing a real failure of each kind.
		ImageLoadListener listener = new ImageLoadListener((ImagePagerFragment.ImagePagerAdapter) pager.getAdapter(),
				(ProgressBar) progressBar, page, page.findViewById(2131231339), 3);
		String[] toasts = {"Image can't be decoded", "Downloads are denied", "Out Of Memory error", "Unknown error"};
		FailReason.FailType[] types = {FailReason.FailType.DECODING_ERROR, FailReason.FailType.NETWORK_DENIED,
				FailReason.FailType.OUT_OF_MEMORY, FailReason.FailType.UNKNOWN};
		for (int i = 0; i < types.length; i++) {
			// The spinner is made visible first, so each failure must hide it again.
			progressBar.setVisibility(View.VISIBLE);
			listener.onLoadingFailed(url, page, new FailReason(types[i], null));
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, progressBar.getVisibility());
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void adsFollowTheScreen() throws Exception {
		loadedPage("1");
		assertEquals(1, adContainer.getChildCount());
		AdView banner = (AdView) adContainer.getChildAt(0);
		assertTrue(banner.getWidth() > 0);
		// The test ad's width is widthDp times density, so equal widths mean the dp width passed
		// to AdSize matched the container; for example, a 720 px container at density 2 needs 360
		// dp.
		assertEquals(adContainer.getWidth(), banner.getWidth());

		// Each check runs before that round's page change, so changes 1 to 9 show no ad and the
		// tenth change shows the first one.
		for (int change = 1; change <= 10; change++) {
			assertEquals(0, adsShown());
			pager.setCurrentItem(change % 2);
		}
		assertEquals(1, adsShown());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling delivers the posted load callbacks; two onAdLoaded logs mean two interstitial
		// loads have completed by now.
		assertEquals(2, ShadowLog.getLogsForTag("ContentValues").stream().filter(log -> log.msg.equals("onAdLoaded")).count());

		// The activity's pause, resume and destroy reach the banner, which records each one in its
		// public flags.
		controller.pause();
		assertTrue(banner.paused);
		controller.resume();
		assertFalse(banner.paused);
		controller.pause().stop().destroy();
		assertTrue(banner.destroyed);
	}
}
