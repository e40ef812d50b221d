/*
 * Shrinks images and saves them as JPEG files. compressImage first reads only the source's
 * dimensions, then decodes it subsampled by an integer factor based on a 480-pixel target width.
 * It hands that bitmap to compressPicture, which writes it at quality 100 and re-encodes at lower
 * quality until the file fits under 200 KB. compressPicture recycles the bitmap it is given, so
 * callers must not use that bitmap afterwards.
 */
package com.android.medicineCommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.debugLogUtils.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class Utils_Image {

    /**
     * 采用质量压缩保存图片
     *
     * @param bmpPre 未压缩图片Bitmap
     * @param picPath 保存路径
     */
    public static void compressPicture(Bitmap bmpPre, String picPath) {
        // bmpPre is dereferenced here, before the try, so a null bitmap throws without reaching
        // the finally block.
        DebugLog.d(("compressPicture 压缩前 " + " Width：" + bmpPre.getWidth() + "; Height："
                + bmpPre.getHeight()));
        File file = new File(picPath);
        // Creates missing parent folders so the FileOutputStream can be opened.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            int option = 100;
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Always encodes JPEG, whatever extension picPath has.
                bmpPre.compress(Bitmap.CompressFormat.JPEG, option, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DebugLog.d(("compressPicture 质量压缩前 " + "Size：" + file.length() / 1024 + "KB"));
            // Each pass overwrites the file at 5 points lower quality. Starting from 100 it can
            // try 95 down to 10, at most 18 re-encodes, and it stops at 10 even if the file is
            // still above 204800 bytes.
            while (file.length() > 204800L && option > 10) {// 200KB压缩
                option -= 5;
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    bmpPre.compress(Bitmap.CompressFormat.JPEG, option, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                DebugLog.i(("compressPicture 压缩后 " + "Size ：" + file.length() / 1024 + "KB"));
            }
        } finally { // 释放资源
            // Runs even after an exception, so the caller's bitmap is recycled in every case.
            if (bmpPre != null && !bmpPre.isRecycled()) {
                bmpPre.recycle();
                System.gc();
            }
        }
    }

    /**
     * 图片压缩，先压缩尺寸再压缩质量
     *
     * @param   imgPath  原图片路径
     * @param   savePath 压缩后的保存路径
     */
    public static void compressImage(String imgPath, String savePath) {
        try {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // 开始读入图片，此时把options.inJustDecodeBounds 设为true，即只读边不读内容
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, newOpts);
            newOpts.inJustDecodeBounds = false;
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            DebugLog.d("压缩尺寸前 Width:" + w + "; Height:" + h);
            // 宽度按480压缩防止OOM
            float ww = 480;// 设置宽度为480F
            // 缩放比。由于是固定比例缩放，只用宽进行计算即可
            int be = 1;
            // The factor truncates: a 1920-pixel-wide image gives 1920/480 = 4, a 1000-pixel one
            // gives 2 (from 2.08), and anything 480 pixels or narrower keeps 1.
            if (w > ww) {
                be = (int) (newOpts.outWidth / ww);
            }
            if (be <= 0) {
                be = 1;
            }
            DebugLog.d("inSampleSize :" + be);
            // inSampleSize 表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9
            newOpts.inSampleSize = be;// 设置缩放比例
            // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds设为false
            Bitmap bmpPre = BitmapFactory.decodeFile(imgPath, newOpts);
            // If the file can't be decoded, bmpPre is null and the exception thrown here is caught
            // below, so nothing is written. The byte count, row bytes times height, is used only
            // for logging.
            int bitmapByteCount = bmpPre.getRowBytes() * bmpPre.getHeight();
            int Size = bitmapByteCount / 1024;// KB为单位
            DebugLog.i("压缩尺寸后 " + "Width:" + bmpPre.getWidth() + "; Height:" + bmpPre.getHeight()
                    + ";" + "  Size:" + Size);
            compressPicture(bmpPre, savePath);
        } catch (Exception e) {
            // Errors are only printed, so the caller gets no signal that the save failed.
            e.printStackTrace();
        }
    }
}
