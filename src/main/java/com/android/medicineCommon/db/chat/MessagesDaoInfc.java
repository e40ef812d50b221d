/*
 * Stores and reads chat messages through a DAO that DbManager hands out, looked up by the
 * MessagesDao class name. Callers pass parallel arrays of columns and values. The overridden query
 * turns these into AND-ed equality tests, ordered by creation time, and the insert, update and
 * lookup methods all build on it. Lookups run each result through setMessageJsonObject, which
 * picks a payload class by contentType and parses contentJson into it. For images and audio,
 * contentJson may hold two JSON parts joined by a marker, and the second part is used when the
 * first points to a local file that no longer exists.
 */
package com.android.medicineCommon.db.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_CouponJson;
import com.android.medicineCommon.bean.chat.BN_DrugJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.bean.chat.BN_PMTJson;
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

public class MessagesDaoInfc extends GreenDaoInfcDefaultImpl<Messages>{

	/**
	 * Created on the first call to getInstance and reused afterwards.
	 */
	private static MessagesDaoInfc instance ;

	private MessagesDaoInfc() {
		// Registers the same DAO class-name key that every method here passes to DbManager.getDao.
		super(MessagesDao.class.getName());
	}

	public static MessagesDaoInfc getInstance() {

		if(instance == null) {

			instance = new MessagesDaoInfc();
		}

		return instance ;
	}
	

	/**
	 * 保存当前聊天信息
	 * @param messages 信息
	 */
	public void insertMessage(Context context, List<Messages> messages,
	                          Property[] conditon, Object[] conditonValue) {
		
		AbstractDao<Messages, Long> messagesDao = DbManager.getInstance(context).getDao(MessagesDao.class.getName());
		
		// Copies the caller's conditions into arrays one slot longer; the extra last slot is
		// refilled with DetailId for each message in the loop below.
		Property[] queryCondition = new Property[conditon.length + 1];
		for (int i = 0, len = conditon.length; i < len; i++) {

			queryCondition[i] = conditon[i];
		}
		
		Object[] queryvalue = new Object[conditonValue.length + 1];
		for (int i = 0, len = conditonValue.length; i < len; i++) {
			
			queryvalue[i] = conditonValue[i];
		}
		
		
		// Each message is looked up by the caller's conditions plus its own detailId and inserted
		// only when no row matches. For example, conditions [ConsultId] with values [5] and a
		// message whose detailId is "a" query ConsultId = 5 AND DetailId = "a".
		for(Messages msg : messages) {
			
			queryCondition[conditon.length] = MessagesDao.Properties.DetailId;
			queryvalue[conditonValue.length] = msg.getDetailId();
			
			Messages queryMsg = querySingle(context, queryCondition, queryvalue);
			if(queryMsg == null){
				messagesDao.insert(msg);
			}
		}
	}
	
	/**
	 * 将正在发送中（状态2）的消息改为发送失败（状态0）
	 */
	public void updateMessageSendError(Context context) {
		
		AbstractDao<Messages, Long> messagesDao = DbManager.getInstance(context).getDao(MessagesDao.class.getName());
		// Selects every row with sendStatus "2" regardless of conversation, then saves the change
		// to "0" in a single transaction.
		List<Messages> messages = query(context, new Property[]{MessagesDao.Properties.SendStatus}, new Object[]{"2"});
		for(Messages msg : messages) {
			
			msg.setSendStatus("0");
		}
		
		messagesDao.updateInTx(messages);
		
	}
	
	public void updateMessage(Context context, Messages messages) {
		
		AbstractDao<Messages, Long> messagesDao = DbManager.getInstance(context).getDao(MessagesDao.class.getName());
		// Writes every column of the given entity, matched by its key.
		messagesDao.update(messages);
	}


	/**
	 * Despite its name, this matches on whatever columns are passed. It returns null when nothing
	 * matches, and parses the payload only for a found message.
	 */
	public Messages queryMessagesById(Context context, Property[] conditon, Object[] conditonValue) {

		Messages messages = querySingle(context, conditon, conditonValue);
		if(messages != null) {

			setMessageJsonObject(messages) ;
		}
		return messages ;
	}

