/*
 * A fragment that shows a list of image URLs as a swipeable, auto-scrolling banner. onCreateView
 * inflates a placeholder image, chosen from imgOption and showBigBgImg, inside rlScrlooView.
 * Subclasses then call showBanners, which rebuilds an InfiniteIndicatorLayout in that container
 * unless the list is unchanged, or shows a scaled default image when the list is empty. When the
 * first slide image finishes loading, the placeholder is hidden and the container is resized to
 * screen width, keeping the image's aspect ratio. Slide clicks go to BannerEvent with the slide's
 * index, and onPause and onResume stop and restart scrolling.
 */
package com.android.utilsView;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.dalvavex.infiniteindicator.InfiniteIndicatorLayout;
import cn.dalvavex.infiniteindicator.indicator.CircleIndicator;
import cn.dalvavex.infiniteindicator.indicator.PageIndicator;
import cn.dalvavex.infiniteindicator.slideview.BaseSliderView;
import cn.dalvavex.infiniteindicator.slideview.DefaultSliderView;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devModel.library_structrue.R;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.uiUtils.FG_Base;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;

public class FG_BannerBase extends FG_Base implements BaseSliderView.OnSliderClickListener {
    protected ImageView defaultBannerImg;//默认标语
    /**
     * Optional listener; while it is null, slide clicks are ignored.
     */
    protected BannerEvent mBannerEvent;
    /**
     * The current carousel. It is replaced on every rebuild and is null before the first non-empty
     * list and after an empty one.
     */
    protected InfiniteIndicatorLayout mAnimCircleIndicator;
    /**
     * AnimLine and CircleNew are passed to the layout constructor; any other value falls back to
     * the default constructor.
     */
    protected InfiniteIndicatorLayout.IndicatorType mIndicatorType = InfiniteIndicatorLayout.IndicatorType.Default;

    /**
     * Auto-scroll interval in ms, used only when there is more than one banner.
     */
    private int bannerTime = 5*1000;//banner滚动时间

    /**
     * The list from the last rebuild, kept by reference rather than copied, so the caller's later
     * changes to it affect the next unchanged check.
     */
    private List<String> banners = new ArrayList<>();
    /**
     * Must be true for the unchanged check to skip a rebuild. Example: a first call with an empty
     * list matches the initial empty banners in size and containsAll, but this flag is still
     * false, so the call still reaches the empty-list branch and shows the default image.
     */
    private boolean hasAddViews;

    protected boolean isPostRefreshComplete = false;
    /**
     * Chooses between bg_nomal_two and img_banner_default for the placeholder, the load-failure
     * image and the empty-list image.
     */
    protected boolean showBigBgImg = false;//显示大的背景图片
    /**
     * Reset on each showBanners call, so only the first image of each new set resizes the
     * container.
     */
    private boolean viewInit = false;//防止二次刷新，偶尔出其问题

    /**
     * PRODCUT_DETAIL selects the product-detail placeholder and failure image; any other value
     * defers to showBigBgImg.
     */
    protected OptionsType imgOption = OptionsType.NORMAL_GOOD;//默认图片类型优选

    public interface BannerEvent {
        void bannerClick(int bannerPosition);
    }

