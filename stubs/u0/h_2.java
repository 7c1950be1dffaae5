// Stand-in for the Google Mobile Ads SDK's banner size, under the name the app calls.
package u0;

import android.content.Context;

public class h_2 {
	final int widthDp;
	final int heightDp;

	h_2(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	/** A banner as wide as widthDp, with the standard 50 dp height. */
	public static h_2 a(Context context, int widthDp) {
		return new h_2(widthDp, 50);
	}
}
