/*
 * Helper around BN_GroupChatListDao that works on the chat list of one passportId. saveSession
 * either merges incoming rows or first clears the stored list. It matches rows by passportId plus
 * groupUserId and inserts or updates. The query methods read that user's rows: all of them, a
 * newest-first page filtered by customerIndex, or all rows unordered for the unread check. Every
 * method gets its DAO from DbManager by class name and does nothing when passportId is empty.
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

public class BN_GroupChatListDaoInfc extends GreenDaoInfcDefaultImpl<BN_GroupChatList >{

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static BN_GroupChatListDaoInfc instance = null;

    public BN_GroupChatListDaoInfc() {
        // Passes the DAO class name, the same key the methods below give DbManager.getDao.
        super(BN_GroupChatListDao.class.getName());
    }

    public static BN_GroupChatListDaoInfc getInstance() {
        if (instance == null) {
            instance = new BN_GroupChatListDaoInfc();
        }
        return instance;
    }
    
    /**
     * 保存会话列表
     * @param mContext
     * @param data
     * @param passportId
     * @param isIncrease //是否为增量会话列表 false 全量 true 增量
     */
    public void saveSession(Context mContext, List<BN_GroupChatList> data, String passportId, boolean isIncrease) {
    	// A null or empty passportId makes the whole save a no-op, so rows are never written
    	// without an owner.
    	if(!TextUtils.isEmpty(passportId) ){
    		BN_GroupChatList  dbData = null;
    		AbstractDao<BN_GroupChatList , Long> dao = DbManager.getInstance(mContext).getDao(BN_GroupChatListDao.class.getName());
    		// A full list (isIncrease false) first deletes this passport's rows whose isSent is
    		// "1". Incoming rows then replace them instead of mixing with stale entries.
    		if(!isIncrease){
        		QueryBuilder<BN_GroupChatList> qb = dao.queryBuilder();
        		//当前用户所有APP会话是否最新列表数据  删除以前的数据
        		qb.where(BN_GroupChatListDao.Properties.PassportId.eq(passportId),BN_GroupChatListDao.Properties.IsSent.eq("1"));
        		List<BN_GroupChatList> p2pConsults = qb.list();
        		dao.deleteInTx(p2pConsults);
        	}
        	if (data.size() > 0) {
    			for (BN_GroupChatList netdata : data) {
    				netdata.setPassportId(passportId);
    				// Marks every saved row as current, so the next full save can find and remove
    				// it.
    				netdata.setIsSent("1"); //会话进来就是最新的
    				//查询当前APPid此客户是否存在
    				QueryBuilder<BN_GroupChatList> qb = dao.queryBuilder();
    				// Matches on passportId and groupUserId together, so the same user seen under
    				// two passports produces two rows.
    				qb.where(BN_GroupChatListDao.Properties.PassportId.eq(passportId),BN_GroupChatListDao.Properties.GroupUserId.eq(netdata.getGroupUserId()));
    				dbData = qb.unique();
    				if (null == dbData) { //数据库不存在  插入
    					dao.insert(netdata);
    				} else { //修改
    					// Copies the stored key onto the incoming object so update rewrites the
    					// existing row. Without it, update would have no key to target.
    					netdata.setId(dbData.getId());
    					dao.update(netdata);
    				}
    			}
        	 }
    	}
	}
    
    
    
    public List<BN_GroupChatList> querySession(Context mContext, String passportId){
    	List<BN_GroupChatList> p2pConsults = new  ArrayList<BN_GroupChatList>();
    	// An empty passportId returns the empty list created above, never null.
    	if(!TextUtils.isEmpty(passportId)){
    		AbstractDao<BN_GroupChatList , Long> dao;    		
    		dao = DbManager.getInstance(mContext).getDao(BN_GroupChatListDao.class.getName());
    		QueryBuilder<BN_GroupChatList> qb = dao.queryBuilder();
    		// Sorted by sessionTime descending, so the newest conversation comes first.
    		qb.where(BN_GroupChatListDao.Properties.PassportId.eq(passportId)).orderDesc(BN_GroupChatListDao.Properties.SessionTime);
    		p2pConsults = qb.list();
    	} 
		return p2pConsults;
    }
    
    
    /**
     * 分页拉取会话列表
     * @param mContext
     * @param passportId
     * @param offset
     * @param limite
     * @param keyword //模糊匹配用
     * @return 会话列表
     */
    public List<BN_GroupChatList> querySessionForPart(Context mContext, String passportId , int offset , int limite ,String keyword ){
    	List<BN_GroupChatList> p2pConsults = new  ArrayList<BN_GroupChatList>();
    	if(!TextUtils.isEmpty(passportId)){
    		AbstractDao<BN_GroupChatList , Long> dao;    		
    		dao=DbManager.getInstance(mContext).getDao(BN_GroupChatListDao.class.getName());
    		QueryBuilder<BN_GroupChatList> qb = dao.queryBuilder();
    		// keyword is wrapped for a substring match; for example "ab" becomes "%ab%". A null
    		// keyword becomes the literal text "%null%". Results are sorted newest first, then
    		// offset rows are skipped and at most limite rows returned, so offset 20 with limite
    		// 10 returns rows 21 to 30.
    		qb.where(BN_GroupChatListDao.Properties.PassportId.eq(passportId)).where(BN_GroupChatListDao.Properties.CustomerIndex.like("%"+keyword+"%"))
    		.orderDesc(BN_GroupChatListDao.Properties.SessionTime).offset(offset).limit(limite);
    		p2pConsults = qb.list();
    	} 
		return p2pConsults;
    }
    

    /**
     * Returns true when at least one of the passport's rows has unread equal to Boolean.TRUE. A
     * null unread counts as read, and an empty list gives false.
     */
    public boolean getGroupChatRedPoint(Context context,String passportId){
    	List<BN_GroupChatList> p2pList = queryGroupChatSession(context, passportId);
		boolean readFlag = true;
		for (BN_GroupChatList data : p2pList) {
			if (Boolean.TRUE.equals(data.getUnread())) {
				readFlag = false;
			}
		}
		return !readFlag;
    }
    
    public List<BN_GroupChatList> queryGroupChatSession(Context mContext, String passportId){
    	List<BN_GroupChatList> groupChatLists = new ArrayList<BN_GroupChatList>();
    	if(!TextUtils.isEmpty(passportId)){
    		AbstractDao<BN_GroupChatList , Long> dao;    		
    		dao=DbManager.getInstance(mContext).getDao(BN_GroupChatListDao.class.getName());
    		QueryBuilder<BN_GroupChatList> qb = dao.queryBuilder();
    		qb.where(BN_GroupChatListDao.Properties.PassportId.eq(passportId));
    		groupChatLists = qb.list();
    	}
		return groupChatLists;
    }
    
    @Override
	public void dropTable(SQLiteDatabase db, boolean ifExists) {
		super.dropTable(db, ifExists);
		// Issues a second DROP with IF EXISTS, which does not fail when the table is already gone.
		String sql = "DROP TABLE IF EXISTS " + BN_GroupChatListDao.TABLENAME;
		db.execSQL(sql);
	}
}
