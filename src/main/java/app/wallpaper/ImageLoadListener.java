/*
 * Receives image loader callbacks for one pager page. It shows the page's progress bar while
 * loading and hides it on success or failure; on failure a toast names the reason. On success it
 * wires the page's share and save buttons, handing itself over so those listeners can reach the
 * adapter, the enclosing fragment, the photo view and the page position. The save listener also
 * keeps the bitmap decoded for this load.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    final ImagePagerFragment.ImagePagerAdapter adapter;
    final ProgressBar progressBar;
    final View itemView;
    final PhotoView photoView;
    final int position;

    ImageLoadListener(ImagePagerFragment.ImagePagerAdapter adapter, ProgressBar progressBar, View itemView, PhotoView photoView, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.itemView = itemView;
        this.photoView = photoView;
        this.position = position;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);

        Button shareBtn = itemView.findViewById(2131230872);
        // N_MR1 is API level 25, so devices at 25 or lower hide the share button; it still gets a
        // listener below, but a GONE view takes no taps.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            shareBtn.setVisibility(View.GONE);
        }
        shareBtn.setOnClickListener(new ShareImageListener(this));


        Button saveBtn = itemView.findViewById(2131230869);
        // Each successful load installs a fresh listener, replacing any earlier one, so a save
        // always uses the bitmap from the latest completed load.
        saveBtn.setOnClickListener(new SaveImageListener(this, loadedImage));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Each FailReason type maps to a short message; the message switch lists five types.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        // The toast takes its context from the view the image was being loaded into.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }
}
