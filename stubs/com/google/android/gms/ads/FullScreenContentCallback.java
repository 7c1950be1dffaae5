// Stand-in for the Google Mobile Ads SDK's full-screen content callback.
package com.google.android.gms.ads;

/**
 * An interface here; the SDK's is an abstract class.
 */
public interface FullScreenContentCallback {
	/** The ad was dismissed. */
	void onAdDismissedFullScreenContent();

	/** The ad failed to show. */
	void onAdFailedToShowFullScreenContent(AdError adError);

	/** The ad was shown. */
	void onAdShowedFullScreenContent();
}
