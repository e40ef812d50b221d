package com.android.medicineCommon.db.officialmsg;

import android.content.Context;

import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

/**
 * Messages of the official account chat. Times are "yyyy-MM-dd HH:mm:ss", so their text order is
 * their time order.
 */
public class OfficialMessageDaoInfc extends GreenDaoInfcDefaultImpl<BN_QueryOfficialMessageInfo> {

    private static OfficialMessageDaoInfc instance;

    private OfficialMessageDaoInfc() {
        super(OfficialMessageDao.class.getName());
    }

    public static OfficialMessageDaoInfc getInstance() {
        if (instance == null) {
            instance = new OfficialMessageDaoInfc();
        }
        return instance;
    }

    private AbstractDao<BN_QueryOfficialMessageInfo, Long> getMsgDao(Context context) {
        return DbManager.getInstance(context).getDao(OfficialMessageDao.class.getName());
    }

    public void deleteAll(Context context) {
        getMsgDao(context).deleteAll();
    }

    /**
     * A message carrying an id already stored replaces that row.
     */
    public void insert(Context context, BN_QueryOfficialMessageInfo msg) {
        getMsgDao(context).insertOrReplace(msg);
    }

    /**
     * All messages, oldest first.
     */
    public List<BN_QueryOfficialMessageInfo> getAllMsg(Context context) {
        return getMsgDao(context).queryBuilder()
                .orderAsc(OfficialMessageDao.Properties.Time, OfficialMessageDao.Properties.Id).list();
    }

    public long getUnreadCount(Context context) {
        return getMsgDao(context).queryBuilder()
                .where(OfficialMessageDao.Properties.Unread.eq(true)).buildCount().count();
    }

    /**
     * The latest message, or null when none is stored.
     */
    public BN_QueryOfficialMessageInfo getNewestMsg(Context context) {
        List<BN_QueryOfficialMessageInfo> list = getMsgDao(context).queryBuilder()
                .orderDesc(OfficialMessageDao.Properties.Time, OfficialMessageDao.Properties.Id).limit(1).list();
        return list.size() > 0 ? list.get(0) : null;
    }
}
