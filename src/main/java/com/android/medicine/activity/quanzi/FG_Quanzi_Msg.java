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

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.HM_QuanziMsgHandle;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Circle messages, one FG_QZMsgCategory page per message class: comments, praise, mentions and
 * system. The argument "tab_value" (a message class) picks the page shown first; any other value
 * shows comments. The page shown is stored as "quanzi_msg_tab" so that the poll does not flag or
 * notify its class while it is on screen.
 */
@EFragment(R.layout.fg_quanzi_msg)
public class FG_Quanzi_Msg extends FG_MedicineBase implements ViewPager.OnPageChangeListener {

    /** Message classes of the pages, in page order. */
    private static final int[] MSG_CLASSES = {1, 2, 3, 99};
    /** New-message flags set by MessageQuanziHandler, in the same order. */
    private static final String[] MSG_FLAGS = {"quanzi_msg_comment", "quanzi_msg_zan", "quanzi_msg_mention", "quanzi_msg_system"};

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.radio_group)
    RadioGroup radio_group;

    @ViewById(R.id.tab_comment)
    RadioButton tab_comment;
    @ViewById(R.id.tab_zan)
    RadioButton tab_zan;
    @ViewById(R.id.tab_mention)
    RadioButton tab_mention;
    @ViewById(R.id.tab_system)
    RadioButton tab_system;

    @ViewById(R.id.iv_comment_new)
    ImageView iv_comment_new;
    @ViewById(R.id.iv_zan_new)
    ImageView iv_zan_new;
    @ViewById(R.id.iv_mention_new)
    ImageView iv_mention_new;
    @ViewById(R.id.iv_system_new)
    ImageView iv_system_new;

    @ViewById(R.id.vp_contains)
    ViewPager vp_contains;

    private RadioButton[] tabs;
    private ImageView[] redPoints;
    private Fragment[] fragments;
    private int currentPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.msg_quanzi));
        headViewLayout.setHeadViewEvent(this);

        tabs = new RadioButton[]{tab_comment, tab_zan, tab_mention, tab_system};
        redPoints = new ImageView[]{iv_comment_new, iv_zan_new, iv_mention_new, iv_system_new};
        tab_comment.setText(R.string.msg_comment);
        tab_zan.setText(R.string.msg_zan);
        tab_mention.setText(R.string.msg_mention);
        tab_system.setText(R.string.msg_system);

        // fragments, tabs, redPoints, MSG_CLASSES and MSG_FLAGS are all indexed by page position.
        // They must keep the same order.
        fragments = new Fragment[MSG_CLASSES.length];
        for (int i = 0; i < MSG_CLASSES.length; i++) {
            Fragment fragment = new FG_QZMsgCategory_();
            Bundle b = new Bundle();
            b.putInt("quanzi_msg_type", MSG_CLASSES[i]);
            b.putBoolean("showBackBtn", false);
            fragment.setArguments(b);
            fragments[i] = fragment;
        }
        vp_contains.setAdapter(new AD_Quanzi_Msg(getChildFragmentManager()));
        // Keeps every page alive, so switching back does not reload a page's list.
        vp_contains.setOffscreenPageLimit(MSG_CLASSES.length - 1);

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a tab moves the pager. The setChecked call in selectPage fires this
                // again for the page already shown, which ends the chain.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i].getId() == checkedId) {
                        vp_contains.setCurrentItem(i, true);
                    }
                }
            }
        });

        // Missing arguments or no "tab_value" give 0. That matches no class, so the comments page
        // is shown first.
        int tabValue = getArguments() != null ? getArguments().getInt("tab_value", 0) : 0;
        int pos = 0;
        for (int i = 0; i < MSG_CLASSES.length; i++) {
            if (MSG_CLASSES[i] == tabValue) {
                pos = i;
            }
        }
        vp_contains.setCurrentItem(pos, false);
        // Listening starts after the first page is set, so that page is marked read once, here.
        vp_contains.addOnPageChangeListener(this);
        // Called directly because the listener was not attached when the first page was set.
        selectPage(pos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the shown page's class, since onPause wrote -1.
        sharedPreferences.put("quanzi_msg_tab", MSG_CLASSES[currentPos]);
    }

    @Override
    public void onPause() {
        super.onPause();
        // No page is on screen any more: every class may be flagged and notified again.
        sharedPreferences.put("quanzi_msg_tab", -1);
    }

    /**
     * Marks the page's class read, here and on the server, and tells the main screen to update its
     * red points.
     */
    private void selectPage(int position) {
        currentPos = position;
        tabs[position].setChecked(true);
        sharedPreferences.put("quanzi_msg_tab", MSG_CLASSES[position]);
        // The flag is cleared here before the server confirms the read, so the red point goes at
        // once.
        sharedPreferences.put(MSG_FLAGS[position], false);
        API_Circle.quanziCategoryMsgAllRead(getActivity(),
                new HM_QuanziMsgHandle(getTOKEN(), String.valueOf(MSG_CLASSES[position])));
        // This post also reaches this fragment's own onEventMainThread, which redraws the red
        // points from the flags just changed.
        EventBus.getDefault().post(new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_UPDATE, null));
    }

    private void showRedPoints() {
        for (int i = 0; i < MSG_FLAGS.length; i++) {
            // A flag never written counts as no new messages.
            redPoints[i].setVisibility(sharedPreferences.getBoolean(MSG_FLAGS[i], false) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A poll with new messages and this screen's own page change both post TASKID_MSG_UPDATE.
     */
    public void onEventMainThread(ET_QuanziMsgHandle result) {
        if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_UPDATE) {
            showRedPoints();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class AD_Quanzi_Msg extends FragmentPagerAdapter {
        public AD_Quanzi_Msg(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The same instances built in afterViews are handed out. FragmentPagerAdapter asks for
            // an item only when the position has no fragment yet.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
