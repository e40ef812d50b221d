/*
 * Keeps the consult notifications stored per passport, on top of GreenDaoInfcDefaultImpl. One
 * lazily created shared instance names ConsultPharmacistNotiDao as its DAO, and each method gets
 * that DAO from DbManager through getDao. Rows are found either by passport alone, ordered by
 * ConsultLatestTime descending, or by passport and consult id together. Saves either replace a
 * passport's whole set, or update or insert one consult's row found by that pair.
 */
package com.android.medicineCommon.db.consult_pharmacist_noti;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 咨询药师通知: the consult notifications of the user, kept per passport.
 */
public class ConsultPharmacistNotiManager extends GreenDaoInfcDefaultImpl<ConsultPharmacistNoti> {

    /**
     * Created by the first getInstance call and shared by all later ones.
     */
    private static ConsultPharmacistNotiManager instance;

    private ConsultPharmacistNotiManager() {
        // The base class loads this class name by reflection to build the DAO and to run
        // createTable and dropTable.
        super(ConsultPharmacistNotiDao.class.getName());
    }

    public static ConsultPharmacistNotiManager getInstance() {
        if (instance == null) {
            instance = new ConsultPharmacistNotiManager();
        }
        return instance;
    }

    private List<ConsultPharmacistNoti> queryByConsultId(Context context, String passportId, long consultId) {
        QueryBuilder<ConsultPharmacistNoti> qb = getDao(context).queryBuilder();
        // Both conditions must hold, so a consult id only matches within the given passport.
        qb.where(ConsultPharmacistNotiDao.Properties.PassportId.eq(passportId), ConsultPharmacistNotiDao.Properties.ConsultId.eq(consultId));
        return qb.list();
    }

    /**
     * The full list from the server replaces every stored notification of the passport.
     */
    public void saveAllPharmacistNoti(Context context, List<ConsultPharmacistNoti> consults, String passportId) {
        AbstractDao<ConsultPharmacistNoti, Long> dao = getDao(context);
        // The passport's old rows are deleted and the new ones inserted in two separate
        // transactions. An empty list simply clears the passport.
        dao.deleteInTx(queryConsultPharmacistsByPassprot(context, passportId));
        for (ConsultPharmacistNoti noti : consults) {
            // Ids are cleared so each insert gets a new _id from SQLite, and the passport is set
            // on every entity; the caller's entities are modified in place.
            noti.setId(null);
            noti.setPassportId(passportId);
        }
        dao.insertInTx(consults);
    }

    /**
     * Updates the stored notification of the same consult, or adds it.
     */
    public void savePharmacistNoti(Context context, ConsultPharmacistNoti noti, String passportId) {
        AbstractDao<ConsultPharmacistNoti, Long> dao = getDao(context);
        noti.setPassportId(passportId);
        List<ConsultPharmacistNoti> local = queryByConsultId(context, passportId, noti.getConsultId());
        if (local.size() > 0) {
            // Reusing the stored id makes update write over that row. If several rows share the
            // consult, only the first is updated.
            noti.setId(local.get(0).getId());
            dao.update(noti);
        } else {
            // A null id lets the insert take a new key, which the DAO then sets on noti.
            noti.setId(null);
            dao.insert(noti);
        }
    }

    public ConsultPharmacistNoti getConsultPharmacist(Context context, String passportId, long consultId) {
        List<ConsultPharmacistNoti> local = queryByConsultId(context, passportId, consultId);
        return local.size() > 0 ? local.get(0) : null;
    }

    /**
     * The passport's notifications, newest first.
     */
    public List<ConsultPharmacistNoti> queryConsultPharmacistsByPassprot(Context context, String passportId) {
        QueryBuilder<ConsultPharmacistNoti> qb = getDao(context).queryBuilder();
        qb.where(ConsultPharmacistNotiDao.Properties.PassportId.eq(passportId))
                .orderDesc(ConsultPharmacistNotiDao.Properties.ConsultLatestTime);
        return qb.list();
    }

    public ConsultPharmacistNoti queryConsultNewestNotiByPassprot(Context context, String passportId) {
        List<ConsultPharmacistNoti> list = queryConsultPharmacistsByPassprot(context, passportId);
        // The first row of the descending ConsultLatestTime order, or null when the passport has
        // none.
        return list.size() > 0 ? list.get(0) : null;
    }

    public int queryTotalUnreadCountForConsultNotification(Context context, String passportId) {
        int count = 0;
        for (ConsultPharmacistNoti noti : queryConsultPharmacistsByPassprot(context, passportId)) {
            // Adds up every notification's unread count; for example, counts 2, 0 and 3 give 5,
            // and no rows give 0.
            count += noti.getUnreadCounts();
        }
        return count;
    }

    /**
     * 通知置已读
     */
    public void setReadStatusByConsultId(Context context, String passportId, long consultId) {
        List<ConsultPharmacistNoti> local = queryByConsultId(context, passportId, consultId);
        for (ConsultPharmacistNoti noti : local) {
            noti.setUnreadCounts(0);
            noti.setSystemUnreadCounts(0);
            noti.setIsSpreadRead(true);
            noti.setIsConsultClosedOrExpiredRead(true);
        }
        // All matched rows are written back by id in one transaction. With no match, nothing
        // changes.
        getDao(context).updateInTx(local);
    }
}
