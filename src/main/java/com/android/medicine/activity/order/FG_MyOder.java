/*
 * Hosts the order list screen: a tab strip over a ViewPager whose pages come from AD_MyOrder, plus
 * a "more" pop-up with further categories. Choosing a pop-up entry clears the tab selection, hides
 * the pager and shows an FG_OrderPage_ in ll_content, asking it to query that category. Selecting
 * or clicking a tab again reverses this through setMoreStatus(false, ...). afterViews runs
 * initView before addFragment, and fg has to exist before any pop-up button is pressed.
 */
package com.android.medicine.activity.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_order)
public class FG_MyOder extends FG_MedicineBase {
    @ViewById(R.id.title_indicator)
    PagerSlidingTab tabs;

    @ViewById
    View bgview;
    @ViewById(R.id.tab1ViewPager)
    ViewPager mViewPager;

    @ViewById
    LinearLayout ll_content;

    @ViewById
    TextView tv_more;
    @ViewById
    View v_more_line;

    @ViewById(R.id.custom_text)
    TextView custom_text;

    private AD_MyOrder adapter;
    private List<AD_MyOrder.OrderType> list = null;
    /**
     * The order page placed in ll_content by addFragment and reused for every pop-up category.
     */
    FG_OrderPage_ fg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(false);
    }

    @AfterViews
    void afterViews() {

        initView();
        addFragment();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);

    }

    /**
     * Builds one tab entry per string in the my_order array, with its position as id, so the first
     * title gets id 0.
     */
    private List<AD_MyOrder.OrderType> getList() {
        List<AD_MyOrder.OrderType> list = new ArrayList<AD_MyOrder.OrderType>();
        String[] tabs = getResources().getStringArray(R.array.my_order);
        for (int i = 0; i < tabs.length; i++) {
            AD_MyOrder.OrderType orderType = new AD_MyOrder.OrderType();
            orderType.setId(i);
            orderType.setName(tabs[i]);
            list.add(orderType);
        }
        return list;
    }

    public void setTabs(int index) {
        // Returns early before initView has built the list, or for a negative index.
        if (list == null || index < 0 || index > list.size()) {
            return;
        }
        mViewPager.setCurrentItem(index);
    }

    public void initView() {

        adapter = new AD_MyOrder(getActivity(), getChildFragmentManager());

        if (adapter == null) {
            return;
        }
        list = getList();
        adapter.setData(list);
        mViewPager.setAdapter(adapter);
        // 绑定viewpager
        tabs.setViewPager(mViewPager);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);

        float density = getResources().getDisplayMetrics().density;
        tabs.setTabSelectedTextColorResource(com.edmodo.cropper.R.color.color_01);
        tabs.setIndicatorColorResource(com.edmodo.cropper.R.color.color_01);
        tabs.setTypeface(null, 0);//设置字体的样式
        // Text size is scaled by screen density by hand, so a density of 2.0 sets 28.
        tabs.setTextSize((int) (14 * density));//设置字体大小
        tabs.notifyDataSetChanged();
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page selection leaves pop-up mode; in that branch the text and id arguments
                // are ignored.
                setMoreStatus(false, "", i);
            }
        });

    }

    @Click({R.id.custom_text})
    void click() {
        // Records a click statistic, then opens a guide web page under the H5 base URL with no
        // title.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_dd_rhcldd, true);
        H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/cldd/clddjs.html", "", false);
    }

    @Click({R.id.tv_more})
    void clickMore() {
        // The pop-up is built once, on the first tap, and shown at once; later taps toggle it
        // between shown and dismissed.
        if (mPopupWindow == null) {
            View popupView = getActivity().getLayoutInflater().inflate(R.layout.layout_pop_order, null);
            Button btn_tab5 = (Button) popupView.findViewById(R.id.btn_tab5);
            // The ids 6 to 9 passed here are what setMoreStatus forwards to fg.queryContent, along
            // with the button's label.
            setBtnListener(btn_tab5, 6);//退货
            Button btn_tab6 = (Button) popupView.findViewById(R.id.btn_tab6);
            setBtnListener(btn_tab6, 7);//拒单
            Button btn_tab7 = (Button) popupView.findViewById(R.id.btn_tab7);
            setBtnListener(btn_tab7, 8);//已取消
            Button btn_tab8 = (Button) popupView.findViewById(R.id.btn_tab8);
            setBtnListener(btn_tab8, 9);//已完成

            mPopupWindow = new PopupWindow(popupView);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.showAsDropDown(tv_more);
            // bgview is shown with the pop-up; the dismiss listener, registered once below, hides
            // it again on every later dismissal, however triggered.
            bgview.setVisibility(View.VISIBLE);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgview.setVisibility(View.GONE);
                }
            });
        } else {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                mPopupWindow.showAsDropDown(tv_more);
                bgview.setVisibility(View.VISIBLE);
            }
        }

    }

    void setBtnListener(final Button btn, final int id) {
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The button label becomes the text shown in tv_more and the title passed to the
                // order page.
                setMoreStatus(true, btn.getText() + "", id);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Null until the first tap on tv_more; clickMore uses null to decide whether to build the
     * window.
     */
    PopupWindow mPopupWindow = null;

    /**
     * With true, shows the chosen label in tv_more in the highlight colour, shows v_more_line,
     * swaps the pager for ll_content and queries fg. With false, restores the default label and
     * colour, hides the line and brings the pager back.
     */
    void setMoreStatus(boolean isSelected, String text, int id) {
        if (isSelected) {
            tabs.setNotSelected(true);
            tv_more.setText(text);
            tv_more.setTextColor(getResources().getColor(com.edmodo.cropper.R.color.color_01));
            v_more_line.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            fg.queryContent(id, text);
        } else {
            tabs.setNotSelected(false);
            tv_more.setText(getResources().getString(R.string.tv_more));

            tv_more.setTextColor(getResources().getColor(com.edmodo.cropper.R.color.color_06));
            v_more_line.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);

        }

    }

    private void addFragment() {

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // commit() runs later, but fg is assigned at once, so later queryContent calls reach this
        // same instance.
        fg = new FG_OrderPage_();
        fragmentTransaction.replace(R.id.ll_content, fg);
        fragmentTransaction.commit();

        tabs.setNotSelectedListener(new PagerSlidingTab.NotSelectedListener() {

            @Override
            public void clickNotSelected(int i) {
                // Tapping a tab while the strip is marked not-selected returns from pop-up mode to
                // the pager.
                setMoreStatus(false, "", i);
            }
        });

    }

}
