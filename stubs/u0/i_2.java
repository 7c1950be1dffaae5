// Stand-in for the Google Mobile Ads SDK's banner view, under the name the app calls. Once asked
// to load, it shows as a plain grey bar of the size it was given; it fetches no ad.
package u0;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class i_2 extends View {
	private h_2 adSize;
	public boolean paused, destroyed;

	public i_2(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(h_2 adSize) {
		this.adSize = adSize;
	}

	/** Loads the banner, added to its container: here it takes its size and colour. */
	public void b(g_2 request) {
		float density = getResources().getDisplayMetrics().density;
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = (int) (adSize.widthDp * density);
		params.height = (int) (adSize.heightDp * density);
		setLayoutParams(params);
		setBackgroundColor(Color.GRAY);
	}

	/** Destroys the banner. */
	public void a() {
		destroyed = true;
	}

	/** Pauses the banner. */
	public void c() {
		paused = true;
	}

	/** Resumes the banner. */
	public void d() {
		paused = false;
	}
}
