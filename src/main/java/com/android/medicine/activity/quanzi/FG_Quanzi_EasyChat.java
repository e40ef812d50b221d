package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quanzi.easychat.FG_GroupChatList_;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_Consult;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_Consult_;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_Online;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_AllRead;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_quanzi_easychat)
public class FG_Quanzi_EasyChat extends FG_MedicineBase implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    @ViewById(R.id.tab_p2p)
    RadioButton tab_p2p;  // 简单聊天

    @ViewById(R.id.tab_consult)
    RadioButton tab_consult;  // 受邀会诊(制单/接单)

    @ViewById(R.id.rg_title)
    RadioGroup rg_title;
    @ViewById(R.id.viewpager)
    ViewPager viewpager;

    @ViewById(R.id.iv_red_point_p2p)
    ImageView iv_red_point_p2p; // 简单咨询列表小红点

    @ViewById(R.id.iv_red_point_consult)
    ImageView iv_red_point_consult; // 受邀会诊列表小红点

    @ViewById
    ImageView iv_online_switch;

    @ViewById
    TextView tv_mark;


    private RadioButton[] radioButtons;
    private AD_EasyChat adapter;
    private boolean isUserCheckTitle = true;
    private Fragment[] fragments;
    private int curPosition;
    private boolean isOnline = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zx_cx, true);

        // Both branches build the same pages: the group chats (0) and the consults (1).
        if (getSpecialLoginType() == 3) {
            fragments = new Fragment[]{
                new FG_GroupChatList_(), new FG_Quanzi_Consult_()
            };
        } else {
            fragments = new Fragment[]{
                new FG_GroupChatList_(), new FG_Quanzi_Consult_()
            };
        }
        adapter = new AD_EasyChat(getChildFragmentManager(), fragments);
        viewpager.addOnPageChangeListener(this);
        viewpager.setAdapter(adapter);
        // A limit below 1 is raised by ViewPager to its default of 1, so 0 does not stop
        // neighbours from being kept.
        viewpager.setOffscreenPageLimit(0);
        rg_title.setOnCheckedChangeListener(this);
        // This array's indexes must match the pager positions, because onPageSelected indexes it
        // by page position.
        radioButtons = new RadioButton[]{tab_p2p, tab_consult};
        // Checking this fires onCheckedChanged while isUserCheckTitle is still true, so the pager
        // is asked for item 0.
        radioButtons[0].setChecked(true);

        // The stored flag holds the last state toggled here. If the server call fails it is rolled
        // back in the ET_HttpError handler.
        isOnline = sharedPreferences.getBoolean("quanzi_groupchat_online_flag", false);
        iv_online_switch.setImageResource(isOnline ? R.drawable.switch_online : R.drawable.switch_offline);

    }

    public void reLoadCurTabData() {
        if (curPosition == 1) {
            if (getSpecialLoginType() == 3) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public class AD_EasyChat extends FragmentPagerAdapter {
        private Fragment[] fragments;

        public AD_EasyChat(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }

    }

    /**
     * Raw resource ids stand in for R constants. The switch only handles iv_online_switch and
     * tv_mark, so a click from any other id does nothing.
     */
    @Click({2131690146, 2131690520, 2131690515})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_online_switch:
                // 设置状态
                iv_online_switch.setImageResource(isOnline ? R.drawable.switch_offline : R.drawable.switch_online);
                // "N" is sent when going offline and "Y" when going online, because isOnline still
                // holds the old value at this point.
                HM_Online hm = new HM_Online(getTOKEN(), isOnline ? "N" : "Y");
                API_Circle.updateOnlineFlag(null, hm);
                isOnline = !isOnline;
                sharedPreferences.put("quanzi_groupchat_online_flag", isOnline);
                break;
            case R.id.tv_mark:
                // The progress dialog is dismissed only when a TASKID_GET_ALL_READ result arrives.
                Utils_Dialog.showProgressDialog(getActivity());
                HM_AllRead hm_allRead = new HM_AllRead();
                API_EasyChat.allRead(getActivity(), hm_allRead);
                break;
        }
    }

    public void onEventMainThread(ET_GroupChatList result) {
        if (result.taskId == ET_GroupChatList.TASKID_GET_ALL_READ) {
            Utils_Dialog.dismissProgressDialog();
            // Broadcasts a message-update event so that list screens can refresh their unread
            // state.
            EventBus.getDefault().post(new ET_GroupChatList(ET_GroupChatList.TASKID_MSG_UPDATE));
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // User-info errors are ignored. Only the online-flag error reverts the optimistic toggle.
        if (result.taskId != ET_UserInfo.TASKID_USERINFO) {
            if (result.taskId == ET_PostsDetail.TASKID_ONLINE) {
                // 异常时，接口调用失败
                iv_online_switch.setImageResource(isOnline ? R.drawable.switch_offline : R.drawable.switch_online);
                isOnline = !isOnline;
                sharedPreferences.put("quanzi_groupchat_online_flag", isOnline);
                ToastUtil.toast(getActivity(), result.errorDescription);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        curPosition = position;
        // Clears the flag so the setChecked call below is treated as coming from the pager, not
        // the user, and does not call setCurrentItem again.
        isUserCheckTitle = false;
        radioButtons[position].setChecked(true);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // onCheckedChanged always resets the flag to true, so each pager-driven check suppresses
        // exactly one callback.
        if (isUserCheckTitle) {
            switch (checkedId) {
                case R.id.tab_p2p:
                    viewpager.setCurrentItem(0, true);
                    break;
                case R.id.tab_consult:
                    viewpager.setCurrentItem(1, true);
                    break;
            }

        }
        isUserCheckTitle = true;

    }

    /**
     * 重置受邀会诊分类导航条
     *
     * @param easychatPage
     * @param consultpage
     */
    public void setConsultPage(int easychatPage, int consultpage) {
        if (viewpager != null) {
            viewpager.setCurrentItem(easychatPage, true);
        }

        // This condition also holds when consultpage is 0 for any easychatPage; fragments[1] is the
        // consult page.
        if (consultpage == 0 || easychatPage == 1) {
            ((FG_Quanzi_Consult) fragments[1]).setPage(consultpage);
        }
    }

    /**
     * 检查受邀会诊 新信息红点
     *
     * @param easyChatRedpoint    简单咨询
     * @param groupChatRedpoint 受邀会诊
     */
    public void checkEasyChatRedPoint(boolean easyChatRedpoint, boolean groupChatRedpoint) {
        // easychat
        if (easyChatRedpoint) {
            iv_red_point_p2p.setVisibility(View.VISIBLE);
        } else {
            iv_red_point_p2p.setVisibility(View.GONE);
        }
        // groupchat
        if (groupChatRedpoint) {
            iv_red_point_consult.setVisibility(View.VISIBLE);
        } else {
            iv_red_point_consult.setVisibility(View.GONE);
        }
        // consult
        ((FG_Quanzi_Consult) fragments[1]).checkConsultRedPoint();
    }

    public void onEventMainThread(ET_PostsDetail result) {
        if (result.taskId == ET_PostsDetail.TASKID_ONLINE) {
            // 成功，不做处理
        }
    }
}
