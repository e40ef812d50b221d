/*
 * Settings screen for message alerts. It reads the sound, vibration, new-message and
 * chat-notification flags from shared preferences into fields, shows them on checkboxes, and
 * writes each change back. Sound, vibration and new-message changes are stored at once. The
 * chat-notification switch instead posts a request to the server and flips its stored flag only
 * when the matching success event arrives on the main thread. The new-message row is shown only
 * when the fragment was not opened as an expert page and type is not 3.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.quanzi.easychat.ET_NotificationSwitch;
import com.android.medicine.bean.quanzi.easychat.HM_Notifition_Switch;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 消息提醒
 *
 */

@EFragment(R.layout.fg_new_msg_remind)
public class FG_MsgWarn extends FG_MedicineBase implements CompoundButton.OnCheckedChangeListener {

    /**
     * Preference helper created in initStatus; every read and write below goes through it, so
     * initStatus must run before any listener can fire.
     */
    private Utils_SharedPreferences sp_set;
    @ViewById(R.id.cb_chat_notification_turn)
    CheckBox cb_chat_notification_turn;

    @ViewById(R.id.newMessage_sound_checkBox)
    CheckBox newMessage_sound_checkBox;

    @ViewById(R.id.newMessage_vibrate_checkBox)
    CheckBox newMessage_vibrate_checkBox;

    @ViewById(R.id.cb_newMessage_remind_checkBox)
    CheckBox cb_newMessage_remind_checkBox;

    // 是否震动
    private boolean isChecked2;
    // 播放声音
    private boolean isChecked1;

    /**
     * Chat-notification flag as read at start; the handlers below re-read the live value from
     * preferences on each toggle and each result.
     */
    private boolean notificationCheck;
    // 消息提醒
    private boolean isNewMsgRemind;

    @ViewById(R.id.rl_new_msg)
    RelativeLayout rl_new_msg;
    @ViewById(R.id.v_line) View v_line;

    /**
     * Comes from the "isExpertPage" argument; stays false when no arguments are passed.
     */
    boolean isExpertPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if(b != null){
            isExpertPage = b.getBoolean("isExpertPage", false);
        }
    }

    /**
     * Builds the arguments read in onCreate; for example, createBundle(true) leads afterViews to
     * hide the new-message row.
     */
    public static Bundle createBundle(boolean isExpertPage) {
        Bundle b = new Bundle();
        b.putBoolean("isExpertPage", isExpertPage);
        return b;
    }

    @AfterViews
    public void afterViews() {
        // Loads the stored flags first so the checkbox states set below reflect the saved values.
        initStatus();

        if (!isExpertPage && type != 3) {
            rl_new_msg.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            rl_new_msg.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
        // Each box is checked before its listener is attached, so restoring the saved state
        // neither writes it back nor, for the chat switch, sends a server request.
        newMessage_sound_checkBox.setChecked(isChecked1);
        newMessage_sound_checkBox.setOnCheckedChangeListener(this);
        newMessage_vibrate_checkBox.setChecked(isChecked2);
        newMessage_vibrate_checkBox.setOnCheckedChangeListener(this);

        cb_newMessage_remind_checkBox.setChecked(isNewMsgRemind);
        cb_chat_notification_turn.setChecked(notificationCheck);
        cb_chat_notification_turn.setOnCheckedChangeListener(this);
    }

    @CheckedChange(R.id.cb_newMessage_remind_checkBox)
    void onNewMsgRemindCheckboxChecked(boolean isChecked) {
        // Stored straight away with the box's new state, with no server call.
        sp_set.put("newMessage_remind", isChecked);
    }

    private void initStatus() {
        sp_set = new Utils_SharedPreferences(getActivity());
        isChecked1 = sp_set.getBoolean("newMessage_sound", true);
        isChecked2 = sp_set.getBoolean("newMessage_vibration", true);

        isNewMsgRemind = sp_set.getBoolean("newMessage_remind", true);

        notificationCheck = sp_set.getBoolean("KEY_SETTINGS_NOTIFICATION", false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.newMessage_vibrate_checkBox:
                if (isChecked) {
                    // 如果选中，将消息提醒的震动属性置为true
                    sp_set.put("newMessage_vibration", true);
                } else {
                    sp_set.put("newMessage_vibration", false);
                }
                break;

            case R.id.newMessage_sound_checkBox:
                if (isChecked) {
                    // 如果选中，将消息提醒的声音属性置为true
                    sp_set.put("newMessage_sound", true);
                } else {
                    sp_set.put("newMessage_sound", false);
                }
                break;
            case R.id.cb_chat_notification_turn:
                // Reads the stored flag rather than using isChecked, so the request asks for the
                // opposite of the last confirmed value: with a stored false, the request carries
                // true.
                boolean notificationCheck = sp_set.getBoolean("KEY_SETTINGS_NOTIFICATION", false);
                // The progress dialog stays up until either the success event or an HTTP error
                // with the same task id dismisses it.
                Utils_Dialog.showProgressDialog(getActivity());
                HM_Notifition_Switch hm_notifition_switch = new HM_Notifition_Switch(!notificationCheck, getTOKEN());
                API_Common.invokeServerInterface(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.NOTIFY_SWITCH_URL, hm_notifition_switch, new ET_NotificationSwitch(ET_NotificationSwitch.TASKID_NOTIFICATION_SWITCH, new MedicineBaseModelBody()));
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ET_NotificationSwitch notificationSwitch) {
        // Events of this type from other tasks are ignored.
        if (notificationSwitch.taskId == ET_NotificationSwitch.TASKID_NOTIFICATION_SWITCH) {
            Utils_Dialog.dismissProgressDialog();
            // The stored flag is flipped here, after the server answered, not when the box was
            // tapped.
            boolean notificationCheck = sp_set.getBoolean("KEY_SETTINGS_NOTIFICATION", false);
            sp_set.put("KEY_SETTINGS_NOTIFICATION", !notificationCheck);
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        // Only errors of the notification-switch task are handled; the toast shows the error's
        // description and the stored flag stays unchanged.
        if (httpError.taskId == ET_NotificationSwitch.TASKID_NOTIFICATION_SWITCH) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }
}
