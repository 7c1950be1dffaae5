// Stand-in for the Google Mobile Ads SDK's request configuration, under the name the app calls.
package u0;

public class t_2 {
	public static class a_2 {
		/** Builds the configuration. */
		public t_2 a() {
			return new t_2();
		}
	}
}
