/*
 * Singleton for keyword-history rows. Each operation first gets the DAO from
 * MedicineDbManager.getInstance(context), which registers all DAOs on first use, and then works on
 * it either directly or through raw SQL. The duplicate check on insert uses the query helper
 * inherited from GreenDaoInfcDefaultImpl.
 */
package com.android.medicine.db.qahistory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.util.List;

/**
 * 问答历史
 */
public class BN_QAHistoryDaoInfc extends GreenDaoInfcDefaultImpl<BN_QAHistory> {


    private static BN_QAHistoryDaoInfc instance;

    public static BN_QAHistoryDaoInfc getInstance() {
        if(instance == null){
            instance = new BN_QAHistoryDaoInfc();
        }
        return instance;
    }

    private BN_QAHistoryDaoInfc() {
        super(BN_QAHistoryDao.class.getName());
    }

    public void insert(Context context, BN_QAHistory qa){
        AbstractDao<BN_QAHistory,Long> dao =  MedicineDbManager.getInstance(context).getDao(context, BN_QAHistoryDao.class.getName());
        // A row counts as existing only when exactly one stored row has the same keyword; a null
        // or empty result, or two or more matches, leads to an insert.
        List<BN_QAHistory> dbModels = query(context,new Property[]{BN_QAHistoryDao.Properties.KwName},new Object[]{qa.getKwName()});
        if(dbModels != null && dbModels.size() == 1){
            BN_QAHistory dbModel = dbModels.get(0);
            DebugLog.d(dbModel.getKwName() + " data is exist");
        } else {
            dao.insert(qa);
        }
    }

    public void deleteAll(Context context){    //清空表
        AbstractDao<BN_QAHistory,Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_QAHistoryDao.class.getName());
        dao.deleteAll();
    }

    public void delete(Context context, int id){
        AbstractDao<BN_QAHistory,Long> dao =  MedicineDbManager.getInstance(context).getDao(context, BN_QAHistoryDao.class.getName());
        // Raw SQL against the literal table name BN__QAHISTORY, with the id bound as a parameter;
        // the column name comes from the generated Properties, but the table name must be kept in
        // step by hand.
        dao.getDatabase().execSQL("delete from BN__QAHISTORY where " + BN_QAHistoryDao.Properties.Id.columnName + "=?",new Object[]{id});
    }

    /**
     * 查询所有关键字
     */
    public List<BN_QAHistory> queryKeywords(Context context){
        AbstractDao<BN_QAHistory,Long> dao =  MedicineDbManager.getInstance(context).getDao(context, BN_QAHistoryDao.class.getName());
        // Returns rows in whatever order loadAll yields; no sorting is applied.
        List<BN_QAHistory> list = dao.loadAll();
        return list;
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Only delegates to the inherited implementation.
        super.dropTable(db, ifExists);
    }
}
