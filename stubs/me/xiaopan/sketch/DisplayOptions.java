/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * how an image is shown: placeholder while loading, image on failure, round shape, largest width. */
package me.xiaopan.sketch;

public class DisplayOptions {
    private int loadingImageResId;
    private int failedImageResId;
    private int roundedRadius;
    private boolean circle;
    private int maxWidth;

    public DisplayOptions() {
    }

    public DisplayOptions(DisplayOptions from) {
        if (from != null) {
            loadingImageResId = from.loadingImageResId;
            failedImageResId = from.failedImageResId;
            roundedRadius = from.roundedRadius;
            circle = from.circle;
            maxWidth = from.maxWidth;
        }
    }

    public int getLoadingImageResId() {
        return loadingImageResId;
    }

    public DisplayOptions setLoadingImage(int resId) {
        this.loadingImageResId = resId;
        return this;
    }

    public int getFailedImageResId() {
        return failedImageResId;
    }

    public DisplayOptions setFailedImage(int resId) {
        this.failedImageResId = resId;
        return this;
    }

    /** Corner radius in dp; 0 keeps square corners. */
    public int getRoundedRadius() {
        return roundedRadius;
    }

    public DisplayOptions setRoundedRadius(int radiusDp) {
        this.roundedRadius = radiusDp;
        return this;
    }

    public boolean isCircle() {
        return circle;
    }

    public DisplayOptions setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    /** Largest width in pixels the image is decoded to; 0 means the screen width. */
    public int getMaxWidth() {
        return maxWidth;
    }

    public DisplayOptions setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }
}
