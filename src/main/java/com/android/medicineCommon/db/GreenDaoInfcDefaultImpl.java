package com.android.medicineCommon.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoInterface;
import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handler of one generated DAO, named by its fully qualified class name: builds the DAO for a
 * session, creates and drops its table through the DAO's static createTable/dropTable, and holds
 * the common save and query operations of the *DaoInfc and *Manager subclasses.
 */
public class GreenDaoInfcDefaultImpl<T> implements GreenDaoInterface {

    private String daoName;

    public GreenDaoInfcDefaultImpl(String daoName) {
        this.daoName = daoName;
    }

    @Override
    public AbstractDao createDao(DaoConfig config, GreenDaoSession session) {
        try {
            // The DAO class named by daoName needs a public constructor taking exactly (DaoConfig,
            // GreenDaoSession). A missing class or constructor ends up as a RuntimeException
            // around the reflection error.
            return (AbstractDao) Class.forName(daoName).getConstructor(DaoConfig.class, GreenDaoSession.class).newInstance(config, session);
        } catch (InvocationTargetException e) {
            // Unwrapped so that the constructor's own failure becomes the cause, not the
            // reflection wrapper.
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void createTable(SQLiteDatabase db, boolean ifNotExists) {
        callStatic("createTable", db, ifNotExists);
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        callStatic("dropTable", db, ifExists);
    }

    @Override
    public void onUpTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing to carry over: the master drops and creates every table right after this hook.
    }

    private void callStatic(String method, SQLiteDatabase db, boolean flag) {
        try {
            // The static invoke on null needs createTable and dropTable to be public static
            // methods taking (SQLiteDatabase, boolean), as the generated DAOs declare them.
            Class.forName(daoName).getMethod(method, SQLiteDatabase.class, boolean.class).invoke(null, db, flag);
        } catch (InvocationTargetException e) {
            // SQL errors of the statement itself reach the caller as they are.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The DAO of this handler's table.
     */
    @SuppressWarnings("unchecked")
    protected AbstractDao<T, Long> getDao(Context context) {
        return DbManager.getInstance(context).getDao(daoName);
    }

    /**
     * Inserts the entity, or replaces the row with the same key; the generated key is set on it.
     */
    public void save(Context context, T obj) {
        getDao(context).insertOrReplace(obj);
    }

    /**
     * Stores the whole list in one transaction; with clearFirst the table is emptied before.
     */
    public void save(Context context, List<T> list, boolean clearFirst) {
        AbstractDao<T, Long> dao = getDao(context);
        if (clearFirst) {
            // With clearFirst, stored rows that are absent from the list are gone afterwards.
            // Without it they stay, and list rows whose key is already stored replace those rows.
            dao.deleteAll();
        }
        dao.insertOrReplaceInTx(list);
    }

    /**
     * Rows whose columns equal all given values; a pair with a null column or value is left out,
     * and no pair left means every row.
     */
    public List<T> query(Context context, Property[] columns, Object[] columnValues) {
        AbstractDao<T, Long> dao = getDao(context);
        QueryBuilder<T> queryBuilder = dao.queryBuilder();
        if (columns != null && columns.length > 0) {
            // Unequal lengths would pair columns with the wrong values, so they are refused. A
            // null or empty columns array skips this check and returns every row.
            if (columnValues == null || columns.length != columnValues.length) {
                throw new IllegalArgumentException("query condition is error !!");
            }
            List<WhereCondition> wcs = new ArrayList<WhereCondition>();
            for (int i = 0; i < columns.length; i++) {
                if (columns[i] == null || columnValues[i] == null) {
                    continue;
                }
                wcs.add(columns[i].eq(columnValues[i]));
            }
            if (wcs.size() > 0) {
                // where() takes the first condition apart from the rest, and all of them are
                // ANDed. Three conditions give where(c0, [c1, c2]); one condition gives an empty
                // array.
                WhereCondition[] more = wcs.subList(1, wcs.size()).toArray(new WhereCondition[wcs.size() - 1]);
                queryBuilder.where(wcs.get(0), more);
            }
        }
        return queryBuilder.build().list();
    }

    /**
     * First row of query, or null when none matches.
     */
    public T querySingle(Context context, Property[] columns, Object[] columnValues) {
        List<T> list = query(context, columns, columnValues);
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Updates the row with the entity's key. The conditions are for subclasses that pick the rows
     * themselves (DBModelDaoInfc); no caller passes any to this one.
     */
    public void update(Context context, T obj, WhereCondition... condition) {
        // The conditions are ignored here; only the entity's key picks the row.
        getDao(context).update(obj);
    }
}
