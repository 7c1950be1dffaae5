// Stand-in for the Google Mobile Ads SDK's interstitial ad. It fetches and draws nothing: a load
// hands a new ad to the callback on the main thread, and showing it reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	private FullScreenContentCallback callback;

	/** Loads an interstitial for adUnitId. */
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		// Always succeeds, whatever the unit id or request, so onAdFailedToLoad is never called.
		new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
	}

	/** Sets the full-screen content callback. */
	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/** Shows the ad over activity. */
	public void show(Activity activity) {
		// With no callback set, show does nothing at all.
		if (callback != null) {
			callback.onAdShowedFullScreenContent();
			callback.onAdDismissedFullScreenContent();
		}
	}
}
