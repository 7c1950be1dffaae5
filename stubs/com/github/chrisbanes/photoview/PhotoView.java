// Stand-in for PhotoView, a zoomable ImageView: here a plain ImageView that layouts can inflate.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
	/**
	 * Only the inflation constructor; the library also has a one-argument one.
	 */
	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
