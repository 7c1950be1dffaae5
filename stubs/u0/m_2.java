// Stand-in for the Google Mobile Ads SDK's load error, under the name the app calls.
package u0;

public interface m_2 extends b_2 {
	int a();

	String b();

	String c();
}
