/*
 * Runs repeating poll tasks on the looper it is given. Each message's what is a task id from the
 * constants below, and its obj is the interval in milliseconds as an Integer. handleMessage calls
 * the matching handler once, then posts a fresh message with the same id and interval, so a single
 * message keeps a task cycling until it is removed from the queue. PollWorker creates this handler
 * on a background HandlerThread and starts or stops tasks by id. The four chat-detail tasks keep
 * cycling only while MessageDetailHandler.isPollStart is true, and the rest re-post whenever their
 * call returns.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.debugLogUtils.DebugLog;
import com.android.medicineCommon.message.easychat.ConsultDetailHandler;
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.medicineCommon.message.easychat.EasyChatDetailHandler;
import com.android.medicineCommon.message.easychat.EasyChatMsgListHandler;
import com.android.medicineCommon.message.easychat.GroupChatDetailHandler;
import com.android.medicineCommon.message.easychat.GroupChatListHandler;
import com.android.medicineCommon.message.expert.MessageBoxListExpertHandler;
import com.android.medicineCommon.message.store.MessageBoxListHandler;
import com.android.medicineCommon.message.store.MessageP2PHandler;
import com.android.medicineCommon.message.user.MessageUserP2PHandler;

/**
 *数据轮询线程（Thread） 
 */
public class  PollExecutorHandler extends Handler{

	
	
	
	/**消息盒子 */
	public static final int task_msg_box = 1;
	/**详情(用户端)*/
	public static final int task_chat_detail_user = 2;
	/**待解答(商户端)*/
	public static final int task_msg_waitinganswer = 3;
	/**解答中(商户端)*/
	public static final int task_msg_answering = 4;
	/**详情(商户端)*/
	public static final int task_chat_detail_store = 5;
	
	/**全维药事（用户端） */
	public static final int task_official_msg_user = 6;
	/**全维药事（商户端） */
	public static final int task_official_msg_store = 7;
	/**详情(点对点用户端)*/
	public static final int task_chat_detail_user_p2p = 8;
	/** 点对点 （商户端）详情*/
	public static final int task_chat_detail_store_p2p = 9;
	/** 点对点 （商户端）*/
	public static final int TASK_MSG_P2P = 10;
	/** 点对点（用户端） */
	public static final int TASK_USER_MSG_P2P = 11;
	/** 咨询药师（商户端）通知*/
	public static final int task_consult_pharmacist_noti = 12;
	/** 优惠券（用户端）通知*/
	public static final int task_coupon_msg_user_noti = 13;
	/** 系统信息（用户端）通知*/
	public static final int task_system_msg_user_noti = 14;
	/** 圈子消息 */
	public static final int TASK_QUANZI_MSG = 15;
	/** 消息盒子通知 */
	public static final int TASK_MESSAGE_BOX_LIST = 16;
	
	/** ESayChat---私聊信息列表 */
	public static final int TASK_QUANZI_EASYCHAT_MSG_LIST = 17;
	
	/** 咨询  待解答问题  增量 */
	public static final int TASK_CONSULT_WAIT_INCREASE = 18;
	/** 咨询  解答中问题  增量 */
	public static final int TASK_CONSULT_ANSWERING = 19;
	
	/** 咨询  chat 详细  增量 */
	public static final int TASK_CONSULT_DETAIL = 20;
	
	/** 圈子 --- 点对点   详细 */
	public static final int TASK_QUANZI_P2P_DETAIL = 21;
	
	/** 群聊  */
	public static final int TASK_GROUP_CHAT_LIST = 22;
	
	/** 群聊  */
	public static final int TASK_GROUP_CHAT_DETAIL = 23;
	
	/** 专家端 --- 消息列表增量 */
	public static final int TASK_EXPERT_MESSAGE_LIST = 24;

	

