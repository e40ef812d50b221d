package com.android.imageLoaderUtil;

import com.android.application.MApplication;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.Sketch;
import me.xiaopan.sketch.SketchImageView;

/**
 * Shows an image URL or file path in a SketchImageView with given options (or the options stored
 * under an OptionsType by SketchManager) and shape, optionally no wider than maxWidth pixels.
 */
public class ImageLoader {

    /** URI schemes the app compares against. */
    public enum Scheme {
        FILE
    }

    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void displayImage(String uri, SketchImageView imageView, DisplayOptions options,
                             SketchImageView.ImageShape shape) {
        // Options and shape are set before displayImage so that this request uses them.
        imageView.setDisplayOptions(options);
        imageView.setImageShape(shape);
        imageView.displayImage(uri);
    }

    /**
     * Caps the width at maxWidth pixels without changing the options passed in.
     */
    public void displayImage(String uri, SketchImageView imageView, DisplayOptions options,
                             SketchImageView.ImageShape shape, int maxWidth) {
        // A copy, so the shared options of the caller keep their own width.
        displayImage(uri, imageView, new DisplayOptions(options).setMaxWidth(maxWidth), shape);
    }

    public void displayImage(String uri, SketchImageView imageView, OptionsType optionsType,
                             SketchImageView.ImageShape shape) {
        // Uses the options SketchManager stored under optionsType, so initDisplayOptions must have
        // run first.
        imageView.setDisplayOptions(optionsType);
        imageView.setImageShape(shape);
        imageView.displayImage(uri);
    }

    public void displayImage(String uri, SketchImageView imageView, OptionsType optionsType,
                             SketchImageView.ImageShape shape, int maxWidth) {
        // Goes through the copying overload, so the options stored under optionsType keep their
        // own width.
        displayImage(uri, imageView, Sketch.getOptions(optionsType), shape, maxWidth);
    }

    /** Drops every decoded image held in memory. */
    public void clearMemoryCache() {
        // Only the memory cache is cleared, so images shown after this are loaded again.
        Sketch.with(MApplication.getContext()).getConfiguration().getMemoryCache().clear();
    }
}
