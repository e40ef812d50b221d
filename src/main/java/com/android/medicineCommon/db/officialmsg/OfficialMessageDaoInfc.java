package com.android.medicineCommon.db.officialmsg;

import android.content.Context;

import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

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
        // Created lazily on the first call.
        if (instance == null) {
            instance = new OfficialMessageDaoInfc();
        }
        return instance;
    }

    public void deleteAll(Context context) {
        getDao(context).deleteAll();
    }

    /**
     * A message carrying an id already stored replaces that row.
     */
    public void insert(Context context, BN_QueryOfficialMessageInfo msg) {
        // A message with a null id is always added as a new row.
        getDao(context).insertOrReplace(msg);
    }

    /**
     * All messages, oldest first.
     */
    public List<BN_QueryOfficialMessageInfo> getAllMsg(Context context) {
        // Equal times fall back to id order, which is insertion order for rows numbered by
        // AUTOINCREMENT. SQLite sorts NULL times first.
        return getDao(context).queryBuilder()
                .orderAsc(OfficialMessageDao.Properties.Time, OfficialMessageDao.Properties.Id).list();
    }

    public long getUnreadCount(Context context) {
        // Rows whose unread flag is NULL are not counted.
        return getDao(context).queryBuilder()
                .where(OfficialMessageDao.Properties.Unread.eq(true)).buildCount().count();
    }

    /**
     * The latest message, or null when none is stored.
     */
    public BN_QueryOfficialMessageInfo getNewestMsg(Context context) {
        // This is the reverse of getAllMsg's order. Among equal times the highest id wins, and
        // NULL times come last.
        List<BN_QueryOfficialMessageInfo> list = getDao(context).queryBuilder()
                .orderDesc(OfficialMessageDao.Properties.Time, OfficialMessageDao.Properties.Id).limit(1).list();
        return list.size() > 0 ? list.get(0) : null;
    }
}
