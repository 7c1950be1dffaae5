// Stand-in for the Google Mobile Ads SDK's ad request, under the name the app calls.
package u0;

public class g_2 {
	public static class a_2 {
		/** Builds the request. */
		public g_2 g() {
			return new g_2();
		}
	}
}
