/*
 * Builds a PopupWindow menu in one of two forms, chosen by the constructor. Given a map of
 * string-resource ids (as decimal text) to drawable ids, create stacks one icon-and-label row per
 * entry in a panel half the screen wide. show then drops that panel below an anchor and, once it
 * is laid out, moves a triangle marker relative to the anchor's centre. Given an array of
 * string-resource ids, createDiscountPop builds a full-width list of labels, and showDiscountPop
 * drops it below an anchor. In both forms a tap on a row closes the popup and reports through the
 * listener, and calling the show method while the popup is open closes it instead.
 */
package com.android.medicineCommon.widgetview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 下拉菜单式的PopupWindow
 * 
 */
public class ViewFlowPopupWindow extends PopupWindow {
    /**
     * Keys are string-resource ids written as decimal text and values are drawable ids; iteration
     * order is row order.
     */
    private LinkedHashMap<String, Integer> mapItem;
    private Context mContext;
    private OnViewFlowPopupWindowItemClickListener listener;
    private View iv_triangle;
    /**
     * popupWindowWidth is set only by create, so the discount form leaves it at 0.
     */
    private int screenWidth,popupWindowWidth;
    
    private int[] itemContentArray;

    private int triangleWidth;

 

    public interface OnViewFlowPopupWindowItemClickListener {
        void onItemClick(int itemNameId, int itemImageId);
        void onItemClick(int content);
    }

    /**
     * Only wraps the given view; neither menu is built, so neither show method displays anything.
     */
    public ViewFlowPopupWindow(View view) {
        super(view);
    }

    public ViewFlowPopupWindow(Context context, LinkedHashMap<String, Integer> mapItem, OnViewFlowPopupWindowItemClickListener listener) {
        mContext = context;
        this.mapItem = mapItem;
        this.listener = listener;
        create();
    }
    
    /**
     * 创建优惠来源弹出窗
     * @param context
     * @param itemContentArray
     * @param listener
     */
    public ViewFlowPopupWindow(Context context, int[] itemContentArray, OnViewFlowPopupWindowItemClickListener listener) {
    	mContext = context;
        this.listener = listener;
        this.itemContentArray = itemContentArray;
        createDiscountPop();
    }

    /**
     * 创建一个PopupWindow（下拉菜单）
     */
    @SuppressLint("InflateParams")
    public void create() {
        /** 如果没有传入需要显示的数据 **/
        if (mapItem == null || mapItem.size() == 0)
            /** 直接返回 **/
            return;
        /** Inflate一个View布局 **/
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout1 = inflater.inflate(R.layout.layout_viewflow_frame, null);
        iv_triangle = layout1.findViewById(R.id.iv_viewflow_triangle);
        View layoutItemList = layout1.findViewById(R.id.layout_viewflowlist);
        View layoutItem;
        ImageView iv_itemImage;
        TextView tv_itemName;
        View v_divider;
        Set<String> set = mapItem.keySet();
        Iterator<String> iter = set.iterator();
        /** 通过循环将需要显示的项目加入 **/
        while (iter.hasNext()) {
        	// Integer.parseInt throws NumberFormatException for a key that is not decimal digits;
        	// the value is then looked up by re-formatting the parsed id.
        	int itemNameId = Integer.parseInt(iter.next());
        	int itemImageId = mapItem.get(String.valueOf(itemNameId));
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            layoutItem = mInflater.inflate(R.layout.item_viewflow, null);

            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                    listener.onItemClick(itemNameId,  itemImageId);
                    // The home entry also starts the activity whose class name
                    // Utils_ReadAssertFile returns for app_main_activity; SINGLE_TOP with
                    // CLEAR_TOP reuses an existing instance and clears the activities above it.
                    if (itemNameId == R.string.item_viewflow_home) {
						try {
							Class clazz = Class.forName(Utils_ReadAssertFile.getValue(mContext, "app_main_activity"));
							Intent it = new Intent(mContext, clazz);
							it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							it.putExtra("is_back_to_home", true);
							mContext.startActivity(it);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					} 
                }
            });

            iv_itemImage = (ImageView) layoutItem.findViewById(R.id.iv_viewflow_item);
            tv_itemName = (TextView) layoutItem.findViewById(R.id.tv_viewflow_name);
            v_divider = layoutItem.findViewById(R.id.iv_viewflow_divider);

            // The last row built hides its divider, so no line sits under the final entry.
            if (iter.hasNext() == false)
                v_divider.setVisibility(View.GONE);
            
