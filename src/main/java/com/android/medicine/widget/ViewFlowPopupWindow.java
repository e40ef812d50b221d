/*
 * Builds a half-screen-wide popup of icon-and-label rows from a map whose keys are string resource
 * IDs written as decimal text and whose values are drawable resource IDs, keeping the map's
 * insertion order. Tapping a row dismisses the window and then passes both IDs to a listener.
 * create inflates the frame, adds one row per entry and configures the window. show and
 * showAsRightBottom open it at two different anchor positions, or close it if it is already open.
 * After layout, both shift a triangle pointer to line up with the anchor's center. A null or empty
 * map leaves the window without content, and both show methods then do nothing.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicineCommon.utils.Utils_Screen;
import com.edmodo.cropper.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class ViewFlowPopupWindow extends PopupWindow {
	/**
	 * Starts empty, so a window built with the View-only constructor has no items and both show
	 * methods return at once.
	 */
	private LinkedHashMap<String, Integer> mapItem = new LinkedHashMap<String, Integer>();
	private Context mContext;
	private View iv_triangle;
	private int triangleWidth;//三角形宽度
	private int popupWindowWidth;//整个popupwindow宽度
	private int screenWidth;//屏幕宽度
	private OnViewFlowPopupWindowItemClickListener listener;
	
	public ViewFlowPopupWindow(View view) {
		super(view);
	}
	
	public ViewFlowPopupWindow(Context context,LinkedHashMap<String, Integer> mapItem,OnViewFlowPopupWindowItemClickListener listener){
		this(context, mapItem, listener, false);
	}
	
	public ViewFlowPopupWindow(Context context,LinkedHashMap<String, Integer> mapItem,OnViewFlowPopupWindowItemClickListener listener,boolean isRed){
		this.mContext = context;
		this.mapItem = mapItem;
		this.listener = listener;
		create(isRed);
	}
	
	/**
	 * 创建ViewFlowPopupWindow
	 * @param isRed 是否采用红色样式
	 */
	public void create(boolean isRed) {
		//如果数据集合为null,则不展示任何弹出框			
		if(mapItem == null || mapItem.size() == 0)return;
		
	    final  View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_viewflow_frame, null);
		iv_triangle = layout.findViewById(R.id.iv_viewflow_triangle);
		//遍历map
		View layoutItemList = layout.findViewById(R.id.layout_viewflowlist);
		Set<String> set = mapItem.keySet();
		Iterator<String> iter = set.iterator();
		while(iter.hasNext()){
			// Each key must be an integer in canonical decimal form: parseInt throws on anything
			// else, and the value is looked up again by String.valueOf of the parsed number, so a
			// key like "0123" would not match its own entry.
			final int itemNameId = Integer.parseInt(iter.next());
			final int itemImageId  = mapItem.get(String.valueOf(itemNameId)).intValue();
			View layoutItem = LayoutInflater.from(mContext).inflate(R.layout.item_viewflow, null);
			layoutItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						// The window is dismissed before the listener runs, so anything the
						// listener opens appears after this popup is gone.
						dismiss();
						listener.onItemClick(itemNameId,itemImageId);
				}
			});
			ImageView iv_itemImage = (ImageView)layoutItem.findViewById(R.id.iv_viewflow_item);
			TextView tv_itemName = (TextView)layoutItem.findViewById(R.id.tv_viewflow_name);
			View v_divider = layoutItem.findViewById(R.id.iv_viewflow_divider);
			if(isRed){
				v_divider.setBackgroundResource(R.color.color_04);
			}
			// hasNext is false here only for the last entry, so only the last row hides its
			// divider.
			if(!iter.hasNext()){
				v_divider.setVisibility(View.GONE);
			}
				
			inflateItemContent(itemNameId,itemImageId,iv_itemImage,tv_itemName);
			tv_itemName.setText(itemNameId);
			((LinearLayout)layoutItemList).addView(layoutItem);		
			
		}
		// The context is cast to Activity here, so it has to be one; the window width is half the
		// screen width in pixels.
		screenWidth = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
		popupWindowWidth = screenWidth/2;
		// 设置弹出窗体的View
		this.setContentView(layout);
		// 设置弹出窗体的宽
		this.setWidth(popupWindowWidth);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable cw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(cw);		
		// 设置弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Dialog);

	}
	
	/**
	 * 创建ViewFlowPopupWindow
	 */
	public void create() {
		create(false);
	}
		
	/**
	 * The label and icon are read straight from the IDs, so each key must name a string resource
	 * and each value a drawable resource.
	 */
	private void inflateItemContent(int itemNameId, int itemImageId, ImageView iv_itemImage,
			TextView tv_itemName) {
		Resources res = mContext.getResources();
		tv_itemName.setText(res.getString(itemNameId));
		iv_itemImage.setBackgroundResource(itemImageId);
	}
	
	/**
	 * 打开弹出框
	 * 
	 * @param parentView
	 *            父布局
	 */
	public void show(final View parentView) {
		if(mapItem == null || mapItem.size() == 0)return;
		if (!isShowing()) {
			//相对(原定位点)parentView，获取三角形居中点距离右边缘(屏幕右边缘)的距离
			final int middlePointMarginRight = (screenWidth - (parentView.getLeft()/2 + parentView.getRight()/2));
			ViewTreeObserver vto = iv_triangle.getViewTreeObserver(); 
			//获取三角形LayoutParams
			final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
			int[] location = new int[2];
			parentView.getLocationOnScreen(location);
			// The requested x offset is one popup width to the right of the anchor's left edge;
			// the platform may shift the window to keep it on screen.
			showAsDropDown(parentView, popupWindowWidth,0);
			// The triangle's width is known only after layout, so its margin is set in a one-shot
			// layout callback that removes itself on first call. Continuing the example, a
			// 540-wide popup and a 40-wide triangle give 540 - 130 - 20 = 390, which puts the
			// triangle's center 130 px from the popup's right edge.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
     			@SuppressWarnings("deprecation")
				@Override
     			public void onGlobalLayout() {
     			iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
     			//获取三角形的宽度
     			triangleWidth = iv_triangle.getWidth();    
     			//调整三角形距离左边的位置的，首先减去窗口宽度，再减去middlePointMarginRight即将中间点中位线距离右侧的点，
     			//在减去压缩点后的三角形的宽度的一半，调整为三角形中间的的点，即为最终要调整的值
     			mParams.leftMargin = popupWindowWidth - middlePointMarginRight - triangleWidth/2;
     			}
     		});
		} else {
			dismiss();
		}

	}
	
	/**
	 *右下角
	 * 
	 * @param parentView
	 *            父布局
	 */
	public void showAsRightBottom(final View parentView) {
		if(mapItem == null || mapItem.size() == 0)return;
		if (!isShowing()) {
			//相对(原定位点)parentView，获取三角形居中点距离右边缘(屏幕右边缘)的距离
			final int middlePointMarginRight = (screenWidth - (parentView.getLeft()/2 + parentView.getRight()/2));
			ViewTreeObserver vto = iv_triangle.getViewTreeObserver(); 
			//获取三角形LayoutParams
			final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
			int[] location = new int[2];
			parentView.getLocationOnScreen(location);
			//靠右上对齐,显示在parentView下方
			showAtLocation(parentView,Gravity.RIGHT|Gravity.TOP, (int)(12* Utils_Screen.getDensityDpi(mContext)),parentView.getMeasuredHeight() + location[1]);
			// Uses the same one-shot triangle adjustment and formula as show.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
     			@SuppressWarnings("deprecation")
				@Override
     			public void onGlobalLayout() {
     			iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
     			//获取三角形的宽度
     			triangleWidth = iv_triangle.getWidth();    
     			//调整三角形距离左边的位置的，首先减去窗口宽度，再减去middlePointMarginRight即将中间点中位线距离右侧的点，
     			//在减去压缩点后的三角形的宽度的一半，调整为三角形中间的的点，即为最终要调整的值
     			mParams.leftMargin = popupWindowWidth - middlePointMarginRight - triangleWidth/2;
     			}
     		});
		} else {
			dismiss();
		}

	}
	
	public interface OnViewFlowPopupWindowItemClickListener {
		public void onItemClick(int itemNameId,int itemImageId);
	}
}
