/*
 * Looks up and deletes the expired-message records of one account. Each call fetches the
 * BN_ExpiredMsgBodyData DAO from DbManager by its Dao class name and builds a greenDAO query on
 * PassportId, adding ConsultId where a consultation is given. When the passport id is null or
 * empty, every method skips the database, and the query methods return a fresh empty list. Removal
 * runs the consult-id query first and deletes from its result.
 */
package com.android.medicineCommon.db.expiredMsg;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExpiredMessageListManager extends GreenDaoInfcDefaultImpl<BN_ExpiredMsgBodyData> {
    /**
     * Created lazily by getInstance; after the first call, every caller gets this same object.
     */
    private static ExpiredMessageListManager instance = null;

    public static ExpiredMessageListManager getInstance() {
        if (instance == null) {
            instance = new ExpiredMessageListManager();
        }
        return instance;
    }

    private ExpiredMessageListManager() {
        // Passes the Dao class name to the superclass; the methods below use the same name as the
        // key for DbManager.getDao.
        super(BN_ExpiredMsgBodyDataDao.class.getName());
    }

    /**
     * 根据咨询id和账号查询过期消息
     */
    public List<BN_ExpiredMsgBodyData> queryExpiredMessageByConsultId(Context context, String passportId, long ConsultId) {
        List<BN_ExpiredMsgBodyData> expiredMessageList = new ArrayList<BN_ExpiredMsgBodyData>();
        if (!TextUtils.isEmpty(passportId)) {
            DbManager manager = DbManager.getInstance(context);
            AbstractDao<BN_ExpiredMsgBodyData, Long> expiredMessageDao = (AbstractDao<BN_ExpiredMsgBodyData, Long>) manager.getDao(BN_ExpiredMsgBodyDataDao.class.getName());
            QueryBuilder<BN_ExpiredMsgBodyData> queryBuilder = expiredMessageDao.queryBuilder();
            // The two conditions given to where are combined with AND, so a row must match both
            // the account and the consultation id.
            queryBuilder.where(BN_ExpiredMsgBodyDataDao.Properties.PassportId.eq(passportId), BN_ExpiredMsgBodyDataDao.Properties.ConsultId.eq(ConsultId));
            expiredMessageList = queryBuilder.list();
        }
        return expiredMessageList;
    }

    /**
     * 获取账号过期消息列表
     */
    public List<BN_ExpiredMsgBodyData> getExpiredMessageList(Context context, String passportId) {
        List<BN_ExpiredMsgBodyData> expiredMessageList = new ArrayList<BN_ExpiredMsgBodyData>();
        if (!TextUtils.isEmpty(passportId)) {
            DbManager manager = DbManager.getInstance(context);
            AbstractDao<BN_ExpiredMsgBodyData, Long> expiredMessageDao = (AbstractDao<BN_ExpiredMsgBodyData, Long>) manager.getDao(BN_ExpiredMsgBodyDataDao.class.getName());
            QueryBuilder<BN_ExpiredMsgBodyData> queryBuilder = expiredMessageDao.queryBuilder();
            // Only the account is filtered here, so every expired record stored for this passport
            // id is returned, with no ordering set by this query.
            queryBuilder.where(BN_ExpiredMsgBodyDataDao.Properties.PassportId.eq(passportId));
            expiredMessageList = queryBuilder.list();
        }
        return expiredMessageList;
    }

    /**
     * 根据咨询id删除过期消息
     */
    public void removeExpiredConuslt(Context context, String passportId, long consultId) {
        if (!TextUtils.isEmpty(passportId)) {
            DbManager manager = DbManager.getInstance(context);
            AbstractDao<BN_ExpiredMsgBodyData, Long> expiredMessageDao = (AbstractDao<BN_ExpiredMsgBodyData, Long>) manager.getDao(BN_ExpiredMsgBodyDataDao.class.getName());
            List<BN_ExpiredMsgBodyData> expiredMessageList = queryExpiredMessageByConsultId(context,passportId,consultId);
            if (expiredMessageList.size() > 0) {
                // Only the first match is deleted; if several rows share this account and
                // consultation id, the rest stay in the table.
                expiredMessageDao.delete(expiredMessageList.get(0));
            }
        }
    }
}
