/*
 * Shrinks an image on external storage for display and saves it as a JPEG under qzapp/images.
 * compressImage reads only the bounds, picks a sample size from 60% of the view width, decodes the
 * scaled bitmap and hands it to compressImage2. compressImage2 lowers JPEG quality until the data
 * is at most 250 KB, writes the file and recycles the bitmap. getPathCut builds the output path
 * from the source file name; getViewMaxWidth gives a width to pass in.
 */
package com.android.medicine.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;

import com.android.debugLogUtils.DebugLog;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 图片处理类
 */
public class Utils_Bitmap {
	/**
	 * 压缩大图为小图
	 */

	public static void compressImage(Context context,String oldPath, int viewWidth) {


		String sDStateString = Environment.getExternalStorageState();
		// Without mounted external storage the method toasts and returns, writing nothing.
		if (!sDStateString.equals(Environment.MEDIA_MOUNTED)) {
			ToastUtil.toast(context, "SD卡不存在");
			return;
		}
		File fileInit = new File(oldPath);
		DebugLog.v("压缩尺寸前file.length:" + fileInit.length() / 1024 + "KB");

		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
		newOpts.inJustDecodeBounds = true;

		// With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight.
		Bitmap bitmap = BitmapFactory.decodeFile(oldPath, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;

		// 固定图片显示比例为屏幕宽度为6/10;
		float maxViewWidth = (float) (viewWidth * 6.0 / 10.0);

		DebugLog.v("newOpts.outWidth:" + newOpts.outWidth);
		DebugLog.v("newOpts.outHeight:" + newOpts.outHeight);

		// 计算图片需要缩小的比例
		int inSampleSize = 1;
		// e.g. a 3000 px wide image with viewWidth 1000: maxViewWidth is 600 and inSampleSize is
		// (int)(3000/600) = 5.
		if (w > maxViewWidth) {
			inSampleSize = (int) (newOpts.outWidth / maxViewWidth);
		}
		if (inSampleSize <= 0)
			inSampleSize = 1;
		DebugLog.v("inSampleSize:" + inSampleSize);

		newOpts.inSampleSize = inSampleSize;
		newOpts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		newOpts.inScaled = true;

		try {
			bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(oldPath)), null, newOpts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (bitmap != null) {
			DebugLog.v("压缩尺寸后 " + "bitmap.getWidth:" + bitmap.getWidth());
			DebugLog.v("压缩尺寸后 " + "bitmap.getHeight:" + bitmap.getHeight());
			String imgPathCut;
			try {
				// The output keeps the source file name, so two sources with the same name write
				// to the same file.
				String imgName = oldPath.substring(oldPath.lastIndexOf("/") + 1);
				imgPathCut = getPathCut(imgName);
				compressImage2(bitmap, imgPathCut);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * 压缩图片的质量并写入文件
	 * @throws Exception
	 */

	public static Bitmap compressImage2(Bitmap image, String imgPathCut) throws Exception {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int options = 100;
			int oldKB = baos.toByteArray().length / 1024;
			int oldSize = image.getRowBytes() * image.getHeight()/1024;
			DebugLog.v("压缩前:" + oldKB + "kb");
			int newKb = 0;
			// Quality drops by 10 from 100 and stops at 10 even if still over 250 KB; sizes use
			// integer KB, so 250.9 KB counts as 250 and ends the loop.
			while (oldKB > 250 && options > 10) { // 压缩到不大于250kb
				baos.reset();
				options -= 10;
				DebugLog.v("options: " + options);
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				newKb = baos.toByteArray().length / 1024;
				oldKB = newKb;

			}
			DebugLog.v("压缩后:" + oldKB + "KB");
			try {
				File file = new File(imgPathCut);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(baos.toByteArray());
				DebugLog.v("压缩后由ByteArray生成的文件大小："+file.length() / 1024+"kb");
				fos.flush();
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			throw e;
		} finally {
			// The passed bitmap ends up recycled, so the returned reference can no longer be
			// drawn.
			if (image != null && !image.isRecycled()) {

				image.recycle();

				System.gc();
			}
		}
		return image;
	}

	/**
	 * 获取图片显示的最大宽度
	 * @return
	 */

	public static int getViewMaxWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		int viewWidth = 0;
		// With a null activity, dm is never filled, so the width returned is 0.
		if (activity != null) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			display.getMetrics(dm);
			// Screen width minus twice the detail title left margin; e.g. 1080 px with a 24 px
			// margin gives 1032.
			viewWidth = (int) (dm.widthPixels - activity.getResources().getDimension(R.dimen.activity_detail_title_marginleft) * 2);
		} else {
			viewWidth = dm.widthPixels;
		}
		return viewWidth;

	}

	/**
	 * 图片路径
	 */

	public static String getPathCut(String idcard) {

		// Creates the directory if needed; idcard is used as the file name exactly as given.
		File fileRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "qzapp/images/");
		if (!fileRoot.exists()) {
			fileRoot.mkdirs();
		}
		String imagesCutFile = idcard;

		File out = new File(fileRoot, imagesCutFile);
		return out.getAbsolutePath();
	}

}
