/*
 * Reusable title bar that looks up its child views once inflated from XML and routes their clicks
 * to a single HeadViewEvent listener. The views are found in onFinishInflate, so the methods that
 * touch them work only after inflation. setRed and setTitleLeftDraw in particular must not be
 * called earlier. The more button opens a ViewFlowPopupWindow built from otherItemMap and isRed,
 * and a pick in that popup comes back through onItemClick as onMessageForward. Both values are
 * read at tap time, so they can be changed at any point before the user taps.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicineCommon.utils.Utils_Screen;
import com.edmodo.cropper.R;

import java.util.LinkedHashMap;

/**
 * @category 公共标题头部
 */
public class HeadViewRelativeLayout extends RelativeLayout implements
    ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener, View.OnClickListener {

  /**
   * Optional: every click path checks it for null. Without a listener only the more button still
   * reacts, by opening its popup.
   */
  private HeadViewEvent headViewEvent;
  private TextView titleTv;
  private LinearLayout backLayout;
  private TextView centerLayout;
  private TextView customTextView;
  private FrameLayout itemMoreLayout;
  private ImageView moreBtn;
  private ImageView iv_image_btn;
  private boolean showMessageItem = false;
  private boolean isCustomerOrder = false; // 是否是用户订单
  private RelativeLayout headViewLayout;
  /**
   * Set only by setRed and handed to the more popup.
   */
  private boolean isRed = false;
  /**
   * Popup entries in insertion order; a null map is passed on as an empty one.
   */
  private LinkedHashMap<String, Integer> otherItemMap;
  private boolean isSilenced = false;// 是否是应诊

  private Context context;

  public HeadViewRelativeLayout(Context context) {
    super(context);
    this.context = context;
  }

  public HeadViewRelativeLayout(Context context, AttributeSet attrs) {// 两个参数的必须要
    super(context, attrs);
    this.context = context;
  }

  public HeadViewRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  public HeadViewEvent getHeadViewEvent() {
    return headViewEvent;
  }

  public void setHeadViewEvent(HeadViewEvent headViewEvent) {
    this.headViewEvent = headViewEvent;
  }

  public void setCustomerOrder(boolean isCustomerOrder) {
    this.isCustomerOrder = isCustomerOrder;
  }

  public LinkedHashMap<String, Integer> getOtherItemMap() {
    return otherItemMap;
  }

  public void setOtherItemMap(LinkedHashMap<String, Integer> otherItemMap) {
    this.otherItemMap = otherItemMap;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Child views exist only after inflation finishes, so the lookups run here and not in the
    // constructors.
    onCreate();
  }

  private void onCreate() {
    initsView();
  }

  /**
   * Needs onFinishInflate to have run, since headViewLayout is only assigned there.
   */
  public void setRed() {
    headViewLayout.setBackgroundResource(R.color.color_03);
    isRed = true;
  }

  public void setIsSilenced(boolean isSilenced) {
    this.isSilenced = isSilenced;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_layout:
        if (headViewEvent != null) {
          headViewEvent.onBackEvent();
        }
        break;
      case com.qw.qzforexpert.R.id.custom_text:
        if (headViewEvent != null) {
          headViewEvent.onCustomTextEvent();
        }
        break;
      case com.qw.qzforexpert.R.id.item_more_btn:
        // The popup opens before the listener hears about the tap, and it opens even when no
        // listener is set.
        showPopwindowItem(headViewLayout, this, otherItemMap, isRed);
        if (headViewEvent != null) {
          headViewEvent.onMoreBtnEvent();
        }
        break;
      case com.qw.qzforexpert.R.id.center_layout:
        if (headViewEvent != null) {
          headViewEvent.onCenterEvent();
        }
        break;
      case com.qw.qzforexpert.R.id.iv_image_btn:
        if (headViewEvent != null) {
          headViewEvent.onImageEvent();
        }
        break;

      default:
        break;
    }
  }

  private void showPopwindowItem(View view,
      ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener listener,
      LinkedHashMap<String, Integer> otherItem, boolean isRed) {
    // The popup gets its own map in the same order, so later changes to otherItemMap do not reach
    // a popup that is already open.
    LinkedHashMap<String, Integer> otherItems = new LinkedHashMap<String, Integer>();// 需要显示的Item
    if (otherItem != null) {
      otherItems.putAll(otherItem);
    }
    ViewFlowPopupWindow popupWindow =
        new ViewFlowPopupWindow(context, otherItems, listener, isRed);
    popupWindow.showAsRightBottom(view);
  }

  private void initsView() {
    itemMoreLayout = (FrameLayout) findViewById(com.qw.qzforexpert.R.id.item_more_layout);
    headViewLayout = (RelativeLayout) findViewById(com.qw.qzforexpert.R.id.custom_head_view);
    backLayout = (LinearLayout) findViewById(R.id.back_layout);
    moreBtn = (ImageView) findViewById(com.qw.qzforexpert.R.id.item_more_btn);
    titleTv = (TextView) findViewById(R.id.chat_title);
    centerLayout = (TextView) findViewById(com.qw.qzforexpert.R.id.center_layout);
    customTextView = (TextView) findViewById(com.qw.qzforexpert.R.id.custom_text);
    iv_image_btn = (ImageView) findViewById(com.qw.qzforexpert.R.id.iv_image_btn);

    // Every view wired here must exist in the inflated layout, or these calls throw.
    moreBtn.setOnClickListener(this);
    backLayout.setOnClickListener(this);
    customTextView.setOnClickListener(this);
    centerLayout.setOnClickListener(this);
    iv_image_btn.setOnClickListener(this);


    try {
      // Limits the title to the screen width minus 60 times the value from getDensityDpi. Any
      // exception leaves the title's previous max width in place.
      titleTv.setMaxWidth(Utils_Screen.getScreenWidth(getContext()) - (int)(60* Utils_Screen.getDensityDpi(getContext())));
    }catch (Exception e){}

  }

  @Override
  public void onItemClick(int itemTextId, int itemImageId) {
    if (headViewEvent != null) {
      headViewEvent.onMessageForward(itemTextId);
    }
  }

  public void setTitle(String title) {
    if (titleTv != null) {
      titleTv.setText(title);
    }
  }

  /**
   * Always shows the image; use the two-argument form to hide it.
   */
  public void showImageItem(int resid) {
    if (iv_image_btn != null) {
      iv_image_btn.setVisibility(View.VISIBLE);
      iv_image_btn.setImageResource(resid);
    }
  }

  public interface HeadViewEvent {
    /**
     * @category 回退操作
     */
    void onBackEvent();

    void onCustomTextEvent();

    void onMoreBtnEvent();

    void onCenterEvent();

    void onImageEvent();

    void onMessageForward(int itemTextId);

  }

  /**
   * @param visibility 0显示图片，8隐藏
   * @param resid 图片资源
   */
  public void showImageItem(int visibility, int resid) {
    if (iv_image_btn != null) {
      // 0 and 8 are View.VISIBLE and View.GONE. Any other value, such as View.INVISIBLE, changes
      // nothing.
      if (0 == visibility) {
        iv_image_btn.setVisibility(View.VISIBLE);
        iv_image_btn.setImageResource(resid);
      } else if (8 == visibility) {
        iv_image_btn.setVisibility(View.GONE);
      }
    }

  }

  /**
   * Applies a View visibility constant unchanged; does nothing before inflation.
   */
  public void setMoreItemVisible(int visible) {
    if (itemMoreLayout != null) {
      itemMoreLayout.setVisibility(visible);// 此为0则回显当前控件
    }
  }

  /**
   * 得到当前回显状态
   * 
   * @return
   */
  public int getMoreItemVisible() {
    if (itemMoreLayout != null) {
      return itemMoreLayout.getVisibility();// 此为0则回显当前控件
    } else {
      // Reports hidden before inflation.
      return View.GONE;
    }
  }

  /**
   * 显示自定义的内容
   */
  public void showCustomTextView(String content) {
    if (customTextView != null) {
      customTextView.setText(content);
      customTextView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 设置右侧自定义文字状态
   * 
   * @param enabled
   */
  public void setCustomTextViewEnabled(boolean enabled) {
    if (customTextView != null) {
      customTextView.setEnabled(enabled);
    }
  }

  /**
   * 查询状态
   * 
   * @return
   */
  public boolean isCustomTextViewEnabled() {
    if (customTextView != null) {
      return customTextView.isEnabled();
    } else {
      // Reports disabled when the view has not been found yet.
      return false;
    }
  }

  public void setTitleLeftDraw(int resId) {
    Drawable drawable = getResources().getDrawable(resId);
    // setCompoundDrawables draws with bounds that were already set, so the icon is always 100 by
    // 100 pixels whatever its own size. titleTv must already be found.
    drawable.setBounds(0, 0, 100, 100);
    titleTv.setCompoundDrawables(drawable, null, null, null);
  }

}
