/*
 * Row view for a product list that binds the item at a given position. It loads the product image
 * into a rectangular, non-rounded image view with options built around the default goods drawable,
 * then sets the name, spec and factory text.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.search.BN_ProductData;
import com.qw.qzforexpert.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_product)
public class IV_ProductList extends LinearLayout {

	@ViewById(R.id.product_iv)
	SketchImageView imageView;
	@ViewById(R.id.name_tv)
	TextView nameTv;
	@ViewById(R.id.spec_tv)
	TextView specTv;
	@ViewById(R.id.makeplace_tv)
	TextView makeplaceTv;
	Context context;

	public IV_ProductList(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(List<BN_ProductData> mList, int position) {
		// The position must be a valid index into mList; the caller passes the whole list rather
		// than the item itself.
		BN_ProductData info = mList.get(position);

		// The image is loaded asynchronously by the shared loader with options built around the
		// default goods drawable, while the text fields below are set at once.
		ImageLoader.getInstance().displayImage(
				info.getImgUrl(),
				imageView,
				ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
						R.drawable.img_goods_default),
				SketchImageView.ImageShape.RECT);

		nameTv.setText(info.getProName());
		specTv.setText(info.getSpec());
		makeplaceTv.setText(info.getFactory());
	}
}
