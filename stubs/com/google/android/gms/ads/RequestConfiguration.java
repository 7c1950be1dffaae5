// Stand-in for the Google Mobile Ads SDK's request configuration.
package com.google.android.gms.ads;

public class RequestConfiguration {
	public static class Builder {
		/** Builds the configuration. */
		public RequestConfiguration build() {
			// The builder takes no settings, unlike the SDK's.
			return new RequestConfiguration();
		}
	}
}
