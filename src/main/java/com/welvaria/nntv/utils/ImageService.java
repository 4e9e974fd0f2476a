package com.welvaria.nntv.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class ImageService {
	/** The image at url, or null when it can't be had. */
	public static Bitmap getImage(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, a malformed url included, gives null instead of throwing.
			return null;
		}
	}
}
