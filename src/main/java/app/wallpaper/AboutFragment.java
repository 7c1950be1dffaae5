/*
 * Builds an about screen that shows the app name and installed version and turns six rows into
 * actions: a toast, the app's store listing, sharing a store link, an email draft, a store search
 * and a website. onCreateView inflates the layout, fills both texts and registers the fragment
 * itself as the click listener of every row. onClick then dispatches on the tapped view's id, so
 * the ids in its cases must stay in step with those looked up in onCreateView.
 */
package app.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.List;

import config.AppConfig;

public class AboutFragment extends Fragment implements View.OnClickListener {

	TextView appNameText, versionText;

	LinearLayout rateLayout, shareLayout, emailLayout, websiteLayout, moreAppsLayout, updateLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2131427390, container, false);
		appNameText = rootView.findViewById(2131230836);
		versionText = rootView.findViewById(2131231317);
		appNameText.setText(getResources().getString(2131689502));


		try {

			// versionName comes from the package manager's entry for this app's own package; if
			// the lookup throws NameNotFoundException, the stack trace is printed and the text
			// keeps its layout value.
			versionText.setText("Version " + requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		rateLayout = rootView.findViewById(2131230738);
		shareLayout = rootView.findViewById(2131230739);
		moreAppsLayout = rootView.findViewById(2131230736);
		emailLayout = rootView.findViewById(2131230735);
		websiteLayout = rootView.findViewById(2131230737);
		updateLayout = rootView.findViewById(2131231315);
		// All six rows share this one listener, and onClick tells them apart only by view id.
		updateLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		moreAppsLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		websiteLayout.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		// Cases match the ids wired in onCreateView. Any other id does nothing.
		switch (v.getId()) {
			case 2131231315:
				Toast.makeText(getActivity(), "Updated", Toast.LENGTH_SHORT).show();
				break;
			case 2131230738:
				try {

					// The market scheme is tried first; if no installed app handles it,
					// ActivityNotFoundException falls back to the same listing as an https page.
					requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + getActivity().getPackageName())));

				} catch (ActivityNotFoundException e) {
					requireActivity().startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id="
									+ getActivity().getPackageName())));
				}
				break;
			case 2131230739:
				Intent shareIntent = new Intent(Intent.ACTION_SEND);

				shareIntent.setType("text/plain");
				String shareText = "Hey my friend(s) check out this amazing application \n https://play.google.com/store/apps/details?id="
						+ getActivity().getPackageName() + " \n";

				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

				// Wrapping in a chooser makes the user pick a target on every tap rather than
				// reusing a default.
				startActivity(Intent.createChooser(shareIntent, "Share via"));

				break;
			case 2131230735:
				i = new Intent(Intent.ACTION_SEND);
				String email = AppConfig.CONTACT_EMAIL;
				// The package name serves as the email subject so messages show which app sent
				// them.
				String subject = requireActivity().getPackageName();
				i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
				i.putExtra(Intent.EXTRA_SUBJECT, subject);
				i.setType("text/plain");

				final PackageManager pm = requireActivity().getPackageManager();
				// queryIntentActivities returns every activity that accepts a text/plain
				// ACTION_SEND, not only mail apps, so the loop below filters them.
				final List<ResolveInfo> matches = pm.queryIntentActivities(i, 0);
				ResolveInfo best = null;
				// Prefer a Gmail app; the last match wins.
				for (final ResolveInfo info : matches) {
					if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
						best = info;
					}
				}

				if (best != null) {
					// setClassName pins the intent to the chosen activity; with no match the
					// intent stays implicit and the system resolves it.
					i.setClassName(best.activityInfo.packageName, best.activityInfo.name);
				}

				startActivity(i);
				break;
			case 2131230736:
				// A failed launch is swallowed, so the tap then has no visible effect.
				try {
					i = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://search?q=" + AppConfig.STORE_SEARCH_QUERY));
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					// No app can open the link.
				}

				break;
			case 2131230737:
				try {

					i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.WEBSITE_URL));
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					// No app can open the link.
				}
				break;
		}
	}

}
