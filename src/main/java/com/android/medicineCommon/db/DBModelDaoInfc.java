/*
 * Manages the cached HTTP GET responses stored as DBModel rows, on top of the generic greenDAO
 * helper base class. It is a lazily created singleton, and its constructor passes the DBModelDao
 * class name to the base class, the same key DbManager uses to look up the DAO. Writes replace
 * rather than modify. update first deletes rows with the same URL and extra key, then inserts the
 * new object. A second method bulk-deletes rows whose URL matches a LIKE pattern.
 */
package com.android.medicineCommon.db;

import android.content.Context;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class DBModelDaoInfc extends GreenDaoInfcDefaultImpl<DBModel> {

    private static DBModelDaoInfc instance;

    private DBModelDaoInfc() {
        super(DBModelDao.class.getName());
    }

    public static DBModelDaoInfc getInstance() {
        if (instance == null) {
            instance = new DBModelDaoInfc();
        }
        return instance;
    }

    @Override
    //无论这个数据是update或是add,统一都用insert的方式。 该表缓存的数据都是HTTP GET方式获得的
    public void update(Context context, DBModel obj, WhereCondition... condition) {
        // The DAO is looked up through DbManager by its class name and reused from its cache after
        // the first call.
        AbstractDao<DBModel, Long> dao = DbManager.getInstance(context).getDao(DBModelDao.class.getName());

        //先删除之前的,如果存在的话
        Property[] properties = new Property[]{DBModelDao.Properties.HttpUrl, DBModelDao.Properties.ExtraKey};
        Object[] values = new Object[]{obj.getHttpUrl(), obj.getExtraKey()};

        // A row is replaced only when both the URL and the extra key match the new object.
        List<DBModel> dbModels = query(context, properties, values);
        // A null or empty result skips the delete, so the first write for a key is a plain insert.
        if (dbModels != null && dbModels.size() > 0) {
            dao.deleteInTx(dbModels);
        }

        //再插入
        dao.insert(obj);
    }

    /**
     * @Description 删除指定的成药目录缓存数据
     */
    public void deleteProductCatalogData(Context context, String httpUrl) {
        AbstractDao<DBModel, Long> dao = DbManager.getInstance(context).getDao(DBModelDao.class.getName());

        QueryBuilder<DBModel> queryBuilder = dao.queryBuilder();
        // like() uses SQL LIKE, so % and _ in httpUrl act as wildcards. For example, a value
        // ending in % removes every cached URL with that prefix, while a value without wildcards
        // removes only matching URLs, compared case-insensitively for ASCII in SQLite.
        List<DBModel> dbModels = queryBuilder.where(DBModelDao.Properties.HttpUrl.like(httpUrl)).build().list();
        if (dbModels != null && dbModels.size() > 0) {
            dao.deleteInTx(dbModels);
        }

    }
}
