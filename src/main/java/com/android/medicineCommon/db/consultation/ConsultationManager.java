/*
 * Keeps the stored consults of one expert passport in step with lists from the server, and reads
 * them back. saveAnsweringConsult merges a downloaded list into the table. When a row with the
 * same passport and consult id is already stored, the incoming consult reuses that row's key and
 * send flag. The read methods select by passport: one orders by latest activity, and the unread
 * total is summed over that ordered list. Every caller shares one instance obtained through
 * getInstance.
 */
package com.android.medicineCommon.db.consultation;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 交流中的咨询: the consults the expert is answering, kept per passport.
 */
public class ConsultationManager extends GreenDaoInfcDefaultImpl<BN_MsgWaitAnswerBodyData> {

    /**
     * The one shared instance, created on the first getInstance call and reused after that.
     */
    private static ConsultationManager instance;

    private ConsultationManager() {
        // The base class receives the fully qualified name of BN_MsgWaitAnswerBodyDataDao.
        super(BN_MsgWaitAnswerBodyDataDao.class.getName());
    }

    public static ConsultationManager getInstance() {
        if (instance == null) {
            instance = new ConsultationManager();
        }
        return instance;
    }

    /**
     * Stores the consults from the server. A full list (isIncrease false) first removes the stored
     * server rows (IS_SENT "1"); a consult already stored keeps its row and its IS_SENT, a new one
     * is added with IS_SENT "1".
     */
    public void saveAnsweringConsult(Context context, List<BN_MsgWaitAnswerBodyData> consults, boolean isIncrease,
                                     String passportId, String customerPassportId) {
        AbstractDao<BN_MsgWaitAnswerBodyData, Long> dao = getDao(context);
        // Only rows with IS_SENT "1" are deleted, so a passport's rows holding any other IS_SENT
        // value survive a full refresh.
        if (!isIncrease) {
            QueryBuilder<BN_MsgWaitAnswerBodyData> qb = dao.queryBuilder();
            qb.where(BN_MsgWaitAnswerBodyDataDao.Properties.PassportId.eq(passportId),
                    BN_MsgWaitAnswerBodyDataDao.Properties.IsSent.eq("1"));
            dao.deleteInTx(qb.list());
        }
        // Each consult is stamped with both passport ids before the lookup; the objects in the
        // caller's list are changed in place.
        for (BN_MsgWaitAnswerBodyData consult : consults) {
            consult.setPassportId(passportId);
            consult.setCustomerPassportId(customerPassportId);
            List<BN_MsgWaitAnswerBodyData> local = queryAnsweringConsultByPassprotAndConsultId(context, passportId, consult.getConsultId());
            // If several stored rows share the passport and consult id, only the first is updated.
            // Example: a stored row with id 7 and IS_SENT "0" for consult 42 means an incoming
            // consult 42 takes id 7 and keeps "0".
            if (local.size() > 0) {
                consult.setId(local.get(0).getId());
                consult.setIsSent(local.get(0).getIsSent());
                dao.update(consult);
            } else {
                // Clearing the key lets SQLite assign the next autoincrement _id, which the DAO
                // then writes back into the object.
                consult.setId(null);
                consult.setIsSent("1");
                dao.insert(consult);
            }
        }
    }

    /**
     * The passport's consults, latest activity first.
     */
    public List<BN_MsgWaitAnswerBodyData> queryAnsweringConsultByPassprot(Context context, String passportId) {
        QueryBuilder<BN_MsgWaitAnswerBodyData> qb = getDao(context).queryBuilder();
        qb.where(BN_MsgWaitAnswerBodyDataDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_MsgWaitAnswerBodyDataDao.Properties.ConsultLatestTime);
        return qb.list();
    }

    /**
     * Both conditions must match. The list is empty when nothing is stored, and
     * saveAnsweringConsult reads only its first row.
     */
    public List<BN_MsgWaitAnswerBodyData> queryAnsweringConsultByPassprotAndConsultId(Context context, String passportId, long consultId) {
        QueryBuilder<BN_MsgWaitAnswerBodyData> qb = getDao(context).queryBuilder();
        qb.where(BN_MsgWaitAnswerBodyDataDao.Properties.PassportId.eq(passportId),
                BN_MsgWaitAnswerBodyDataDao.Properties.ConsultId.eq(consultId));
        return qb.list();
    }

    /**
     * Sum of the unread counts of the passport's consults.
     */
    public int getAnsweringConsultUnreadCount(Context context, String passportId) {
        int count = 0;
        // Example: three consults with unread counts 2, 0 and 3 give 5; a passport with no
        // consults gives 0.
        for (BN_MsgWaitAnswerBodyData consult : queryAnsweringConsultByPassprot(context, passportId)) {
            count += consult.getUnreadCounts();
        }
        return count;
    }
}
