package com.android.imageLoaderUtil;

import android.content.Context;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

/**
 * Builds display options from a default image (shown while loading and when loading fails) and
 * shows images with the options stored under an OptionsType.
 */
public class ImageLoaderUtil {
    private static ImageLoaderUtil instance;

    private ImageLoaderUtil() {
    }

    /**
     * One instance serves the whole app; it keeps no state.
     */
    public static synchronized ImageLoaderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    /** Square corners. */
    public DisplayOptions createNoRoundedOptions(int defaultResId) {
        return new DisplayOptions()
                .setLoadingImage(defaultResId)
                .setFailedImage(defaultResId);
    }

    /** Corners rounded by radius dp. */
    public DisplayOptions createRoundedOptions(int defaultResId, int radius) {
        // Builds on the default-image options, so the rounding is added alongside the loading and
        // failed images.
        return createNoRoundedOptions(defaultResId).setRoundedRadius(radius);
    }

    /** Cut to a circle. */
    public DisplayOptions createCircleOptions(int defaultResId) {
        // Also keeps the loading and failed images from createNoRoundedOptions.
        return createNoRoundedOptions(defaultResId).setCircle(true);
    }

    public void imgDisplay(SketchImageView imageView, String uri, OptionsType optionsType,
                           SketchImageView.ImageShape shape) {
        // Note the argument order: this takes the view first, while ImageLoader.displayImage takes
        // the uri first.
        ImageLoader.getInstance().displayImage(uri, imageView, optionsType, shape);
    }
}
