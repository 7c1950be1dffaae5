package app.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only asks for confirmation. The write happens in SaveConfirmListener, which receives the clicked
 * view for its toasts. The banner stays hidden until either button is pressed.
 */
class SaveImageListener implements View.OnClickListener {
    final ImageLoadListener listener;
    final Bitmap bitmap;

    SaveImageListener(ImageLoadListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(v.getContext());
        builder.f(2131165414);
        builder.d(false);
        builder.o("Save Image");
        builder.h(v.getContext().getResources().getString(2131689703));
        listener.adapter.fragment.adContainer.setVisibility(View.INVISIBLE);
        builder.m(v.getContext().getResources().getString(2131689670),
                new CancelClickListener(this));

        builder.j(v.getContext().getResources().getString(2131689705),
                new SaveConfirmListener(this, v));

        builder.p();


    }
}
