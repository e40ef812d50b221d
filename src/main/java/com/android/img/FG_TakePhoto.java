/*
 * Fragment that starts a camera capture as soon as its view is built, writing to a new file in the
 * app's photo storage. Capture results and cropping are handled by FG_PhotoBase, which reads
 * photoSavedPath, set here just before launch. A saved-state flag stops a recreated fragment from
 * launching the camera a second time.
 */
package com.android.img;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.debugLogUtils.DebugLog;
import com.android.devFileUtils.AppFileManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通过照相机照照片的Fragment
 *
 */
public class FG_TakePhoto extends FG_PhotoBase {
    /**
     * Return codes of takePhoto; 0 covers both a launch and the case where no camera app resolves,
     * and onCreateView ignores all of them.
     */
    private static final int error_camara_notfound = 2;
    private static final int error_create_saveFile = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.e("-AAAAAA##### onCreateView-----");
        // A saved state means the fragment was recreated, and the flag is true whenever a state
        // was saved.
        if (savedInstanceState != null) {
            boolean isTakedPhoto = savedInstanceState.getBoolean("isTakedPhoto");
            DebugLog.e("-AAAAAA##### onCreateView isTakedPhoto-->" + isTakedPhoto);
            if (!isTakedPhoto) {
                takePhoto();
            }
        } else {
            takePhoto();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.d("AAAAAA##### onSaveInstanceState");
        // Written as true without checking whether takePhoto actually launched.
        outState.putBoolean("isTakedPhoto", true);
    }

    @TargetApi(5)
    private int takePhoto() {
        DebugLog.v("AAAAAA##### takePhoto");
        Context context = getActivity();
        PackageManager packageManager = context.getPackageManager();

        // Ensure that the device has a camera
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // A device without a camera feature returns early, leaving the fragment open with
            // nothing started.
            return error_camara_notfound;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles the capture intent, nothing is launched and 0 is returned.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // The name takes the form JPEG_yyyyMMdd_HHmmss.jpg, so captures a second or more
                // apart get distinct files.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String imageFileName = "JPEG_" + timeStamp + ".jpg";
                photoFile = AppFileManager.getInstance(getActivity()).createFile("photo", imageFileName);
            } catch (Exception e) {
                // Any failure while creating the file returns code 3 with no capture started.
                return error_create_saveFile;
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    fileUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileProvider", photoFile);
                } else {
                    fileUri = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Set before launching so that FG_PhotoBase can save it and read it back when the
                // result arrives.
                photoSavedPath = photoFile;
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
        return 0;
    }
}
