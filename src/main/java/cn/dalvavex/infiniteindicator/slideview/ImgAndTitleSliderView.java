/*
 * Slider page that shows an image with an optional caption. getView inflates the image-and-title
 * layout, finds the image and text views, and passes them to the private bindEventAndShow. That
 * method lets the base class bind the image and events, then sets the caption only if setTitle was
 * called before getView.
 */
package cn.dalvavex.infiniteindicator.slideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.dalvavex.infiniteautoscroolview.R;

import me.xiaopan.sketch.SketchImageView;

public class ImgAndTitleSliderView extends BaseSliderView{
    private String title;

    public ImgAndTitleSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflating with a null parent builds a new, detached view tree on every getView call.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_img_title,null);
        SketchImageView img = (SketchImageView)v.findViewById(R.id.slider_image);
        TextView title = (TextView)v.findViewById(R.id.title);

        bindEventAndShow(v, img, title);
        return v;
    }

    public void setTitle(String title){
        this.title = title;
    }

    private void bindEventAndShow(final View v, SketchImageView targetImageView, TextView titleTv) {
        super.bindEventAndShow(v, targetImageView);
        // With no title set, the TextView is left exactly as it was inflated.
        if(this.title != null){
            titleTv.setText(this.title);
        }
    }
}
