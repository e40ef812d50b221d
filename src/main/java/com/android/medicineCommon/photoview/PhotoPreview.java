/*
 * Builds the whole preview in the constructor: a black FrameLayout holding a ViewPager that fills
 * it, with a counter TextView pinned to the bottom centre. The pager adapter creates one
 * SketchImageView per page on demand, and a page-change listener keeps the counter in step with
 * the page shown. Every image view shares one click listener that dismisses the dialog, so a tap
 * on any picture closes the preview.
 */
package com.android.medicineCommon.photoview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * Full screen dialog that shows pictures (urls or local file paths) one per page, starting at
 * the given index, with "n/total" at the bottom. A tap closes it.
 */
public class PhotoPreview extends Dialog {
    /**
     * imgs is not copied; the adapter and the counter read it on every call, so its size sets both
     * the page count and the total shown.
     */
    public PhotoPreview(Context context, final List<String> imgs, int index) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        final TextView tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        // One listener is shared by all pages, so dismiss() runs whichever picture is tapped.
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are matched by the view itself, because instantiateItem returns the image
                // view as the page object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SketchImageView imageView = new SketchImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(close);
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The string is passed as it is, so one list may mix urls and local file paths.
                imageView.displayImage(imgs.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops a page view when the pager moves it out of its kept range; instantiateItem
                // makes a fresh one if that page comes back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position starts at 0, hence the +1: the third of five pages shows 3/5.
                tvIndex.setText((position + 1) + "/" + imgs.size());
            }
        });
        // Clamps the index to the list. With 5 images, an index of 9 opens page 4 (shown as 5/5)
        // and -2 opens page 0. With no images, min gives -1 and max lifts it to 0.
        int start = Math.max(0, Math.min(index, imgs.size() - 1));
        pager.setCurrentItem(start);
        // The counter is set by hand because the listener reports only a change of page, so
        // opening at page 0 would leave it blank. An empty list shows no text.
        tvIndex.setText(imgs.isEmpty() ? "" : (start + 1) + "/" + imgs.size());

        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels: on a density 2 screen the counter sits 48 px above the bottom.
        indexParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(tvIndex, indexParams);
        setContentView(root);
    }
}
