package app.wallpaper;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens.
 */
public class BaseFragment extends Fragment {
}
