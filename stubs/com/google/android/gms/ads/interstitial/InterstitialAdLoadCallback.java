// Stand-in for the Google Mobile Ads SDK's interstitial load callback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * An interface here; the SDK's is an abstract class.
 */
public interface InterstitialAdLoadCallback {
	/** The ad loaded. */
	void onAdLoaded(InterstitialAd interstitialAd);

	/** The ad failed to load. */
	void onAdFailedToLoad(LoadAdError loadAdError);
}
