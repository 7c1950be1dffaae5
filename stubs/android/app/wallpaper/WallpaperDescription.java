// Stand-in for the Android 16 class that Robolectric's WallpaperManager shadow names, missing from
// the SDK 35 classes that the tests run on.
package android.app.wallpaper;

/**
 * Empty here, unlike the Android class, which carries data and methods.
 */
public class WallpaperDescription {
}
