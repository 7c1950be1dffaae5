// Stand-in for the Google Mobile Ads SDK's banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
	final int widthDp;
	final int heightDp;

	AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	/** A banner as wide as widthDp, with the standard 50 dp height. */
	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
		// Height is fixed at 50 dp; the SDK's adaptive size picks a height for the device and
		// width.
		return new AdSize(widthDp, 50);
	}
}