    public void setBannerEvent(BannerEvent _bannerEvent) {
        mBannerEvent = _bannerEvent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_banner, container, false);
        defaultBannerImg = (ImageView) view.findViewById(R.id.default_banner_img);
        if(imgOption == OptionsType.PRODCUT_DETAIL){//产品详情专用图片
            defaultBannerImg.setImageResource(R.drawable.bg_product_detail_default);
        }else{
            if (showBigBgImg) {//是否显示背景
                defaultBannerImg.setImageResource(R.drawable.bg_nomal_two);
            } else {
                defaultBannerImg.setImageResource(R.drawable.img_banner_default);
            }
        }
        RelativeLayout parentView = (RelativeLayout) view.findViewById(R.id.rlScrlooView);
        parentView.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_11)));//设置和标语一样的背景色防止在判断banner是否存在的时候产生闪烁色彩
        return view;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (mBannerEvent != null) {
            // Forwards the index that showBanners stored in the slider's bundle.
            mBannerEvent.bannerClick(getBannerPosition(slider));
        }
    }

    /**
     * @return gridentity在bannerlist中的位置
     */
    protected int getBannerPosition(BaseSliderView slider) {
        // Unboxes the "index" int that showBanners put into the bundle, so the slider must come
        // from showBanners.
        return (Integer) slider.getBundle().get("index");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel exists only after showBanners has received a non-empty list, hence the null
        // checks here and in onResume.
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.startAutoScroll();
        }
    }

    protected void showBanners(List<String> data) {
        viewInit = false;
        // Before onCreateView, or after the view is destroyed, the call is dropped and banners
        // keeps its old value.
        if(getView() == null){
            return ;
        }
        // The comparison ignores order and counts. Example: [a, b] against [b, a] counts as
        // unchanged, and so does [a, a, b] against [a, b, b], because sizes match and containsAll
        // holds both ways here.
        if (banners != null && data != null && banners.size() == data.size() && banners.containsAll(data)
                && hasAddViews) {
            DebugLog.v("###########RRRRRRRR BANNER NOT CHANGED");
        } else {
            banners = data;
            final RelativeLayout rl = (RelativeLayout) getView().findViewById(R.id.rlScrlooView);
            if (banners != null && banners.size() > 0) {
                // The old carousel's auto scroll is stopped before the reference is dropped.
                if (mAnimCircleIndicator != null) {
                    mAnimCircleIndicator.stopAutoScroll();
                    mAnimCircleIndicator = null;
                }
                if (mIndicatorType == InfiniteIndicatorLayout.IndicatorType.AnimLine || mIndicatorType == InfiniteIndicatorLayout.IndicatorType.CircleNew) {
                    mAnimCircleIndicator = new InfiniteIndicatorLayout(mIndicatorType, MApplication.getContext());
                } else {
                    mAnimCircleIndicator = new InfiniteIndicatorLayout(MApplication.getContext());
                }
                mAnimCircleIndicator.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Right_Bottom);
                final int len = banners.size();
                for (int i = 0; i < len; i++) {
                    // Each URL gets its own slider, and its position i becomes the click index.
                    final DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                    if(imgOption == OptionsType.PRODCUT_DETAIL){//产品详情用图
                        textSliderView.setImageloaderFailShowResId(R.drawable.bg_product_detail_default);
                    }else{
                        textSliderView.setImageloaderFailShowResId(showBigBgImg ? R.drawable.bg_nomal_two : R.drawable.img_banner_default);
                    }
                    textSliderView.image(banners.get(i))
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(this);
                    mAnimCircleIndicator.addSlider(textSliderView);
                    // onSliderClick later reads this index through getBannerPosition.
                    textSliderView.getBundle().putInt("index", i);
                    textSliderView.setOnDisplayListener(new DisplayListener() {
                        @Override
                        public void onStarted() {

                        }

                        @Override
                        public void onCompleted(ImageFrom imageFrom, String mimeType) {
                            // The first slide to finish loading wins; images that finish later
                            // skip the layout change.
                            if (!viewInit) {
                                viewInit = true;//防止调用多次执行此操作
                                if (defaultBannerImg != null) {
                                    defaultBannerImg.setVisibility(View.GONE);
                                }
                                if (rl != null) {
                                    rl.setVisibility(View.VISIBLE);
                                }
                                Drawable drawable = textSliderView.getTarget().getDrawable();
                                Bitmap bm = Utils_Bitmap.drawable2Bitmap(drawable);
                                if (bm != null) {
                                    int imageWidth = bm.getWidth();
                                    int imageHeight = bm.getHeight();
                                    // 1280 px is the fallback width when the fragment is detached
                                    // from an activity.
                                    int screenW = 1280;
                                    if (getActivity() != null) {
                                        screenW = MeasureUtil.getInstance(getActivity()).getScreenWidth();
                                    }
                                    //缩放到宽度一致
                                    float bi = 1.0f * screenW / imageWidth;
                                    int viewW = screenW;
                                    int viewH = (int)(imageHeight * bi);
                                    ViewGroup.LayoutParams layoutParams = null;
                                    // The LayoutParams type must match the parent layout. Any
                                    // other parent leaves the size unchanged and skips the
                                    // animation.
                                    if(rl.getParent() instanceof  FrameLayout){
                                        layoutParams = new FrameLayout.LayoutParams(viewW, viewH);
                                    }
                                    else if (rl.getParent() instanceof RelativeLayout) {
                                        layoutParams = new RelativeLayout.LayoutParams(viewW, viewH);
                                    }
                                    else if (rl.getParent() instanceof LinearLayout) {
                                        layoutParams = new LinearLayout.LayoutParams(viewW, viewH);
                                    }
                                    if (layoutParams != null) {
                                        rl.setLayoutParams(layoutParams);
                                        rl.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(FailCause failCause) {

                        }

                        @Override
                        public void onCanceled(CancelCause cancelCause) {

                        }
                    });
                }
                mAnimCircleIndicator.setStopScrollWhenTouch(false);//Indicator点击是否停止轮播
                PageIndicator defaultIndicator = mAnimCircleIndicator.getPagerIndicator();
                // Colors and stroke apply only when the indicator is a CircleIndicator.
                if (defaultIndicator instanceof CircleIndicator) {
                    CircleIndicator ci =(CircleIndicator) mAnimCircleIndicator.getPagerIndicator();
                    ci.setCentered(false);
                    ci.setPageColor(MApplication.getContext().getResources().getColor(R.color.color_t4));
                    ci.setFillColor(MApplication.getContext().getResources().getColor(R.color.color_f4));
                    ci.setStrokeWidth(0);
                }
                // Clears the placeholder or the previous carousel before adding the new one.
                rl.removeAllViews();
                rl.addView(mAnimCircleIndicator);
                hasAddViews = true;
                // A single banner neither scrolls automatically nor wraps around.
                if (banners.size() > 1) {//大于1才轮播
                    //自动滚动banner  5s
                    mAnimCircleIndicator.startAutoScroll(bannerTime);
                    mAnimCircleIndicator.setInfinite(true);
                } else {
                    mAnimCircleIndicator.setInfinite(false);
                }
            } else {
                // Reached for a null or empty list: any carousel is stopped and dropped, and the
                // default image takes its place.
                if (mAnimCircleIndicator != null) {
                    mAnimCircleIndicator.stopAutoScroll();
                    mAnimCircleIndicator = null;
                }
                rl.removeAllViews();
                noBanner(rl);
            }
        }
    }

    /**
     * Adds a full-width image scaled by Utils_Bitmap.zoomBitmap to the screen width and drawn
     * FIT_XY. It picks its drawable only from showBigBgImg, not from imgOption.
     */
    protected void noBanner(RelativeLayout rl) {
        //没有banner
        ImageView iv = new ImageView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(showBigBgImg ? R.drawable.bg_nomal_two : R.drawable.img_banner_default);
        // 设置图片宽度占手机屏幕的宽度
        Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(drawable);
        Bitmap scaleBitmap = Utils_Bitmap.zoomBitmap(bitmap, Utils_Screen.getScreenWidth(getActivity()));
        iv.setImageBitmap(scaleBitmap);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        rl.addView(iv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters this fragment from the event bus when its view is torn down.
        EventType.unRegisterEventBus(this);
    }
}
