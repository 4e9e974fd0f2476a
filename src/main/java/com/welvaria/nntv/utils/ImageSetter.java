package com.welvaria.nntv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.welvaria.nntv.activity.R;

public class ImageSetter {
	/** Downloads url off the main thread, then shows it in the view's image and hides its progress bar. */
	public static void setImage(Context context, final View viewWithProgressBar, final String url,
			final Handler handler, ViewFlipper viewFlipper) {
		new Thread() {
			@Override
			public void run() {
				// This runs on the new thread; the views are touched only inside the post.
				final Bitmap bitmap = ImageService.getImage(url);
				// handler must run on the main thread. A null bitmap clears the image but still
				// hides the bar.
				handler.post(new Runnable() {
					@Override
					public void run() {
						((ImageView) viewWithProgressBar.findViewById(R.id.img_with_progress_imgView)).setImageBitmap(bitmap);
						viewWithProgressBar.findViewById(R.id.img_with_progress_progressBar).setVisibility(View.GONE);
					}
				});
			}
		}.start();
	}
}
