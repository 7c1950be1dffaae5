/*
 * A runnable demo rather than a check: it asserts nothing and passes unless a lookup or the file
 * write throws. It idles the main looper until the last pager child shows a drawable, then prints
 * the page label, the four button labels and whether the banner sits in its container. Finally it
 * renders the decor view with native graphics into a PNG.
 */
package app.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts MainActivity, waits for the first
 * wallpaper, prints what the screen shows and draws the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View decor = activity.getWindow().getDecorView();
		ImageView image = null;
		// Stops as soon as the image view has a drawable, or after 100 rounds of 50 ms, about 5 s.
		for (int round = 0; round < 100 && (image == null || image.getDrawable() == null); round++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			ViewPager pager = decor.findViewById(2131231161);
			// Takes the pager's last child, its most recently added page; while there is none,
			// polling continues.
			View page = pager.getChildCount() == 0 ? null : pager.getChildAt(pager.getChildCount() - 1);
			image = page == null ? null : page.findViewById(2131231339);
		}
		// The label and buttons are looked up under the image view's direct parent, so they must
		// all lie within that view.
		View page = (View) image.getParent();
		System.out.println("Page: " + ((TextView) page.findViewById(2131231309)).getText());
		for (int id : new int[]{2131230871, 2131230870, 2131230872, 2131230869}) {
			System.out.println("Button: " + ((Button) page.findViewById(id)).getText());
		}
		System.out.println("Image loaded: " + (image.getDrawable() != null));
		FrameLayout adContainer = decor.findViewById(2131230809);
		System.out.println("Banner in its container: " + (adContainer.getChildCount() == 1));

		// setup() has already laid out the decor, so its size is non-zero; native graphics mode
		// makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so a target folder must already exist
		// there, as it does in a Maven build.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen drawn to target/start.png");
	}
}
