/*
 * Runs the save choice of the save dialog. If storage permission is granted and a bitmap was
 * captured, it writes that bitmap as a quality 100 JPEG under the public Downloads folder, in a
 * subfolder named after an app string. It then shows a toast and an interstitial. Without
 * permission, checkStoragePermission starts a request and nothing is written. Every path ends by
 * dismissing the dialog and making adContainer visible again.
 */
package app.wallpaper;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveConfirmListener implements DialogInterface.OnClickListener {
    final SaveImageListener saveListener;
    final View view;

    SaveConfirmListener(SaveImageListener saveListener, View view) {
        this.saveListener = saveListener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean hasPermission = saveListener.listener.adapter.checkStoragePermission();
        if (hasPermission) {
            saveListener.listener.adapter.fragment.savedView = view;
            if (saveListener.bitmap != null) {
                File Dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        saveListener.listener.adapter.fragment.getResources().getString(2131689502) + "/");

                // The mkdirs result is only logged; if the folder still doesn't exist, opening the
                // stream below throws and the catch handles it.
                if (!Dir.exists()) {

                    boolean success = Dir.mkdirs();

                    if (success) {

                        Log.i("ContentValues", "Directory created");

                    }

                }


                // The name is the app string, an underscore and the 0-based position, so position
                // 4 ends in "_4.jpg". Saving the same page again truncates and overwrites that
                // file.
                File dest = new File(Dir, saveListener.listener.adapter.fragment.getResources().getString(2131689502)
                        + "_" + saveListener.listener.position + ".jpg");


                // The try-with-resources block closes the stream even when compress fails or
                // throws.
                try (FileOutputStream out = new FileOutputStream(dest)) {

                    boolean success = saveListener.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    if (!success) {
                        // A false result from compress becomes an IOException so the same catch
                        // reports it.
                        throw new IOException("JPEG not written");
                    }

                    Toast.makeText(view.getContext(), "Download success!", Toast.LENGTH_SHORT).show();
                    saveListener.listener.adapter.fragment.showInterstitial();
                    saveListener.listener.adapter.fragment.adContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Every exception, including a write or folder failure, shows this one
                    // permission message.
                    Toast.makeText(view.getContext(), "Please allow storage permission!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        dialog.dismiss();
        // Visibility is also set on success; this call covers the paths without permission,
        // without a bitmap or with a failure.
        saveListener.listener.adapter.fragment.adContainer.setVisibility(View.VISIBLE);
    }
}
