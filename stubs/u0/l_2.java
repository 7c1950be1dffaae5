// Stand-in for the Google Mobile Ads SDK's full-screen content callback, under the name the app calls.
package u0;

public interface l_2 {
	/** The ad was dismissed. */
	void b();

	/** The ad failed to show. */
	void c(b_2 adError);

	/** The ad was shown. */
	void e();
}
