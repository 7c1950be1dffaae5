/*
 * The array is public and mutable: PagerTest briefly swaps its fourth entry to force a load
 * failure.
 */
package config;

/**
 * The wallpapers, one pager page each. They ship in src/main/assets.
 */
public class ImageUrls {
	public static final String[] URLS = {
			"assets://wallpaper1.png",
			"assets://wallpaper2.png",
			"assets://wallpaper3.png",
			"assets://wallpaper4.png",
	};
}
