/* Stand-in for the outside library InfiniteIndicator (cn.dalvavex.infiniteindicator), which no
 * registry serves: a banner page that is just its image, filling the page. */
package cn.dalvavex.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import me.xiaopan.sketch.SketchImageView;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        SketchImageView imageView = new SketchImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
