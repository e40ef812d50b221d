/*
 * Fragment base that takes a photo from a camera capture or a gallery pick, can show it in a crop
 * view, and returns the file paths to the hosting activity before finishing it. Options come from
 * an arguments Bundle built by createBundle and are read in onCreateView, so they are fixed before
 * any result arrives. Subclasses set photoSavedPath before launching a capture, and that path is
 * kept across recreation through the saved state so onActivityResult can still read the file. In
 * crop mode, the submit menu item crops and compresses on a background task, then posts back
 * through handler to report both paths.
 */
package com.android.img;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpUtils;
import com.android.imgUtils.Utils_Image;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Common;
import com.android.toast.ToastUtil;
import com.android.uiUtils.FG_Base;
import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.R;
import com.edmodo.cropper.util.ImageViewUtil;

import java.io.File;

/**
 * 拍照类fragment的基类，
 */
@SuppressLint("NewApi")
public class FG_PhotoBase extends FG_Base {

    // ================================ start,要初始化的属性
    public static final String PHOTOPATH_KEY = "photoPath";
    /**
     * Result extra for the cropped file; setResult adds it only in crop mode with a non-empty
     * path.
     */
    public static final String CROPPERPATH_KEY = "cropperPath";
    /**
     * The argument keys below are written by createBundle and read back in onCreateView.
     */
    private static final String CROPPER_KEY = "cropper";
    private static final String SAVED_PHOTOPATH_KEY = "savedPhotoPath";
    private static final String ISXEQY_KEY = "isXEQY";// 是否生成1x1
    private static final String ISORDERRATIO_KEY="ISORDERRATIO_KEY";
    /**
     * MIN_X and MIN_Y are passed to setAspectRatio as x then y, giving a crop ratio of 188:82.
     */
    private static final int MIN_Y = 82;
    private static final int MIN_X =188;

    /**
     * 是否需要裁剪
     */
    protected boolean isCropper;
    /**
     * 是否要生成1x1的
     */
    protected boolean isXEQY = false;
    /**
     * 是否有指定比例的
     */
    protected boolean isOrderRatio = false;

    // ================================ end
    /**
     * 拍照后的原始文件存放路径
     */
    protected File photoSavedPath;
    /**
     * 旋转角度的分类
     */
    private int rotateDegree = 90;
    // ####################事件处理部分，开始###########
    /**
     * 选择图片的标识
     */
    protected static final int IMAGE_PICKER_SELECT = 999;

    /**
     * 拍照
     */
    protected static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Set only in crop mode; stays null otherwise and is cleared again in onDestroyView.
     */
    private CropImageView cropImageView;

    /**
     * The decoded bitmap shown for cropping; rotation replaces it, and onDestroyView recycles it.
     */
    private Bitmap bm;

    // ####################事件处理部分，结束###########

    public static Bundle createBundle(boolean isCropper, boolean isXEQY) {
        // The two-flag form never requests the fixed 188:82 ratio.
        return createBundle(isCropper, isXEQY, false);
    }

    /**
     * Builds the fragment arguments; keys missing from the Bundle read back as false.
     */
    public static Bundle createBundle(boolean isCropper, boolean isXEQY, boolean isOrderRatio) {
        Bundle b = new Bundle();
        b.putBoolean(CROPPER_KEY, isCropper);
        b.putBoolean(ISXEQY_KEY, isXEQY);
        b.putBoolean(ISORDERRATIO_KEY, isOrderRatio);
        return b;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the capture path so a result that arrives after the fragment is recreated can
        // still find the file.
        if (savedInstanceState != null && savedInstanceState.getString(SAVED_PHOTOPATH_KEY) != null) {
            photoSavedPath = new File(savedInstanceState.getString(SAVED_PHOTOPATH_KEY));
        }
        // Without this call, onCreateOptionsMenu is never invoked and the submit item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoSavedPath != null) {
            outState.putString(SAVED_PHOTOPATH_KEY, photoSavedPath.getAbsolutePath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments, all three flags keep their field defaults, which means no cropping.
        if (bundle != null) {
            isCropper = bundle.getBoolean(CROPPER_KEY);
            isXEQY = bundle.getBoolean(ISXEQY_KEY);
            isOrderRatio = bundle.getBoolean(ISORDERRATIO_KEY);
        }

        View view;

        if (isCropper) {
            view = inflater.inflate(R.layout.fg_take_photo, container, false);
            cropImageView = (CropImageView) view.findViewById(R.id.CropImageView);
            cropImageView.setGuidelines(0);
            // Meizu devices skip both ratio settings and crop freely.
            if (isOrderRatio && !Utils_Common.isMeizu()) {
                cropImageView.setAspectRatio(MIN_X, MIN_Y);
            }

            if (isXEQY && !Utils_Common.isMeizu()) {
                // With isOrderRatio also set, this keeps the box at 188:82 while it is resized.
                cropImageView.setFixedAspectRatio(true);
            }

            view.findViewById(R.id.iv_rotate_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before any image is decoded do nothing.
                    if (bm != null) {
                        bm = ImageViewUtil.rotateBitmap(rotateDegree, bm);
                        cropImageView.setImageBitmap(bm);
                        // The sign alternates, so the first tap turns the image +90 and the next
                        // tap -90, bringing it back; the image only switches between two
                        // orientations.
                        if (rotateDegree == 90) {
                            rotateDegree = -90;
                        } else {
                            rotateDegree = 90;
                        }
                    }
                }
            });

        } else {
            // The non-crop mode uses the base view, since the result is returned without showing
            // the image.
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        return view;
    }

