/*
 * Stores and reads each passport's pharmacy chat sessions in the BN__PHARMACY_MSG_BODY_DATA table,
 * using the DAO obtained through GreenDaoInfcDefaultImpl's getDao. saveP2PConsult replaces a
 * passport's rows wholesale. The two query methods read rows back by passport, or by passport and
 * session id, and setMessageRead uses the session query to zero both unread counts. getInstance
 * creates the single instance lazily on first use.
 */
package com.android.medicineCommon.db.pharmacymsg;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 药房单聊会话: the user's chat sessions with pharmacies, kept per passport.
 */
public class PharmacyMsgManager extends GreenDaoInfcDefaultImpl<BN_PharmacyMsgBodyData> {

    private static PharmacyMsgManager instance;

    private PharmacyMsgManager() {
        super(BN_PharmacyMsgBodyDataDao.class.getName());
    }

    public static PharmacyMsgManager getInstance() {
        if (instance == null) {
            instance = new PharmacyMsgManager();
        }
        return instance;
    }

    /**
     * The list becomes the passport's complete set of sessions. A session without a sent flag gets
     * "1" (from the server).
     */
    public void saveP2PConsult(Context context, List<BN_PharmacyMsgBodyData> sessions, String passportId) {
        AbstractDao<BN_PharmacyMsgBodyData, Long> dao = getDao(context);
        // The old rows are found by query and then deleted; an empty incoming list deletes all of
        // the passport's rows and inserts none.
        dao.deleteInTx(queryP2PConsultByPassportId(context, passportId));
        for (BN_PharmacyMsgBodyData session : sessions) {
            // Clearing the id leaves bind index 1 empty, so each insert gets a fresh _id instead
            // of reusing an id the object carried; the DAO then writes the new id back.
            session.setId(null);
            session.setPassportId(passportId);
            if (session.getIsSent() == null) {
                session.setIsSent("1");
            }
        }
        dao.insertInTx(sessions);
    }

    public List<BN_PharmacyMsgBodyData> queryP2PConsultBySessionId(Context context, String passportId, long sessionId) {
        QueryBuilder<BN_PharmacyMsgBodyData> qb = getDao(context).queryBuilder();
        // Both conditions must hold; if a session id occurs in several rows of the passport, all
        // of them are returned.
        qb.where(BN_PharmacyMsgBodyDataDao.Properties.PassportId.eq(passportId),
                BN_PharmacyMsgBodyDataDao.Properties.SessionId.eq(sessionId));
        return qb.list();
    }

    /**
     * The passport's sessions, latest message first.
     */
    public List<BN_PharmacyMsgBodyData> queryP2PConsultByPassportId(Context context, String passportId) {
        QueryBuilder<BN_PharmacyMsgBodyData> qb = getDao(context).queryBuilder();
        qb.where(BN_PharmacyMsgBodyDataDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_PharmacyMsgBodyDataDao.Properties.SessionLatestTime);
        return qb.list();
    }

    /**
     * 会话置已读
     */
    public void setMessageRead(Context context, String passportId, long sessionId) {
        // If nothing matches, no row changes; every matching row gets both counts set to 0 and is
        // written back by its _id.
        List<BN_PharmacyMsgBodyData> local = queryP2PConsultBySessionId(context, passportId, sessionId);
        for (BN_PharmacyMsgBodyData session : local) {
            session.setUnreadCounts(0);
            session.setSystemUnreadCounts(0);
        }
        getDao(context).updateInTx(local);
    }
}
