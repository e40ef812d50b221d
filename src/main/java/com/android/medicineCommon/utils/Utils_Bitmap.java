package com.android.medicineCommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class Utils_Bitmap {

	/**
	 * Decodes the picture file scaled down by a power of two so that it stays about reqWidth x
	 * reqHeight; null if it can't be decoded.
	 */
	public static Bitmap decodeSampledBitmapFromFile(Context context, String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the size into outWidth and outHeight, with no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Halves while both sides stay at least the requested size: 4000x3000 asked for 1000x750
		// gives a sample size of 4.
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The rotation (0, 90, 180, 270) the camera recorded in the picture's EXIF data.
	 */
	public static int getPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// Mirrored and transposed orientations also fall through to 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Unreadable EXIF data counts as no rotation.
			return 0;
		}
	}

	/**
	 * Rotates the picture file in place (clockwise, written back as JPEG).
	 */
	public static void rotateImage(String path, int degree) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				// The picture is re-encoded as JPEG at quality 90 whatever the file was, so each
				// call loses some quality.
				rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Widest a picture is shown: the screen width in pixels.
	 */
	public static int getViewMaxWidth(Context context) {
		return Utils_Screen.getScreenWidth(context);
	}

	/**
	 * The bitmap scaled to width, keeping its aspect ratio.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
		// A null or zero-width bitmap comes back unchanged, which avoids dividing by zero.
		if (bitmap == null || bitmap.getWidth() == 0) {
			return bitmap;
		}
		// Integer math: 400x300 scaled to 200 wide gives 150 high, and never less than 1 px.
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * The drawable as a bitmap (drawn at its intrinsic size); null for no drawable.
	 */
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// The drawable's own bitmap is returned as is, at its own size.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Shape and color drawables report -1; at least 1 px keeps createBitmap from failing.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
