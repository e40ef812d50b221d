/*
 * Row view for a drug search result. bind loads the product image and fills the name, spec,
 * factory, label and source text. It shows the promotion date range only when both dates are
 * present.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwIdBodyData;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_product_search)
public class IV_SearchProduct extends LinearLayout {

	@ViewById(R.id.iv_product)
	SketchImageView iv_product;

	@ViewById(R.id.tv_product_source)
	TextView tv_product_source;

	@ViewById(R.id.tv_product_discount)
	TextView tv_product_discount;

	@ViewById(R.id.tv_product_name)
	TextView tv_product_name;

	@ViewById(R.id.tv_product_spec)
	TextView tv_product_spec;

	@ViewById(R.id.tv_product_factory)
	TextView tv_product_factory;

	@ViewById(R.id.ll_time)
	LinearLayout ll_time;

	@ViewById(R.id.tv_time)
	TextView tv_time;

	private Context context;

	public IV_SearchProduct(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 搜索内容绑定
	 * 
	 * @param data
	 */
	public void bind(BN_DrugQueryProductByKwIdBodyData data) {

		// 加载图片
		String url = data.getImgUrl();
		// Loads the image URL into the SketchImageView as a plain rectangle, using no-rounded
		// options built from img_goods_default.
		ImageLoader.getInstance().displayImage(
				url,
				iv_product,
				ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
						R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);

		tv_product_name.setText(data.getProName());
		tv_product_spec.setText(data.getSpec());
		tv_product_factory.setText(data.getFactory());

		// 活动
		tv_product_discount.setText(data.getLabel());
		// If either date is null or empty, the whole time row is hidden but the label set above
		// still shows, so a promotion can appear without dates.
		if (TextUtils.isEmpty(data.getStartDate())
				|| TextUtils.isEmpty(data.getEndDate())) {// 时间为空，不显示，但是也有可能是有活动的
			ll_time.setVisibility(View.GONE);
		} else {
			// The start and end dates fill R.string.duration's two format arguments in that order.
			// The row is then made visible because an earlier bind on the same view may have
			// hidden it.
			tv_time.setText(getResources().getString(R.string.duration,
					data.getStartDate(), data.getEndDate()));
			ll_time.setVisibility(View.VISIBLE);
		}

		// The source fills tv_source_where as its only format argument.
		tv_product_source.setText(getResources().getString(R.string.tv_source_where,
				data.getSource()));
	}
}
