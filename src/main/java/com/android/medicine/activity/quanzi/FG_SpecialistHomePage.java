/*
 * Shows one expert's profile page. It reads the expert id from the arguments, requests the
 * expert's info on every resume, and fills the header, follow button and tab titles when the
 * result event arrives on the main thread. Below the header a ViewPager holds two child pages,
 * FG_HisPost and FG_HisComment, built once in initViews; pull-to-refresh and load-more from the
 * shared XScrollView go to whichever page mCurrentPos selects. The follow button sends one request
 * at a time, guarded by isAttenHttp. onScrollChanged, run by scroll callbacks and a global layout
 * listener, keeps the tab strip pinned at the top once the placeholder scrolls past it.
 */
package com.android.medicine.activity.quanzi;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_ExpertInfo;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.ET_GetExportInfo;
import com.android.medicine.bean.quanzi.HM_AttentionMbr;
import com.android.medicine.bean.quanzi.HM_GetExportInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import java.util.HashMap;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/** 专家的个人主页 */
@EFragment(R.layout.fg_specialist_homepage)
public class FG_SpecialistHomePage extends FG_MedicineBase implements XScrollView.IXScrollViewListener, XScrollView.Callbacks {

	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;

	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;

	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	/**
	 * Random per-instance task id, so attention replies and errors meant for another instance of
	 * this screen fail the taskId checks below and are ignored.
	 */
	public int TASKID_SPECIALIST = UUID.randomUUID().hashCode();
	@ViewById(R.id.civ_portrait)
	SketchImageView civ_portrait;// 头像
	@ViewById(R.id.tv_follow)
	TextView tv_follow;// 是否关注
	@ViewById(R.id.tv_online_status)
	TextView tv_online_status;// 在线状态
	@ViewById(R.id.tv_good_at_1)
	TextView tv_good_at_1;
	@ViewById(R.id.xsv_disease)
	XScrollView mScrollView;
	@ViewById(R.id.tv_post_num)
	TextView tv_post_num;// 发布话题数
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.ll_good_at)
	LinearLayout ll_good_at;// 擅长
	@ViewById(R.id.tab_vp)
	ViewPager mViewPager;
	@ViewById(R.id.tv_group_name)
	TextView tv_group_name;// 圈子名称
	@ViewById(R.id.place_holder)
	View place_holder;
	private int mCurrentPos = 0;
	@ViewById(R.id.title_indicator)
	LinearLayout title_indicator;
	@ViewById(R.id.tv_identity)
	TextView tv_identity;// 职称
	@ViewById(R.id.tv_fan_num)
	TextView tv_fan_num;// 粉丝数目
	@ViewById(R.id.tab_indicator)
	PagerSlidingTab tab_indicator;
	@ViewById(R.id.tv_name)
	TextView tv_name;// 名字
	@ViewById(R.id.tv_praise_num)
	TextView tv_praise_num;// 被赞数目
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	AD_PostComment fgAdapter;
	/**
	 * Holds the two pages in tab order, index 0 posts and index 1 comments; mCurrentPos indexes
	 * it, and the casts elsewhere assume only these two types.
	 */
	Fragment fragments[];
	/**
	 * Stays empty unless onCreate finds "expert_id" in the arguments; while empty, expertInfoReq
	 * sends nothing.
	 */
	private String expertId = "";
	/**
	 * Null until the first ET_GetExportInfo result arrives; the follow click and the attention
	 * result both read it.
	 */
	BN_ExpertInfo expertInfo = null;
	/**
	 * True while a follow request is outstanding; set on click and cleared by the matching result
	 * or error, so repeated taps send a single request.
	 */
	boolean isAttenHttp = false;
	/**
	 * Placeholder offset from the previous onScrollChanged call; the starting -1 counts as a
	 * negative offset in the pinning check.
	 */
	int preOffset = -1;
	int maxRepeatTimes = 0;// 偏移量连续不变的次数，达到上限后移除布局监听
	/**
	 * Set only when onScrollChanged re-adds the layout listener; the first registration in
	 * initViews leaves it false.
	 */
	boolean ViewTreeObserverSeted = false;
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The pages are made anew with what they need once the view is built, so the child
		// fragments the system kept are not restored: they would be shown in their place.
		super.onCreate(null);
		this.setNeedEventBus(true);
		// With no arguments, expertId stays empty and no info request is ever sent.
		if (getArguments() != null) {
			if (getArguments().containsKey("expert_id")) {
				expertId = getArguments().getString("expert_id");
			}
		}
	}

	@AfterViews
	public void afterViews() {
		initViews();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Requesting on every resume refreshes follow state and counts after returning from
		// another screen; the reply comes back as an ET_GetExportInfo event.
		expertInfoReq();
	}

	private void expertInfoReq() {
		if (!TextUtils.isEmpty(expertId)) {
			// No return value: success and failure both arrive through the event bus tagged with
			// ET_GetExportInfo.TASKID_GETEXPORTINFO.
			API_Circle.getExpertInfo(getActivity(),
					new HM_GetExportInfo(getTOKEN(), expertId));
		}
	}

	private void initViews() {
		headViewLayout.setTitle(getString(R.string.circle_pharmacist_home));
		headViewLayout.setHeadViewEvent(this);
		// Refreshing is done by the outer PullRefreshLayout linked below; the scroll view only
		// offers manual load-more, with auto-load off.
		mScrollView.setPullRefreshEnable(false);
		mScrollView.setPullLoadEnable(true);
		mScrollView.setAutoLoadEnable(false);
		mScrollView.setIXScrollViewListener(this);
		mScrollView.setCallbacks(this);
		// Recomputes the tab strip position after every layout pass, so the pinned strip follows
		// layout changes that happen without any scroll.
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				onScrollChanged();
			}
		};
		mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				mOnGlobalLayoutListener);
		mScrollView.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout
				.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Only the visible page reloads, together with the header info; the other
						// page keeps what it has.
						if (fragments[mCurrentPos] instanceof FG_HisPost) {
							((FG_HisPost) fragments[mCurrentPos])
									.loadData();
						} else {
							((FG_HisComment) fragments[mCurrentPos])
									.loadData();
						}
						expertInfoReq();
					}
				});

		 // Each page is given the shared ViewPager, its own index, this fragment and the expert id
		 // it loads for.
		 FG_HisPost fg_hisPost = new FG_HisPost(mViewPager, 0,
				 this, expertId);
		 FG_HisComment fg_hisComment = new FG_HisComment(mViewPager, 1,
				 this, expertId);
		
		 fragments = new Fragment[] { fg_hisPost, fg_hisComment };
		 // Titles start with a count of 0; onEventMainThread(ET_GetExportInfo) replaces them with
		 // the real post and reply counts.
		 String[] titles= new String[] {
					getString(R.string.quanzi_his_post_num, 0),
					getString(R.string.quanzi_his_comment_num, 0) };
		 fgAdapter = new AD_PostComment(getChildFragmentManager(),
					titles , fragments);

		mViewPager.setAdapter(fgAdapter);
		fgAdapter.notifyDataSetChanged();
		tab_indicator.setViewPager(mViewPager);
		tab_indicator.setTextColorResource(R.color.color_07);
		tab_indicator.setTabSelectedTextColorResource(R.color.color_01);
		tab_indicator.setIndicatorColorResource(R.color.color_01);
		tab_indicator.setTypeface(null, 0);
		// Size is passed in pixels, 14 times the screen density: at density 2.0 that is 28 px.
		tab_indicator.setTextSize((int) (14 * getResources()
				.getDisplayMetrics().density));

		// A limit of 2 keeps both pages alive, so switching tabs never rebuilds a page and loses
		// its loaded list.
		mViewPager.setOffscreenPageLimit(2);
		tab_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				DebugLog.w("position = " + position);
				mCurrentPos = position;
				// Lets the newly selected page resize the parent ViewPager to its own content.
				if (fragments[mCurrentPos] instanceof FG_HisPost) {
					((FG_HisPost) fragments[mCurrentPos])
							.resiezeParentViewPageHeight();
				} else {
					((FG_HisComment) fragments[mCurrentPos])
							.resiezeParentViewPageHeight();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Click({ R.id.tv_title, R.id.tv_follow })
	void click(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			getActivity().finish();
			break;
		case R.id.tv_follow:
			// Taps are dropped while a request is pending; only a matching ET_AttentionUser or
			// ET_HttpError clears the flag.
			if (!isAttenHttp) {
				isAttenHttp = true;
				// Sends the current state, 1 if already following and 0 if not; the new state is
				// not read from the reply but toggled locally in
				// onEventMainThread(ET_AttentionUser).
				API_Circle.attentionMbr(getContext(),
						new HM_AttentionMbr(expertInfo.getId(), (expertInfo
								.isAttnFlag() ? 1 : 0), getTOKEN()),
						TASKID_SPECIALIST);
			}
			break;
		}
	}

	/**
	 * Stops both the pull-to-refresh indicator and the scroll view's load-more state in one call.
	 */
	public void loadFinish() {
		mRefreshLayout.setRefreshing(false);
		mScrollView.loadFinish();
	}

	public void onEventMainThread(ET_GetExportInfo result) {
		// The task id is a shared constant, so any expert info reply carrying it is handled here.
		if (result.taskId == ET_GetExportInfo.TASKID_GETEXPORTINFO) {
			expertInfo = (BN_ExpertInfo) result.httpResponse;
			// A silenced expert gets the error panel instead of the profile, and none of the
			// fields below are updated.
			if (expertInfo.isSilencedFlag()) {
				userBlock();
			} else {
				mRefreshLayout.setVisibility(View.VISIBLE);
				exceptionRl.setVisibility(View.GONE);
				// userType 4 gets the dietitian title; any other value gets the pharmacist title.
				if(expertInfo.getUserType() == 4)
				{
					headViewLayout.setTitle(getString(R.string.circle_dietitian_home));
				}else{
					headViewLayout.setTitle(getString(R.string.circle_pharmacist_home));
				}
				
				ImageLoader.getInstance().displayImage(
						expertInfo.getHeadImageUrl(), civ_portrait,
						OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
						SketchImageView.ImageShape.CIRCLE);
				tv_name.setText(expertInfo.getNickName());
				if (expertInfo.isOnlineFlag()) {
					tv_online_status.setText("在线");
					tv_online_status
							.setBackgroundResource(R.drawable.ic_freecon_one);
				} else {
					tv_online_status.setText("离线");
					tv_online_status
							.setBackgroundResource(R.drawable.ic_freecon_two);
				}
				tv_follow.setVisibility(View.VISIBLE);
	
				HashMap<String, Object> mapgz = new HashMap<String, Object>();
				mapgz.put("营养师名字", expertInfo.getNickName());
				// Button style and text follow attnFlag; onEventMainThread(ET_AttentionUser) sets
				// the same two states again after a toggle.
				if (expertInfo.isAttnFlag()) {
					tv_follow
							.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
					tv_follow.setText(getString(R.string.quanzi_unfollow));
					mapgz.put("类型", "关注");
				} else {
					mapgz.put("类型", "取消关注");
					tv_follow
							.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
					tv_follow.setText(getString(R.string.quanzi_follow));
				}

				// The group name appears only for userType 3 with a non-empty name; every other
				// case hides it.
				if (expertInfo.getUserType() ==3) {
					if (!TextUtils.isEmpty(expertInfo.getGroupName())) {
						tv_group_name.setVisibility(View.VISIBLE);
						tv_group_name.setText(expertInfo.getGroupName());
					} else {
						tv_group_name.setVisibility(View.GONE);
					}
				} else if (expertInfo.getUserType() == 4) {
					tv_group_name.setVisibility(View.GONE);
				} else {
					tv_group_name.setVisibility(View.GONE);
				}
				// The identity label is dietitian for type 4, pharmacist for type 3, and hidden
				// for any other type.
				if (expertInfo.getUserType() ==4) {
					tv_identity.setText(getString(R.string.expert_dietitian));
					tv_identity.setVisibility(View.VISIBLE);
				} else if(expertInfo.getUserType() ==3){
					tv_identity.setText(getString(R.string.pharmacist));
					tv_identity.setVisibility(View.VISIBLE);
				} else {
					tv_identity.setVisibility(View.GONE);
				}
				tv_fan_num.setText(""+expertInfo.getAttnCount());
				tv_praise_num.setText(""+expertInfo.getUpVoteCount());
				String[] titles= new String[] {
						getString(R.string.quanzi_his_post_num, ""+expertInfo.getPostCount()),
						getString(R.string.quanzi_his_comment_num, ""+expertInfo.getReplyCount()) };
				// setTitles swaps the array and notifies the adapter, but the tab strip has to be
				// told separately to redraw its labels.
				fgAdapter.setTitles(titles);
				tab_indicator.notifyDataSetChanged();
				// "_#QZSP#_" separates items in the expertise string, and each one is shown as
				// "/". A null expertise stays null and hides the expertise row.
				String expertise = expertInfo.getExpertise() == null ? null
						: expertInfo.getExpertise().replace("_#QZSP#_", "/");
				if (expertise != null && !TextUtils.isEmpty(expertise)) {
					tv_good_at_1.setText(expertise);
					tv_good_at_1.setVisibility(View.VISIBLE);
					ll_good_at.setVisibility(View.VISIBLE);
				} else {
					ll_good_at.setVisibility(View.GONE);
				}
			}
		}

	}
	

	public void onEventMainThread(ET_AttentionUser result) {
		if (result.taskId == TASKID_SPECIALIST) {
			isAttenHttp = false;
			// Inverts the local flag instead of fetching it again, then sets the button and a
			// toast to match the new state.
			expertInfo.setAttnFlag(!expertInfo.isAttnFlag());
			if (expertInfo.isAttnFlag()) {
				ToastUtil.toast(getActivity(), "关注成功");
				tv_follow
						.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
				tv_follow.setText(getString(R.string.quanzi_unfollow));
			} else {
				ToastUtil.toast(getActivity(), "取消关注");
				tv_follow
						.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
				tv_follow.setText(getString(R.string.quanzi_follow));
			}
		}
	}

	public void onEventMainThread(ET_HttpError error) {
		// Info failures only show the server's message; attention failures just clear the pending
		// flag so the button works again, with no message.
		if (error.taskId == ET_GetExportInfo.TASKID_GETEXPORTINFO) {
			ToastUtil.toast(getActivity(), error.errorDescription);
		}else if(error.taskId == TASKID_SPECIALIST){
			isAttenHttp = false;
		}
	}

	/**
	 * Hides the profile content and fills the exception panel with the blocked message, background
	 * colour and image.
	 */
	private void userBlock() {
		mRefreshLayout.setVisibility(View.GONE);
		exceptionRl.setVisibility(View.VISIBLE);
		exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
		exceptionMsg.setText(getResources().getString(R.string.circle_expert_block));
		exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);

	}

	/* ViewPagerAdapter适配器 */
	public class AD_PostComment extends FragmentPagerAdapter {

		/**
		 * Array shared with the outer fragment; getCount uses titles.length, so titles and
		 * fragments need the same length.
		 */
		private Fragment[] fragments;
		protected String [] titles;

		public AD_PostComment(FragmentManager fm, String[] titles,
				Fragment fragments[]) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;

		}

		/**
		 * A null array leaves the current titles in place.
		 */
		public void setTitles(String[] fragmentTitles) {
			if (fragmentTitles != null) {
				titles = fragmentTitles;
							
				notifyDataSetChanged();
			}
		}
	
		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position % titles.length];
		}
	}

	/**
	 * Index of the selected tab, updated by the page change listener and starting at 0.
	 */
	public int getCurrentPos() {
		return mCurrentPos;
	}

	public XScrollView getScrollView() {
		return mScrollView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onScrollChanged() {
		// 底部(上面头部伪装)重合的位置,如果从上面重合的位置再往上移动，在底部tabheader会显示出来
		int holder_top = place_holder.getTop();
		int scroll_y = mScrollView.getScrollY();
		int offset = holder_top - scroll_y;
		// Example: holder top 400 and scrollY 150 give offset 250, so the strip sits 250 px down
		// over the placeholder; scrollY 500 gives -100, clamped to 0, so the strip sticks at the
		// top. The update is skipped only when both the previous and current offsets are negative.
		if (preOffset >= 0 || offset >= 0) {
			title_indicator.setTranslationY(Math.max(0, offset));
		}
		// Counts consecutive calls with an unchanged offset.
		if (offset == preOffset) {
			maxRepeatTimes++;
		}
		// When the offset moves and the flag is clear, the listener is added and the count
		// restarts at -1.
		if ((!(offset == preOffset)) && !ViewTreeObserverSeted) {
				mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
						mOnGlobalLayoutListener);
				ViewTreeObserverSeted = true;
				maxRepeatTimes = -1;
		}

		// After 100 unchanged readings the listener is removed so layout passes stop calling this;
		// a later change in offset adds it back.
		if (maxRepeatTimes >= 100) {
			// API 16 introduced removeOnGlobalLayoutListener; older versions only have
			// removeGlobalOnLayoutListener.
			if (Build.VERSION.SDK_INT >= 16) {
				mScrollView
						.getViewTreeObserver()
						.removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			} else {
				mScrollView
						.getViewTreeObserver()
						.removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
			}
			ViewTreeObserverSeted = false;
		}
		// Saved for the comparisons on the next call.
		preOffset = offset;

	}

	/**
	 * Left empty because the scroll view's own pull-refresh is turned off; refresh runs through
	 * mRefreshLayout.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Load-more is forwarded to the visible page only, picked by mCurrentPos.
		if (fragments[mCurrentPos] instanceof FG_HisPost) {
			((FG_HisPost) fragments[mCurrentPos])
					.LoadMore();
		} else {
			((FG_HisComment) fragments[mCurrentPos]) 
					.LoadMore();
		}
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		// Scrolls back to the top, which also brings back the header and unpins the tab strip.
		mScrollView.smoothScrollTo(0, 0);
	}

}
