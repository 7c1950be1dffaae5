// Stand-in for the Google Mobile Ads SDK's ad error, under the name the app calls.
package u0;

public interface b_2 {
}
