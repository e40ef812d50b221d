/*
 * Updates stored pharmacist consults of one passport. Both public methods find the rows that match
 * a passport and consult id through the shared private query. They change flags on those rows in
 * memory, then write them all back in one transaction.
 */
package com.android.medicineCommon.db.consultpharmacist;

import android.content.Context;

import com.android.medicineCommon.db.ConsultPharmacist;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Consults of the user with pharmacists, kept per passport.
 */
public class ConsultPharmacistManager extends GreenDaoInfcDefaultImpl<ConsultPharmacist> {

    /**
     * The one shared instance, created on the first getInstance call.
     */
    private static ConsultPharmacistManager instance;

    private ConsultPharmacistManager() {
        super(ConsultPharmacistDao.class.getName());
    }

    public static ConsultPharmacistManager getInstance() {
        if (instance == null) {
            instance = new ConsultPharmacistManager();
        }
        return instance;
    }

    /**
     * Both conditions must match. The result can be empty or hold several rows, and each caller
     * changes every row it returns.
     */
    private List<ConsultPharmacist> queryByConsultId(AbstractDao<ConsultPharmacist, Long> dao, String passportId, long consultId) {
        QueryBuilder<ConsultPharmacist> qb = dao.queryBuilder();
        qb.where(ConsultPharmacistDao.Properties.PassportId.eq(passportId), ConsultPharmacistDao.Properties.ConsultId.eq(consultId));
        return qb.list();
    }

    /**
     * 会话未读数置 0
     */
    public void updateUnreadCountByConsultId(Context context, String passportId, long consultId) {
        AbstractDao<ConsultPharmacist, Long> dao = getDao(context);
        List<ConsultPharmacist> consults = queryByConsultId(dao, passportId, consultId);
        for (ConsultPharmacist consult : consults) {
            // Both the user and the system unread counts are cleared. With no matching rows,
            // updateInTx gets an empty list and changes nothing.
            consult.setUnreadCounts(0);
            consult.setSystemUnreadCounts(0);
        }
        dao.updateInTx(consults);
    }

    /**
     * 更新咨询的发送状态; consultId is the consult id as text.
     */
    public void updateConsultSendStatus(Context context, String consultId, boolean isSuccess, String passportId) {
        AbstractDao<ConsultPharmacist, Long> dao = getDao(context);
        // consultId must parse as a decimal long, e.g. "42" becomes 42. Null or non-numeric text
        // throws NumberFormatException before any query runs.
        List<ConsultPharmacist> consults = queryByConsultId(dao, passportId, Long.valueOf(consultId));
        for (ConsultPharmacist consult : consults) {
            consult.setIsSendSuccess(isSuccess);
        }
        dao.updateInTx(consults);
    }
}
