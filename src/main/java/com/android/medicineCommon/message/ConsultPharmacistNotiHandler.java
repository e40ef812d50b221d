/*
 * A singleton that polls for pharmacist consultation notices, stores them and raises system
 * notifications. doHttp reads the stored token and sends the update poll through the shared HTTP
 * interface with no context, so the response comes back here as a BN_ConsultPharmacistNoti
 * EventBus event. That handler saves the notices on a background thread, posts the refreshed data
 * and writes a message-box summary. It then reposts the newest notice with showNoti false, and the
 * ConsultPharmacistNoti handler receives it. initAlarmTask and stopAlarmTask start and stop the
 * periodic poll through PollWorker under a fixed task id.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.message.BN_ConsultPharmacistNoti;
import com.android.medicineCommon.bean.message.BN_ConsultPharmacistNotiBody;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultPharmacistNoti;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNoti;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.db.messageboxList.MessageBoxList;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收消息通知.
 */
public class ConsultPharmacistNotiHandler {
    private Context context;
    private String passportId;
    private String token;
    private Utils_SharedPreferences sharedPreferences;
    /**
     * Set to 12 by getInstance and used as the PollWorker task key for both starting and stopping.
     */
    private int taskID;
    /**
     * Passed to PollWorker as the poll period; getInstance fixes it at 10.
     */
    private int period;

    private static ConsultPharmacistNotiHandler instance;