    public static final String task_id_key = "task_id_key";

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * The looper decides which thread handleMessage and every doHttp call below run on; PollWorker
     * supplies the looper of its poll_handler_thread. The context is held for the handler's
     * lifetime and passed to each task handler's getInstance.
     */
    public PollExecutorHandler(Context context, Looper looper) {
        super(looper);
        mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        // The id is captured before the switch so the re-post at the end schedules the same task
        // again.
        final int taskId = msg.what;
        // obj must be an Integer, and any other type or null makes this cast throw before any task
        // runs. PollWorker stores delaySecond * 1000 here, so 30 seconds arrives as 30000, and the
        // re-post below keeps that value.
        final int delay = (Integer)msg.obj;
        DebugLog.e("#### ##### taskId = " + taskId + ", delay = " + delay);
        switch (msg.what) {
            // The message-box task only logs and calls no handler, but it still reaches the
            // re-post, so it keeps cycling at its interval.
            case task_msg_box:
                {
                	DebugLog.e("#### 消息盒子\ttask_msg_box taskId = " + taskId);
                }
                break;
            // Cases without a try block let an exception from their handler escape handleMessage,
            // and the re-post at the end is then skipped for that task.
            case task_chat_detail_user:
                {
                	DebugLog.e("#### 聊天详情(用户端)\ttask_chat_detail_user taskId = " + taskId);
                	// The four detail tasks use MessageDetailHandler with 0L as the last argument
                	// and differ only in the task id they pass.
                	MessageDetailHandler.getInstance(mContext, task_chat_detail_user, 0L).doHttp();
                }
                break;
            case task_msg_waitinganswer:
                {
                	DebugLog.e("#### 待解答(商户端)\ttask_msg_waitinganswer taskId = " + taskId);
                    MessageWaitAnswerHandler.getInstance(mContext).doHttp("consult/racing4Android");
                }
                break;
            case task_msg_answering:
                {
                	DebugLog.e("#### 解答中(商户端)task_msg_answering taskId = " + taskId);
                    MessageAnsweringHandler.getInstance(mContext).doHttp();
                }
                break;
            case task_chat_detail_store:
                {
                	DebugLog.e("#### 聊天详情(商户端)\ttask_chat_detail_store taskId = " + taskId);
                	MessageDetailHandler.getInstance(mContext, task_chat_detail_store, 0L).doHttp();
                }
                break;
            // Both official-message tasks share MessageOfficialHandler and are told apart only by
            // the task id given to getInstance.
            case task_official_msg_user:
                // Exceptions here are printed and swallowed, so the re-post still happens and the
                // task keeps polling after a failed call.
                try {
               	 DebugLog.e("#### 全维药事 task_msg_answering taskId = " + taskId);
                    MessageOfficialHandler.getInstance(mContext, taskId).doHttp();
               } catch (Exception e) {
               	  e.printStackTrace();
               }
                break;
                
            case task_official_msg_store:
                try {
                	 DebugLog.e("#### 全维药事 task_msg_answering taskId = " + taskId);
                     MessageOfficialHandler.getInstance(mContext, taskId).doHttp();
                } catch (Exception e) {
                	  e.printStackTrace();
                }
                break;
            case task_chat_detail_user_p2p:
                {
                	DebugLog.e("#### 聊天详情(用户端点对点)\ttask_chat_detail_user taskId = " + taskId);
                	MessageDetailHandler.getInstance(mContext, task_chat_detail_user_p2p, 0L).doHttp();
                }
                break;
            case task_chat_detail_store_p2p:
                {
                	DebugLog.e("#### 聊天详情(商户端点对点)\ttask_chat_detail_store taskId = " + taskId);
                	MessageDetailHandler.getInstance(mContext, task_chat_detail_store_p2p, 0L).doHttp();
                }
                break;
            case TASK_MSG_P2P: {
            	            DebugLog.e("#### P2P(商户端)TASK_MSG_P2P taskId = " + taskId);
                	        MessageP2PHandler.getInstance(mContext).doHttp();
                         }
                         break;
            case TASK_USER_MSG_P2P:{
    				        DebugLog.e("#### P2P(用户端)TASK_USER_MSG_P2P taskId = " + taskId);
    				        MessageUserP2PHandler.getInstance(mContext).doHttp(); 
    	                   }
    	                    break;
                         
            case task_consult_pharmacist_noti:{
            	              DebugLog.e("#### 咨询药师通知 task_consult_pharmacist_noti taskId = " + taskId);
	            			  try{ 
	            				  ConsultPharmacistNotiHandler.getInstance(mContext).doHttp();
	         			     }catch(Exception e){
	            				  e.printStackTrace();
	            			  }
            	         }
            	         break;
            case TASK_QUANZI_MSG:{
            	             DebugLog.e("#### 圈子消息 TASK_QUANZI_MSG taskId = " + taskId);
            	             try{ 
            	            	 MessageQuanziHandler.getInstance(mContext).doHttp();
         			         }catch(Exception e){
            				     e.printStackTrace();
            			     }
            	
            	          }
            	          break;
            	          
            case TASK_MESSAGE_BOX_LIST:{
	                         DebugLog.e("#### 消息盒子通知 TASK_MESSAGE_BOX_LIST taskId = " + taskId);
	                         try{ 
	                  	         MessageBoxListHandler.getInstance(mContext).doHttp();
	         			     }catch(Exception e){
	            				 e.printStackTrace();
	            			 }
                         }
            	        break;    
            	        
            case TASK_QUANZI_EASYCHAT_MSG_LIST:{
                       DebugLog.e("#### 私聊消息列表 TASK_QUANZI_EASYCHAT_MSG_LIST taskId = " + taskId);
                       try{ 
                 	        EasyChatMsgListHandler.getInstance(mContext).doHttp();
         			   }catch(Exception e){
            				  e.printStackTrace();
            		   }
                     }
                    break;   
                    
            case TASK_CONSULT_WAIT_INCREASE:{
            	  DebugLog.e("#### 咨询 待解答问题 增量 TASK_CONSULT_WAIT_INCREASE taskId = " + taskId);
            	try{ 
         	        // The waiting and answering consult tasks use the same ConsultHandler instance
         	        // but call different methods instead of doHttp.
         	        ConsultHandler.getInstance(mContext).consultIncrease();
 			   }catch(Exception e){
    				  e.printStackTrace();
    		   }
               
            }
           break;  
           
            
          case TASK_CONSULT_ANSWERING:{
            	  DebugLog.e("#### 咨询 解答中问题 增量 TASK_CONSULT_ANSWERING taskId = " + taskId);
            	try{ 
         	        ConsultHandler.getInstance(mContext).consultAnswering();
 			   }catch(Exception e){
    				  e.printStackTrace();
    		   }
               
            }
           break;
           
          case TASK_CONSULT_DETAIL:{
        	  DebugLog.e("#### 咨询 聊天详细 增量 TASK_CONSULT_DETAIL taskId = " + taskId);
          	try{ 
       	    ConsultDetailHandler.getInstance(mContext, 0L).doHttp();;
			   }catch(Exception e){
  				  e.printStackTrace();
  		   }
             
          }
         break;
         
          case TASK_QUANZI_P2P_DETAIL:{
        	  DebugLog.e("#### 私聊消息详细 增量 TASK_QUANZI_P2P_DETAIL taskId = " + taskId);
          	try{ 
       	          EasyChatDetailHandler.getInstance(mContext, 0L).doHttp();
			   }catch(Exception e){
  				  e.printStackTrace();
  		   }
             
          }
         break;
         
          case TASK_GROUP_CHAT_LIST:{
        	  DebugLog.e("#### 群聊 增量 TASK_QUANZI_P2P_DETAIL taskId = " + taskId);
          	try{ 
       	            GroupChatListHandler.getInstance(mContext).doHttp();;
			   }catch(Exception e){
  				  e.printStackTrace();
  		   }
             
          }
         break;  
         
          case TASK_GROUP_CHAT_DETAIL:{
        	  DebugLog.e("#### 群聊 增量 TASK_QUANZI_P2P_DETAIL taskId = " + taskId);
          	try{ 
       	             GroupChatDetailHandler.getInstance(mContext, 0L).doHttp();;
			   }catch(Exception e){
  				  e.printStackTrace();
  		   }
             
          }
         break;
         
          case TASK_EXPERT_MESSAGE_LIST:{
        	  DebugLog.e("#### 专家端 消息列表增量 TASK_EXPERT_MESSAGE_LIST taskId = " + taskId);
          	try{ 
       	             MessageBoxListExpertHandler.getInstance(mContext).doHttp();;
			   }catch(Exception e){
  				  e.printStackTrace();
  		   }
             
          }
         break;
         
          
        }
       
         
        /**
         * 聊天详情类任务仅在 MessageDetailHandler.isPollStart 时继续轮询，
         * 其他任务按 delay 毫秒重新排入队列。
         * */
        if (MessageDetailHandler.isPollStart
        		|| taskId != task_chat_detail_user && taskId != task_chat_detail_store
        		&& taskId != task_chat_detail_user_p2p && taskId != task_chat_detail_store_p2p) {
        	// Because && binds tighter than ||, this reads as "isPollStart, or not a chat-detail
        	// task". For example, task_chat_detail_store (5) with isPollStart false is not
        	// re-posted and stays stopped until started again, while TASK_MSG_P2P (10) is
        	// re-posted after delay milliseconds either way. obtainMessage boxes delay into obj,
        	// so the next run sees the same interval.
        	sendMessageDelayed(obtainMessage(taskId, delay), delay);
        }
    }


}
