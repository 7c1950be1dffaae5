/*
 * Compile-time constants. AboutTest builds its expected email recipient, store search URI and
 * website URI from them, so changing a value also changes what those tests expect.
 */
package config;

/**
 * Contact, store and ad settings. The values are placeholders to be replaced for a release.
 */
public class AppConfig {
	public static final String CONTACT_EMAIL = "contact@example.com";
	public static final String STORE_SEARCH_QUERY = "wallpaper";
	public static final String WEBSITE_URL = "https://example.com";
	public static final String BANNER_AD_UNIT_ID = "banner-ad-unit";
	public static final String INTERSTITIAL_AD_UNIT_ID = "interstitial-ad-unit";
}
