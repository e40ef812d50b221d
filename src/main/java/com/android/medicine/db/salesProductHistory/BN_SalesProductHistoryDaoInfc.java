/*
 * Keeps a short search-keyword history for sales products in a greenDAO SQLite table, reached
 * through MedicineDbManager's DAO for BN_SalesProductHistoryDao. insert replaces any single
 * existing row with the same kwName. When the table then holds more than five rows, it hands the
 * five highest-id rows from queryKeywords to save. queryKeywords reads raw cursor rows, highest id
 * first, and maps them back to BN_SalesProductHistory by property ordinal. One lazily created
 * instance is shared through getInstance.
 */
package com.android.medicine.db.salesProductHistory;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class BN_SalesProductHistoryDaoInfc extends GreenDaoInfcDefaultImpl<BN_SalesProductHistory> {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BN_SalesProductHistoryDaoInfc instance;

    private BN_SalesProductHistoryDaoInfc() {
        super(BN_SalesProductHistoryDao.class.getName());
    }

    public static BN_SalesProductHistoryDaoInfc getInstance() {
        if (instance == null) {
            instance = new BN_SalesProductHistoryDaoInfc();
        }

        return instance;
    }

    public void insert(Context context, BN_SalesProductHistory qa) {
        AbstractDao<BN_SalesProductHistory, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_SalesProductHistoryDao.class.getName());
        // Looks up rows whose kwName equals the incoming keyword, so a repeated search does not
        // pile up duplicates.
        List<BN_SalesProductHistory> dbModels = query(context, new Property[]{BN_SalesProductHistoryDao.Properties.KwName}, new Object[]{qa.getKwName()});
        // Only exactly one match takes the delete path; zero or several matches fall through to a
        // plain insert of qa.
        if (dbModels != null && dbModels.size() == 1) {
            BN_SalesProductHistory dbModel = dbModels.get(0);
            DebugLog.d(dbModel.getKwName() + " data is exist");
            dao.deleteByKey(dbModel.getId());
            dao.insert(qa);
        } else {
            dao.insert(qa);
        }

        // keep only the five most recent keywords
        QueryBuilder<BN_SalesProductHistory> qb = dao.queryBuilder();
        // For example, a sixth distinct keyword makes the count 6, so the five highest-id rows are
        // passed to save.
        if (qb.buildCount().count() > 5) {
            save(context, queryKeywords(context), true);
        }
    }

    public void deleteAll(Context context) {
        AbstractDao<BN_SalesProductHistory, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_SalesProductHistoryDao.class.getName());
        dao.deleteAll();
    }

    public void delete(Context context, int id) {
        AbstractDao<BN_SalesProductHistory, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_SalesProductHistoryDao.class.getName());
        // The table name is written out by hand and must match the DAO's table; the id is bound as
        // a parameter.
        dao.getDatabase().execSQL("delete from BN__SALES_PRODUCT_HISTORY where " + BN_SalesProductHistoryDao.Properties.Id.columnName + "=?", new Object[]{id});
    }

    public List<BN_SalesProductHistory> queryKeywords(Context context) {
        AbstractDao<BN_SalesProductHistory, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_SalesProductHistoryDao.class.getName());
        // Selects all columns, orders by id descending and uses the limit argument "5", so at most
        // five rows come back, highest id first.
        Cursor cursor = dao.getDatabase().query("BN__SALES_PRODUCT_HISTORY", null, null, null, null, null, BN_SalesProductHistoryDao.Properties.Id.columnName + " DESC ", "5");
        List<BN_SalesProductHistory> list = new ArrayList<BN_SalesProductHistory>();
        while (cursor.moveToNext()) {
            BN_SalesProductHistory keywordBean = new BN_SalesProductHistory();
            // Reads by property ordinal, which assumes the table's column order matches the DAO's
            // property order.
            keywordBean.setId(cursor.getLong(BN_SalesProductHistoryDao.Properties.Id.ordinal));
            keywordBean.setKwName(cursor.getString(BN_SalesProductHistoryDao.Properties.KwName.ordinal));
            list.add(keywordBean);
        }
        cursor.close();

        return list;
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Delegates unchanged to the base implementation.
        super.dropTable(db, ifExists);
    }
}
