// Stand-in for the Google Mobile Ads SDK's entry point.
package com.google.android.gms.ads;

public class MobileAds {
	static RequestConfiguration requestConfiguration;

	/** Sets the request configuration that later ad requests use. */
	public static void setRequestConfiguration(RequestConfiguration configuration) {
		// Only stored; nothing in these classes applies it.
		requestConfiguration = configuration;
	}
}