    /**
     * Registering on the default EventBus is what sends posted ConsultPharmacistNoti and
     * BN_ConsultPharmacistNoti events to the two onEventMainThread methods on the main thread.
     */
    private ConsultPharmacistNotiHandler(Context context, int taskID, int period) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);

        this.context = context;
        this.taskID = taskID;
        this.period = period;

        this.sharedPreferences = new Utils_SharedPreferences(context);
    }

    /**
     * Only the context from the first call is kept for the singleton's lifetime; later calls
     * ignore their argument.
     */
    public static ConsultPharmacistNotiHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsultPharmacistNotiHandler.class) {
                if (instance == null) {
                    instance = new ConsultPharmacistNotiHandler(context, 12, 10);
                }
            }
        }
        return instance;
    }

    public void initAlarmTask() {
        PollWorker.getInstance(context).startPollTask(taskID, period);
    }

    public void stopAlarmTask() {
        PollWorker.getInstance(context).stopPollTask(taskID);
    }

    /**
     * Posts ET_AC_Main_SpecialLogic for every notice flagged showNoti. It builds a system
     * notification only when the on-top preference is false and the notice's consultId differs
     * from the stored chating_consultId, which defaults to -1.
     */
    public void onEventMainThread(ConsultPharmacistNoti noti) {
        boolean consult_pharmacist_noti = sharedPreferences.getBoolean("consult_pharmacist_noti_on_top", false);
        long chating_consultId = sharedPreferences.getLong("chating_consultId", -1l);

        // showNoti = false 代表 缓存进数据库中
        if (noti.getShowNoti()) {
            EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_RCV_YX_MESSAGE));
        }

        if (!consult_pharmacist_noti && noti.getShowNoti() && noti.getConsultId() != chating_consultId) {
            Bundle b = FG_ChatNew.createBundle(noti.getPharShortName(), noti.getConsultId(), "", noti.getConsultStatus());
            b.putString("fromPage", "im_from_push_notification");
            b.putInt("unReadCount", 1);
            b.putString("consultMessage", noti.getConsultMessage());

            b.putString("branchName", noti.getBranchName());
            b.putString("branchId", noti.getBranchId());
            b.putInt("messageIsSpred", noti.getIsSpred());
            b.putInt("consultStatus", noti.getConsultStatus());
            b.putInt("unreadCounts", noti.getUnreadCounts());

            Intent intent = null;

            // 如果应用已经打开了
            if (ActivityMgr.getInstance().size() > 0) {
                if (noti.getConsultStatus() == 4)// 已结束
                {
                    intent = AC_ContainFGBase.createIntent(context, Utils_ReadAssertFile.getValue(context, "jpush_notievalute_fragment"), context.getString(R.string.consult_notification_list), b);
                }
                else
                // 其他状态
                {
                    intent = AC_Chat.createIntent(context, Utils_ReadAssertFile.getValue(context, "im_fragment_fullname"), context.getString(R.string.consult_notification_list), b, AC_Chat.class);
                }
            }
            // 应用未在后台
            else {
                try {
                    intent = new Intent(context, Class.forName(Utils_ReadAssertFile.getValue(context, "app_main_activity")));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent.putExtras(b);
            }

            // Every notification intent gets the same fixed action before it is shown under the
            // consult-pharmacist tag.
            intent.setAction("_#QZSP#_");
            Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_consult_pharmacist, context.getString(R.string.consult_notification), noti.getConsultShowTitle(), intent);
        }
    }

    /**
     * Only responses with result code 0, api status 0 and a non-empty consult list are processed;
     * everything else is dropped with no event. The passport id is read again on each response, so
     * rows are saved under the current value.
     */
    public void onEventMainThread(final BN_ConsultPharmacistNoti response) {
        passportId = context.getSharedPreferences("qzspInfo", 0).getString("S_USER_PASSPORTID", "");

        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                final String EventType = response.getEventType();

                final List<ConsultPharmacistNoti> consults;
                final BN_ConsultPharmacistNotiBody body = response.getBody();
                consults = body.getConsults();
                if (consults != null && consults.size() > 0) {
                    // Database work runs off the main thread, and the event type given to the
                    // response model when the request was made picks the path.
                    HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                        @Override
                        public void run() {
                            // For getAll, all notices are saved through saveAllPharmacistNoti,
                            // then reloaded for this passport, and the body is posted carrying
                            // that reloaded list.
                            if (EventType.equals("getAll")) {
                                //保存信息到数据库
                                ConsultPharmacistNotiManager.getInstance().saveAllPharmacistNoti(context, consults, passportId);
                                body.setConsults(ConsultPharmacistNotiManager.getInstance().queryConsultPharmacistsByPassprot(context, passportId));
                                EventBus.getDefault().post(body);
                            } else {
                                // For other event types, a notice whose consultId matches the
                                // stored chating_consultId has both unread counts set to 0 before
                                // it is saved. Each saved row is read back, and the list of stored
                                // rows is posted.
                                long chatId = 0;
                                try {
                                    chatId = sharedPreferences.getLong("chating_consultId", -1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                List<ConsultPharmacistNoti> consultsUpdateList = new ArrayList<ConsultPharmacistNoti>();
                                for (ConsultPharmacistNoti pharmacistNet : consults) {
                                    if (chatId == pharmacistNet.getConsultId()) {
                                        pharmacistNet.setUnreadCounts(0);
                                        pharmacistNet.setSystemUnreadCounts(0);
                                    }

                                    ConsultPharmacistNotiManager.getInstance().savePharmacistNoti(context, pharmacistNet, passportId);

                                    ConsultPharmacistNoti pharmacistdb = ConsultPharmacistNotiManager.getInstance().getConsultPharmacist(context, passportId, pharmacistNet.getConsultId());
                                    consultsUpdateList.add(pharmacistdb);
                                }
                                EventBus.getDefault().post(consultsUpdateList);
                            }
                            //消息盒子显示最新的一条
                            ConsultPharmacistNoti newestNoti = ConsultPharmacistNotiManager.getInstance().queryConsultNewestNotiByPassprot(context, passportId);
                            if (newestNoti != null) {
                                int totalUnreadCount = ConsultPharmacistNotiManager.getInstance().queryTotalUnreadCountForConsultNotification(context, passportId);
                                MessageBoxList message = new MessageBoxList();
                                message.setContent(newestNoti.getConsultShowTitle());
                                message.setPharType(newestNoti.getPharType());
                                message.setType(2);
                                message.setTitle(context.getString(R.string.consult_notification));
                                message.setUnreadCounts(totalUnreadCount);
                                message.setLatestTime(newestNoti.getConsultLatestTime());
                                message.setFormatShowTime(newestNoti.getConsultFormatShowTime());
                                MessageBoxListManager.getInstance().saveMessage(context, passportId, message);

                                // With showNoti false, the repost reaches the
                                // ConsultPharmacistNoti handler, which then neither posts the
                                // special-logic event nor shows a notification.
                                newestNoti.setShowNoti(false);
                                EventBus.getDefault().post(newestNoti);
                            }

                            // Posted even when no newest notice exists.
                            EventBus.getDefault().post(new BN_RefreshItemPoint());
                        }
                    });
                }

            }
        }
    }

    /**
     * Sends nothing when no token is stored, and always uses the update endpoint.
     */
    public void doHttp() {
        token = context.getSharedPreferences("qzspInfo", 0).getString("S_USER_TOKEN", "");

        if (!TextUtils.isEmpty(token)) {
            HM_ConsultPharmacistNoti hm = new HM_ConsultPharmacistNoti(token);
            httpGetUpdate(hm);
        }
    }

    /**
     * 轮询咨询药师通知列表 接口
     */
    public void httpGetUpdate(HM_ConsultPharmacistNoti httpModel) {
        // The null context skips the HTTP layer's cache, so every call goes to the network with
        // GET. The getUpdate event type sends the response down the per-notice save path.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "message/pollNoticeListByCustomer", httpModel, new BN_ConsultPharmacistNoti("getUpdate"), false, HttpType.GET);
    }

    /**
     * 获取咨询药师通知列表 接口
     */
    public void httpGetAll(HM_ConsultPharmacistNoti httpModel) {
        // The getAll event type makes the response handler save the full list and post the
        // reloaded body.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "message/getNoticeListByCustomer", httpModel, new BN_ConsultPharmacistNoti("getAll"), false, HttpType.GET);
    }

}
