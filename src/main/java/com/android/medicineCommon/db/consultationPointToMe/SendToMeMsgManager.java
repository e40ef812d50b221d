/*
 * Singleton that keeps the signed-in user's conversation list in the BN_SendToMeMsgBodyDataDao
 * table. The user is identified by a group id read from shared preferences. Each user-scoped
 * method filters on the PassportId column against that id and does nothing, or returns an empty
 * list, when the id is empty. saveP2PConsult merges a list fetched from the network into the
 * stored rows by session id. The query methods return rows newest first by sessionTime.
 * updateUnReadCounts and deleteSession find their rows through the query methods and then write or
 * delete each row through the DAO.
 */
package com.android.medicineCommon.db.consultationPointToMe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyDataDao.Properties;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

// 会话信息操作
public class SendToMeMsgManager extends GreenDaoInfcDefaultImpl<BN_SendToMeMsgBodyData> {

    /**
     * Created on the first getInstance call and then shared by all callers.
     */
    private static SendToMeMsgManager instance = null;

    private SendToMeMsgManager() {
        // Passes the same DAO class name that the methods here use to look the DAO up through
        // DbManager.getDao.
        super(BN_SendToMeMsgBodyDataDao.class.getName());
    }

    public static SendToMeMsgManager getInstance() {
        if (null == instance) {
            instance = new SendToMeMsgManager();
        }
        return instance;
    }

    /**
     * Returns "" when the key is missing. Every caller treats an empty result as no signed-in
     * group.
     */
    private String getGroupId(Context context) {
        Utils_SharedPreferences qzspInfo = new Utils_SharedPreferences(context, "qzspInfo");
        // 获取天使的id
        String customerId = qzspInfo.getString("S_USER_GROUP_ID", "");
        return customerId;
    }

    //保存当前用户的会话列表：已有的会话更新，没有的会话插入
    public void saveP2PConsult(Context mContext,List<BN_SendToMeMsgBodyData> p2pNetData,String passportId, boolean isIncrease) {
        // The rows are stamped with this group id, not with the passportId argument.
        String groupId= getGroupId(mContext);
        if(!TextUtils.isEmpty(groupId)){
            AbstractDao<BN_SendToMeMsgBodyData, Long> dao = DbManager.getInstance(mContext)
                    .getDao(BN_SendToMeMsgBodyDataDao.class.getName());

            // On a full refresh, all of this group's rows with IsSent "1" are deleted first, so
            // sessions missing from the new list disappear. On an incremental refresh, the stored
            // rows are kept and only merged.
            if(!isIncrease){
                QueryBuilder<BN_SendToMeMsgBodyData> qb = dao.queryBuilder();
                qb.where(Properties.PassportId.eq(groupId), Properties.IsSent.eq("1"));
                List<BN_SendToMeMsgBodyData> p2pConsults = qb.list();
                // 删除当前用户的数据
                dao.deleteInTx(p2pConsults);
            }

            // Reloads the group's remaining rows after any deletion, so a full refresh compares
            // the incoming list against what is left.
            QueryBuilder<BN_SendToMeMsgBodyData> qb = dao.queryBuilder();
            qb.where(Properties.PassportId.eq(groupId));
            List<BN_SendToMeMsgBodyData> p2pDBData = qb.list();
            int dbSize = p2pDBData.size();
            // With nothing stored, every incoming row is inserted as is. Each row is stamped with
            // the group id and IsSent "1" so the PassportId queries find it later.
            if(dbSize <= 0){
                for (BN_SendToMeMsgBodyData netdata : p2pNetData) {
                    netdata.setPassportId(groupId);
                    netdata.setIsSent("1");
                }
                dao.insertInTx(p2pNetData);
            }else {
                List<BN_SendToMeMsgBodyData> p2pInsetData = new ArrayList<>();
                List<BN_SendToMeMsgBodyData> p2pUpdateData = new ArrayList<>();
                // Matches each incoming row to a stored one by sessionId. For example, with stored
                // sessions 5 and 7 and incoming 7 and 9, session 7 is updated, 9 is inserted and 5
                // is left untouched.
                for (BN_SendToMeMsgBodyData netdata : p2pNetData) {
                    boolean isExist = false;
                    for (BN_SendToMeMsgBodyData dbdata : p2pDBData) {
                        if (dbdata.getSessionId().equals(netdata.getSessionId())) {
                            isExist = true;
                            // An empty or null incoming value keeps the stored display time; the
                            // same applies to index, avatar, latest content and session time below.
                            if(!TextUtils.isEmpty(netdata.getSessionFormatShowTime())){
                                dbdata.setSessionFormatShowTime(netdata.getSessionFormatShowTime());
                            }
                            if(!TextUtils.isEmpty(netdata.getCustomerIndex())){
                                dbdata.setCustomerIndex(netdata.getCustomerIndex());
                            }
                            if(!TextUtils.isEmpty(netdata.getCustomerAvatarUrl())){
                                dbdata.setCustomerAvatarUrl(netdata.getCustomerAvatarUrl());
                            }

                            if(!TextUtils.isEmpty(netdata.getSessionLatestContent())){
                                dbdata.setSessionLatestContent(netdata.getSessionLatestContent());
                            }
                            if(netdata.getSessionTime() != null){
                                dbdata.setSessionTime(netdata.getSessionTime());
                            }

                            // Unread is always overwritten, even with null.
                            dbdata.setUnread(netdata.getUnread());
                            p2pUpdateData.add(dbdata);
                            // Stops at the first stored row with the same sessionId, so only that
                            // row is updated.
                            break;
                        }
                    }
                    // A new session gets the same group id and IsSent stamps as in the empty-table
                    // path.
                    if(!isExist){
                        netdata.setPassportId(groupId);
                        netdata.setIsSent("1");
                        p2pInsetData.add(netdata);
                    }
                }
                // Updates and inserts each run in their own transaction, and an empty list skips
                // its call.
                if(p2pUpdateData.size() > 0){
                    dao.updateInTx(p2pUpdateData);
                }
                if(p2pInsetData.size() > 0){
                    dao.insertInTx(p2pInsetData);
                }
            }
        }
    }

