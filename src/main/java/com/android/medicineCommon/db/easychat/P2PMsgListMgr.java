/*
 * Keeps the stored P2P session list of a passport in step with incoming data and answers queries
 * on it, through one lazily created shared instance and a greenDAO DAO taken from DbManager. Most
 * methods do nothing, or return an empty or zero result, when the passport id is empty. Every row
 * saved here is stamped with the passport and IsSent "1".
 */
package com.android.medicineCommon.db.easychat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class P2PMsgListMgr extends GreenDaoInfcDefaultImpl<P2PMsgListInfo>{
	private static P2PMsgListMgr instance = null;

	private P2PMsgListMgr() {
		super(P2PMsgListInfoDao.class.getName());
	}

	public static P2PMsgListMgr getInstance() {
		if (instance == null) {
			instance = new P2PMsgListMgr();
		}
		return instance;
	}
	
	
	/**
	 * 保存P2P会话
	 * @param mContext
	 * @param p2pNetData
	 * @param passportId
	 * @param isIncrease
	 */
	public void saveP2PSession(Context mContext,List<P2PMsgListInfo>p2pNetData,String passportId,boolean isIncrease){
		if(!TextUtils.isEmpty(passportId)){
			AbstractDao<P2PMsgListInfo, Long> dao = DbManager.getInstance(mContext).getDao(P2PMsgListInfoDao.class.getName());
			if(!isIncrease){
				QueryBuilder<P2PMsgListInfo> qb = dao.queryBuilder();
				qb.where(P2PMsgListInfoDao.Properties.PassportId.eq(passportId),P2PMsgListInfoDao.Properties.IsSent.eq("1"));
				List<P2PMsgListInfo> p2pConsults = qb.list();
				dao.deleteInTx(p2pConsults);
			}
			QueryBuilder<P2PMsgListInfo> qb = dao.queryBuilder();
			qb.where(P2PMsgListInfoDao.Properties.PassportId.eq(passportId));
			List<P2PMsgListInfo> p2pDBData = qb.list();
			int dbSize=p2pDBData.size();
			if(dbSize>0){
				for(P2PMsgListInfo netdata:p2pNetData){
					netdata.setPassportId(passportId);
					netdata.setIsSent("1");
					for(P2PMsgListInfo dbdata:p2pDBData){
						// getSessionId turns null into 0 on both sides, so a stored row with no
						// session id matches an incoming row that also has none.
						if(dbdata.getSessionId().equals(netdata.getSessionId())){
							dao.delete(dbdata);
							break;
						}
					}
				}
			}
			// Stamping is repeated here because the loop above only runs when stored rows exist.
			for(P2PMsgListInfo netdata:p2pNetData){
				netdata.setPassportId(passportId);	
				netdata.setIsSent("1");
			}
			if(p2pNetData.size()>0){
				dao.insertInTx(p2pNetData);
			}
		}
	}
	
	
	/**
	 * 查询P2P会话
	 * @param mContext
	 * @param passportId
	 */
	public List<P2PMsgListInfo> queryP2PSession(Context mContext,String passportId){
		
		List<P2PMsgListInfo> p2pConsults = new ArrayList<P2PMsgListInfo>();
		if(!TextUtils.isEmpty(passportId)){
			AbstractDao<P2PMsgListInfo, Long> dao = DbManager.getInstance(mContext).getDao(P2PMsgListInfoDao.class.getName());
			QueryBuilder<P2PMsgListInfo> qb = dao.queryBuilder();
			// Sorted by reply time, newest first.
			qb.where(P2PMsgListInfoDao.Properties.PassportId.eq(passportId)).orderDesc(P2PMsgListInfoDao.Properties.RespondDate);
			p2pConsults = qb.list();
		}
		return p2pConsults;
	}
	/**
	 * 查询P2P会话
	 * @param mContext
	 * @param passportId
	 * @param sessionId
	 * @return
	 */
	public List<P2PMsgListInfo> queryP2PSession(Context mContext,String passportId,long sessionId){
		
		List<P2PMsgListInfo> p2pConsults = new ArrayList<P2PMsgListInfo>();
		if(!TextUtils.isEmpty(passportId)){
			AbstractDao<P2PMsgListInfo, Long> dao = DbManager.getInstance(mContext).getDao(P2PMsgListInfoDao.class.getName());
			QueryBuilder<P2PMsgListInfo> qb = dao.queryBuilder();
			qb.where(P2PMsgListInfoDao.Properties.PassportId.eq(passportId),P2PMsgListInfoDao.Properties.SessionId.eq(sessionId));
			p2pConsults = qb.list();
		}
		return p2pConsults;
	}
	
	/**
	 * Returns the session id of the first row for this recipient. It returns 0 when no row matches
	 * or the passport is empty.
	 */
	public long querySessionId(Context mContext,String passportId,String recipientId){
		if(!TextUtils.isEmpty(passportId)){
			AbstractDao<P2PMsgListInfo, Long> dao = DbManager.getInstance(mContext).getDao(P2PMsgListInfoDao.class.getName());
			QueryBuilder<P2PMsgListInfo> qb = dao.queryBuilder();
			qb.where(P2PMsgListInfoDao.Properties.PassportId.eq(passportId),P2PMsgListInfoDao.Properties.RecipientId.eq(recipientId));
			List<P2PMsgListInfo> p2pConsults = qb.list();
			if(p2pConsults!=null&&p2pConsults.size()>0){
				P2PMsgListInfo p2pMsg=p2pConsults.get(0);
				return p2pMsg.getSessionId();
			}
		}
		return 0;
	}
		
	/**
	 * 更新P2PMsgList
	 * @param context
	 * @param message
	 */
	public void updateMessage(Context context,P2PMsgListInfo message){
		AbstractDao<P2PMsgListInfo, Long> dao = DbManager.getInstance(context).getDao(P2PMsgListInfoDao.class.getName());
		dao.update(message);
	}
	/**
	 * 获取新消息的标识
	 * @param context
	 * @param passportId
	 * @return
	 */
	public boolean getP2PRedPoint(Context context,String passportId) {
		// Starts as all read, and any session whose read flag is false or null clears it. The
		// method returns the negation, so true means at least one unread session; for example,
		// flags {true, null} return true.
		boolean readFlag = true;
		List<P2PMsgListInfo> p2pList = queryP2PSession(context,passportId);
		for(P2PMsgListInfo data : p2pList){
			if(data.getReadFlag() == false){
				readFlag=false;
			}
		}
		return !readFlag;
	}
	/**
	 * 删除会话
	 * @param context
	 * @param passportId
	 * @param sessionId
	 */
	public void delSession(Context context,String passportId,long sessionId){
		// Deletes each row for this passport and session one at a time; an empty passport deletes
		// nothing.
		if(!TextUtils.isEmpty(passportId)){
			AbstractDao<P2PMsgListInfo, Long> dao = DbManager.getInstance(context).getDao(P2PMsgListInfoDao.class.getName());
			List<P2PMsgListInfo> consults = queryP2PSession(context, passportId, sessionId);
			for(P2PMsgListInfo consult:consults){
				dao.delete(consult);
			}
		}
	}

	@Override
	public void dropTable(SQLiteDatabase db, boolean ifExists) {
		super.dropTable(db, ifExists);
		// After the superclass drop, issues its own DROP TABLE IF EXISTS for P2_PMSG_LIST_INFO.
		String sql = "DROP TABLE IF EXISTS "+"P2_PMSG_LIST_INFO";
		db.execSQL(sql);
	}
	
}
