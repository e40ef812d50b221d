/*
 * Shows one circle's home page: a header with logo, name, follower and post counts, expert avatars
 * and a collapsible description, above four tabbed post lists in a ViewPager inside an XScrollView
 * with pull-to-refresh and load-more. onCreate reads the arguments, afterViews builds the scroll
 * view, header, page adapter, tabs and title in that order, and onResume requests the circle info,
 * whose EventBus result fills the header and sets circleInfo. Refresh reloads the header and the
 * selected tab, while load-more asks only the selected tab (currentPos) for more. Scroll callbacks
 * keep the tab strip pinned, and page changes resize the pager to the selected page's height.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_CircleDetail;
import com.android.medicine.bean.quanzi.ET_PostsDetailSpecial;
import com.android.medicine.bean.quanzi.HM_AttentionTeam;
import com.android.medicine.bean.quanzi.HM_CircleDetail_Info;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子主页
 * 新版本的样式
 */
@EFragment(R.layout.fg_v4_circle_detail)
public class FG_V4CircleDetail extends FG_MedicineBase implements XScrollView.IXScrollViewListener, XScrollView.Callbacks {
    /**
     * Its top, compared with the scroll offset in onScrollChanged, decides how far the tab strip
     * is moved down.
     */
    @ViewById(R.id.view_holder)
    View view_holder;
    /**
     * Visible only when one to four expert avatars are shown; clicking it opens the expert list
     * like the avatar row.
     */
    @ViewById(R.id.view_content_fill)
    TextView view_content_fill;
    /**
     * Bound to mViewPager in initView; its page listener keeps currentPos in step with the
     * selected tab.
     */
    @ViewById(R.id.title_indicator)
    PagerSlidingTab tabs;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Follow button whose text, colour and background mirror circleInfo's master and follow flags.
     */
    @ViewById(R.id.tv_attention)
    TextView tv_attention;
    @ViewById(R.id.tv_circle_name)
    TextView tv_circle_name;
    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;
    @ViewById(R.id.tv_posts_num)
    TextView tv_posts_num;
    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;
    @ViewById(R.id.iv_arrow)
    ImageView iv_arrow;
    /**
     * Description text, collapsed at start and toggled by iv_arrow.
     */
    @ViewById(R.id.tv_circle_info)
    TextView tv_circle_info;
    @ViewById(R.id.iv_look_master)
    ImageView iv_look_master;
    /**
     * The five avatar slots are filled in order by setSpecialImages.
     */
    @ViewById(R.id.iv_icon_01)
    SketchImageView iv_icon_01;
    @ViewById(R.id.iv_icon_02)
    SketchImageView iv_icon_02;
    @ViewById(R.id.iv_icon_03)
    SketchImageView iv_icon_03;
    @ViewById(R.id.iv_icon_04)
    SketchImageView iv_icon_04;
    @ViewById(R.id.iv_icon_05)
    SketchImageView iv_icon_05;

    /**
     * Sits inside the scroll view, so its height is set explicitly by resizeViewPagerHeight.
     */
    @ViewById(R.id.tab1ViewPager)
    ViewPager mViewPager;

    /**
     * Its refresh callback and the scroll view's onRefresh both lead to refresh().
     */
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;

    /**
     * Container of the tab strip, moved vertically by onScrollChanged so the tabs stay at the top
     * once scrolled past.
     */
    @ViewById(R.id.ll_title_indicator)
    LinearLayout ll_title_indicator;

    /**
     * Shown instead of the avatar row when the expert list is null or empty.
     */
    @ViewById(R.id.rl_no_special)
    RelativeLayout rl_no_special;

    @ViewById(R.id.ll_special_container)
    LinearLayout ll_special_container;

    /**
     * Built in initViewPagerAdapter and attached in initView; getItem(pos) is how refresh,
     * load-more and event handlers reach a page.
     */
    protected AD_CircleDetailPager fgAdapter;

