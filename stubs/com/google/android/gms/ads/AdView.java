// Stand-in for the Google Mobile Ads SDK's banner view. Once asked to load, it shows as a plain
// grey bar of the size it was given; it fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	private AdSize adSize;
	public boolean paused, destroyed;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The unit id is ignored here; the SDK needs one before loading.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/** Loads the banner, added to its container: here it takes its size and colour. */
	public void loadAd(AdRequest request) {
		// Unlike the SDK, no request is sent and no ad listener is ever called.
		float density = getResources().getDisplayMetrics().density;
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = (int) (adSize.widthDp * density);
		params.height = (int) (adSize.heightDp * density);
		setLayoutParams(params);
		setBackgroundColor(Color.GRAY);
	}

	/** Destroys the banner. */
	public void destroy() {
		destroyed = true;
	}

	/** Pauses the banner. */
	public void pause() {
		paused = true;
	}

	/** Resumes the banner. */
	public void resume() {
		paused = false;
	}
}
