/*
 * Opens a non-cancelable confirmation dialog when a page's save button is tapped, keeping the
 * bitmap from the completed load. adContainer is hidden while the dialog is up. The positive
 * button goes to CancelClickListener, which only closes, and the negative one to
 * SaveConfirmListener, which writes the file.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class SaveImageListener implements View.OnClickListener {
    final ImageLoadListener listener;
    final Bitmap bitmap;

    SaveImageListener(ImageLoadListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setIcon(2131165414);
        builder.setCancelable(false);
        builder.setTitle("Save Image");
        builder.setMessage(v.getContext().getResources().getString(2131689703));
        listener.adapter.fragment.adContainer.setVisibility(View.INVISIBLE);
        builder.setPositiveButton(v.getContext().getResources().getString(2131689670),
                new CancelClickListener(this));

        // The tapped button is passed on for toast context and is stored as the fragment's
        // savedView.
        builder.setNegativeButton(v.getContext().getResources().getString(2131689705),
                new SaveConfirmListener(this, v));

        builder.show();


    }
}
