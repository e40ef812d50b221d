/*
 * Gives the whole app one access point to its greenDAO data-access objects. Its single instance is
 * built on the first getInstance call. That instance registers 17 DAO classes with GreenDaoHelper,
 * each keyed by the DAO's class name and paired with the singleton helper object that manages that
 * table. It then obtains the GreenDaoHelper for the given context. getDao resolves a DAO from the
 * helper's session by that same class-name key and keeps it in a map, so repeated lookups return
 * the same object. Helper classes such as DBModelDaoInfc call getDao with their own DAO class
 * name.
 */
package com.android.medicineCommon.db;

import android.content.Context;

import com.android.devDbManager.GreenDaoHelper;
import com.android.medicineCommon.db.chat.MessagesDao;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiDao;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyDataDao;
import com.android.medicineCommon.db.consultation.ConsultationManager;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyDataDao;
import com.android.medicineCommon.db.consultationPointToMe.SendToMeMsgManager;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistDao;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.db.coupon_noti.CouponNotiDao;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.db.devicetoken.BN_DeviceTokenDao;
import com.android.medicineCommon.db.devicetoken.BN_DeviceTokenDaoInfc;
import com.android.medicineCommon.db.easychat.BN_GroupChatListDao;
import com.android.medicineCommon.db.easychat.BN_GroupChatListDaoInfc;
import com.android.medicineCommon.db.easychat.MsgDetailDao;
import com.android.medicineCommon.db.easychat.MsgDetailDaoInfc;
import com.android.medicineCommon.db.easychat.P2PMsgListInfoDao;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.db.expiredMsg.BN_ExpiredMsgBodyDataDao;
import com.android.medicineCommon.db.expiredMsg.ExpiredMessageListManager;
import com.android.medicineCommon.db.messageboxList.MessageBoxListDao;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDao;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.db.order_noti.OrderNotiDao;
import com.android.medicineCommon.db.order_noti.OrderNotiManager;
import com.android.medicineCommon.db.pharmacymsg.BN_PharmacyMsgBodyDataDao;
import com.android.medicineCommon.db.pharmacymsg.PharmacyMsgManager;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPointDao;

import de.greenrobot.dao.AbstractDao;

import java.util.HashMap;

public class DbManager {

    private static DbManager instance;

    private GreenDaoHelper greenDaoHelper;

    /**
     * Cache of DAOs keyed by fully qualified DAO class name, filled lazily by getDao.
     */
    private HashMap<String, AbstractDao> daoMaps;

    /**
     * The context is used only at the end of this constructor, to obtain the helper. A new table
     * is added with another registerDao line keyed by its DAO class name, the same string later
     * passed to getDao.
     */
    private DbManager(Context context) {
        GreenDaoHelper.registerDao(BN_DeviceTokenDao.class.getName(), BN_DeviceTokenDaoInfc.getInstance());
        GreenDaoHelper.registerDao(DBModelDao.class.getName(), DBModelDaoInfc.getInstance());
        GreenDaoHelper.registerDao(MessagesDao.class.getName(), MessagesDaoInfc.getInstance());
        GreenDaoHelper.registerDao(OfficialMessageDao.class.getName(), OfficialMessageDaoInfc.getInstance());
        GreenDaoHelper.registerDao(ConsultPharmacistDao.class.getName(), ConsultPharmacistManager.getInstance());
        GreenDaoHelper.registerDao(ConsultPharmacistNotiDao.class.getName(), ConsultPharmacistNotiManager.getInstance());
        GreenDaoHelper.registerDao(BN_MsgWaitAnswerBodyDataDao.class.getName(), ConsultationManager.getInstance());
        GreenDaoHelper.registerDao(BN_SendToMeMsgBodyDataDao.class.getName(), SendToMeMsgManager.getInstance());
        GreenDaoHelper.registerDao(BN_PharmacyMsgBodyDataDao.class.getName(), PharmacyMsgManager.getInstance());
        GreenDaoHelper.registerDao(MessageBoxListDao.class.getName(), MessageBoxListManager.getInstance());
        GreenDaoHelper.registerDao(BN_ExpiredMsgBodyDataDao.class.getName(), ExpiredMessageListManager.getInstance());
        GreenDaoHelper.registerDao(BN_Store_RedPointDao.class.getName(), BN_RedPointDaoInfc.getInstance());
        GreenDaoHelper.registerDao(CouponNotiDao.class.getName(), CouponNotiManager.getInstance());
        GreenDaoHelper.registerDao(OrderNotiDao.class.getName(), OrderNotiManager.getInstance());
        GreenDaoHelper.registerDao(P2PMsgListInfoDao.class.getName(), P2PMsgListMgr.getInstance());
        GreenDaoHelper.registerDao(MsgDetailDao.class.getName(), MsgDetailDaoInfc.getInstance());
        GreenDaoHelper.registerDao(BN_GroupChatListDao.class.getName(), BN_GroupChatListDaoInfc.getInstance());
        // Starts empty, so each DAO is fetched from the session at most once per name and then
        // served from this map.
        daoMaps = new HashMap<String, AbstractDao>();
        // The helper is obtained only after all registrations have run.
        greenDaoHelper = GreenDaoHelper.getInstance(context);
    }

    /**
     * Double-checked creation. The first unlocked check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * building an instance. Only the first caller's context reaches the constructor; later calls
     * ignore their context argument.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * For example, getDao(DBModelDao.class.getName()) asks the session the first time, stores the
     * result under that name, and on the next call returns it straight from the map. The key must
     * be the fully qualified class name used at registration.
     */
    public AbstractDao getDao(String daoName) {
        AbstractDao dao = daoMaps.get(daoName);
        if (dao == null) {
            dao = greenDaoHelper.getGreenDaoSession().getAbstractDao(daoName);
            daoMaps.put(daoName, dao);
        }
        return dao;
    }
}