    /**
     * 设置操作结果
     */
    protected void setResult(String path, String pathCropper) {
        Intent it = new Intent();
        it.putExtra(PHOTOPATH_KEY, path);
        // PHOTOPATH_KEY is always set, even when the path is null.
        if (isCropper && !TextUtils.isEmpty(pathCropper)) {
            it.putExtra(CROPPERPATH_KEY, pathCropper);
        }
        getActivity().setResult(Activity.RESULT_OK, it);
        // Finishing here makes setResult the last step of every successful flow.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on photoSavedPath having been set before the capture was launched, or restored in
        // onActivityCreated.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            DebugLog.v(photoSavedPath.getAbsolutePath());
            if (isCropper) {
                // Decodes a size-reduced bitmap bounded by 480x800 to limit memory use before it
                // is shown.
                bm = Utils_Bitmap.decodeSampledBitmapFromFile(getActivity(), photoSavedPath.getAbsolutePath(), 480, 800);
                cropImageView.setImageBitmap(bm);

            } else {
                setResult(photoSavedPath.getAbsolutePath(), null);
            }
        } else if (requestCode == IMAGE_PICKER_SELECT && resultCode == Activity.RESULT_OK) {
            String imgPath = Utils_Image.getBitmapFromCameraData(data, getActivity());
            // A pick whose path can't be read gives an empty path, which is reported as a failed pick.
            photoSavedPath = new File(imgPath == null ? "" : imgPath);
            DebugLog.v(imgPath);
            // A path that does not exist, including the empty path, falls through to the error
            // toast.
            if (photoSavedPath.exists()) {
                bm = Utils_Bitmap.decodeSampledBitmapFromFile(getActivity(), photoSavedPath.getAbsolutePath(), 480, 800);
                // A file that exists but does not decode as a bitmap is treated the same as a
                // missing one.
                if (bm == null) {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.pic_handler_error));
                    getActivity().finish();
                } else {
                    if (isCropper) {
                        cropImageView.setImageBitmap(bm);
                    } else {
                        setResult(photoSavedPath.getAbsolutePath(), null);
                    }
                }

            } else {
                DebugLog.v("imgPath-->" + imgPath);
                ToastUtil.toast(getActivity(), getResources().getString(R.string.pic_handler_error));
                getActivity().finish();
            }

        } else {
            // A cancelled request or an unknown code finishes without calling setResult, so the
            // caller sees Android's default RESULT_CANCELED.
            getActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The submit item exists only in crop mode, because the other paths return their result at
        // once.
        if (!isCropper) {
            return;
        }
        // Only the icon depends on app_type; the item id 0 is what onOptionsItemSelected matches.
        if (MApplication.app_type == 0) {
            menu.add(Menu.NONE, 0, Menu.NONE, "submit").setIcon(R.drawable.icon_mark_blue)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        } else {
            menu.add(Menu.NONE, 0, Menu.NONE, "submit").setIcon(R.drawable.icon_mark)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                final ProgressDialog pdDialog = new ProgressDialog(getActivity());
                pdDialog.setMessage(getResources().getString(R.string.pic_handlering));
                // If the activity is already finishing, the dialog is never shown.
                if (isActivityAlive()) {
                    pdDialog.show();
                }

                final Bitmap bmpCropper = cropImageView.getCroppedImage();
                // A null crop is reported as a too-small picture and ends the activity without a
                // result.
                if (bmpCropper == null) {
                    ToastUtil.toast(getContext(), R.string.pic_too_small);
                    if (pdDialog.isShowing()) {
                        pdDialog.dismiss();
                    }
                    getActivity().finish();
                    return super.onOptionsItemSelected(item);
                } else {
                    HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                        public void run() {
                            // Names the cache file after the source, so a.jpg becomes
                            // Cropper_a.jpg.
                            final File saveFile = AppFileManager.getInstance(MApplication.getContext()).createCachePic("Cropper_"
                                    + photoSavedPath.getName());
                            com.android.medicineCommon.utils.Utils_Image.compressPicture(bmpCropper, saveFile.getAbsolutePath());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The result is set only while the dialog is still showing, so
                                    // a dialog that was never shown means no result and no finish.
                                    if (pdDialog.isShowing()) {
                                        pdDialog.dismiss();
                                        setResult(photoSavedPath.getAbsolutePath(), saveFile.getAbsolutePath());
                                    }

                                }
                            });
                        }
                    });

                }
                // Returning true marks the submit item as handled, so the base class never sees
                // it.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Guards against showing a dialog on an activity that is gone or finishing.
     */
    private boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cropImageView != null) {
            cropImageView = null;
        }

        // Recycling frees the pixel memory now; any later use of the image needs a new decode.
        if (bm != null) {
            bm.recycle();
            bm = null;
        }
    }
}