	public List<Messages> queryMessages(Context context, Property[] conditon, Object[] conditonValue) {
		
		// Every returned message has its payload parsed before the list is handed back.
		List<Messages> messages = query(context, conditon, conditonValue);
		
		for(Messages msg : messages) {
			
			setMessageJsonObject(msg) ;
		}
		
		return messages ;
	}
	
	
	/**
	 * 本类特殊查询需求，自定义query方法。
	 */
	@Override
	public List<Messages> query(Context context, Property[] conditon,
	                            Object[] conditonValue){
		
		// Null or empty conditions skip all filtering, returning the whole table ordered by
		// createTime.
		AbstractDao<Messages, Long> messagesDao = DbManager.getInstance(context).getDao(MessagesDao.class.getName());
		QueryBuilder<Messages> queryBuilder = messagesDao.queryBuilder();
		
		if(conditon != null && conditon.length !=0){

			// The arrays must be the same length whenever conditions are given; a mismatch throws
			// before any query runs.
			if(conditon.length != conditonValue.length) {

				throw new IllegalArgumentException("query condition is error !!");
			}
			List<WhereCondition> wcs = new ArrayList<WhereCondition>();

			for(int i = 0, len = conditon.length; i < len; i++) {

				Property column = conditon[i];
				Object value = conditonValue[i];

				// A pair with a null column, column name or value is dropped rather than turned
				// into an IS NULL test, so it widens the result instead of narrowing it.
				if(column == null || column.name == null || value == null) continue;

				WhereCondition wc = column.eq(value);
				wcs.add(wc) ;

			}
			// where takes one condition plus varargs, so the first condition is passed alone and
			// the rest as an array. All of them are AND-ed; three conditions give where(c0, [c1,
			// c2]).
			if(wcs.size() == 1) {
				queryBuilder.where(wcs.get(0));
			}else if(wcs.size() > 1) {
				WhereCondition[] addWcs = new WhereCondition[wcs.size() - 1];
				addWcs = wcs.subList(1, wcs.size()).toArray(addWcs);

				queryBuilder.where(wcs.get(0), addWcs);
			}
		}

		// createTime is a String column, so rows come back in text order of that value.
		queryBuilder.orderAsc(MessagesDao.Properties.CreateTime);

		return queryBuilder.build().list();
	}

	/**
	 * 删除消息
	 * @param context
	 * @param model 删除实体
	 */
	public void deleteMessage(Context context, Messages model) {

		AbstractDao<Messages, Long> messagesDao = DbManager.getInstance(context).getDao(MessagesDao.class.getName());
		messagesDao.delete(model);
	}
	/**
	 * 删除一组消息
	 */
	public void deleteMessage(Context context, List<Messages> model) {

		AbstractDao<Messages, Long> messagesDao = DbManager.getInstance(context).getDao(MessagesDao.class.getName());
		messagesDao.deleteInTx(model);
	}
	
