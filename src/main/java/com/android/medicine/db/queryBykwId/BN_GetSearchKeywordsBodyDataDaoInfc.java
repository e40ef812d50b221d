/*
 * Singleton over search-keyword rows, which are grouped by an integer type and identified by kwId.
 * Each operation fetches the DAO through MedicineDbManager.getInstance(context), then uses raw
 * SQL, a greenDAO QueryBuilder, or entity-by-entity deletes. Type queries return rows with the
 * highest id first.
 */
package com.android.medicine.db.queryBykwId;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.bean.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class BN_GetSearchKeywordsBodyDataDaoInfc extends GreenDaoInfcDefaultImpl<BN_GetSearchKeywordsBodyData> {

    private static BN_GetSearchKeywordsBodyDataDaoInfc instance;

    public static BN_GetSearchKeywordsBodyDataDaoInfc getInstance() {
        if(instance == null){
            instance = new BN_GetSearchKeywordsBodyDataDaoInfc();
        }
        return instance;
    }

    private BN_GetSearchKeywordsBodyDataDaoInfc() {
        super(BN_GetSearchKeywordsBodyDataDao.class.getName());
    }

    public void delete(Context context, int type) {
        AbstractDao<BN_GetSearchKeywordsBodyData, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_GetSearchKeywordsBodyDataDao.class.getName());
        // Removes every row whose type equals the argument, bound as a parameter; the table name
        // is written out literally and must match the generated table.
        dao.getDatabase().execSQL("delete from BN__GET_SEARCH_KEYWORDS_BODY_DATA where " + BN_GetSearchKeywordsBodyDataDao.Properties.Type.columnName + "=?", new Object[]{type});
    }

    public void deleteById(Context context,String kwId){
        AbstractDao<BN_GetSearchKeywordsBodyData,Long> dao =  MedicineDbManager.getInstance(context).getDao(context, BN_GetSearchKeywordsBodyDataDao.class.getName());
        // Loads every row with this kwId and deletes each one, so all duplicates go; an unmatched
        // kwId deletes nothing.
        List<BN_GetSearchKeywordsBodyData> delList = dao.queryBuilder().where(BN_GetSearchKeywordsBodyDataDao.Properties.KwId.eq(kwId)).list();
        for (BN_GetSearchKeywordsBodyData del : delList) {
            dao.delete(del);
        }
    }

    /**
     * 是否已保存
     */
    public boolean isSaved(Context context, String kwId){
        AbstractDao<BN_GetSearchKeywordsBodyData,Long> dao =  MedicineDbManager.getInstance(context).getDao(context, BN_GetSearchKeywordsBodyDataDao.class.getName());
        QueryBuilder<BN_GetSearchKeywordsBodyData> qb = dao.queryBuilder();
        // The result of build() is discarded, but where() has already changed qb, so buildCount
        // counts only the rows matching kwId.
        qb.where(BN_GetSearchKeywordsBodyDataDao.Properties.KwId.eq(kwId)).build();
        long result = qb.buildCount().count();
        // Returns true for one or more matches, for example when deleteById has not yet removed
        // duplicates.
        return result > 0;
    }

    /**
     * 按类型查询所有关键字
     */
    public List<BN_GetSearchKeywordsBodyData> queryKeywordsByType(Context context,int type){
        // Passing 0 means no limit in the overload below, so this returns every row of the given
        // type.
        return queryKeywordsByType(context,type,0);
    }

    public List<BN_GetSearchKeywordsBodyData> queryKeywordsByType(Context context,int type, int limit){
        AbstractDao<BN_GetSearchKeywordsBodyData,Long> dao =  MedicineDbManager.getInstance(context).getDao(context, BN_GetSearchKeywordsBodyDataDao.class.getName());
        QueryBuilder<BN_GetSearchKeywordsBodyData> qb = dao.queryBuilder();
        qb.where(BN_GetSearchKeywordsBodyDataDao.Properties.Type.eq(type));
        // A limit of zero or less leaves the query unbounded; with limit 5, at most five rows come
        // back.
        if(limit > 0) {
            qb.limit(limit);
        }
        // Rows are sorted by id descending, so with a limit the rows kept are the ones with the
        // largest ids; build() here is discarded, and list() builds the query again.
        qb.orderDesc(BN_GetSearchKeywordsBodyDataDao.Properties.Id).build();
        return qb.list();
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Only delegates to the inherited implementation.
        super.dropTable(db, ifExists);
    }
}
