// Stand-in for the Google Mobile Ads SDK's interstitial load callback, under the name the app calls.
package G0;

import u0.m_2;

public interface b_2 {
	/** The ad loaded: a G0.a_2. */
	void b(Object loadedAd);

	/** The ad failed to load. */
	void a(m_2 loadAdError);
}
