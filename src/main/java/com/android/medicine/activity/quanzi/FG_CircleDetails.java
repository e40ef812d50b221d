/*
 * Displays one circle's header (logo, name, follower and post counts, collapsible description, up
 * to five master avatars, follow button) above a three-tab pager of post lists, all inside an
 * XScrollView with an outer pull-to-refresh layout. afterViews wires the scroll view and refresh
 * layout, builds the three FG_CircleDetailPager pages and their adapter, and requests the header.
 * Results and errors come back through the onEventMainThread handlers. The field page holds the
 * selected tab's page number: tabPages stores it per tab on each switch, and refresh and load-more
 * pass it to the current tab's initData. onScrollChanged moves the tab strip so it follows the
 * placeholder view and then stays pinned at the top.
 */
package com.android.medicine.activity.quanzi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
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
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_circle_detail) 
public class FG_CircleDetails extends FG_MedicineBase implements XScrollView.IXScrollViewListener,
		XScrollView.Callbacks{

	/**
	 * The host activity, captured in onCreate; later used for the silence check, the image loader
	 * and the colours in the event handlers.
	 */
	private FragmentActivity context;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	/**
	 * Toggled by the arrow click; false matches the collapsed state that initCircle sets.
	 */
	private boolean isShowInfo = false;
	
	@ViewById(R.id.tv_circle_name)
	TextView tv_circle_name;
	@ViewById(R.id.tv_attention_num)
	TextView tv_attention_num;
	@ViewById(R.id.tv_no_master)
	TextView tv_no_master;
	@ViewById(R.id.tv_posts_num)
	TextView tv_posts_num;
	@ViewById(R.id.tv_circle_info)
	TextView tv_circle_info;
	@ViewById(R.id.iv_arrow)
	ImageView iv_arrow;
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
	@ViewById(R.id.civ_circle)
	SketchImageView civ_circle;
	@ViewById(R.id.tv_attention)
	TextView tv_attention;
	@ViewById(R.id.ll_attention)
	LinearLayout ll_attention;
	@ViewById(R.id.tv_write)
	TextView tv_write;
	@ViewById(R.id.ll_title_indicator)
	LinearLayout ll_title_indicator;

	@ViewById(R.id.title_indicator)
	PagerSlidingTab tabs;
	@ViewById(R.id.tab1ViewPager)
	ViewPager mViewPager;
	@ViewById(R.id.view_holder)
	View view_holder;

	protected AD_CircleDetailPager fgAdapter;
	/**
	 * Index of the selected tab, 0 to 2, kept current by the page change listener.
	 */
	private int currentPos = 0;
	private String teamId = "";
	private String teamName = "";
	/**
	 * Starts empty, so a follow click before the first header response uses this object's default
	 * flags.
	 */
	private BN_GetTeamHotInfo_Circle circleInfo = new BN_GetTeamHotInfo_Circle();

	/**
	 * onLoadMore increments it; refresh and the post events reset it to 1.
	 */
	private int page = 1;
	/**
	 * Saved page number for each tab, swapped with page on a tab change. For example, on tab 0
	 * after two load-mores page is 3; switching to tab 1 stores 3 in tabPages[0] and sets page to
	 * tabPages[1], which is 1; switching back restores 3.
	 */
	private int[] tabPages = { 1, 1, 1 };
	private int pageSize = 10;

	@ViewById(com.edmodo.cropper.R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.x_scrollveiw)
	XScrollView x_scrollveiw;

	/**
	 * The same three keys are read back in onCreate and afterViews; curentItem picks the starting
	 * tab.
	 */
	public static Intent createIntent(Context context, int curentItem,
			String teamId, String teamName) {
		Bundle b = new Bundle();
		b.putInt("curentItem", curentItem);
		b.putString("teamId", teamId);
		b.putString("teamName", teamName);
		Intent intent = AC_NoActionBar.createAnotationIntent(context, 
				FG_CircleDetails.class.getName(), b);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The pages are made anew with what they need once the view is built, so the child
		// fragments the system kept are not restored: they would be shown in their place.
		super.onCreate(null);
		context = getActivity();
		// The onEventMainThread handlers below rely on this to receive request results and errors.
		setNeedEventBus(true);
		// Without arguments, teamId and teamName stay empty strings and are used as they are in
		// every request.
		if (getArguments() != null) {
			teamId = getArguments().getString("teamId", "");
			teamName = getArguments().getString("teamName", "");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@AfterViews
	void afterViews() {
		// The scroll view's own pull-to-refresh is off because the outer PullRefreshLayout
		// attached below triggers refresh. More rows load only through the footer, which is always
		// shown.
		x_scrollveiw.setPullRefreshEnable(false);
		x_scrollveiw.setPullLoadEnable(true);
		x_scrollveiw.setAutoLoadEnable(false);
		x_scrollveiw.setFooterAlwaysShow(true);
		x_scrollveiw.setIXScrollViewListener(this);
		x_scrollveiw.setCallbacks(this);
		
		// Reruns the strip positioning after each layout, so the strip follows changes in header
		// height (description toggled, header filled in) even when nothing is scrolled.
		mOnGlobalLayoutListener= new ViewTreeObserver.OnGlobalLayoutListener() {
			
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
		// Collapses the description before the header request goes out.
		initCircle();
		loadCircleInfo();

		// Each page gets the shared ViewPager, its tab index and teamId; the titles below follow
		// the same order.
		FG_CircleDetailPager fgCircleDetailPager1 = new FG_CircleDetailPager(
				mViewPager, 0, teamId);
		FG_CircleDetailPager fgCircleDetailPager2 = new FG_CircleDetailPager(
				mViewPager, 1, teamId);
		FG_CircleDetailPager fgCircleDetailPager3 = new FG_CircleDetailPager(
				mViewPager, 2, teamId);
		fragments = new FG_CircleDetailPager[] { fgCircleDetailPager1,
				fgCircleDetailPager2, fgCircleDetailPager3 };
		String[] arrays_title = { getString(R.string.hot_posts),
				getString(R.string.consult), getString(R.string.special_column) };

		fgAdapter = new AD_CircleDetailPager(getChildFragmentManager(),
				arrays_title, fragments);
		initView();
		headViewRelativeLayout.setTitle(getString(R.string.circle));
		headViewRelativeLayout.setHeadViewEvent(this);

		// Opens on the tab given by createIntent, or on tab 0.
		if (getArguments() == null) {
			mViewPager.setCurrentItem(0);
		} else {
			mViewPager.setCurrentItem(getArguments().getInt("curentItem", 0));
		}
		
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// The old tab's page is saved before currentPos changes; doing it afterwards would
				// write the old page into the new tab's slot. The newly selected page is then
				// asked to resize the parent ViewPager.
				tabPages[currentPos] = page;
				currentPos = position;
				page = tabPages[position];
				((FG_CircleDetailPager)fgAdapter.getItem(position)).resiezeParentViewPageHeight();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}} 
		);
	}

	/**
	 * Without a network nothing is requested, and the header keeps its layout defaults.
	 */
	void loadCircleInfo() {

		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			API_Circle.circleDetailInfo(getActivity(),
					new HM_CircleDetail_Info(teamId, getTOKEN()));
		}
	}

	public void initView() {
		// The adapter is attached first so that the tab strip bound next finds the three titles.
		mViewPager.setAdapter(fgAdapter);
		fgAdapter.notifyDataSetChanged();
		tabs.setViewPager(mViewPager);
		float density = getResources().getDisplayMetrics().density;
		tabs.setTabSelectedTextColorResource(com.edmodo.cropper.R.color.color_03);
		tabs.setIndicatorColorResource(com.edmodo.cropper.R.color.color_03);

		tabs.setTypeface(null, Typeface.NORMAL);
		// The size is in pixels scaled by density, e.g. 14 × 3.0 = 42 px on a density-3 screen.
		tabs.setTextSize((int) (14 * density));

		// A limit of 3 keeps all three pages alive, so their loaded lists survive tab switches.
		mViewPager.setOffscreenPageLimit(3);
	}

	void initCircle() {
		tv_circle_info.setVisibility(View.GONE);
		iv_arrow.setImageResource(com.edmodo.cropper.R.drawable.ic_downarrow);
	}

	@Click({ R.id.custom_head_view, R.id.iv_arrow, R.id.rl_look_master,
			R.id.tv_write, R.id.ll_attention })
	void click(View view) {
		Intent intent;
		Intent in;
		Bundle b;
		switch (view.getId()) {
		case R.id.custom_head_view:
			intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
					FG_SpecialistHomePage.class.getName(), "");
			startActivity(intent);
			break;
		case R.id.iv_arrow:
			// Flips the flag and then shows or hides the description with the matching arrow icon.
			isShowInfo = isShowInfo ? false : true;
			if (isShowInfo) {
				tv_circle_info.setVisibility(View.VISIBLE);
				iv_arrow.setImageResource(R.drawable.ic_toparrow);
			} else {
				tv_circle_info.setVisibility(View.GONE);
				iv_arrow.setImageResource(R.drawable.ic_downarrow);
			}
			break;
		case R.id.rl_look_master:
			Intent intent_lookMaster = FG_LookMaster.createIntent(
					getActivity(), teamId, false,
					getString(R.string.look_master));
			startActivity(intent_lookMaster);
			break;
		case R.id.tv_write:
			// A silenced user gets the appeal status check instead of the post editor.
			if (Utils_Constant.isSilenced(context)) {
				Utils_Constant.checkAppealStatus(getActivity());
				break;
			}
			b = FG_Post.createBundle("", teamId, teamName, false);
			in = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_Post.class.getName(), b);
			startActivity(in);
			break;
		case R.id.ll_attention:
			// Masters of the circle cannot follow or unfollow. The second argument sends the
			// current state (1 if already following, 0 if not). The button changes only when the
			// ET_AttentionCircle result arrives.
			if(!circleInfo.isFlagMaster()){
				API_Circle.attentionTeam(getActivity(), new HM_AttentionTeam(teamId, circleInfo.isFlagAttn()?1:0, getTOKEN()), ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reloads the circle header and restarts the current tab at page 1. Without a network nothing
	 * is requested and the refresh spinner is stopped.
	 */
	private void refresh() {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			API_Circle.circleDetailInfo(getActivity(),
					new HM_CircleDetail_Info(teamId, getTOKEN()));

			// Only the current tab reloads; the other tabs keep their entries in tabPages.
			page = 1;
			((FG_CircleDetailPager) fgAdapter.getItem(currentPos)).initData(
					page, pageSize);
		} else {
			loadFinish();
		}
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		x_scrollveiw.smoothScrollTo(0, 0);//置顶
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request, e.g. from 1 to 2 for the second batch of pageSize
		// rows.
		page++;
		((FG_CircleDetailPager) fgAdapter.getItem(currentPos)).initData(page,
				pageSize);
	}
	
	/**
	 * Offset from the previous call; -1 until the first call.
	 */
	int preOffset = -1;
	/**
	 * Counts calls whose offset matched the previous one. It is reset to -1 only when the layout
	 * listener is added again.
	 */
	int maxRepeatTimes = 0;
	/**
	 * Records whether onScrollChanged has re-added the global layout listener.
	 */
	boolean ViewTreeObserverSeted = false;
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
	
	@SuppressLint("NewApi") @Override
	public void onScrollChanged() {
		int holder_top = view_holder.getTop();
		int scroll_y = x_scrollveiw.getScrollY();
		// Distance from the visible top of the scroll view to the placeholder's top. With
		// holder_top 600 and scrollY 250 the offset is 350, so the strip moves down 350 px over
		// the placeholder. With scrollY 800 the offset is -200, and the max below keeps the strip
		// at 0, pinned at the top.
		int offset = holder_top - scroll_y;
		// Translation is skipped only while both the old and new offsets are negative, meaning the
		// strip is already pinned.
		if (preOffset >= 0 ||  offset >= 0)
			ll_title_indicator.setTranslationY(Math.max(0, offset));
		
		
		if (offset == preOffset){
			maxRepeatTimes ++;
		}
		// A changed offset re-adds the layout listener once and restarts the repeat count.
		if (offset != preOffset && ViewTreeObserverSeted == false){
			x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
			ViewTreeObserverSeted = true;
			maxRepeatTimes = -1;
		}
		
		// After 100 calls with an unchanged offset, layouts stop driving updates. Scroll callbacks
		// still run this method and can re-add the listener when the offset changes.
		if (maxRepeatTimes >= 100){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			}else{
				x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
			}
			
			ViewTreeObserverSeted = false;
		}
		
		preOffset = offset;
	}
	
	public int getCurrentPos(){
		return currentPos;
	}
	

	public void setNoMoreData(boolean noMoreData) {
		x_scrollveiw.setNoMoreData(noMoreData);
	}
	
	/**
	 * Stops both the footer's loading state and the pull-to-refresh spinner.
	 */
	public void loadFinish(){
		x_scrollveiw.loadFinish();
		mRefreshLayout.setRefreshing(false);
	}

	public void onEventMainThread(ET_CircleDetail result) {
		if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
			// The spinners stop before the header is filled in.
			loadFinish();
			circleInfo = (BN_GetTeamHotInfo_Circle) result.httpResponse;
			ImageLoaderUtil.getInstance(context).imgDisplay(civ_circle,
					circleInfo.getTeamLogo(), OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
					SketchImageView.ImageShape.CIRCLE);
			tv_circle_name.setText(circleInfo.getTeamName());
			tv_attention_num.setText(getString(
					R.string.circle_detail_attention_num,
					circleInfo.getAttnCount()));
			tv_posts_num.setText(getString(R.string.circle_detail_posts_num,
					circleInfo.getPostCount()));
			// Later post-editor launches use the name from the server.
			teamName = circleInfo.getTeamName();
			// A master sees a plain label with no background. A follower sees the gray "cancel
			// follow" button; anyone else sees the coloured "follow" button.
			if(circleInfo.isFlagMaster()){
				tv_attention.setTextColor(context.getResources().getColor(R.color.color_08));
				tv_attention.setText(R.string.circle_master);
				ll_attention.setBackgroundResource(0);
			}else if (circleInfo.isFlagAttn()) {
				tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
				tv_attention.setText(R.string.circle_cancel_attention);
				ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
			} else {
				tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
				tv_attention.setText(R.string.circle_attention);
				ll_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
			}
			tv_circle_info.setText(circleInfo.getTeamDesc());

			setMasterImages(circleInfo.getImgUrlList());
		}
	}
	
	public void onEventMainThread(ET_AttentionCircle result){
		// circleInfo still holds the state from before the request, so the UI switches to the
		// opposite state. For example, with flagAttn true the request sent 1; on success the
		// button shows "follow" and the flag becomes false.
		if(result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL){
			if(circleInfo.isFlagAttn()){//判断上一次的网络请求是什么
				ll_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
				tv_attention.setText(R.string.circle_attention);
				ToastUtil.toast(getActivity(), R.string.circle_cancel_attention);
			}else{
				ToastUtil.toast(getActivity(), R.string.circle_attention_success);
				
				tv_attention.setText(R.string.circle_cancel_attention);
				ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
			}
			// The flag flips only after the UI update, so the check above reads the state from
			// before the request.
			circleInfo.setFlagAttn(!circleInfo.isFlagAttn());
		}
	}
	
	public void onEventMainThread(ET_PostsDetailSpecial result){
		// Deleting, pinning and edit success each reload tab 0 from page 1, and each sets page to
		// 1 whichever tab is selected.
		if (result.taskId == ET_PostsDetailSpecial.TASKID_DEL) {
			page = 1;
			((FG_CircleDetailPager) fgAdapter.getItem(0)).initData(page, pageSize);
		}else if(result.taskId == ET_PostsDetailSpecial.TASKID_TOP){
			page = 1;
			((FG_CircleDetailPager) fgAdapter.getItem(0)).initData(page, pageSize);
		}else if(result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_SUCCESS){
			page = 1;
			((FG_CircleDetailPager) fgAdapter.getItem(0)).initData(page, pageSize);
		}
	} 
	
	public void onEventMainThread(ET_HttpError result) {
		// A header failure only stops the spinners; a follow failure shows the server's message.
		// Other task ids are ignored.
		if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
			loadFinish();
		}else if(result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL){
			ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);//失败
		}
	}

	private void setMasterImages(List<String> imgUrlList) {
		// Avatars fill the slots in order; beyond five, only the first five show. An empty list
		// shows the "no master" text, and null changes nothing.
		if (imgUrlList != null) {
			switch (imgUrlList.size()) {
			case 0:
				tv_no_master.setVisibility(View.VISIBLE);
				break;
			case 1:
				showPicture(imgUrlList.get(0), iv_icon_01);
				break;
			case 2:
				showPicture(imgUrlList.get(0), iv_icon_01);
				showPicture(imgUrlList.get(1), iv_icon_02);
				break;
			case 3:
				showPicture(imgUrlList.get(0), iv_icon_01);
				showPicture(imgUrlList.get(1), iv_icon_02);
				showPicture(imgUrlList.get(2), iv_icon_03);
				break;
			case 4:
				showPicture(imgUrlList.get(0), iv_icon_01);
				showPicture(imgUrlList.get(1), iv_icon_02);
				showPicture(imgUrlList.get(2), iv_icon_03);
				showPicture(imgUrlList.get(3), iv_icon_04);
				break;
			default:
				showPicture(imgUrlList.get(0), iv_icon_01);
				showPicture(imgUrlList.get(1), iv_icon_02);
				showPicture(imgUrlList.get(2), iv_icon_03);
				showPicture(imgUrlList.get(3), iv_icon_04);
				showPicture(imgUrlList.get(4), iv_icon_05);
				break;
			}
		}
	}

	private void showPicture(String url, SketchImageView iv) {
		// The slot is made visible before its image is requested.
		iv.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(url, iv,
				OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
				SketchImageView.ImageShape.CIRCLE);
	}

	/**
	 * The three pages built in afterViews; the adapter gets the same array.
	 */
	FG_CircleDetailPager[] fragments;

}
