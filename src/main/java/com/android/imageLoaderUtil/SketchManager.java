/*
 * Configures Sketch at application start. initConfig sizes the shared memory cache, and
 * initDisplayOptions stores one DisplayOptions per OptionsType, which ImageLoader later fetches by
 * type. Only initConfig uses the context.
 */
package com.android.imageLoaderUtil;

import android.app.ActivityManager;
import android.content.Context;

import com.android.devModel.library_structrue.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.Sketch;

/**
 * Sets up the image loader at application start: the memory cache size and the display options
 * stored under each OptionsType.
 */
public class SketchManager {
    private final Context context;

    public SketchManager(Context context) {
        this.context = context;
    }

    /** Gives the memory cache an eighth of the heap the device allows this app. */
    public void initConfig() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service, the cache keeps Sketch's own default size.
        if (activityManager != null) {
            // Example: a memory class of 64 MB gives 64 * 1024 * 1024 / 8 = 8388608 bytes, so the
            // cache is 8 MB.
            int maxBytes = activityManager.getMemoryClass() * 1024 * 1024 / 8;
            Sketch.with(context).getConfiguration().getMemoryCache().setMaxSize(maxBytes);
        }
    }

    /** Stores one DisplayOptions under every OptionsType. */
    public void initDisplayOptions() {
        for (OptionsType type : OptionsType.values()) {
            // Calling this again replaces the options stored under each type with new ones.
            Sketch.putOptions(type, createOptions(type));
        }
    }

    private DisplayOptions createOptions(OptionsType type) {
        DisplayOptions options = new DisplayOptions();
        switch (type) {
            // APP_ICON falls through, so it gets the same 10 dp corners as ROUNDED_RECT_10.
            case APP_ICON:
            case ROUNDED_RECT_10:
                options.setRoundedRadius(10);
                break;
            case ROUNDED_RECT_05:
                options.setRoundedRadius(5);
                break;
            case NORMAL_CIRCULAR:
                options.setCircle(true);
                break;
            // A circle like NORMAL_CIRCULAR, plus the avatar drawable while loading and on
            // failure.
            case QUANZI_USER_AVATAR_CIRCULAR:
                options.setCircle(true);
                setDefaultImage(options, R.drawable.ic_touxiang);
                break;
            // These three product types share the goods placeholder.
            case NORMAL_GOOD:
            case PRODCUT_HOME:
            case PRODCUT_LIST:
                setDefaultImage(options, R.drawable.img_goods_default);
                break;
            case PRODCUT_DETAIL:
                setDefaultImage(options, R.drawable.bg_product_detail_default);
                break;
            case BANNER:
                setDefaultImage(options, R.drawable.img_banner_default);
                break;
            case QUANZI_POST_RECT:
            case DETAIL:
                setDefaultImage(options, R.drawable.image_loading);
                break;
            default:
                // NORMAL_RECT, WINDOW_BACKGROUND, ZIXUN, ABOUTME: plain, no default image.
                break;
        }
        return options;
    }

    private static void setDefaultImage(DisplayOptions options, int resId) {
        // The same drawable is used both while the image loads and when it fails.
        options.setLoadingImage(resId).setFailedImage(resId);
    }
}