	/**
	 * 根据消息类型解析对应消息实体
	 * @param msg 
	 */
	public void setMessageJsonObject(Messages msg) {
		
		// Chooses the payload class by contentType and parses only when that payload is still
		// null, so repeated calls do not parse again. Types not listed here leave the message
		// unchanged.
		if("TXT".equals(msg.getContentType())) {
			
			if(msg.getTextJson() == null) {
				
				BN_TextJson textJson = (BN_TextJson) Utils_Json.toObject(msg.getContentJson(), new BN_TextJson());
				msg.setTextJson(textJson);
			}
		}
		else if("ACT".equals(msg.getContentType())) {
			
			if(msg.getMarketJson() == null) {
				
				BN_MarketJson marketJson = (BN_MarketJson) Utils_Json.toObject(msg.getContentJson(), new BN_MarketJson());
				msg.setMarketJson(marketJson);
			}
			
			
		}
		else if("IMG".equals(msg.getContentType())) {
			
			if(msg.getImageJson() == null) {
				String json = msg.getContentJson() ;
				// contentJson must be non-null here. When it contains the marker, the part before
				// it is parsed first.
				if(json.indexOf("_#QZSP#_") != -1){
					json = json.split("_#QZSP#_")[0];
				}
				BN_ImageJson imageJson =  (BN_ImageJson) Utils_Json.toObject(json, new BN_ImageJson()) ;
				String imagePath = imageJson.getImgUrl() ;
				if (!TextUtils.isEmpty(imagePath) ) {

					// A URL without "http" is treated as a local path. If that file is missing and
					// the marker exists, the part after the marker replaces the parsed image. For
					// example, "{local}_#QZSP#_{remote}" with the local file deleted yields the
					// remote part.
					if(imagePath.indexOf("http") == -1) {
						File file = new File(imagePath);
						if (!file.exists()) {
							if(msg.getContentJson().indexOf("_#QZSP#_") != -1){
								json = msg.getContentJson().split("_#QZSP#_")[1];
								imageJson =  (BN_ImageJson) Utils_Json.toObject(json, new BN_ImageJson()) ;
							}
						}
					}
				}

				msg.setImageJson(imageJson);
			}
			
			
		}
		else if("SPE".equals(msg.getContentType())) {
			
			if(msg.getSpeJson() == null) {
				// Same two-part handling as the image branch, keyed on speUrl.
				String json = msg.getContentJson() ;
				if(json.indexOf("_#QZSP#_") != -1){
					json = json.split("_#QZSP#_")[0];
				}
				BN_AudioJson amrJson =  (BN_AudioJson) Utils_Json.toObject(json, new BN_AudioJson()) ;
				String amrPath = amrJson.getSpeUrl() ;
				if (!TextUtils.isEmpty(amrPath) ) {

					if(amrPath.indexOf("http") == -1) {
						File file = new File(amrPath) ;
						if(!file.exists()) {
							if(msg.getContentJson().indexOf("_#QZSP#_") != -1){
								json = msg.getContentJson().split("_#QZSP#_")[1];
								amrJson =  (BN_AudioJson) Utils_Json.toObject(json, new BN_AudioJson()) ;
							}
						}
					}
				}
				msg.setSpeJson(amrJson);
			}
			
		}
		else if("POS".equals(msg.getContentType())) {
			
			if(msg.getLocationJson() == null) {
				
				BN_LocationJson locationJson = (BN_LocationJson) Utils_Json.toObject(msg.getContentJson(), new BN_LocationJson());
				msg.setLocationJson(locationJson);
			}
			
			
		}
		else if("SYS".equals(msg.getContentType())) {
			
			if(msg.getSystemJson() == null) {
				
				BN_SystemJson sysJson = (BN_SystemJson) Utils_Json.toObject(msg.getContentJson(), new BN_SystemJson());
				msg.setSystemJson(sysJson);
			}
			
			
		}
		else if("PMT".equals(msg.getContentType())) {
			
			if(msg.getPmtJson() == null) {
				
				BN_PMTJson pmtJson = (BN_PMTJson) Utils_Json.toObject(msg.getContentJson(), new BN_PMTJson());
				msg.setPmtJson(pmtJson);
			}
		}
		else if("PRO".equals(msg.getContentType())) {
			
			if(msg.getDrugJson() == null) {
				
				BN_DrugJson drugJson = (BN_DrugJson) Utils_Json.toObject(msg.getContentJson(), new BN_DrugJson());
				msg.setDrugJson(drugJson);
			}
		}
		else if("MPRO".equals(msg.getContentType())) {
			
			if(msg.getDrugJson() == null) {
				
				BN_DrugNewJson drugJson = (BN_DrugNewJson) Utils_Json.toObject(msg.getContentJson(), new BN_DrugNewJson());
				msg.setDrugNewJson(drugJson);
			}
		}
		else if("COU".equals(msg.getContentType())) {
			
			if(msg.getCouponJson() == null) {
				
				BN_CouponJson drugJson = (BN_CouponJson) Utils_Json.toObject(msg.getContentJson(), new BN_CouponJson());
				msg.setCouponJson(drugJson);
			}
		}
	}
	
	@Override
	public void dropTable(SQLiteDatabase db, boolean ifExists) {

		super.dropTable(db, ifExists) ;

		// After the base class drop, it also drops MESSAGES by name, always with IF EXISTS
		// whatever ifExists says.
		db.execSQL("DROP TABLE IF EXISTS " + "MESSAGES");
	}
}
