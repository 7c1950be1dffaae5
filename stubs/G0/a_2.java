// Stand-in for the Google Mobile Ads SDK's interstitial ad, under the name the app calls. It
// fetches and draws nothing: a load hands a new ad to the callback on the main thread, and showing
// it reports shown, then dismissed.
package G0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import u0.g_2;
import u0.l_2;

public class a_2 {
	private l_2 callback;

	/** Loads an interstitial for adUnitId. */
	public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
		new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
	}

	/** Sets the full-screen content callback. */
	public void c(l_2 callback) {
		this.callback = callback;
	}

	/** Shows the ad over activity. */
	public void e(Activity activity) {
		if (callback != null) {
			callback.e();
			callback.b();
		}
	}
}
