/*
 * Initialises the shared image loader with its default configuration, adds an ImagePagerFragment
 * to the content area on first creation only, and swaps in an AboutFragment when a menu item is
 * picked, keeping the pager on the back stack.
 */
package app.wallpaper;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Launcher. Shows the wallpaper pager, and the About screen from the options menu.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every creation, ahead of the fragment transaction, so the loader is configured
		// before any page is built.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// After recreation the fragment manager restores the pager itself, so adding one here
		// again would stack a second copy.
		if (savedInstanceState == null) {
			ImagePagerFragment fragment = new ImagePagerFragment();
			fragment.setArguments(new Bundle());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("About");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item opens About because it is the only item added; addToBackStack lets Back pop
		// About and bring the pager back, as AboutTest checks.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AboutFragment())
				.addToBackStack(null).commit();
		return true;
	}
}