    /**
     * 判断是否显示圈子的简介
     */
    private boolean isShowInfo = false;
    /**
     * Selected tab index, 0 to 3, taken from the "curentItem" argument and then from page
     * selection.
     */
    private int currentPos = 0;
    /**
     * Read from the arguments; teamName is replaced by the server's name when the circle info
     * arrives.
     */
    private String teamId = "", teamName = "";
    /**
     * Starts as an empty bean so click handlers and goToSpecialList can call its getters before
     * the first response; replaced by each info response.
     */
    private BN_GetTeamHotInfo_Circle circleInfo = new BN_GetTeamHotInfo_Circle();
    /**
     * Same four pages the adapter holds, indexed by currentPos in resizeViewPagerHeight.
     */
    FG_V4CircleDetailPager[] fragments;
    /**
     * One slot per tab; setPreSelectedItem with a tab index outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] selectedItemsPos = {0, 0, 0, 0};
    /**
     * Selects the store-circle analytics keys, hides the description arrow, gives the pages circle
     * type 1 and is passed on to the post and expert list screens.
     */
    private boolean isStoreCircle = false;

    /**
     * Leaves out the "storeCircle" key, so receiveBundle keeps isStoreCircle false.
     */
    public static Bundle createBundle(int curentItem, String teamId,  String teamName) {
        Bundle b = new Bundle();
        b.putInt("curentItem", curentItem);
        b.putString("teamId", teamId);
        b.putString("teamName", teamName);

        return b;
    }

