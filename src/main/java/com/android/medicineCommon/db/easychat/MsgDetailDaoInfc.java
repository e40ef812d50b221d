/*
 * Stores and reads chat message rows for a passport through a greenDAO DAO taken from DbManager,
 * using one lazily created shared instance. Writers stamp each message with the passport and a
 * send status before they insert, update or replace rows. Send-status updates find a row by its
 * uuid and record the detail id they are given. Readers go through the overridden query, which
 * ANDs equality conditions and sorts by creation time, and then call setMessageJsonObject to parse
 * the stored JSON text into the bean that matches the content type.
 */
package com.android.medicineCommon.db.easychat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.debugLogUtils.Log2FileUtil;
import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_SystemJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_Json;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MsgDetailDaoInfc extends GreenDaoInfcDefaultImpl<MsgDetail>{
	
	private static MsgDetailDaoInfc instance = null;
	
	private MsgDetailDaoInfc(){
		super(MsgDetailDao.class.getName());
	}

	public static MsgDetailDaoInfc getInstance(){
		if(instance == null){
			instance = new MsgDetailDaoInfc();
		}
		return instance;
	}
	
	/**
	 * Merges incoming messages into the table one at a time, matching a stored row on passport,
	 * group-chat flag and detail id. Each message gets send status "1" and the given passport
	 * before it is written. A null or empty list does nothing.
	 */
	public void insertMessage(Context context, List<MsgDetail> msgList, String passportId){
		AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
		if(msgList != null && msgList.size() > 0){
			for(MsgDetail msgNet : msgList){
				QueryBuilder<MsgDetail> qb = dao.queryBuilder();
				qb.where(MsgDetailDao.Properties.PassportId.eq(passportId),MsgDetailDao.Properties.isFromGroupChatDetail.eq(msgNet.getFromGroupChatDetail()),MsgDetailDao.Properties.DetailId.eq(msgNet.getDetailId()));
				List<MsgDetail> msgDB = qb.list();
				msgNet.setSendStatus("1");
				msgNet.setPassportId(passportId);
				if(msgDB!=null&&msgDB.size()>0){
					// Reusing the stored row's primary key makes update overwrite that row instead
					// of adding a second row with the same detail id.
					msgNet.setId(msgDB.get(0).getId());
					dao.update(msgNet);
				}else if(msgNet.getId() != null){
					// No stored row matched, but the message already carries a primary key. Its id
					// and content are written to the log file, and the row with that key is
					// updated instead of a new one being inserted.
					String str="+msgNet.getId()" + msgNet.getId()+"\n";
							str=str+"+msgNet.getContentJson():"+msgNet.getContentJson()+"\n";
					Log2FileUtil.saveLog2Sdcard("+++++++++id重复日志,++++++++++++++\n"+str);
					dao.update(msgNet);
				}else{
					dao.insert(msgNet);
				}
			}
		}
	}
	/**
	 * Replaces the messages of one consultation. Any stored row with the same consult id, passport
	 * and detail id is deleted first, then the whole list is inserted in one transaction, so older
	 * copies do not stay beside the new rows.
	 */
	public void insertMessage(Context context, List<MsgDetail> msgList, String passportId,long consultId){
		AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
		if(msgList != null && msgList.size() > 0){

			for(MsgDetail msgNet : msgList){
				MsgDetail msgDB=querySingle(context, new Property[]{MsgDetailDao.Properties.ConsultId,MsgDetailDao.Properties.PassportId,MsgDetailDao.Properties.DetailId}, new Object[]{consultId,passportId,msgNet.getDetailId()});
				if(msgDB!=null){
					dao.delete(msgDB);
				}
				msgNet.setSendStatus("1");
				msgNet.setPassportId(passportId);
			}
			dao.insertInTx(msgList);
		}
	}
	
	/**
	 * Sets every row whose send status is "2" to "0" and writes all of them back in one
	 * transaction.
	 */
	public void updateMsgDetailendError(Context context){
		AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
		List<MsgDetail> msgList = query(context, new Property[]{MsgDetailDao.Properties.SendStatus}, new Object[]{"2"});
		for(MsgDetail detail:msgList ){
			detail.setSendStatus("0");
		}
		dao.updateInTx(msgList);
	}
	
	/**
	 * 更新单条数据
	 * @param context
	 * @param message
	 */
	public void updateMessage(Context context,MsgDetail message){
		AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
		dao.update(message);
	}
	
	/**
	 * 查询单条聊天详细信息
	 * @param context
	 * @param properties
	 * @param values
	 */
	public MsgDetail queryMsgDetailById(Context context,Property[] properties,Object[] values){
		MsgDetail message = querySingle(context, properties, values);
		if(message!=null)
			setMessageJsonObject(message);
		return message;
	}

	/**
	 * P2P查询所有的消息
	 * @param context
	 * @return
	 */
	public List<MsgDetail> queryP2PAllMsg(Context context,String passprotId,long sessionId){
		return queryP2PAllMsg(context,passprotId,sessionId,false);
	}
	/**
	 * P2P查询所有的消息(区分群聊)
	 * @param context
	 * @return
	 */
	public List<MsgDetail> queryP2PAllMsg(Context context,String passprotId,long sessionId,boolean type){
		// The boolean becomes 1 or 0 to match the group-chat flag column. The rows come back
		// oldest first from query, and each one has its JSON parsed.
		List<MsgDetail> msgList = query(context, new Property[]{MsgDetailDao.Properties.PassportId,MsgDetailDao.Properties.SessionId,MsgDetailDao.Properties.isFromGroupChatDetail}, new Object[]{passprotId,sessionId,type?1:0});
		for(MsgDetail message:msgList){
			setMessageJsonObject(message);
		}
		return msgList;
	}
	
	/**
	 * 点开聊天界面设置所有消息状态为已读
	 * @param context
	 * @param passprotId
	 * @param recipientId
	 */
	public void setAllMessageRead(Context context,String passprotId,String recipientId){
		AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
		// Marks every row for this recipient under the passport as read, even if it already was,
		// and saves them all in one transaction.
		List<MsgDetail> msgList = query(context, new Property[]{MsgDetailDao.Properties.RecipientId,MsgDetailDao.Properties.PassportId}, new Object[]{recipientId,passprotId});
		for(MsgDetail message:msgList){
			message.setReadFlag(true);
		}
		dao.updateInTx(msgList);
	}
	
	/**
	 * 获取最早消息
	 * @param context
	 * @param passprotId
	 * @return
	 */
	public MsgDetail getP2POldestMsg(Context context,String passprotId,long sessionId){
		DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
		// query sorts by creation time ascending, so the first element is the earliest message of
		// the session. The result is null when the session has none.
		List<MsgDetail> msgList = query(context, new Property[]{MsgDetailDao.Properties.SessionId,MsgDetailDao.Properties.PassportId}, new Object[]{sessionId,passprotId});
		return msgList!=null&&msgList.size()>0?msgList.get(0):null;
	}
	
	/**
	 * 更新p2p发送状态
	 * @return
	 */
	public MsgDetail updateP2PSendStatus(Context context,long sessionId,String passportId,String uuid,long msgTime,long msgId){
		return updateP2PSendStatus(context, sessionId, passportId, uuid, msgTime, msgId, false);
	}
	/**
	 * 更新p2p发送状态(区分群聊)
	 * @return
	 */
	public MsgDetail updateP2PSendStatus(Context context,long sessionId,String passportId,String uuid,long msgTime,long msgId,boolean type){
		MsgDetail detail = null;
		if(!TextUtils.isEmpty(passportId)){
			AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
			// An empty passport skips the lookup and returns null. Otherwise the row is found by
			// its uuid, limited to this passport and to rows with the given group-chat flag.
			detail = querySingle(context, new Property[]{MsgDetailDao.Properties.PassportId,MsgDetailDao.Properties.Uuid,MsgDetailDao.Properties.isFromGroupChatDetail}, new Object[]{passportId,uuid,type?1:0});
			if(detail != null){
				detail.setSessionId(sessionId);
				if(msgTime > 0)
					detail.setCreateTime(msgTime);
				// A positive msgId is stored as the detail id with status "1". Zero or a negative
				// value leaves the detail id unchanged and sets status "0"; for example, msgId 0
				// gives "0". A non-positive msgTime keeps the stored creation time.
				if(msgId > 0){
					detail.setDetailId(msgId);
					detail.setSendStatus("1");
				}else{
					detail.setSendStatus("0");
				}
				dao.update(detail);
			}
		}
		return detail;
	}
	
	@Override
	public List<MsgDetail> query(Context context,Property[] columns,Object[] columnValues){
        AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
        QueryBuilder<MsgDetail> queryBuilder = dao.queryBuilder();
        if (columns == null || columns.length == 0) {
        } else if (columns.length != columnValues.length) {
            throw new IllegalArgumentException("query condition is error !!");
        } else {
            List<WhereCondition> wcs = new ArrayList<WhereCondition>();
            for (int i = 0, len = columns.length; i < len; ++i) {
                Property p = columns[i];
                Object o = columnValues[i];
                if (p == null || p.name == null || o == null) {
                	continue;
                }
                WhereCondition wc = p.eq(o);
                wcs.add(wc);
            }
            if (wcs.size() == 1) {
                queryBuilder.where(wcs.get(0));
            } else {
                // greenDAO's where takes the first condition on its own and the rest as varargs,
                // so the list is split into its head and a tail array of size n - 1.
                WhereCondition[] wcsArrs = new WhereCondition[wcs.size() - 1];
                wcsArrs = wcs.subList(1, wcs.size()).toArray(wcsArrs);
                queryBuilder.where(wcs.get(0), wcsArrs);
            }
        }
        queryBuilder.orderAsc(MsgDetailDao.Properties.CreateTime);
        return queryBuilder.build().list();
    }
	
	public void deleteMessage(Context context,MsgDetail msg){
		AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
		dao.delete(msg);
	}
	
	public void deleteMessage(Context context,List<MsgDetail> msgList){
		AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
		dao.deleteInTx(msgList);
	}

	/**
	 * consult查询所有的消息
	 * @param context
	 * @return
	 */
	public List<MsgDetail> queryConsultAllMsg(Context context,String passprotId,long consultId){
		List<MsgDetail> msgList = query(context, new Property[]{MsgDetailDao.Properties.PassportId,MsgDetailDao.Properties.ConsultId}, new Object[]{passprotId,consultId});
		for(MsgDetail message:msgList){
			setMessageJsonObject(message);
		}
		return msgList;
	}
	/**
	 * 更新consult发送状态
	 * @return
	 */
	public MsgDetail updateConsultSendStatus(Context context,long consultId,String passportId,String uuid,long msgTime,long msgId){
		MsgDetail detail = null;
		if(!TextUtils.isEmpty(passportId)){
			AbstractDao<MsgDetail, Long> dao = DbManager.getInstance(context).getDao(MsgDetailDao.class.getName());
			// Unlike the P2P variant, the creation time is set even when msgTime is zero or
			// negative. The row is matched on consult id, passport and uuid.
			detail = querySingle(context, new Property[]{MsgDetailDao.Properties.ConsultId,MsgDetailDao.Properties.PassportId,MsgDetailDao.Properties.Uuid}, new Object[]{consultId,passportId,uuid});
			if(detail != null){
				detail.setCreateTime(msgTime);
				if(msgId > 0){
					detail.setDetailId(msgId);
					detail.setSendStatus("1");
				}else{
					detail.setSendStatus("0");
				}
				dao.update(detail);
			}
		}
		return detail;
	}
	
	
	
	/**
	 * Parses contentJson into the bean for its content type (TXT, IMG, SPE, POS, MPRO or SYS), but
	 * only while that bean is still null, so repeated calls reuse the parsed object. Other content
	 * types are left untouched.
	 */
	public void setMessageJsonObject(MsgDetail msg){
		if("TXT".equals(msg.getContentType())){
			
			if(null == msg.getTextJson()){
				BN_TextJson textJson = (BN_TextJson) Utils_Json.toObject(msg.getContentJson(), new BN_TextJson());
				msg.setTextJson(textJson);
			}
			
		} else if("IMG".equals(msg.getContentType())){
			
			if(null == msg.getImageJson()){
				
				//contentJson可能由两段拼接而成，优先使用第一部分
				String contentJson = msg.getContentJson();
				if(contentJson.indexOf("_#QZSP#_") != -1){
					contentJson = contentJson.split("_#QZSP#_")[0];
				}
				BN_ImageJson imageJson =(BN_ImageJson) Utils_Json.toObject(contentJson, new BN_ImageJson());
				String imgUrl = imageJson.getImgUrl();
				
				//本地文件不存在时改用第二部分
				if(!TextUtils.isEmpty(imgUrl) && imgUrl.indexOf("http") == -1){
					// A URL without "http" is treated as a local path. If that file is gone and
					// the stored text has the marker, the second part is parsed instead; for
					// example, in "A_#QZSP#_B", where A names a missing local file, the bean comes
					// from B.
					File file = new File(imgUrl);
					if(!file.exists()){
						if(msg.getContentJson().indexOf("_#QZSP#_") != -1){
							contentJson = msg.getContentJson().split("_#QZSP#_")[1];
							imageJson = (BN_ImageJson) Utils_Json.toObject(contentJson, new BN_ImageJson());
						}
					}
				}
				msg.setImageJson(imageJson);
			}
			
		} else if("SPE".equals(msg.getContentType())){
			
			// Audio follows the same two-part rule as images, using the speech URL of the first
			// part to decide whether to fall back to the second.
			if(msg.getSpeJson() == null){
				String contentJson = msg.getContentJson();
				if(contentJson.indexOf("_#QZSP#_") != -1){
					contentJson = contentJson.split("_#QZSP#_")[0];
				}
				BN_AudioJson audioJson = (BN_AudioJson) Utils_Json.toObject(contentJson, new BN_AudioJson());
				
				//音频本地文件不存在时改用第二部分
				String imgUrl = audioJson.getSpeUrl();
				if(!TextUtils.isEmpty(imgUrl) && imgUrl.indexOf("http") == -1){
					File file = new File(imgUrl);
					if(!file.exists()){
						if(msg.getContentJson().indexOf("_#QZSP#_") != -1){
							contentJson = msg.getContentJson().split("_#QZSP#_")[1];
							audioJson = (BN_AudioJson) Utils_Json.toObject(contentJson, new BN_AudioJson());
						}
					}
				}
				msg.setSpeJson(audioJson);
			}
			
		} else if("POS".equals(msg.getContentType())){
			
			if(null == msg.getLocationJson()){
				BN_LocationJson locationJson = (BN_LocationJson) Utils_Json.toObject(msg.getContentJson(), new BN_LocationJson());
				msg.setLocationJson(locationJson);
			}
			
		}else if("MPRO".equals(msg.getContentType())){
			
			if(null == msg.getDrugNewJson()){
				BN_DrugNewJson drugJson=(BN_DrugNewJson)Utils_Json.toObject(msg.getContentJson(), new BN_DrugNewJson());
				msg.setDrugNewJson(drugJson);
			}
			
		}else if("SYS".equals(msg.getContentType())){
			if(null == msg.getSystemJson()){
				BN_SystemJson sysJson=(BN_SystemJson)Utils_Json.toObject(msg.getContentJson(), new BN_SystemJson());
				msg.setSystemJson(sysJson);
			}
			
		}

	}

	@Override
	public void dropTable(SQLiteDatabase db, boolean ifExists) {
		super.dropTable(db, ifExists);
		// After the superclass drop, issues its own DROP TABLE IF EXISTS on MSG_DETAIL, whatever
		// ifExists is.
		String sql = "DROP TABLE IF EXISTS "+"MSG_DETAIL";
		db.execSQL(sql);
	}
	
}
