package com.android.medicineCommon.photochooser;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of picture choosing: the pictures picked in PhotoChooseActivity (at most
 * maxSelectSize) and the camera shot taken through the media content provider.
 * A shot: takePhotoViaCP creates an empty picture entry in the media store and lets the camera
 * write into it (result arrives with request code 257); getPhotoViaCP then reads that entry.
 */
public class PhotoChooseMgr {
    /** Request code of the camera capture, checked by the callers' onActivityResult. */
    private static final int REQUEST_TAKE_PHOTO = 257;

    /**
     * One process-wide instance holds the selection, so the chooser screen and the screen that
     * opened it share the same list and the same pending shot.
     */
    private static PhotoChooseMgr instance;

    /**
     * getSeletectList returns this list itself, so callers who change it change the selection.
     */
    private final List<ImageItem> selectList = new ArrayList<ImageItem>();
    /**
     * The limit is only stored here; addSelect accepts an item whatever the count.
     */
    private int maxSelectSize = 1;
    /**
     * Media entry of the last takePhotoViaCP. getPhotoViaCP clears it after returning or deleting
     * the shot, so a second call returns null.
     */
    private Uri photoUri;

    private PhotoChooseMgr() {
    }

    public static synchronized PhotoChooseMgr getInstance(Context context) {
        if (instance == null) {
            instance = new PhotoChooseMgr();
        }
        return instance;
    }

    public void clearSelect() {
        selectList.clear();
    }

    public void setMaxSelectSize(int maxSelectSize) {
        this.maxSelectSize = maxSelectSize;
    }

    int getMaxSelectSize() {
        return maxSelectSize;
    }

    public int getSelectCount() {
        return selectList.size();
    }

    public List<ImageItem> getSeletectList() {
        return selectList;
    }

    public void addSelect(ImageItem item) {
        selectList.add(item);
    }

    /**
     * Removes only the first item with this id.
     */
    void removeSelect(int imageId) {
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).id == imageId) {
                selectList.remove(i);
                return;
            }
        }
    }

    boolean isSelected(int imageId) {
        for (ImageItem item : selectList) {
            if (item.id == imageId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the camera to write a new picture into the media store; the fragment gets the
     * result with request code 257.
     */
    public void takePhotoViaCP(Fragment fragment) {
        Context context = fragment.getActivity();
        ContentValues values = new ContentValues();
        // The millisecond time in the name keeps two shots from getting the same display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The entry is created before the camera starts so the camera has a target to write into.
        // On null the camera is not opened, and getPhotoViaCP then returns null.
        photoUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (photoUri == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * The picture of the last camera shot, or null when there is none or it is empty. Callers pass
     * no result data: the shot is read from the media entry made by takePhotoViaCP.
     */
    public ImageItem getPhotoViaCP(Context context, Intent data) {
        Uri uri = photoUri;
        if (uri == null) {
            return null;
        }
        ImageItem item = null;
        // Columns are read back by position (0 _ID, 1 DISPLAY_NAME, 2 DATA, 3 BUCKET_ID), so this
        // array and the getters below must keep the same order.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                item = new ImageItem();
                item.id = cursor.getInt(0);
                item.name = cursor.getString(1);
                item.realPath = cursor.getString(2);
                item.albumId = cursor.getInt(3);
            }
            cursor.close();
        }
        // No row for the entry: photoUri is not cleared on this path.
        if (item == null) {
            return null;
        }
        File file = item.realPath == null ? null : new File(item.realPath);
        if (file == null || !file.canRead()) {
            // Without a readable file path the picture is copied into the app's cache.
            file = copyToCache(context, uri, item.name);
            item.realPath = file == null ? null : file.getAbsolutePath();
        }
        // An unreadable or zero-length shot has its placeholder entry deleted, so no empty picture
        // stays in the media store.
        if (file == null || file.length() == 0) {
            context.getContentResolver().delete(uri, null, null);
            photoUri = null;
            return null;
        }
        photoUri = null;
        return item;
    }

    private static File copyToCache(Context context, Uri uri, String name) {
        // Without a display name a time-based name is used. A cache file with the same name is
        // overwritten.
        File file = new File(context.getCacheDir(), name == null ? "photo_" + System.currentTimeMillis() + ".jpg" : name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Any exception during the copy returns null, and getPhotoViaCP then deletes the
            // entry.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
