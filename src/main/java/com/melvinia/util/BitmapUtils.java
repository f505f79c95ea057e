/*
 * Bitmap helpers that scale images and write JPEG files, reporting failure by returning null or
 * false rather than throwing.
 */
package com.melvinia.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
	 * Scales the bitmap to the given size; a null bitmap gives null.
	 */
	public static Bitmap resize(Bitmap source, int width, int height) {
		if (source == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(source, width, height, true);
	}

	/**
	 * Writes the bitmap as a JPEG file; false when there is no bitmap or the file can't be written.
	 */
	public static boolean saveToFile(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return false;
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				// 100 is the highest JPEG quality; compress returns false when encoding fails.
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				// Runs on every path; an IOException from close also ends in false, even after
				// compress succeeded.
				out.close();
			}
		} catch (IOException e) {
			Log.e(AppConfig.errorTag, "BitmapUtils::saveToFile " + e.getMessage());
			return false;
		}
	}
}
