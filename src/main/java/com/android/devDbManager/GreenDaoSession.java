/*
 * Builds one DAO for each registered class name from the DaoConfigs that GreenDaoMaster prepared,
 * keeps them by name for getAbstractDao, and registers them with the base session. Each config's
 * identity scope is set up with the requested type, and clear empties those scopes.
 */
package com.android.devDbManager;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Session holding one DAO per registered DAO class name; each DAO caches its entities in the
 * identity scope of the session.
 */
public class GreenDaoSession extends AbstractDaoSession {

    /**
     * Keyed by the same class-name strings as daoHashMap.
     */
    private HashMap<String, AbstractDao> daos;
    private List<DaoConfig> daoConfigList;

    public GreenDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, HashMap<String, GreenDaoInterface> daoHashMap) {
        super(db);
        try {
            daoConfigList = new ArrayList<DaoConfig>(daoHashMap.size());
            daos = new HashMap<String, AbstractDao>(daoHashMap.size());
            for (String key : daoHashMap.keySet()) {
                try {
                // A key with no entry in daoConfigMap throws once its config is used, and is
                // skipped, so getAbstractDao returns null for that name.
                Class clazz = Class.forName(key);
                DaoConfig daoConfig = daoConfigMap.get(clazz);
                daoConfig.initIdentityScope(type);
                daoConfigList.add(daoConfig);
                GreenDaoInterface greenDaoInterface = daoHashMap.get(key);
                AbstractDao abstractDao = greenDaoInterface.createDao(daoConfig, this);
                daos.put(key, abstractDao);
                registerDao(clazz, abstractDao);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offloads all entities from the identity scopes of the session and clears the cache.
     */
    public void clear() {
        // Only configs whose DAO was built without error were added to this list, so failed keys
        // have no scope to clear.
        for (int i = 0; i < daoConfigList.size(); i++) {
            daoConfigList.get(i).getIdentityScope().clear();
        }
    }

    public AbstractDao getAbstractDao(String className){
        return daos.get(className);
    }


}