    /**
     * 创建圈子主页的bundle
     *
     * @param storeCircle 如果是true，则显示实景圈
     */
    public static Bundle createBundle(boolean storeCircle, int curentItem, String teamId,  String teamName) {
        Bundle b = new Bundle();
        b.putBoolean("storeCircle", storeCircle);
        b.putInt("curentItem", curentItem);
        b.putString("teamId", teamId);
        b.putString("teamName", teamName);

        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages are made anew with what they need once the view is built, so the child
        // fragments the system kept are not restored: they would be shown in their place.
        super.onCreate(null);
        // Needed for the onEventMainThread handlers below to receive request results.
        setNeedEventBus(true);
        // Runs before the views are built so teamId is set when initViewPagerAdapter creates the
        // pages.
        receiveBundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the info on every resume, so counts and follow state update after returning
        // from another screen.
        loadCircleInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @AfterViews
    void afterViews() {
        // initViewPagerAdapter must run before initView, which attaches fgAdapter to the pager;
        // the title uses the argument name because no response has arrived yet.
        initScrollView();
        initCircle();
        initViewPagerAdapter();
        initView();
        initActionBar();
    }

    void receiveBundle() {
        // Missing keys fall back to empty strings and false; with no arguments the fields keep
        // their initial values.
        if (getArguments() != null) {
            teamId = getArguments().getString("teamId", "");
            teamName = getArguments().getString("teamName", "");
            isStoreCircle = getArguments().getBoolean("storeCircle", false);
        }
    }

    void loadCircleInfo() {
        // Does nothing when offline; otherwise the result arrives as ET_CircleDetail or
        // ET_HttpError.
        if (Utils_Net.isNetWorkAvailable(getActivity()))
            API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, getTOKEN()));
    }


    private void refresh() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, getTOKEN()));
            //直接去请求指定postType的数据
            ((FG_V4CircleDetailPager) fgAdapter.getItem(currentPos)).initData(true);
        }
    }

    void initCircle() {
        // Matches the initial isShowInfo of false: description hidden, arrow pointing down.
        tv_circle_info.setVisibility(View.GONE);
        iv_arrow.setImageResource(R.drawable.ic_downarrow);
        tv_attention.setVisibility(View.VISIBLE);

        if (isStoreCircle) {
            // Store circles have no arrow, so their description cannot be expanded.
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }

    public void setPreSelectedItem(int preTab, int selectedItemPos) {
        selectedItemsPos[preTab] = selectedItemPos;
    }


    public void initView() {
        mViewPager.setAdapter(fgAdapter);
        fgAdapter.notifyDataSetChanged();
        tabs.setViewPager(mViewPager);

        float density = getResources().getDisplayMetrics().density;


        tabs.setTabSelectedTextColorResource(R.color.color_01);
        tabs.setIndicatorColorResource(R.color.color_01);
        tabs.setTypeface(null, 0);
        // Scales 14 by screen density, e.g. density 2.0 gives 28.
        tabs.setTextSize((int) (14 * density));
        tabs.setTextColorResource(R.color.color_07);

        // With four pages a limit of 4 keeps every page alive, so their heights and data stay
        // available when switching tabs.
        mViewPager.setOffscreenPageLimit(4);

        // Without arguments currentPos stays 0, matching the page shown.
        if (getArguments() == null) {
            mViewPager.setCurrentItem(0);
        } else {
            currentPos = getArguments().getInt("curentItem", 0);
            mViewPager.setCurrentItem(currentPos);
        }

        //单独在页面变化的时候再进行高度的赋值
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                // The resize is posted 150 ms later rather than run at once, so the selected
                // page's height is read after the switch settles.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resizeViewPagerHeight();
                    }
                }, 150);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    @Click(value = {R.id.iv_arrow,
            R.id.tv_write,
            R.id.tv_attention,
            R.id.ll_special_container,
            R.id.view_content_fill,
            R.id.ll_special_list_containner
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                // Flips the flag, then shows or hides the description and sets the matching arrow.
                isShowInfo = isShowInfo ? false : true;
                if (isShowInfo) {
                    tv_circle_info.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.ic_toparrow);
                } else {
                    tv_circle_info.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.drawable.ic_downarrow);
                }
                return;
            case R.id.tv_write:

                if (isStoreCircle) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_ft,true);
                } else {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_ft,true);
                }

                // A silenced user is sent to the appeal status check instead of the post screen.
                if (Utils_Constant.isSilenced(getActivity())) {
                    Utils_Constant.checkAppealStatus(getActivity());
                    return;
                }

                Bundle b = FG_Post.createBundle("", teamId, teamName, isStoreCircle);
                Intent in = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Post.class.getName(), "发帖", b);
                startActivity(in);

                return;
            case R.id.tv_attention:
                if (isStoreCircle) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_gzqz,true);
                } else {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_gzqz,true);
                }
                // The circle master cannot follow or unfollow; otherwise 1 is sent while the
                // circle is followed and 0 while not, and the flag flips only in the success
                // handler.
                if (!circleInfo.isFlagMaster()) {
                    API_Circle.attentionTeam(getActivity(), new HM_AttentionTeam(teamId, circleInfo.isFlagAttn() ? 1 : 0, getTOKEN()), ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL);
                }

                return;
            // These cases break out of the switch to the shared tail that logs the "more" event
            // and opens the expert list; ll_special_list_containner first logs its own event.
            case R.id.ll_special_container:
            case R.id.view_content_fill:
                break;
            case R.id.ll_special_list_containner://父容器
                if (isStoreCircle) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_zj,true);
                } else {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_zj,true);
                }
                break;

            default:
                return;
        }
        // Reached only by the three expert-list cases, since every other case returns.
        if (isStoreCircle) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_gd,true);
        } else {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_gd,true);
        }
        goToSpecialList();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Scrolls the page back to the top.
        x_scrollveiw.smoothScrollTo(0, 0);
    }

    /**
     * Offset from the previous onScrollChanged call, -1 before the first.
     */
    int preOffset = -1;
    /**
     * Counts calls whose offset equalled the previous one since the counter was last set to -1.
     */
    int maxRepeatTimes = 0;


    @Override
    public void onScrollChanged() {
        int holder_top = view_holder.getTop();
        int scroll_y = x_scrollveiw.getScrollY();
        // Distance from the top of the visible area down to view_holder, e.g. top 600 and scroll
        // 200 give 400.
        int offset = holder_top - scroll_y;

        // With offset 400 the strip moves 400 down; when scrolled past, e.g. offset -100, it is
        // set to 0 and pinned, and further negative offsets skip the call.
        if (preOffset >= 0 || offset >= 0) {
            ll_title_indicator.setTranslationY(Math.max(0, offset));
        }

        if (offset == preOffset) {
            maxRepeatTimes++;
        }

        // A changed offset reattaches the layout listener, so layout passes call this method again
        // and keep the strip aligned.
        if (offset != preOffset && !ViewTreeObserverSeted) {
            x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            ViewTreeObserverSeted = true;
            maxRepeatTimes = -1;
        }

        // After 100 unchanged offsets the listener is removed so it stops running on every layout;
        // removeOnGlobalLayoutListener exists only from API 16, older releases use
        // removeGlobalOnLayoutListener.
        if (maxRepeatTimes >= 100) {
            if (Build.VERSION.SDK_INT >= 16) {
                x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }
        preOffset = offset;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        ((FG_V4CircleDetailPager) fgAdapter.getItem(currentPos)).initData(false);

    }

    private void goToSpecialList() {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("teamName", teamName);
        bundle.putBoolean("storeCircle", isStoreCircle);
        // Passes the current follow state so the expert list can show it.
        bundle.putBoolean("isAttnCircle", circleInfo.isFlagAttn());

        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4SpecialList.class.getName(), bundle);
        startActivity(it);
    }

    public void loadFinish() {
        // Ends both the load-more footer and the refresh spinner; called on info success and
        // failure alike.
        x_scrollveiw.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(ET_CircleDetail result) {
        if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
            loadFinish();
            circleInfo = (BN_GetTeamHotInfo_Circle) result.httpResponse;

            ImageLoader.getInstance().displayImage(circleInfo.getTeamLogo(), civ_circle, OptionsType.ROUNDED_RECT_05, SketchImageView.ImageShape.ROUNDED_RECT);

            teamName = circleInfo.getTeamName();
            tv_circle_name.setText(teamName);
            tv_attention_num.setText(getString(R.string.circle_detail_attention_num, circleInfo.getAttnCount()));
            tv_posts_num.setText(getString(R.string.circle_detail_posts_num, circleInfo.getPostCount()));
            // Three states: master shows a label with no background, followed offers cancel,
            // otherwise offers follow.
            if (circleInfo.isFlagMaster()) {//圈主时
                tv_attention.setTextColor(getResources().getColor(R.color.color_08));

                tv_attention.setText(R.string.circle_master);
                tv_attention.setBackgroundResource(0);
            } else if (circleInfo.isFlagAttn()) {
                tv_attention.setTextColor(getResources().getColor(R.color.color_04));
                tv_attention.setText(R.string.circle_cancel_attention);
                tv_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
            } else {
                tv_attention.setTextColor(getResources().getColor(R.color.color_04));
                tv_attention.setText(R.string.circle_attention);
                tv_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
            }
            tv_circle_info.setText(circleInfo.getTeamDesc());

            //设置专家图片
            setSpecialImages(circleInfo.getExpertUrlList());
        }
    }

    public void onEventMainThread(ET_AttentionCircle result) {
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            // The flag is read before it is flipped, so the screen shows the opposite of the old
            // state: a followed circle turns back into a follow button with a cancelled toast.
            if (circleInfo.isFlagAttn()) {
                tv_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
                tv_attention.setText(R.string.circle_attention);

                ToastUtil.toast(getActivity(), R.string.circle_cancel_attention);
            } else {
                tv_attention.setText(R.string.circle_cancel_attention);
                tv_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                ToastUtil.toast(getActivity(), R.string.circle_attention_success);
            }
            circleInfo.setFlagAttn(!circleInfo.isFlagAttn());
        }
    }

    public void onEventMainThread(ET_PostsDetailSpecial result) {
        // Deleting, pinning or editing a post reloads page 0 from its start, whatever tab is
        // selected.
        if (result.taskId == ET_PostsDetailSpecial.TASKID_DEL) {//删除
            ((FG_V4CircleDetailPager) fgAdapter.getItem(0)).initData(true);
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_TOP) {
            ((FG_V4CircleDetailPager) fgAdapter.getItem(0)).initData(true);
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_SUCCESS) {
            ((FG_V4CircleDetailPager) fgAdapter.getItem(0)).initData(true);
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // A failed info request only stops the loading indicators, leaving the header as it was; a
        // failed follow shows the server message and leaves the flag unchanged.
        if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
            loadFinish();
        } else if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
        }
    }


    /**
     * Null or empty shows the no-expert view; one to four URLs fill that many slots and show the
     * fill view; five fill all slots and fall to the tail.
     */
    private void setSpecialImages(List<String> imgUrlList) {//可能为null
        if (imgUrlList == null) {
            rl_no_special.setVisibility(View.VISIBLE);
            ll_special_container.setVisibility(View.GONE);
            view_content_fill.setVisibility(View.GONE);
        } else {
            rl_no_special.setVisibility(View.GONE);
            ll_special_container.setVisibility(View.VISIBLE);
            view_content_fill.setVisibility(View.GONE);
            switch (imgUrlList.size()) {
                case 0:
                    ll_special_container.setVisibility(View.GONE);
                    rl_no_special.setVisibility(View.VISIBLE);
                    return;
                case 1:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    view_content_fill.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    view_content_fill.setVisibility(View.VISIBLE);
                    return;
                case 3:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    view_content_fill.setVisibility(View.VISIBLE);
                    return;
                case 4:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    view_content_fill.setVisibility(View.VISIBLE);
                    return;
                case 5:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    showPicture(imgUrlList.get(4), iv_icon_05);

                    break;
            }

            //超过5张图片，特殊处理，显示省略号
            showPicture(imgUrlList.get(0), iv_icon_01);
            showPicture(imgUrlList.get(1), iv_icon_02);
            showPicture(imgUrlList.get(2), iv_icon_03);
            showPicture(imgUrlList.get(3), iv_icon_04);
            iv_icon_05.setVisibility(View.VISIBLE);
        }
    }

    private void showPicture(String url, SketchImageView iv) {
        iv.setVisibility(View.VISIBLE);
        // Loads the URL as a circular avatar.
        ImageLoader.getInstance().displayImage(url, iv, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
    }

    public void resizeViewPagerHeight() {
        //控制没有更多数据文字的显示
        x_scrollveiw.setNoMoreData(fragments[currentPos].isNoMoreData());
        if (mViewPager != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            // Height is the page's reported height plus the pager's top padding, e.g. 1200 plus 20
            // gives 1220.
            lp.height = fragments[currentPos].getFGHeight() + mViewPager.getPaddingTop();
            mViewPager.setLayoutParams(lp);
        }
    }

    private void initScrollView() {
        // Pull-to-refresh is left to mRefreshLayout; load-more runs only when triggered, since
        // auto loading is off.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);

        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setCallbacks(this);
        x_scrollveiw.setFooterAlwaysShow(true);//无论如何，都显示footer（没有更多数据或者正在加载）
        // Runs onScrollChanged on every layout pass, so the tab strip is placed even before the
        // user scrolls.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged();
            }
        };
        x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        x_scrollveiw.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });


    }

    /**
     * 初始化viewpager的adapter
     */
    private void initViewPagerAdapter() {
        FG_V4CircleDetailPager fgCircleDetailPager1 = FG_V4CircleDetailPager.getInstance(0, teamId);
        FG_V4CircleDetailPager fgCircleDetailPager2 = FG_V4CircleDetailPager.getInstance(1, teamId);
        FG_V4CircleDetailPager fgCircleDetailPager3 = FG_V4CircleDetailPager.getInstance(2, teamId);
        FG_V4CircleDetailPager fgCircleDetailPager4 = FG_V4CircleDetailPager.getInstance(3, teamId);

        //设置圈子的类型。是否是实景圈
        int circleType = 0;
        if (isStoreCircle) {
            circleType = 1;
        } else {
            circleType = 0;
        }
        fgCircleDetailPager1.setCircleType(circleType);
        fgCircleDetailPager2.setCircleType(circleType);
        fgCircleDetailPager3.setCircleType(circleType);
        fgCircleDetailPager4.setCircleType(circleType);


        fragments = new FG_V4CircleDetailPager[]{fgCircleDetailPager1, fgCircleDetailPager2, fgCircleDetailPager3, fgCircleDetailPager4};
        String[] arrays_title = new String[]{getString(R.string.all_post), getString(R.string.special_post), getString(R.string.hot_post), getString(R.string.follow_post)};
        // Pages 0 to 3 are titled all, special, hot and follow posts and are held by the child
        // fragment manager.
        fgAdapter = new AD_CircleDetailPager(getChildFragmentManager(), arrays_title, fragments);
    }

    /**
     * 获取滚动条距离上面的距离
     */
    public int getScrollY() {
        return x_scrollveiw.getScrollY();
    }

    /**
     * 初始化头部的title
     */
    void initActionBar() {
        // 设置自定义的ActionBar
        String title;
        // Uses the circle_single suffix alone when no name was passed, otherwise the name followed
        // by it.
        if (TextUtils.isEmpty(teamName)) {
            title = getString(R.string.circle_single);
        } else {
            title = teamName + getString(R.string.circle_single);
        }
        headViewRelativeLayout.setTitle(title);
        headViewRelativeLayout.setHeadViewEvent(this);

    }

    /**
     * 圈子类型
     */
    public enum TYPE_CIRCLE {
        CIRCLE_STORE, //实景圈（店铺详情）
        CIRCLE_PUBLIC //公共圈（除特邀专家圈）
    }

    /**
     * Created in initScrollView, then removed and reattached by onScrollChanged.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * True while onScrollChanged has the listener attached.
     */
    boolean ViewTreeObserverSeted = false;


}
