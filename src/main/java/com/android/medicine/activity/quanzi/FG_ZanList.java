/*
 * Lists the members who liked a post, whose id comes from the "obj_id" argument. afterViews sets
 * the title, attaches an AD_ZanMbr adapter and requests the list once, and the ET_ZanMbr result
 * fills the adapter. Tapping a row opens an expert home page or a user page. A follow change
 * updates a single row, whose position is recorded from an ET_AttentionSpecial event and applied
 * when the matching ET_AttentionUser result arrives.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.bean.quanzi.BN_ZanMbrBody;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.ET_LookMaster;
import com.android.medicine.bean.quanzi.ET_ZanMbr;
import com.android.medicine.bean.quanzi.HM_ZanList;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 *
 * @ClassName: FG_ZanList
 * @Description: 点赞列表
 */
@EFragment(R.layout.fg_zan_list)
public class FG_ZanList extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById(R.id.listview)
	ListView listview;

	private AD_ZanMbr adapter;

  /**
   * Empty when the argument is missing, but null when the fragment has no arguments at all.
   */
  private String objId;//帖子的id

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		if (getArguments() != null) {
			objId = getArguments().getString("obj_id","");
 
		}
	}
	@AfterViews
	void afterViews() {

		headViewLayout.setTitle(getString(com.edmodo.cropper.R.string.flower_list));
		headViewLayout.setHeadViewEvent(this);
		adapter = new AD_ZanMbr(getActivity(), getTOKEN(),getAccountID());
		listview.setAdapter(adapter);
		loadData();
	}

	@ItemClick(R.id.listview)
	void itemClick(BN_MbrInfo info) {
		// Rows without an id do nothing, and so does the row whose id equals PASSPORTID.
		if (!TextUtils.isEmpty(info.getId())) {
			// 跳到用户首页或者专家首页

			if(info.getId().equals(PASSPORTID)){
				return;
			}

			// User types 3 and 4 open the expert home page with only the id; any other type opens
			// user details.
			if(info.getUserType() == 3 || info.getUserType() == 4){

				Bundle b = new Bundle();
				b.putString("expert_id", info.getId());
				Intent intent = AC_NoActionBar.createAnotationIntent(
						this.getActivity(), FG_SpecialistHomePage.class.getName(), b);
				startActivity(intent);
			}

			else{

				Intent intent = FG_UserDetails.createIntent(getActivity(),info.getId());
				startActivity(intent);
			}

		}
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		// A tap on the header centre scrolls the list back to its first row.
		listview.smoothScrollToPosition(0);
	}

    void loadData(){
        API_Circle.queryZanMbrList(this.getActivity(), new HM_ZanList(getTOKEN(),objId));
    }


	public void onEventMainThread(ET_ZanMbr result) {
		if (result.taskId == ET_ZanMbr.TASKID_ZANMBRLIST) {
			BN_ZanMbrBody mbrBody = (BN_ZanMbrBody)result.httpResponse;
			adapter.setDatas(mbrBody.getZanList());
		}
	}


	/**
	 * Row index of the last follow action, written by the ET_AttentionSpecial handler and read
	 * when the ET_AttentionUser result arrives, so the position event must come first; it starts
	 * at 0.
	 */
	private int posotion;

	/**
	 * 取消关注或者关注专家之后回调
	 */
	public void onEventMainThread(ET_AttentionUser result) {
		if (result.taskId == ET_AttentionUser.TASKID_LOOKMASTER) {

			// Only the recorded row is updated, not the whole list.
			adapter.setTVAttention(posotion);
			ToastUtil.toast(this.getActivity(), result.httpResponse.apiMessage);
		}

	}


	public void onEventMainThread(ET_AttentionSpecial result) {
		if (result.taskId == ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION) {
			posotion = result.posotion;
		}
	}

	public void onEventMainThread(ET_HttpError result) {
		// Shows the server's error text for failures of either the look-master or the attention
		// task.
		if ((result.taskId == ET_LookMaster.TASKID_LOOKMASTER) || (result.taskId == ET_AttentionUser.TASKID_LOOKMASTER)) {
			ToastUtil.toast(this.getActivity(), result.errorDescription);
		}
	}

}
