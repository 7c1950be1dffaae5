/*
 * Handles the button that SaveImageListener wires as the positive one of its save dialog: it only
 * closes the dialog and shows the fragment's banner container again, which that dialog hid on
 * opening.
 */
package app.wallpaper;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SaveImageListener saveListener;

    CancelClickListener(SaveImageListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        saveListener.listener.adapter.fragment.adContainer.setVisibility(View.VISIBLE);
    }
}
