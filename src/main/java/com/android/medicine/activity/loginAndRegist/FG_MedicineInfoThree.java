/*
 * Final step of completing the professional profile. The user picks up to three fields of
 * expertise from a grid and submits them with the name and photo URL received as arguments.
 * afterViews requests the field list and wires the adapter's check callback, which keeps
 * totalCheck and two joined strings of ids and values in step. The list arrives as a
 * TASKID_ECPERTISE event. Submitting sends updateMbrInfo, and its TASKID_UPDATE_INFO event opens
 * the result screen, restarts message polling and finishes every activity on the ActivityMgr
 * stack.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListBody;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListTag;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistVerfityInfo;
import com.android.medicine.bean.loginAndRegist.HM_UpdateMbrInfo;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.MessageQuanziHandler;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Common;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 完善职业信息3
 */
@EFragment(R.layout.fg_medicine_info_three)
public class FG_MedicineInfoThree extends FG_MedicineBase {



  @ViewById(R.id.back_layout)
  LinearLayout backLayout;
  @ViewById(R.id.gv_good_filed)
  GridView goodFiledGv;
  @ViewById(R.id.apply_vertify)
  Button applyVertifyBtn;

  /**
   * 专业领域
   */
  List<BN_ExpertiseListTag> listField = new ArrayList<>();
  BN_ExpertiseListBody body = new BN_ExpertiseListBody();

  /**
   * 前端传的值
   */
  String userUrl;

  private AD_GoodField adapter;
  /**
   * Number of fields checked so far, held between 0 and 3 by the check callback; it also decides
   * whether a separator is needed when appending.
   */
  int totalCheck = 0;
  /**
   * Ids of the checked fields joined with _#QZSP#_ in check order; for example, checking 3 then 7
   * gives 3_#QZSP#_7. expertiseContent holds the matching values the same way.
   */
  private String expertiseIdContent = "";
  private String expertiseContent = "";

  /**
   * 本地传递过来的值
   */
  private String name;

  /**
   * onCreate reads both keys back, so the fragment must be created with arguments from this
   * bundle.
   */
  public static Bundle createBundle(String userUrl, String name) {
    Bundle bd = new Bundle();
    bd.putString("userUrl", userUrl);
    bd.putString("name", name);
    return bd;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bd = getArguments();
    userUrl = bd.getString("userUrl");
    name = bd.getString("name");

    // Required for the onEventMainThread handlers below to receive results.
    setNeedEventBus(true);
  }

  @AfterViews
  void afterViews() {
    //专业领域
    API_LoginAndRegist.expertiseList(getActivity(), new HttpParamsModel());

    adapter = new AD_GoodField(getActivity());
    goodFiledGv.setAdapter(adapter);
    adapter.setmCheckedChangeListener(new AD_GoodField.checkedChangeListener() {
      @Override
      public void checkedChangeListener(int position, boolean isChecked) {
        if (isChecked) {//选中某选项
          // Trace: with two fields checked, a third is appended and totalCheck becomes 3. A fourth
          // check then falls into the else branch, which unchecks that item in the list and
          // refreshes the grid instead of appending.
          if (totalCheck < 3) {
            if (totalCheck == 0) {
              expertiseIdContent += listField.get(position).getId();
              expertiseContent += listField.get(position).getDicValue();
            } else {
              expertiseIdContent += "_#QZSP#_" + listField.get(position).getId();
              expertiseContent += "_#QZSP#_" + listField.get(position).getDicValue();
            }
            totalCheck++;//记录选择的条目数
          } else {//最多选择3项
            listField.get(position).setChecked(false);
            adapter.notifyDataSetChanged();
            ToastUtil.toast(getActivity(), getString(R.string.good_field_title_limit));
          }
        } else {//取消某选项
          // Unchecking drops the joined entry that belongs to this position.
          if (totalCheck > 1) {//防止索引越界

            // 如果totalCheck = 1，取下标1，异常越界

            String id = String.valueOf(listField.get(position).getId());
            // expertiseContent is updated first, while expertiseIdContent still contains the id
            // used to locate the entry.
            expertiseContent = Utils_Common.withoutJoinedValue(expertiseContent, expertiseIdContent, id);
            expertiseIdContent = Utils_Common.withoutJoinedValue(expertiseIdContent, expertiseIdContent, id);
          } else {
            // When only one field is checked, unchecking it empties both strings outright.
            expertiseIdContent = "";
            expertiseContent = "";
          }
          totalCheck--;
        }

      }
    });
  }


  @Click({R.id.back_layout,R.id.apply_vertify})
  void click(View view){
    switch (view.getId()){
      case R.id.back_layout:
        finishActivity();
        break;
      case R.id.apply_vertify:
        // Submitting is refused until at least one field is checked.
        if (totalCheck == 0) {
          ToastUtil.toast(getActivity(), getString(R.string.choose_good_field));
          return;
        }
        Utils_Dialog.showProgressDialog(getActivity());
        // Sends the token, name, photo URL and both joined strings; the outcome arrives as an
        // ET_SpecialistVerfityInfo event tagged TASKID_UPDATE_INFO.
        API_LoginAndRegist.updateMbrInfo(getActivity(), new HM_UpdateMbrInfo(getTOKEN(),name,userUrl,expertiseIdContent,expertiseContent,1), ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO);
        break;
    }

  }

  public void onEventMainThread(ET_SpecialistVerfityInfo result) {
    if (result.taskId == ET_SpecialistVerfityInfo.TASKID_ECPERTISE) {
      // listField is replaced with the server list, so positions in the check callback index into
      // the same list the adapter shows.
      body = (BN_ExpertiseListBody) result.httpResponse;
      listField = body.getSkilledFieldList();
      adapter.setDatas(listField);
    } else if (result.taskId == ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO) {
      Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SpecialistVerfityResult.class.getName());
      startActivity(intent);
      //重启消息轮询任务
      MessageQuanziHandler.getInstance(getActivity()).stopAlarmTask();
      MessageQuanziHandler.getInstance(getActivity()).initAlarmTask();
      // Removes and finishes activities from the top of the stack until it is empty, closing the
      // screens behind the result screen just started.
      while (ActivityMgr.getInstance().getStack().size() > 0) {
        ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 1).finish();
      }
    }

  }

  public void onEventMainThread(ET_HttpError result) {
    // Only errors on the update task are shown; an error on the field list request produces no
    // message.
    if (result.taskId != ET_SpecialistVerfityInfo.TASKID_ECPERTISE
        && result.taskId == ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO) {
      ToastUtil.toast(getActivity(), result.errorDescription);

    }
  }


}