            inflateItemContent(itemNameId, itemImageId, iv_itemImage, tv_itemName);

            tv_itemName.setText(itemNameId);

            /** 将整个Item的View加入到ItemLayout中 **/
            ((LinearLayout) layoutItemList).addView(layoutItem);
        }

        // mContext must be an Activity, or this cast throws ClassCastException.
        screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        /** 根据屏幕来判断需要显示弹出窗的宽度,此处是整个屏幕的1/2 **/
        popupWindowWidth = screenWidth / 2;

        /** 设置一些常用参数 **/
        setContentView(layout1);
        setWidth(popupWindowWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        /** 创建一个背景图片 **/
        ColorDrawable cw = new ColorDrawable(0);
        // A transparent ColorDrawable gives the popup a background without visible paint; together
        // with outside-touchable it lets taps outside close the popup.
        setBackgroundDrawable(cw);
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**填充菜单项的文字和图片
     * @param itemNameId
     * @param itemImageId
     * @param iv_itemImage
     * @param tv_itemName
     */
    private void inflateItemContent(final int itemNameId, final int itemImageId, ImageView iv_itemImage,
            TextView tv_itemName) {
        Resources res = mContext.getResources();
        tv_itemName.setText(res.getString(itemNameId));
        iv_itemImage.setBackgroundResource(itemImageId);
    }

    /**
     * 创建优惠来源弹出窗
     */
    private void createDiscountPop() {
    	if (itemContentArray != null && itemContentArray.length > 0) {
    		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		layoutParams.width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
    		
    		//新建的linearLayout作为resource的容器
    		LinearLayout layout = new LinearLayout(mContext);
    		layout.setLayoutParams(layoutParams);
    		layout.setOrientation(LinearLayout.VERTICAL);
    		
    		//加载优惠来源
    		
    		LayoutInflater mInflater;
    		View item;
    		TextView text;
    		int size = itemContentArray.length;
			for (int i = 0; i < size; i++) {
				// Copied into a local for each pass, so each click handler reports its own entry.
				int index = i;
				mInflater = LayoutInflater.from(mContext);
				item = mInflater.inflate(R.layout.item_discount_source_pop, null);
				text = (TextView) item.findViewById(R.id.tv_source);
				text.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View arg0) {
	                    dismiss();
	                    listener.onItemClick(itemContentArray[index]);
	                }
	            });
				// Each entry is a string-resource id, so setText(int) shows that resource's text.
				text.setText(itemContentArray[i]);
				layout.addView(item);
			}
			
			screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();

			/** 设置一些常用参数 **/
			setContentView(layout);
			setWidth(screenWidth);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			setOutsideTouchable(true);
			update();

			/** 创建一个背景图片 **/
			ColorDrawable cw = new ColorDrawable(0);
			setBackgroundDrawable(cw);
			setAnimationStyle(android.R.style.Animation_Dialog);
    	}
    	
    }
    
    public void showDiscountPop(View parentView) {
    	if (itemContentArray != null && itemContentArray.length > 0) {
    		if (!this.isShowing()) {
    			int[] location = new int[2];
    			parentView.getLocationOnScreen(location);
    			// popupWindowWidth is 0 in this form, so the popup opens directly below the
    			// anchor's left edge.
    			this.showAsDropDown(parentView, popupWindowWidth, 0);
    		} else {
    			this.dismiss();
    		}
    	}
    }
    
    public void show(View parentView) {
        if (mapItem == null || mapItem.size() == 0)
            return;
        if (!this.isShowing()) {
            // Distance from the anchor's centre to the screen's right edge, with each edge halved
            // separately by integer division. Example: screen 1080, anchor left 900 and right 1000
            // give 1080 - (450 + 500) = 130.
            int middlePointMarginRight = screenWidth - (parentView.getLeft() / 2 + parentView.getRight() / 2);
            ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
            final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle
                    .getLayoutParams();

            int[] location = new int[2];
            parentView.getLocationOnScreen(location);
            this.showAsDropDown(parentView, popupWindowWidth, 0);
            // The triangle's width is known only after layout, so the margin is set in a one-shot
            // global-layout callback that removes itself. Continuing the example with popup width
            // 540 and triangle width 40: 540 - 130 - 20 = 390.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    triangleWidth = iv_triangle.getWidth();
                    mParams.leftMargin = popupWindowWidth - middlePointMarginRight - triangleWidth / 2;
                }
            });
        } else {
            this.dismiss();
        }
    }


}
