/*
 * Binds a list of discount packages to recycled list rows. Each row shows a package header, its
 * products in either a collapsed strip of up to three icons or an expanded list of up to five
 * detailed rows, a quantity stepper, prices and an add-to-cart button. getView reuses a ViewHolder
 * stored in the row's tag. It sets section visibility first from the canExpand and
 * canAddToShoppingCar settings and then from the package's own expend flag, and fills both product
 * sections through verticalProductOperation and horizontalProductOperation. Expansion and quantity
 * live on the package objects in the shared list, so click handlers change those objects and
 * redraw with notifyDataSetChanged, while product, package and cart clicks go to the
 * TaocanProductCellClickListener.
 */
package com.android.medicineCommon.widgetview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.SketchImageView.ImageShape;

/**
 * 套餐列表适配器
 */
public class AD_TaocanList extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Used while binding to resolve strings, drawables and colours.
	 */
	private Context context;

	/**
	 * The caller's list is held by reference, not copied; edits to it or its packages appear on
	 * the next notifyDataSetChanged, and the click handlers write expand and quantity state back
	 * into these same objects.
	 */
	private List<BN_DiscountPackageCommon> mPackageCommons;

	/**
	 * May be null; then header and product-strip taps do nothing at all, including the expand
	 * toggle, and cart and product-detail taps are dropped.
	 */
	private TaocanProductCellClickListener mListener;

	// 是否显示加入购物车区域
	private boolean canAddToShoppingCar = true;

	// 是否可展开（控制展开及点击行为）
	private boolean canExpand = true;
	
	//不可展开时显示的套餐总数，为0时使用列表条目数量
	private int taocanTotalCount = 0;


	/**
	 * Leaves taocanTotalCount at 0, so the non-expandable header counts the list's own entries.
	 */
	public AD_TaocanList(Context context, List<BN_DiscountPackageCommon> mPackageCommons,
			boolean canAddToShoppingCar, boolean canExpand, TaocanProductCellClickListener mListener) {
		this.context = context;
		this.mPackageCommons = mPackageCommons;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.canAddToShoppingCar = canAddToShoppingCar;
		this.canExpand = canExpand;
		this.mListener = mListener;
	}
	
	/**
	 * totalCount replaces the list size in the count text shown when rows cannot expand; passing 0
	 * falls back to the list size.
	 */
	public AD_TaocanList(Context context, List<BN_DiscountPackageCommon> mPackageCommons,
			boolean canAddToShoppingCar, boolean canExpand, TaocanProductCellClickListener mListener,int totalCount) {
		this.context = context;
		this.mPackageCommons = mPackageCommons;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.canAddToShoppingCar = canAddToShoppingCar;
		this.canExpand = canExpand;
		this.mListener = mListener;
		this.taocanTotalCount = totalCount;
	}
	
	public AD_TaocanList(Context context, List<BN_DiscountPackageCommon> mPackageCommons,
			boolean canAddToShoppingCar, TaocanProductCellClickListener mListener) {
		// Delegates with canExpand set to true, the expandable style.
		this(context,mPackageCommons,canAddToShoppingCar,true,mListener);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows.
		return mPackageCommons == null ? 0 : mPackageCommons.size();
	}

	@Override
	public Object getItem(int position) {
		return mPackageCommons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than package identity.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getCount bounds position, so the list is non-null when this runs.
		final BN_DiscountPackageCommon packageCommon = mPackageCommons.get(position);
		ViewHolder holder = null;
		// Views are inflated and looked up only for a fresh row; a recycled row brings its holder
		// back through the tag and may still show another package's state, so every view set below
		// must be reset on each bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.taocan_item_cell, null);
			holder = new ViewHolder();
			holder.taocan_title_ll = (LinearLayout) convertView.findViewById(R.id.taocan_title_ll);
			
			// 套餐描述
			holder.tancan_desc_tv = (TextView) convertView.findViewById(R.id.tancan_desc_tv);

			// ------套餐不可展开时显示套餐总数-------
			holder.num_or_expand_ll = (LinearLayout) convertView.findViewById(R.id.num_or_expand_ll);
			holder.taocan_num_tv = (TextView) convertView.findViewById(R.id.taocan_num_tv);

			// ------尚未展开时的三个套餐商品链接-------
			holder.taocan_products_ll = (LinearLayout) convertView.findViewById(R.id.taocan_products_ll);

			// 套餐icon区
			holder.product_one_ll = (LinearLayout) convertView.findViewById(R.id.product_one_ll);
			holder.product_two_ll = (LinearLayout) convertView.findViewById(R.id.product_two_ll);
			holder.product_three_ll = (LinearLayout) convertView.findViewById(R.id.product_three_ll);

			// 套餐图片展示——第一个
			holder.icon1 = (SketchImageView) convertView.findViewById(R.id.icon1);
			// 套餐图片展示——第二个
			holder.icon2 = (SketchImageView) convertView.findViewById(R.id.icon2);
			// 套餐图片展示——第三个
			holder.icon3 = (SketchImageView) convertView.findViewById(R.id.icon3);

			// 套餐商品数量展示——第一个
			holder.product_one_num_tv = (TextView) convertView.findViewById(R.id.product_one_num_tv);
			// 套餐商品数量展示——第二个
			holder.product_two_num_tv = (TextView) convertView.findViewById(R.id.product_two_num_tv);
			// 套餐商品数量展示——第三个
			holder.product_three_num_tv = (TextView) convertView.findViewById(R.id.product_three_num_tv);

			// 展开状态商品数量及查看更多套餐商品
			holder.product_one_count_tv = (TextView) convertView.findViewById(R.id.product_one_count_tv);
			holder.product_two_count_tv = (TextView) convertView.findViewById(R.id.product_two_count_tv);
			holder.product_three_count_tv = (TextView) convertView.findViewById(R.id.product_three_count_tv);
			holder.product_four_count_tv = (TextView) convertView.findViewById(R.id.product_four_count_tv);
			holder.product_five_count_tv = (TextView) convertView.findViewById(R.id.product_five_count_tv);
			holder.products_more_iv = (ImageView) convertView.findViewById(R.id.products_more_iv);

			// 套餐全量展示信息
			holder.taocanLl = (LinearLayout) convertView.findViewById(R.id.taocanLl);
			holder.productLl1 = (LinearLayout) convertView.findViewById(R.id.productLl1);
			holder.list_icon1 = (SketchImageView) convertView.findViewById(R.id.list_icon1);
			holder.nameTv1 = (TextView) convertView.findViewById(R.id.nameTv1);
			holder.specTv1 = (TextView) convertView.findViewById(R.id.specTv1);
			holder.priceTv1 = (TextView) convertView.findViewById(R.id.priceTv1);
			holder.productLl2 = (LinearLayout) convertView.findViewById(R.id.productLl2);
			holder.list_icon2 = (SketchImageView) convertView.findViewById(R.id.list_icon2);
			holder.nameTv2 = (TextView) convertView.findViewById(R.id.nameTv2);
			holder.specTv2 = (TextView) convertView.findViewById(R.id.specTv2);
			holder.priceTv2 = (TextView) convertView.findViewById(R.id.priceTv2);
			holder.productLl3 = (LinearLayout) convertView.findViewById(R.id.productLl3);
			holder.list_icon3 = (SketchImageView) convertView.findViewById(R.id.list_icon3);
			holder.nameTv3 = (TextView) convertView.findViewById(R.id.nameTv3);
			holder.specTv3 = (TextView) convertView.findViewById(R.id.specTv3);
			holder.priceTv3 = (TextView) convertView.findViewById(R.id.priceTv3);
			holder.productLl4 = (LinearLayout) convertView.findViewById(R.id.productLl4);
			holder.list_icon4 = (SketchImageView) convertView.findViewById(R.id.list_icon4);
			holder.nameTv4 = (TextView) convertView.findViewById(R.id.nameTv4);
			holder.specTv4 = (TextView) convertView.findViewById(R.id.specTv4);
			holder.priceTv4 = (TextView) convertView.findViewById(R.id.priceTv4);
			holder.productLl5 = (LinearLayout) convertView.findViewById(R.id.productLl5);
			holder.list_icon5 = (SketchImageView) convertView.findViewById(R.id.list_icon5);
			holder.nameTv5 = (TextView) convertView.findViewById(R.id.nameTv5);
			holder.specTv5 = (TextView) convertView.findViewById(R.id.specTv5);
			holder.priceTv5 = (TextView) convertView.findViewById(R.id.priceTv5);

			holder.add_toshoppingcar_ll = (LinearLayout) convertView.findViewById(R.id.add_toshoppingcar_ll);
			// 标价
			holder.taocanPriceTv = (TextView) convertView.findViewById(R.id.taocanPriceTv);
			// 优惠价展示
			holder.taocanSalePriceTv = (TextView) convertView.findViewById(R.id.taocanSalePriceTv);
			// 套餐数量减少
			holder.taoJianTv = (TextView) convertView.findViewById(R.id.taoJianTv);
			// 套餐数量增加
			holder.taoAddTv = (TextView) convertView.findViewById(R.id.taoAddTv);
			// 套餐数量计数
			holder.taoCountTv = (TextView) convertView.findViewById(R.id.taoCountTv);
			// 加入购物车
			holder.add_toshoppingcar_tv = (TextView) convertView.findViewById(R.id.add_toshoppingcar_tv);

			// 展开标志
			holder.product_arrow = (ImageView) convertView.findViewById(R.id.product_arrow);

			// Stored so the else branch can recover the same holder when this view is recycled.
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		if (this.canAddToShoppingCar)
			holder.add_toshoppingcar_ll.setVisibility(View.VISIBLE);
		else
			holder.add_toshoppingcar_ll.setVisibility(View.GONE);

		// getReserve returns a Boolean that is unboxed here, so reserve must be set on every bound
		// package; true selects the alternate button label.
		if ( packageCommon.getReserve() ) {
			holder.add_toshoppingcar_tv.setText(context.getString(R.string.add_shopping_buy_pre_txt));
		} else {
			holder.add_toshoppingcar_tv.setText(context.getString(R.string.add_shopping_buy_txt));
		}
		
		// 样式判定
		if (this.canExpand) {
			// 可展开
			holder.taocanLl.setVisibility(View.VISIBLE);
			// In expandable mode the header hides the count line and shows the arrow; the
			// visibility of the two product sections set here is overridden by the expend check
			// below.
			holder.taocan_products_ll.setVisibility(View.GONE);
			holder.num_or_expand_ll.setVisibility(View.GONE);
			holder.product_arrow.setVisibility(View.VISIBLE);
			
			holder.tancan_desc_tv.setText(packageCommon.getDesc());
		} else {
			// 不可展开
			holder.taocanLl.setVisibility(View.GONE);
			holder.taocan_products_ll.setVisibility(View.VISIBLE);
			holder.num_or_expand_ll.setVisibility(View.VISIBLE);
			holder.product_arrow.setVisibility(View.GONE);
			
			holder.tancan_desc_tv.setText(packageCommon.getDesc());
			// Non-expandable rows show a package count: with taocanTotalCount 7 the text uses 7
			// whatever the list holds, and with 0 it falls back to the list size, for example 2
			// for a two-item list.
			if( taocanTotalCount != 0 ){
				holder.taocan_num_tv.setText(context.getString(R.string.taocan_num_txt,taocanTotalCount));
			}else{
				holder.taocan_num_tv.setText(context.getString(R.string.taocan_num_txt,mPackageCommons.size()));
			}
		}

		// Runs after the mode block and overrides its taocanLl and taocan_products_ll visibility,
		// so the expend flag alone decides which product section shows in both modes; only the
		// arrow and count line follow canExpand.
		if (packageCommon.isExpend()) {
			// 展开样式
			holder.taocanLl.setVisibility(View.VISIBLE);
			holder.taocan_products_ll.setVisibility(View.GONE);

			// The arrow points up while expanded and down while collapsed; it is hidden anyway
			// when rows cannot expand.
			holder.product_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.taocan_arr_up));
		} else {
			// 收起样式
			holder.taocanLl.setVisibility(View.GONE);
			holder.taocan_products_ll.setVisibility(View.VISIBLE);

			holder.product_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.taocan_arr_down));
		}

		// 商品种类填充
		List<LinearLayout> verticalProductLl = new ArrayList<LinearLayout>();
		// The five detail slots are gathered in display order, so index i of each list addresses
		// the same row inside verticalProductOperation.
		verticalProductLl.add(holder.productLl1);
		verticalProductLl.add(holder.productLl2);
		verticalProductLl.add(holder.productLl3);
		verticalProductLl.add(holder.productLl4);
		verticalProductLl.add(holder.productLl5);
		List<TextView> verticalProductNameLl = new ArrayList<TextView>();
		verticalProductNameLl.add(holder.nameTv1);
		verticalProductNameLl.add(holder.nameTv2);
		verticalProductNameLl.add(holder.nameTv3);
		verticalProductNameLl.add(holder.nameTv4);
		verticalProductNameLl.add(holder.nameTv5);
		List<TextView> verticalProductSpecLl = new ArrayList<TextView>();
		verticalProductSpecLl.add(holder.specTv1);
		verticalProductSpecLl.add(holder.specTv2);
		verticalProductSpecLl.add(holder.specTv3);
		verticalProductSpecLl.add(holder.specTv4);
		verticalProductSpecLl.add(holder.specTv5);
		List<TextView> verticalProductPriceLl = new ArrayList<TextView>();
		verticalProductPriceLl.add(holder.priceTv1);
		verticalProductPriceLl.add(holder.priceTv2);
		verticalProductPriceLl.add(holder.priceTv3);
		verticalProductPriceLl.add(holder.priceTv4);
		verticalProductPriceLl.add(holder.priceTv5);
		List<TextView> verticalProductCountLl = new ArrayList<TextView>();
		verticalProductCountLl.add(holder.product_one_count_tv);
		verticalProductCountLl.add(holder.product_two_count_tv);
		verticalProductCountLl.add(holder.product_three_count_tv);
		verticalProductCountLl.add(holder.product_four_count_tv);
		verticalProductCountLl.add(holder.product_five_count_tv);
		List<SketchImageView> verticalProductIconLl = new ArrayList<SketchImageView>();
		verticalProductIconLl.add(holder.list_icon1);
		verticalProductIconLl.add(holder.list_icon2);
		verticalProductIconLl.add(holder.list_icon3);
		verticalProductIconLl.add(holder.list_icon4);
		verticalProductIconLl.add(holder.list_icon5);
		// getDruglist must return a non-null list, since both fill methods call size on it.
		verticalProductOperation(packageCommon.getDruglist(), verticalProductLl, verticalProductNameLl,
				verticalProductSpecLl, verticalProductPriceLl, verticalProductCountLl, verticalProductIconLl);

		// 商品种类填充（收起状态）
		List<LinearLayout> horizontalProductLl = new ArrayList<LinearLayout>();
		// Only three compact slots exist, matching the cap in horizontalProductOperation.
		horizontalProductLl.add(holder.product_one_ll);
		horizontalProductLl.add(holder.product_two_ll);
		horizontalProductLl.add(holder.product_three_ll);
		List<TextView> horizontalProductCountLl = new ArrayList<TextView>();
		horizontalProductCountLl.add(holder.product_one_num_tv);
		horizontalProductCountLl.add(holder.product_two_num_tv);
		horizontalProductCountLl.add(holder.product_three_num_tv);
		List<SketchImageView> horizontalProductIconLl = new ArrayList<SketchImageView>();
		horizontalProductIconLl.add(holder.icon1);
		horizontalProductIconLl.add(holder.icon2);
		horizontalProductIconLl.add(holder.icon3);
		horizontalProductOperation(packageCommon.getDruglist(), holder.products_more_iv, horizontalProductLl,
				horizontalProductIconLl, horizontalProductCountLl);

		// This text is what the stepper buttons parse, so it is rewritten from the package's
		// quantity on every bind.
		holder.taoCountTv.setText("" + packageCommon.getQuantity());
		// Prices go through String.valueOf(double), so a reduce of 12 reads as "12.0"; a null
		// price or reduce arrives as 0.0 from the getters.
		holder.taocanSalePriceTv.setText( context.getString(R.string.taocan_sale_price_txt, String.valueOf(packageCommon.getReduce().doubleValue())) );
		holder.taocanPriceTv.setText( context.getString(R.string.taocan_price_txt, String.valueOf(packageCommon.getPrice().doubleValue())) );
		
		// is库存空状态
		if (packageCommon.isStockEmpty()) {
			// An empty-stock package gets a disabled cart button with another background colour;
			// the else branch must restore both because the row may be recycled from an
			// empty-stock package.
			holder.add_toshoppingcar_tv.setEnabled(false);
			holder.add_toshoppingcar_tv.setBackgroundColor(context.getResources().getColor(R.color.color_08));
		} else {
			holder.add_toshoppingcar_tv.setEnabled(true);
			holder.add_toshoppingcar_tv.setBackgroundColor(context.getResources().getColor(R.color.color_03));
		}

		// A final copy so the anonymous listeners below can reach this bind's views.
		final ViewHolder holder1 = holder;
		// Listeners are replaced on every bind so they capture this position's package, not the
		// one the recycled row showed before.
		holder.taocan_products_ll.setOnClickListener(new OnClickListener()

		{
			@Override
			public void onClick(View v) {
				if (mListener != null)
					if (canExpand) {
						// Clears every package's flag, this one included, so the toggle below
						// always finds false; the strip is visible only while collapsed, so a tap
						// here expands this package and collapses all others.
						for (BN_DiscountPackageCommon temp : mPackageCommons) {
							temp.setExpend(false);
						}
						packageCommon.setExpend(!packageCommon.isExpend() ? true : false);
						// Redraws all rows so the packages collapsed by the loop change too.
						notifyDataSetChanged();
					} else {
						// Without expansion the tap is passed on to the listener instead.
						mListener.taocanProductClick();
					}
			}
		});

		holder.taocan_title_ll.setOnClickListener(new OnClickListener()

		{
			@Override
			public void onClick(View v) {
				if (mListener != null)
					if (canExpand) {
						for (BN_DiscountPackageCommon temp : mPackageCommons) {
							// Skips the tapped package so its own flag survives for the toggle,
							// letting the header both open and close; packages sharing its
							// packageId also keep their state, and each packageId in the list must
							// be non-null since equals is called on it.
							if (!temp.getPackageId().equals(packageCommon.getPackageId()))
								temp.setExpend(false);
						}
						// With A expanded, tapping B's header collapses A and expands B; tapping B
						// again collapses B and leaves all closed.
						packageCommon.setExpend(!packageCommon.isExpend() ? true : false);
						notifyDataSetChanged();
					} else {
						mListener.taocanProductClick();
					}
			}
		});

		holder.taoJianTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the current count from the displayed text rather than from the package, so
				// the text must hold a plain integer.
				int count = Integer.parseInt(holder1.taoCountTv.getText().toString()) - 1;
				// Quantity never drops below 1: from 1 the computed 0 is ignored and the display
				// stays at 1.
				if (count >= 1) {
					packageCommon.setQuantity(count);
					holder1.taoCountTv.setText("" + packageCommon.getQuantity());
				}
			}
		});

		holder.taoAddTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The increment has no upper bound here; 3 becomes 4 and is written to both the
				// package and the display.
				packageCommon.setQuantity(Integer.parseInt(holder1.taoCountTv.getText().toString()) + 1);
				holder1.taoCountTv.setText("" + packageCommon.getQuantity());
			}
		});

		holder.add_toshoppingcar_tv.setOnClickListener(new OnClickListener()

		{
			@Override
			public void onClick(View v) {
				// Passes the package object itself, carrying the quantity set by the stepper.
				if (mListener != null)
					mListener.addToShoppingCar(packageCommon);
			}
		});

		return convertView;
	}

	/**
	 * 
	 * @param drugCommons
	 *            数据源
	 * @param productLl
	 *            适配布局
	 * @param productNames
	 *            适配名称 （名称*数量）
	 * @param productSpecs
	 *            适配规格
	 * @param productPrices
	 *            适配价格 （商品价格）
	 * @param productCounts
	 *            适配数量
	 * @param productIcons
	 *            适配icon
	 */
	private void verticalProductOperation(List<BN_DiscountPackageDrugCommon> drugCommons,
			List<LinearLayout> productLl, List<TextView> productNames, List<TextView> productSpecs,
			List<TextView> productPrices, List<TextView> productCounts, List<SketchImageView> productIcons) {
		// Hides all five detail rows first so that slots left over from a recycled row with more
		// products disappear when this package has fewer.
		for (LinearLayout tempLl : productLl)
			tempLl.setVisibility(View.GONE);

		// Shows at most five products: with seven, only the first five get rows.
		for (int i = 0, len = (drugCommons.size() >= 5 ? 5 : drugCommons.size()); i < len; i++) {
			BN_DiscountPackageDrugCommon drugCommon = drugCommons.get(i);

			productLl.get(i).setVisibility(View.VISIBLE);
			// The name text appends the count, e.g. "Name*2", and the separate count view repeats
			// "*2".
			productNames.get(i).setText(drugCommon.getName() + "*" + drugCommon.getCount());
			productSpecs.get(i).setText(drugCommon.getSpec());
			// The price is shown after a currency sign with no number formatting of its own.
			productPrices.get(i).setText("￥" + drugCommon.getPrice());
			productCounts.get(i).setText("*" + drugCommon.getCount());
			ImageLoader.getInstance().displayImage(drugCommon.getImgUrl(), productIcons.get(i), OptionsType.NORMAL_GOOD,
					ImageShape.RECT);

			// Each visible row gets a fresh ProductClick bound to that product's branch product
			// id.
			productLl.get(i).setOnClickListener(new ProductClick(drugCommon.getBranchProId()));
		}

	}

	private void horizontalProductOperation(List<BN_DiscountPackageDrugCommon> drugCommons, ImageView moreIV,
			List<LinearLayout> productLl, List<SketchImageView> productIcons, List<TextView> productCount) {
		// INVISIBLE rather than GONE keeps empty slots taking space, so one or two products sit in
		// the leading slots of a fixed three-slot strip.
		for (LinearLayout tempLl : productLl)
			tempLl.setVisibility(View.INVISIBLE);

		// The more icon appears only when products exceed the three slots, i.e. four or more.
		if (drugCommons.size() > 3)
			moreIV.setVisibility(View.VISIBLE);
		else
			moreIV.setVisibility(View.GONE);

		for (int i = 0, len = (drugCommons.size() > 3 ? 3 : drugCommons.size()); i < len; i++) {
			BN_DiscountPackageDrugCommon drugCommon = drugCommons.get(i);

			productLl.get(i).setVisibility(View.VISIBLE);

			// The compact count uses an "X" prefix, e.g. "X2", unlike the "*" of the detail rows.
			productCount.get(i).setText("X" + drugCommon.getCount());

			ImageLoader.getInstance().displayImage(drugCommon.getImgUrl(), productIcons.get(i), OptionsType.NORMAL_GOOD,
					ImageShape.RECT);
		}

	}

	/**
	 * Click handler for one detail row; it keeps the product id captured at bind time and forwards
	 * it to productDetailClick when a listener is set.
	 */
	class ProductClick implements OnClickListener {
		private String proId;

		public ProductClick(String proId) {
			this.proId = proId;
		}

		@Override
		public void onClick(View v) {
			if (mListener != null)
				mListener.productDetailClick(proId);
		}

	}

	/**
	 * Caches a row's child views after the single lookup on inflation, so rebinding a recycled row
	 * skips findViewById.
	 */
	class ViewHolder {
		public ImageView products_more_iv;
		public ImageView product_arrow;
		public LinearLayout taocan_products_ll;
		public LinearLayout num_or_expand_ll;
		public TextView taocan_num_tv;
		
		public TextView tancan_desc_tv;

		public LinearLayout add_toshoppingcar_ll;
		public LinearLayout product_one_ll;
		public LinearLayout product_two_ll;
		public LinearLayout product_three_ll;

		public LinearLayout productLl1;
		public LinearLayout productLl2;
		public LinearLayout productLl3;
		public LinearLayout productLl4;
		public LinearLayout productLl5;

		public SketchImageView icon1;
		public SketchImageView icon2;
		public SketchImageView icon3;
		public SketchImageView list_icon1;
		public SketchImageView list_icon2;
		public SketchImageView list_icon3;
		public SketchImageView list_icon4;
		public SketchImageView list_icon5;

		public TextView nameTv1;
		public TextView nameTv2;
		public TextView nameTv3;
		public TextView nameTv4;
		public TextView nameTv5;

		public TextView specTv1;
		public TextView specTv2;
		public TextView specTv3;
		public TextView specTv4;
		public TextView specTv5;

		public TextView priceTv1;
		public TextView priceTv2;
		public TextView priceTv3;
		public TextView priceTv4;
		public TextView priceTv5;

		public TextView product_one_count_tv;
		public TextView product_two_count_tv;
		public TextView product_three_count_tv;
		public TextView product_four_count_tv;
		public TextView product_five_count_tv;

		public TextView taocanPriceTv;
		public TextView taocanSalePriceTv;
		// 套餐标题
		public LinearLayout taocan_title_ll;
		public TextView taoJianTv;
		public TextView taoAddTv;
		public TextView taoCountTv;
		public TextView add_toshoppingcar_tv;

		public LinearLayout taocanLl;

		public TextView product_one_num_tv;
		public TextView product_two_num_tv;
		public TextView product_three_num_tv;
	}

	/**
	 * 商品选择功能接口
	 * 
	 */
	public interface TaocanProductCellClickListener {
		/**
		 * Called for header or product-strip taps only when rows cannot expand.
		 */
		public void taocanProductClick();

		/**
		 * Receives the tapped row's package from the cart button.
		 */
		public void addToShoppingCar(BN_DiscountPackageCommon BN_DiscountPackageCommon);

		/**
		 * Receives the branch product id of a tapped detail row.
		 */
		public void productDetailClick(String proId);
	}
}
