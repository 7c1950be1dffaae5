/*
 * Shows a swipeable pager of wallpaper images from a fixed URL list. The image loader fills each
 * page's zoomable photo view, and the page has buttons to set the image as home or lock screen
 * wallpaper, to share it and to save it. An adaptive banner fills adContainer. One interstitial is
 * loaded up front and shown after a wallpaper is set, after a save and on every tenth page change.
 * Page buttons and the helper listener classes reach this fragment through the adapter's fragment
 * field. They hide adContainer while a dialog is open and make it visible again afterwards. Once
 * an interstitial is dismissed, a new one is requested.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.IOException;

import config.AppConfig;
import config.ImageUrls;

public class ImagePagerFragment extends BaseFragment {
	private AdView adView;
	/**
	 * Holds at most one loaded interstitial; it is null before a load succeeds and after the ad is
	 * dismissed or fails to show, and showInterstitial checks for that.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Set in onCreateView; dialogs make it INVISIBLE, which keeps its layout space, and set it
	 * VISIBLE again when they close.
	 */
	FrameLayout adContainer;
	/**
	 * Set by SaveConfirmListener to the tapped save button once storage permission is granted.
	 */
	View savedView;

	final int placeholder = 0;
	/**
	 * Counts page changes since the last interstitial, staying between 0 and 9.
	 */
	int adCounter = 0;



	private AdSize createAdSize() {
		// requireView throws until onCreateView has returned, which is one reason loadBanner runs
		// from a posted Runnable.
		Display display = requireView().getDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		// The container width in pixels is divided by density to get dp; before layout the width
		// is 0, so the screen width is used instead. For example, 1080 px at density 2.625 gives
		// 411.43, which the cast truncates to 411 dp.
		float adWidthPixels = adContainer.getWidth();
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
	}

	private void loadBanner() {
		// Create a new ad view.
		adView = new AdView(requireContext());
		adView.setAdUnitId(AppConfig.BANNER_AD_UNIT_ID);


		// Clearing the container first means a repeated call replaces the banner instead of
		// stacking a second one.
		adContainer.removeAllViews();
		adContainer.addView(adView);

		AdSize adSize = createAdSize();
		adView.setAdSize(adSize);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}




	/**
	 * Does nothing while no ad is loaded, so callers never wait for one.
	 */
	final void showInterstitial() {
		if (interstitialAd != null) {
			interstitialAd.show(requireActivity());
		}
	}

	/**
	 * One page per URL. restoreState keeps no state and saveState returns null, so no pager state
	 * is saved.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		// Enclosing fragment, reached by the image listeners.
		final ImagePagerFragment fragment = ImagePagerFragment.this;

		/**
		 * The page count and the URL for each position both come from this array.
		 */
		private final String[] imageUrls = ImageUrls.URLS;

		private final LayoutInflater inflater;
		private final DisplayImageOptions displayOptions;

		ImagePagerAdapter(Context context) {
			inflater = LayoutInflater.from(context);

			// Placeholder images cover an empty URI and a failed load, and the view is cleared
			// before each load. Results are cached on disk and scaled exactly to the target.
			// RGB_565 uses 2 bytes per pixel instead of 4, so a 1080 by 1920 image takes about 4.1
			// MB rather than 8.3 MB. A 300 ms fade-in shows the image.
			displayOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(2131165373)
					.showImageOnFail(2131165388)
					.resetViewBeforeLoading(true)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(300))
					.build();
		}

		/**
		 * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts a
		 * request, either directly or through a rationale dialog, and returns false, so the caller
		 * writes nothing on this tap and the user must tap again after granting.
		 */
		final boolean checkStoragePermission() {
			String permission = "android.permission.WRITE_EXTERNAL_STORAGE";

			Context context = requireContext();
			int res = ContextCompat.checkSelfPermission(context, permission);

			if (res != PackageManager.PERMISSION_GRANTED) {
				// The rationale dialog's negative button makes the permission request with request
				// code 0, while its positive button only closes the dialog.
				if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
					builder.setMessage(getString(2131689502) + " required permission. Please choose YES to open the storage permission window and choose ALLOW.")
							.setIcon(2131165414)
							.setTitle("Permission required")
							.setNegativeButton(2131689705, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									ActivityCompat.requestPermissions(requireActivity(), new String[]{permission}, 0);
								}
							})
							.setPositiveButton(2131689670, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

								}
							});

					AlertDialog alert = builder.create();
					alert.show();

					return false;
				} else {
					ActivityCompat.requestPermissions(requireActivity(), new String[]{permission}, 0);
				}

				return false;
			} else {

				return true;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// The page is inflated without attaching and is added to the pager further down, at
			// index 0.
			View imageLayout = inflater.inflate(2131427400, view, false);
			final PhotoView photoView = imageLayout.findViewById(2131231339);
			final ProgressBar progressBar = imageLayout.findViewById(2131231051);
			TextView page = imageLayout.findViewById(2131231309);
			// Page labels are 1-based, so position 0 shows "1".
			page.setText(String.valueOf(position + 1));
			Button setHomeBtn = imageLayout.findViewById(2131230871);
			setHomeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {

					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setIcon(2131165414);
					// Being non-cancelable, the dialog closes only through its buttons, and each
					// button path restores adContainer.
					builder.setCancelable(false);
					builder.setTitle("Set Home Screen");
					builder.setMessage(v.getContext().getResources().getString(2131689701));
					adContainer.setVisibility(View.INVISIBLE);
					builder.setPositiveButton(v.getContext().getResources().getString(2131689670),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									adContainer.setVisibility(View.VISIBLE);
								}
							});
					// The negative button applies the image; the positive button above only closes
					// the dialog.
					builder.setNegativeButton(v.getContext().getResources().getString(2131689705), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Reads whatever photoView shows at tap time. While the image
									// still loads there is no bitmap, and nothing is set.
									if (!(photoView.getDrawable() instanceof BitmapDrawable)) {
										dialog.dismiss();
										adContainer.setVisibility(View.VISIBLE);
										return;
									}
									// The interstitial, when one is loaded, is shown before the
									// wallpaper is written.
									showInterstitial();
									Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
									WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getContext());
									try {
										// A null crop hint applies the whole bitmap, true allows
										// backup, and FLAG_SYSTEM targets only the home screen.
										myWallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
										Toast.makeText(v.getContext(), "Home Screen Wallpaper set", Toast.LENGTH_SHORT).show();
									} catch (IOException e) {
										// On IOException a toast tells of it; the dialog still
										// closes and the banner returns.
										e.printStackTrace();
										Toast.makeText(v.getContext(), "Home Screen Wallpaper not set", Toast.LENGTH_SHORT).show();
									}
									dialog.dismiss();
									adContainer.setVisibility(View.VISIBLE);
								}
							});
					builder.show();




				}
			});

			Button setLockBtn = imageLayout.findViewById(2131230870);
			// Follows the home screen flow step for step; only the message, the toasts and the
			// target flag differ.
			setLockBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {

					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setIcon(2131165414);
					builder.setCancelable(false);
					builder.setTitle("Set Lock Screen");
					builder.setMessage(v.getContext().getResources().getString(2131689702));
					adContainer.setVisibility(View.INVISIBLE);
					builder.setPositiveButton(v.getContext().getResources().getString(2131689670),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									adContainer.setVisibility(View.VISIBLE);
								}
							});
					builder.setNegativeButton(v.getContext().getResources().getString(2131689705), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (!(photoView.getDrawable() instanceof BitmapDrawable)) {
										dialog.dismiss();
										adContainer.setVisibility(View.VISIBLE);
										return;
									}
									showInterstitial();
									Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
									WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getContext());
									try {
										// FLAG_LOCK changes only the lock screen wallpaper.
										myWallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
										Toast.makeText(v.getContext(), "Lock Screen Wallpaper set", Toast.LENGTH_SHORT).show();
									} catch (IOException e) {
										e.printStackTrace();
										Toast.makeText(v.getContext(), "Lock Screen Wallpaper not set", Toast.LENGTH_SHORT).show();
									}
									dialog.dismiss();
									adContainer.setVisibility(View.VISIBLE);
								}
							});
					builder.show();




				}
			});


			// Loading runs asynchronously; ImageLoadListener toggles the progress bar and wires
			// share and save when it finishes.
			ImageLoader.getInstance().displayImage(imageUrls[position], photoView, displayOptions,
					new ImageLoadListener(this, progressBar, imageLayout, photoView, position));



			view.addView(imageLayout, 0);

			// The returned layout is the page key. isViewFromObject matches it by equals against the page
			// view, and destroyItem removes the same object.
			return imageLayout;

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(2131427389, container, false);
		ViewPager pager = rootView.findViewById(2131231161);
		pager.setAdapter(new ImagePagerAdapter(getActivity()));
		// getArguments is called without a null check, so the fragment must be created with an
		// arguments bundle; a missing key starts at page 0.
		pager.setCurrentItem(getArguments().getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0));
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			// Shows an interstitial on every tenth page change.
			@Override
			public void onPageSelected(int position) {
				// Nine changes raise the counter from 0 to 9; the tenth sees 9, which is above 8,
				// so it resets to 0 and shows the ad.
				if (adCounter <= 8) {
					adCounter++;
				} else {
					adCounter = 0;
					showInterstitial();
				}
			}
		});

		// A default request configuration is applied for the whole app before any ad is requested.
		RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
		MobileAds.setRequestConfiguration(requestConfiguration);


		adContainer = rootView.findViewById(2131230809);

		// Posting defers loadBanner until the view is laid out and returned, so adContainer has a
		// width and requireView succeeds.
		adContainer.post(new Runnable() {
			@Override
			public void run() {
				loadBanner();
			}
		});


		// Requested right away so an ad may be ready by the first wallpaper set, save or tenth
		// page change.
		loadInterstitial();


		return rootView;
	}

	@Override
	public void onDestroy() {
		// adView stays null until the posted banner load runs, hence the checks in these lifecycle
		// methods.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}





	public void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// The load is asynchronous; the callback stores the ad once it arrives.
		InterstitialAd.load(requireContext(), AppConfig.INTERSTITIAL_AD_UNIT_ID, adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd loadedAd) {
						onInterstitialLoaded(loadedAd);
					}

					public void onInterstitialLoaded(InterstitialAd theinterstitialAd) {
						interstitialAd = theinterstitialAd;
						Log.i("ContentValues", "onAdLoaded");
						theinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// The new load completes later, so clearing the field after
								// starting it still runs first and keeps the used ad from being
								// shown again.
								loadInterstitial();
								interstitialAd = null;
								Log.d("TAG", "The ad was dismissed.");
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// The ad is dropped, and no new load is started on this path.
								interstitialAd = null;
								Log.d("TAG", "The ad failed to show.");
							}

							@Override
							public void onAdShowedFullScreenContent() {
								Log.d("TAG", "The ad was shown.");
							}

						});
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.i("ContentValues", loadAdError.getMessage());
						// With the field null, later showInterstitial calls do nothing until a new
						// load succeeds.
						interstitialAd = null;
					}
				});
	}
}
