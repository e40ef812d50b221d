package com.android.img;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.debugLogUtils.DebugLog;

/**
 * 从相册选照片的Fragment: opens the gallery; FG_PhotoBase handles the chosen image (crop or hand
 * its path back) the same way as a taken photo.
 */
public class FG_PickPhoto extends FG_PhotoBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // After a re-creation the gallery was opened already, so it is not opened a second time.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isPickedPhoto")) {
            pickPhoto();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set on every save, so any re-creation after this point skips pickPhoto.
        outState.putBoolean("isPickedPhoto", true);
    }

    private void pickPhoto() {
        DebugLog.v("pickPhoto");
        Intent intent = new Intent(Intent.ACTION_PICK);
        // ACTION_PICK on the external images collection limits the choice to images.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The result comes back in onActivityResult with the request code IMAGE_PICKER_SELECT.
        startActivityForResult(intent, IMAGE_PICKER_SELECT);
    }
}
