/*
 * Renders one category row of the count results. The text comes from the qa_counts string, filled
 * with the category name and its total and parsed as HTML. The icon is loaded from the item's
 * image URL in a rectangular shape, with icon_health_ask passed in the loader options.
 */
package com.android.medicine.activity.home.QA;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.qa.BN_HealthyCountData;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 问答搜索出来的结果
 *
 */
@EViewGroup(R.layout.item_qa_counts)
public class IV_QACounts extends LinearLayout {
    @ViewById(R.id.qa_content)
    TextView qa_content;
    @ViewById(R.id.qa_icon)
    SketchImageView qa_icon;

    private Context context;

    public IV_QACounts(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_HealthyCountData data) {
        // The formatted string is parsed as HTML, so any markup in the qa_counts resource is shown
        // as styling.
        qa_content.setText(Html.fromHtml(context.getString(R.string.qa_counts, data.getClassifyName(), data.getTotalNum())));

        ImageLoader.getInstance().displayImage(data.getImageUrl(), qa_icon, ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.icon_health_ask), SketchImageView.ImageShape.RECT);
    }
}
