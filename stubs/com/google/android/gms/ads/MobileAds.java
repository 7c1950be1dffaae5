// Stand-in for the Google Mobile Ads SDK's entry point, under the name the app calls.
package com.google.android.gms.ads;

import u0.t_2;

public class MobileAds {
	static t_2 requestConfiguration;

	/** Sets the request configuration that later ad requests use. */
	public static void c(t_2 configuration) {
		requestConfiguration = configuration;
	}
}