    /**
     * 按会话id查询当前用户的会话，按会话时间倒序
     * @param passportId
     * @param sessionId
     *            会话id
     * @return
     */
    public List<BN_SendToMeMsgBodyData> queryP2PConsultBySessionId(Context mContext,String passportId, long sessionId) {
        // An empty group id returns the empty list without opening the DAO.
        String groupId = getGroupId(mContext);
        List<BN_SendToMeMsgBodyData> p2pConsults = new ArrayList<>();
        if (!TextUtils.isEmpty(groupId)) {
            AbstractDao<BN_SendToMeMsgBodyData, Long> dao = DbManager.getInstance(mContext)
                    .getDao(BN_SendToMeMsgBodyDataDao.class.getName());
            QueryBuilder<BN_SendToMeMsgBodyData> qb = dao.queryBuilder();
            qb.where(Properties.PassportId.eq(groupId),
                    Properties.SessionId.eq(sessionId)).orderDesc(Properties.SessionTime);
            p2pConsults = qb.list();
        }
        return p2pConsults;
    }
    /**
     * Has no owner filter, so rows of any group with this session id match. It still orders newest
     * sessionTime first.
     */
    public List<BN_SendToMeMsgBodyData> queryP2PConsultBySessionId(Context mContext,long sessionId) {
        List<BN_SendToMeMsgBodyData> p2pConsults = new ArrayList<>();
        AbstractDao<BN_SendToMeMsgBodyData, Long> dao = DbManager.getInstance(mContext).getDao(BN_SendToMeMsgBodyDataDao.class.getName());
        QueryBuilder<BN_SendToMeMsgBodyData> qb = dao.queryBuilder();
        qb.where(Properties.SessionId.eq(sessionId)).orderDesc(Properties.SessionTime);
        p2pConsults = qb.list();
        return p2pConsults;
    }

    /**
     * 查询当前用户的全部会话，按会话时间倒序
     * @param passportId
     * @return
     */
    public List<BN_SendToMeMsgBodyData> queryP2PConsultByPassportId(Context mContext,String passportId) {
        // Returns all of the group's conversations, or an empty list when the group id is empty.
        String groupId = getGroupId(mContext);
        List<BN_SendToMeMsgBodyData> p2pConsults = new ArrayList<>();
        if (!TextUtils.isEmpty(groupId)) {
            AbstractDao<BN_SendToMeMsgBodyData, Long> dao = DbManager.getInstance(mContext)
                    .getDao(BN_SendToMeMsgBodyDataDao.class.getName());
            QueryBuilder<BN_SendToMeMsgBodyData> qb = dao.queryBuilder();
            qb.where(Properties.PassportId.eq(groupId)).orderDesc(Properties.SessionTime);
            p2pConsults = qb.list();
        }
        return p2pConsults;
    }

    public void updateUnReadCounts(Context context, long sessionId, String passportId) {
        // The group-scoped query reads the group id again itself, so an empty id yields no rows
        // and nothing is updated.
        String groupId = getGroupId(context);

        AbstractDao<BN_SendToMeMsgBodyData, Long> dao = DbManager.getInstance(context)
                .getDao(BN_SendToMeMsgBodyDataDao.class.getName());
        // Each matching row is written back marked read.
        List<BN_SendToMeMsgBodyData> consults = queryP2PConsultBySessionId(context, groupId, sessionId);
        // Each matching row is updated on its own, outside any transaction.
        for(BN_SendToMeMsgBodyData data : consults){
            data.setUnread(false);
            dao.update(data);
        }
    }

    public void updateMessage(Context context, BN_SendToMeMsgBodyData message) {
        // Writes every column of message to the row whose _id equals its id.
        AbstractDao<BN_SendToMeMsgBodyData, Long> dao = DbManager.getInstance(context)
                .getDao(BN_SendToMeMsgBodyDataDao.class.getName());
        dao.update(message);
    }

    public void updateSessionTopStatus(Context context, String sessionId,
                                       String passportId, String sessionStatus) {
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS lets this statement succeed whether or not the table is still there.
        super.dropTable(db, ifExists);
        String sql = "DROP TABLE IF EXISTS "+BN_SendToMeMsgBodyDataDao.TABLENAME;
        db.execSQL(sql);
    }

    public void deleteSpecifiedCustomerData(Context context ,String passportId,String userPassportId){
    }

    /**
     * 删除会话
     * @param context
     * @param passportId
     * @param sessionId
     */
    public void deleteSession(Context context ,String passportId, String sessionId){

        String groupId= getGroupId(context);

        AbstractDao<BN_SendToMeMsgBodyData, Long> dao = DbManager.getInstance(context)
                .getDao(BN_SendToMeMsgBodyDataDao.class.getName());
        // Long.valueOf throws NumberFormatException for a non-numeric sessionId. The unscoped
        // overload matches this session id in every group, not just the current one.
        List<BN_SendToMeMsgBodyData> consults = queryP2PConsultBySessionId(context,Long.valueOf(sessionId));
        // Rows are deleted one at a time, outside a transaction.
        for(BN_SendToMeMsgBodyData consult : consults){
            dao.delete(consult);
        }
    }
}
