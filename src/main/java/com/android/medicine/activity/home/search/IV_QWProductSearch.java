/*
 * Row view for a product search result. It loads the product image, sets the name, spec and
 * factory text, and hides the time row on every bind.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 药品搜索
 */
@EViewGroup(R.layout.item_product_search)
public class IV_QWProductSearch extends LinearLayout {

	@ViewById(R.id.iv_product)
	SketchImageView iv_product;
	@ViewById(R.id.tv_product_name)
	TextView tv_product_name;
	@ViewById(R.id.tv_product_spec)
	TextView tv_product_spec;
	@ViewById(R.id.tv_product_factory)
	TextView tv_product_factory;
	@ViewById(R.id.ll_time)
	LinearLayout ll_time;
	private Context context;

	public IV_QWProductSearch(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_QWProductVo data) {
		/*
		 * 绑定上数据
		 */
		String url = data.getImgUrl();
		// Uses the same rectangular, non-rounded loading options with the default goods drawable
		// as the other product rows.
		ImageLoader.getInstance().displayImage(
				url,
				iv_product,
				ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
						R.drawable.img_goods_default),
				SketchImageView.ImageShape.RECT);
		tv_product_name.setText(data.getProName());
		tv_product_spec.setText(data.getSpec());
		tv_product_factory.setText(data.getProFactory());
		// The time row is hidden on every bind, so this layout never shows it for search results,
		// even when the row is reused.
		ll_time.setVisibility(View.GONE);
	}


}
