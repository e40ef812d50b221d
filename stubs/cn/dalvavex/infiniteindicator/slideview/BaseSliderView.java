/* Stand-in for the outside library InfiniteIndicator (cn.dalvavex.infiniteindicator), which no
 * registry serves: one page of the looping banner - an image URL shown in a SketchImageView, a bundle
 * of caller data and a click listener. Subclasses build the page view in getView(). */
package cn.dalvavex.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

public abstract class BaseSliderView {

    public enum ScaleType {
        Fit,
        CenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    private final Bundle bundle = new Bundle();
    private String url;
    private ScaleType scaleType = ScaleType.CenterCrop;
    private int imageloaderFailShowResId;
    private OnSliderClickListener onSliderClickListener;
    private DisplayListener displayListener;
    private SketchImageView target;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Caller data kept with this page. */
    public Bundle getBundle() {
        return bundle;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Shown while the image loads and when it fails. */
    public BaseSliderView setImageloaderFailShowResId(int resId) {
        this.imageloaderFailShowResId = resId;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    public BaseSliderView setOnDisplayListener(DisplayListener listener) {
        this.displayListener = listener;
        return this;
    }

    /** The image view the page was last shown in, or null before getView(). */
    public SketchImageView getTarget() {
        return target;
    }

    /** A new view showing this page. */
    public abstract View getView();

    /** Makes the page view clickable and loads the image into targetImageView. */
    protected void bindEventAndShow(View v, SketchImageView targetImageView) {
        this.target = targetImageView;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        targetImageView.setScaleType(scaleType == ScaleType.Fit ? ImageView.ScaleType.FIT_XY
                : ImageView.ScaleType.CENTER_CROP);
        targetImageView.setDisplayOptions(new DisplayOptions()
                .setLoadingImage(imageloaderFailShowResId)
                .setFailedImage(imageloaderFailShowResId));
        targetImageView.setDisplayListener(displayListener);
        targetImageView.displayImage(url);
    }
}
