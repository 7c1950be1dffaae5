/*
 * Shares the page's current image. It takes the bitmap from the photo view, inserts it into the
 * media store to get a content URI, and sends it with promotional text and a store link through a
 * chooser. Any exception along the way is caught and reported with a toast.
 */
package app.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class ShareImageListener implements View.OnClickListener {
    final ImageLoadListener listener;

    ShareImageListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            // The drawable is read at tap time, not taken from the load callback; if it isn't a
            // BitmapDrawable, the cast throws ClassCastException, which the catch below reports.
            Bitmap bitmap = ((BitmapDrawable) listener.photoView.getDrawable()).getBitmap();


            // Every tap inserts a new entry. The title uses the 1-based page, e.g. position 2
            // gives "Img 3 " plus the app name string.
            String imageUrl = MediaStore.Images.Media.insertImage(
                    listener.adapter.fragment.requireContext().getContentResolver(),
                    bitmap, "Img " + (listener.position + 1) + " " + listener.adapter.fragment.getString(2131689502), null);
            // insertImage returns null on failure. Uri.parse then throws, and the catch below
            // tells the user.
            Uri uri = Uri.parse(imageUrl);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The flag lets the receiving app read the content URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");

            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Boost your mood with our "
                            + listener.adapter.fragment.getString(2131689502)
                            +" app. Download now and use the perfect app for every mood. https://play.google.com/store/apps/details?id="
                            + listener.adapter.fragment.requireContext().getPackageName());
            // A chooser makes the user pick the target on every tap.
            listener.adapter.fragment.startActivity(Intent.createChooser(shareIntent, "Share Using"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(v.getContext(), "Image could not be shared", Toast.LENGTH_SHORT).show();
        }
    }
}
