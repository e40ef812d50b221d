/*
 * One tab page of a circle's post list. Each instance is fixed by its argument bundle to one of
 * four list kinds, requests pages of posts through API_Circle, and gets replies and errors as
 * main-thread events, which it filters by task id so only the matching page handles them. A reply
 * appends to the list that allList picks by pagerType and feeds the adapter, then the page asks
 * the parent FG_V4CircleDetail to resize its view pager. The parent must be an FG_V4CircleDetail,
 * since getParentFragment is cast to it unchecked. The handlers use the adapter and views, so they
 * depend on onViewCreated having run.
 */
package com.android.medicine.activity.quanzi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_CircleDetailPosts;
import com.android.medicine.bean.quanzi.BN_Posts;
import com.android.medicine.bean.quanzi.ET_CircleDetailPage;
import com.android.medicine.bean.quanzi.HM_CircleDetail_Posts;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class FG_V4CircleDetailPager extends FG_MedicineBase {
	
	/**
	 * Tab kinds. Each value is also the index of its list in allList, and initData maps it to a
	 * request kind: 0 to 1, 1 to 3, 2 to 2, 3 to 4.
	 */
	public final static int TYPE_ALL = 0;
	public final static int TYPE_SPECIAL = 1;
	public final static int TYPE_HOT = 2;
	public final static int TYPE_FOLLOW = 3;
	private MyListView lv_healthinfo;
	private int pagerType;

	private BN_CircleDetailPosts circleDetailPosts = new BN_CircleDetailPosts();

	AD_PostsCircleDetail adapter;

	/**
	 * Holds the last value computed by getFGHeight.
	 */
	private int totalHeight = 0;

	List<BN_Posts> postsListAll = new ArrayList<>();
	List<BN_Posts> postsListHot = new ArrayList<>();
	List<BN_Posts> postsListFollow = new ArrayList<>();
	List<BN_Posts> postsListSpecial = new ArrayList<>();

	/**
	 * Indexed by pagerType, so the order All, Special, Hot, Follow must match TYPE_ALL to
	 * TYPE_FOLLOW; for example, pagerType 2 reads postsListHot. postItemClicked reads the named
	 * lists directly, so the two must stay aligned.
	 */
	List<BN_Posts>[] allList = new List[]{postsListAll, postsListSpecial, postsListHot, postsListFollow};

	private LinearLayout ll_no_data;
	private TextView tv_no_data;
	private String teamId;

	/**
	 * The values travel in the arguments bundle so that onCreate reads them back, including when
	 * the system recreates the fragment.
	 */
	public static FG_V4CircleDetailPager getInstance(int currentType, String teamId) {
		FG_V4CircleDetailPager instance = new FG_V4CircleDetailPager();
		Bundle bundle = new Bundle();
		bundle.putInt("pagerType", currentType);
		bundle.putString("teamId", teamId);
		instance.setArguments(bundle);
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventType.registerEventBus(this);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing keys fall back to TYPE_ALL and an empty team id. With no bundle at all,
			// pagerType stays 0 and teamId stays null.
			pagerType = bundle.getInt("pagerType", TYPE_ALL);
			teamId = bundle.getString("teamId", "");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fg_circle_detail_page, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv_healthinfo = (MyListView) getView().findViewById(R.id.lv_healthinfo);
		lv_healthinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				postItemClicked(position);
			}
		});
		ll_no_data = (LinearLayout) getView().findViewById(R.id.ll_no_data);
		tv_no_data = (TextView) getView().findViewById(R.id.tv_no_data);


		// Runs last so the list and no-data views are bound before the first request is sent and
		// the adapter is attached.
		initView();
	}

	private int circleType = 0;

	/**
	 * A value of 1 selects the s_sjq_ statistics keys and any other value selects s_ggq_. initView
	 * reads it and passes it to the adapter, so it must be set before the view is created to
	 * affect them.
	 */
	public void setCircleType(int circleType) {
		this.circleType = circleType;
	}

	public boolean isNoMoreData() {
		return noMoreData;
	}

	/**
	 * Reports the height the parent uses for sizing. That is the no-data panel after an empty
	 * reply with nothing loaded, and the list view otherwise. Both views are read unguarded, so
	 * the view must exist.
	 */
	public int getFGHeight() {
		if (noData) {
			totalHeight = ll_no_data.getHeight();
		} else {
			totalHeight = lv_healthinfo.getHeight();
		}

		return totalHeight;
	}

	private boolean isLoading = false;
	private boolean noMoreData = false;
	private boolean noData = false;

	/**
	 * The next 1-based page to request. It advances only when a reply appends posts and is reset
	 * to 1 by initData(true).
	 */
	private int page = 1;
	private int pageSize = 10;


	private int selectedItemPos = 0;

	/**
	 * An out-of-range position becomes 0; for example, 15 with 12 rows gives 0. No clamping
	 * happens before the list view exists.
	 */
	public void setSelectedItem(int selectedItemPos) {
		this.selectedItemPos = selectedItemPos;
		if (lv_healthinfo != null && selectedItemPos >= lv_healthinfo.getCount()) {
			this.selectedItemPos = 0;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Once the view exists and the page is hidden, it takes the parent's scroll offset as this
		// page's position and hands it back to the parent keyed by pagerType.
		if (lv_healthinfo != null && !isVisibleToUser) {
			selectedItemPos = ((FG_V4CircleDetail) getParentFragment()).getScrollY();
			((FG_V4CircleDetail) getParentFragment()).setPreSelectedItem(pagerType, selectedItemPos);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Frees the image loader's memory cache each time this page's view is torn down.
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bus was registered in onCreate, so it is unregistered here: a view rebuilt for the
		// same instance still gets its replies.
		EventType.unRegisterEventBus(this);
	}

	/**
	 * Keeps at most one pinned post. The first post flagged as team top moves to the front, and
	 * any later flagged posts lose the flag. Example: with flags at indexes 2 and 5, post 2 moves
	 * to index 0 and post 5's flag becomes false.
	 */
	private void handleTopPosts() {
		if (allList[pagerType] == null || allList[pagerType].isEmpty()) {
			return;
		}

		boolean hasPostTop = false;
		BN_Posts topPost = null;

		for (Iterator<BN_Posts> it = allList[pagerType].iterator(); it.hasNext(); ) {
			BN_Posts post = it.next();
			if (post != null && post.isFlagTopTeam()) {
				if (hasPostTop) {
					// The flag is known to be true here, so this sets it to false.
					post.setFlagTopTeam(!post.isFlagTopTeam());
				} else {
					topPost = post;
					// Removing through the iterator lets the loop go on without a
					// ConcurrentModificationException. The post is put back at index 0 after the
					// loop.
					it.remove();
				}
				hasPostTop = true;
			}
		}
		if (topPost != null) {
			allList[pagerType].add(0, topPost);
		}
	}

	private void handleHttpData(ET_CircleDetailPage result) {
		Utils_Dialog.dismissProgressDialog();
		((FG_V4CircleDetail) getParentFragment()).loadFinish();
		circleDetailPosts = (BN_CircleDetailPosts) result.httpResponse;
		List<BN_Posts> datas = circleDetailPosts.getPostInfoList();

		if (datas != null && datas.size() > 0) {
			ll_no_data.setVisibility(View.GONE);
			noData = false;
			// A first-page reply replaces the old contents, so a refresh does not duplicate posts.
			if (page == 1) {
				allList[pagerType].clear();
			}

			// Appends only while the list holds fewer than page*pageSize posts. With pageSize 10
			// and page 2, lists of up to 19 posts pass; a list already at 20 skips the append and
			// page stays 2.
			if (allList[pagerType].size() < page*pageSize) {
				allList[pagerType].addAll(circleDetailPosts.getPostInfoList());
				if (pagerType == TYPE_ALL) {
					// Pinning applies only to the All tab. It reruns after every append, so a
					// pinned post arriving on a later page also moves to the front.
					handleTopPosts();
				}
				// The adapter gets this same list object, which later pages keep extending.
				adapter.setDatas(allList[pagerType]);
				page++;
			}

		} else {
			// An empty reply with nothing loaded shows the no-data panel. Otherwise it marks the
			// end of paging, which the parent can read through isNoMoreData.
			if (allList[pagerType].size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
				noData = true;
			} else {
				noMoreData = true;
			}
		}
		// The resize is posted 100 ms later so the parent measures after the list has had a chance
		// to lay out its new rows.
		lv_healthinfo.postDelayed(new Runnable() {
			@Override
			public void run() {
				((FG_V4CircleDetail) getParentFragment()).resizeViewPagerHeight();
			}
		}, 100);
	}

	private void handleHttpError() {
		Utils_Dialog.dismissProgressDialog();
		((FG_V4CircleDetail) getParentFragment()).loadFinish();
		// noData is left unchanged here, so getFGHeight keeps measuring the list view even while
		// the panel shows.
		if (allList[pagerType].size() == 0) {//如果此列表有数据并加载更多时网络出错，则忽略，不显示提示框
			ll_no_data.setVisibility(View.VISIBLE);
			lv_healthinfo.postDelayed(new Runnable() {
				@Override
				public void run() {
					((FG_V4CircleDetail) getParentFragment()).resizeViewPagerHeight();
				}
			}, 100);
		}
	}

	/**
	 * Every live page receives every reply. The task id paired with pagerType picks the single
	 * owner; for example, a TASKID_GETCIRCLE_HOT reply is handled only where pagerType is 2.
	 */
	public void onEventMainThread(ET_CircleDetailPage result) {
		if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_ALL && pagerType == TYPE_ALL) {
			handleHttpData(result);
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL && pagerType == TYPE_SPECIAL) {
			handleHttpData(result);
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_HOT && pagerType == TYPE_HOT) {
			handleHttpData(result);
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_FOLLOW && pagerType == TYPE_FOLLOW) {
			handleHttpData(result);
		}
	}

	/**
	 * Errors use the same task-id and pagerType pairing as replies.
	 */
	public void onEventMainThread(ET_HttpError result) {
		if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_ALL && pagerType == TYPE_ALL) {
			handleHttpError();
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL && pagerType == TYPE_SPECIAL) {
			handleHttpError();
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_HOT && pagerType == TYPE_HOT) {
			handleHttpError();
		} else if (result.taskId == ET_CircleDetailPage.TASKID_GETCIRCLE_FOLLOW && pagerType == TYPE_FOLLOW) {
			handleHttpError();
		}
	}

	/**
	 * position is used directly as an index into this tab's list, and the click is logged under
	 * the circle's statistics key first.
	 */
	private void postItemClicked(final int position) {
		if (circleType == 1) {
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_tz, true);
		} else {
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_tz, true);
		}
		switch (pagerType) {
			case TYPE_ALL:
				Intent intent = FG_PostsDetail.createIntent(getActivity(), postsListAll.get(position).getPostId());
				startActivity(intent);
				break;
			case TYPE_SPECIAL:
				intent = FG_PostsDetail.createIntent(getActivity(), postsListSpecial.get(position).getPostId());
				startActivity(intent);
				break;
			case TYPE_HOT:
				intent = FG_PostsDetail.createIntent(getActivity(), postsListHot.get(position).getPostId());
				startActivity(intent);
				break;
			case TYPE_FOLLOW:
				intent = FG_PostsDetail.createIntent(getActivity(), postsListFollow.get(position).getPostId());
				startActivity(intent);
				break;
			default:
				break;
		}

		// The read count is updated 150 ms later, after the detail screen has been started.
		lv_healthinfo.postDelayed(new Runnable() {
			@Override
			public void run() {
				adapter.setReadCount(position);
			}
		}, 150);
	}

	/**
	 * Sends the first-page request, logs the tab's exposure statistic, and builds the adapter with
	 * a per-tab mode: All 6, Special 2, Hot 0, Follow 7.
	 */
	void initView() {
		initData(true);
		switch (pagerType) {
			case TYPE_ALL:
				if (circleType == 1) {
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_qb_cx, true);
				} else {
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_qb_cx, true);
				}
				adapter = new AD_PostsCircleDetail(getActivity(), 6);//全部：6
				break;
			case TYPE_SPECIAL://专家团
				if (circleType == 1) {
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_zjt_cx, true);
				} else {
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_zjt_cx, true);
				}
				adapter = new AD_PostsCircleDetail(getActivity(), 2);
				break;
			case TYPE_HOT:
				if (circleType == 1) {
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_rmt_cx, true);
				} else {
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_rmt_cx, true);
				}
				adapter = new AD_PostsCircleDetail(getActivity(), 0);
				break;
			case TYPE_FOLLOW:
				if (circleType == 1) {
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_fst_cx, true);
				} else {
					Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_fst_cx, true);
				}
				adapter = new AD_PostsCircleDetail(getActivity(), 7);
				break;
			default:
				break;
		}

		adapter.setCircleType(circleType);
		lv_healthinfo.setAdapter(adapter);
		// Stops the list from taking focus in both touch and non-touch mode.
		lv_healthinfo.setFocusable(false);
		lv_healthinfo.setFocusableInTouchMode(false);
	}

	/**
	 * With refresh true, loading restarts at page 1 and both end flags are cleared. With false, it
	 * requests the current page, which handleHttpData has already advanced. The second constructor
	 * argument selects the list kind, and the task id routes the reply back to this tab.
	 */
	public void initData(boolean refresh) {
		if (refresh) page = 1;

		if (page == 1) {
			noMoreData = false;
			noData = false;
		}

		switch (pagerType) {
			case TYPE_ALL:
				API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, 1, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_ALL);
				break;
			case TYPE_SPECIAL:
				API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, 3, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_SPECIAL);
				break;
			case TYPE_HOT:
				API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, 2, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_HOT);
				break;
			case TYPE_FOLLOW:
				API_Circle.circleDetailPosts(getActivity(), new HM_CircleDetail_Posts(teamId, 4, page, pageSize), ET_CircleDetailPage.TASKID_GETCIRCLE_FOLLOW);
				break;
			default:
				break;
		}
	}
}
