/*
 * Helpers for images on Android: turning a picked or captured image's Uri into a file path,
 * decoding a file at reduced resolution near a target size, resizing an ImageView's layout to keep
 * the image's aspect ratio within a screen width, and writing a bitmap to a file as PNG. The
 * methods share no state, and a path from the first can be passed to the second.
 */
package com.android.imgUtils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class Utils_Image {
	/**
	 * Returns a file path or null; data must not be null. Any Uri other than a file-scheme one is
	 * resolved through the content resolver's data column.
	 */
	public static String getBitmapFromCameraData(Intent data, Context context) {
		String string;
		Uri uri = data.getData();
		// A file-scheme Uri already carries the path; any other Uri goes through the content
		// resolver query below, and a null one yields null.
		if ((uri != null) && (uri.getScheme().equals(ImageLoader.Scheme.FILE.name().toLowerCase(Locale.US)))) {
			string = uri.getPath();
		} else {
			String[] projection = { MediaColumns.DATA };

			string = null;
			Cursor cursor = (uri == null) ? null : context.getContentResolver().query(uri, projection, null, null, null);
			// Only the first row is read; an empty cursor or a missing column yields null.
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(projection[0]);
						if (columnIndex >= 0) {
							string = cursor.getString(columnIndex);
						}
					}
				} finally {
					cursor.close();
				}
			}
		}
		return string;
	}

	/**
	 * Decodes in two passes: the first reads only the dimensions, the second decodes with a sample
	 * size. For example, 4000x3000 toward 1000x1000 gives min(4, 3) = 3, which the decoder rounds
	 * down to 2. A zero target throws ArithmeticException, and a source smaller than the target
	 * gives 0, which decodes at full size.
	 */
	public static Bitmap getBitmapSpecialWH(String path, int widthTarget, int heightTarget) {
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bmOptions);
		int bitmapWidth = bmOptions.outWidth;
		int bitmapHeight = bmOptions.outHeight;
		int scaleFactor = Math.min(bitmapWidth / widthTarget, bitmapHeight / heightTarget);
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
		return bitmap;
	}

	/**
	 * The aspect ratio is width / height. For example, with screen 1080 and a 600x400 image, 600
	 * >= 540, so the view becomes 1080x720; a 300x200 image is doubled to 600x400 instead. When
	 * getLayoutParams returns null, nothing changes, including the scale type.
	 */
	public static void setImgSize(ImageView imageView, int screenSize, float width, float height, int type) {
		float scale = width / height;
		if (width >= (float) (screenSize * 1 / 2.0)) {
			width = screenSize;
			height = width / scale;

			// Type 1 requires the view's params to be LinearLayout.LayoutParams, or the cast
			// throws; both branches set the same fields.
			if (type == 1) {
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				if (linearParams != null) {
					linearParams.height = (int) height;
					linearParams.width = (int) width;
					imageView.setLayoutParams(linearParams);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			} else {
				ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
				if (linearParams != null) {
					linearParams.height = (int) height;
					linearParams.width = (int) width;
					imageView.setLayoutParams(linearParams);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}

			}
		} else {

			if (type == 1) {
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				if (linearParams != null) {
					// The width is doubled and capped at the screen width, and the height then
					// follows the capped width to keep the ratio.
					linearParams.width = (int) (width * 2.0f);
					if (linearParams.width > screenSize) {
						linearParams.width = screenSize;
					}
					linearParams.height = (int) (linearParams.width / scale);
					imageView.setLayoutParams(linearParams);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			} else {
				ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
				if (linearParams != null) {
					linearParams.width = (int) (width * 2.0f);
					if (linearParams.width > screenSize) {
						linearParams.width = screenSize;
					}
					linearParams.height = (int) (linearParams.width / scale);
					imageView.setLayoutParams(linearParams);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		}
	}

	/**
	 * Writes a lossless PNG, for which the quality value has no effect, and overwrites any
	 * existing file. Failures are only printed, so the caller cannot tell whether the file was
	 * written.
	 */
	public static void saveBitmapToFile(String file_path, Bitmap bmp) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file_path);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally, so it is released even when compress throws.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
