/*
 * Lazily creates one shared manager whose constructor sets the database name and schema version on
 * GreenDaoHelper, registers each DAO class name with its interface object, and then initializes
 * DbManager. Later DAO lookups go through DbManager by class name. The DAO interface classes call
 * getInstance before each getDao, so registration has already happened by the time any table is
 * touched.
 */
package com.android.medicine.db;

import android.content.Context;

import com.android.devDbManager.GreenDaoHelper;
import com.android.devDbManager.GreenDaoInterface;
import com.android.medicine.db.qahistory.BN_QAHistoryDao;
import com.android.medicine.db.qahistory.BN_QAHistoryDaoInfc;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDao;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.db.salesProductHistory.BN_SalesProductHistoryDao;
import com.android.medicine.db.salesProductHistory.BN_SalesProductHistoryDaoInfc;
import com.android.medicineCommon.db.DbManager;

import de.greenrobot.dao.AbstractDao;

/**
 * @内容：用户APP 数据库管理
 */
public class MedicineDbManager {
	private static MedicineDbManager instance;

	private static final int db_version = 20; //数据库版本号
	private static final String db_Name = "medicine.sqlite";  //数据库名称
	/**
	 * Paired by index with daoInfcs: to add a table, add its entries to both arrays at the same
	 * position. The loop uses this array's length, so a shorter daoInfcs throws
	 * ArrayIndexOutOfBoundsException, and a longer one leaves its extra entries unregistered.
	 */
	private  String[] daoName = new String[]{
			BN_GetSearchKeywordsBodyDataDao.class.getName(),
			BN_QAHistoryDao.class.getName(),
			BN_SalesProductHistoryDao.class.getName()};


	private GreenDaoInterface[] daoInfcs = new GreenDaoInterface[]{
			BN_GetSearchKeywordsBodyDataDaoInfc.getInstance(),
			BN_QAHistoryDaoInfc.getInstance(),
			BN_SalesProductHistoryDaoInfc.getInstance()};


	public static MedicineDbManager getInstance(Context context) {
		if(instance == null){
			synchronized (MedicineDbManager.class) {//这一步如果多次一起使用，有可能创建多个实例
				if(instance == null){
					instance = new MedicineDbManager(context) ;
				}
			}
		}
		return instance;
	}

	/**
	 * The name, the version and all registrations are set on GreenDaoHelper before
	 * DbManager.getInstance is first called here.
	 */
	private MedicineDbManager(Context context) {
		GreenDaoHelper.setDbName(db_Name);
		GreenDaoHelper.setSchema_version(db_version);
		int len = daoName.length;
		for (int i = 0; i < len; i++) {
			GreenDaoHelper.registerDao(daoName[i], daoInfcs[i]);
		}
		DbManager.getInstance(context);
	}

	/**
	 * Because this is an instance method, it can run only after the constructor has registered the
	 * DAOs; daoName is a DAO class name, as the interface classes pass it.
	 */
	public AbstractDao getDao(Context context, String daoName) {
		return DbManager.getInstance(context).getDao(daoName);
	}

}
