/*
 * Wraps each chat and consultation server call in a static method that builds an HM_HttpTask and
 * hands it to the task interface from HttpFactory. Each task gets an HTTP method, a URL made of
 * FinalDataBase.BASE_URL_NEW_H5 followed by a relative path, the caller's parameter model, and a
 * response object. That response object (ET_GroupChatList, ET_GetAllSession or ET_Consult) carries
 * a task id and an empty body instance of the expected type. Every method returns void, so the
 * task id and body type are the only per-call tags attached besides the URL. Several methods share
 * one path and differ only in that task id.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultDetail;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultList;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultReply;
import com.android.medicineCommon.bean.message.easychat.BN_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatDetailBody;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatDetailReplyBody;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatListBody;
import com.android.medicineCommon.bean.message.easychat.BN_P2PDetail;
import com.android.medicineCommon.bean.message.easychat.BN_P2PDetailReply;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_AllRead;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultCheckStatus;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultIgnore;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultNormal;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultQuanziDetail;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultRace;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultReply;
import com.android.medicineCommon.bean.message.easychat.HM_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatDetail;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatRely;
import com.android.medicineCommon.bean.message.easychat.HM_P2PDetailAll;
import com.android.medicineCommon.bean.message.easychat.HM_P2PDetailPoll;
import com.android.medicineCommon.bean.message.easychat.HM_P2PDetailReply;
import com.android.medicineCommon.bean.message.easychat.HM_SessionHandle;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * 简单聊天
 * 
 */
public class API_EasyChat {
	/**
	 * 随时聊会话回复
	 * @param context
	 * @param httpParamsModel
	 * @param role 1专家，其他分院客服
	 */
	public static void groupChatDetailReply(Context context,HM_GroupChatRely httpParamsModel,int role){
		// The empty start value is always replaced by one of the two branches. Role 1 selects the
		// expert path, and every other value, including 0 or a negative number, selects the branch
		// path.
		String requestUrl="";
		if(role==1){
			requestUrl = "h5/mim/expert/session/reply";
		}else{
			requestUrl = "h5/mim/branch/session/reply";
		}
		// The base URL is joined directly to a relative path that has no leading slash, so the
		// base must end with a separator. POST_KEY_VALUE sends the reply as key-value fields
		// rather than query parameters.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + requestUrl);
		httpTaskParams.httpParams = httpParamsModel;
		// A fresh BN_GroupChatDetailReplyBody is created per call, so a body instance is never
		// shared between two tasks.
		httpTaskParams.etHttpResponse = new ET_GroupChatList(ET_GroupChatList.TASKID_GET_DETAIL_REPLY, new BN_GroupChatDetailReplyBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 随时聊获取消息详情
	 * @param context
	 * @param httpParamsModel
	 * @param role 1专家，其他分院客服
	 */
	public static void getGroupChatDetailSession(Context context,HM_GroupChatDetail httpParamsModel,int role){
		// Same role rule as the reply call: 1 gives the expert detail path and any other value
		// gives the branch path.
		String requestUrl = "";
		if(role==1){
			requestUrl = "h5/mim/expert/detail/all";
		}else{
			requestUrl = "h5/mim/branch/detail/all";
		}
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + requestUrl);
		httpTaskParams.httpParams = httpParamsModel;
		// The history call hits the same detail/all path, so TASKID_GET_DETAIL_ALL is what marks
		// this response as a first load.
		httpTaskParams.etHttpResponse = new ET_GroupChatList(ET_GroupChatList.TASKID_GET_DETAIL_ALL, new BN_GroupChatDetailBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 随时聊获取消息历史记录
	 * @param context
	 * @param httpParamsModel
	 * @param role 1专家，其他分院客服
	 */
	public static void getGroupChatDetailSessionHistory(Context context,HM_GroupChatDetail httpParamsModel,int role){
		String requestUrl = "";
		if(role==1){
			requestUrl = "h5/mim/expert/detail/all";//与正常的相同
		}else{
			requestUrl = "h5/mim/branch/detail/all";//与正常的相同
		}
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + requestUrl);
		httpTaskParams.httpParams = httpParamsModel;
		// The path and body type match getGroupChatDetailSession. Only the task id
		// TASKID_GET_DETAIL_ALL_HISTORY lets a history page be told apart from the initial load.
		httpTaskParams.etHttpResponse = new ET_GroupChatList(ET_GroupChatList.TASKID_GET_DETAIL_ALL_HISTORY, new BN_GroupChatDetailBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 随时聊获取消息更新
	 * @param context
	 * @param httpParamsModel
	 * @param role 1专家，其他分院客服
	 */
	public static void getGroupChatDetailSessionUpdate(Context context,HttpParamsModel httpParamsModel,int role){
		// The parameter is the base HttpParamsModel rather than a specific subclass, so any
		// parameter model is accepted. Role 1 picks the expert poll path and anything else picks
		// the branch one.
		String requestUrl = "";
		if(role==1){
			requestUrl = "h5/mim/expert/detail/poll";
		}else{
			requestUrl = "h5/mim/branch/detail/poll";
		}
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + requestUrl);
		httpTaskParams.httpParams = httpParamsModel;
		// Poll results are parsed into the same BN_GroupChatDetailBody as the full load, tagged
		// TASKID_GET_DETAIL_UPDATE instead.
		httpTaskParams.etHttpResponse = new ET_GroupChatList(ET_GroupChatList.TASKID_GET_DETAIL_UPDATE, new BN_GroupChatDetailBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 随时聊设置会话全部已读
	 * @param context
	 * @param httpParamsModel
	 */
	public static void allRead(Context context,HM_AllRead httpParamsModel){
		// Unlike the detail and reply calls, this method takes no role and always targets the
		// expert session path.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mim/expert/session/read");
		httpTaskParams.httpParams = httpParamsModel;
		// MedicineBaseModelBody carries only the common response fields, so no payload is parsed
		// from this call.
		httpTaskParams.etHttpResponse = new ET_GroupChatList(ET_GroupChatList.TASKID_GET_ALL_READ, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 随时聊获取会话
	 * @param context
	 * @param httpParamsModel
	 */
	public static void getGroupChatSession(Context context,HM_GroupChatList httpParamsModel){
		// No role argument here either; the path is fixed to the expert session list.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mim/expert/session/all");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_GroupChatList(ET_GroupChatList.TASKID_GETALLSESSION, new BN_GroupChatListBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 随时聊轮询更新会话
	 * @param context
	 * @param httpParamsModel
	 */
	public static void getGroupChatSessionUpdate(Context context,HttpParamsModel httpParamsModel){
		// Accepts any HttpParamsModel and, like getGroupChatSession, always uses the expert path.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mim/expert/session/poll");
		httpTaskParams.httpParams = httpParamsModel;
		// The body type matches getGroupChatSession, so TASKID_GET_SESSION_UPDATE is what
		// separates a poll result from a full list.
		httpTaskParams.etHttpResponse = new ET_GroupChatList(ET_GroupChatList.TASKID_GET_SESSION_UPDATE, new BN_GroupChatListBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 获取全部会话
	 * @param context
	 * @param httpParamsModel
	 */
	public static void getAllSession(Context context,HM_GetAllSession httpParamsModel){
		// The h5/team/chat paths used from here on are all tagged through ET_GetAllSession rather
		// than ET_GroupChatList.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/team/chat/session/getAll");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_GetAllSession(ET_GetAllSession.TASKID_GETALLSESSION, new BN_GetAllSession());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 会话更新
	 * @param context
	 * @param httpParamsModel
	 */
	public static void getSessionUpdate(Context context,HM_GetAllSession httpParamsModel){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/team/chat/session/getChatList");
		httpTaskParams.httpParams = httpParamsModel;
		// Same parameter type and body type as getAllSession. Only the getChatList path and the
		// TASKID_GET_SESSION_UPDATE id differ.
		httpTaskParams.etHttpResponse = new ET_GetAllSession(ET_GetAllSession.TASKID_GET_SESSION_UPDATE, new BN_GetAllSession());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 获取会话下的消息列表
	 * @param context
	 * @param httpParamsModel
	 */
	public static void getP2PDetailAll(Context context,HM_P2PDetailAll httpParamsModel,int taskId){
		// The task id comes from the caller instead of a constant and is placed unchanged into the
		// response object. This lets one endpoint be tagged for different purposes.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/team/chat/detail/getAll");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_GetAllSession(taskId, new BN_P2PDetail());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 通过会话id 会话下的消息列表
	 * @param context
	 * @param httpParamsModel
	 */
	public static void getP2PAllByChatId(Context context,HM_P2PDetailAll httpParamsModel,int taskId){
		// Same parameter model, body type and caller-supplied task id as getP2PDetailAll; only the
		// getAllByChatId path differs.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/team/chat/detail/getAllByChatId");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_GetAllSession(taskId, new BN_P2PDetail());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 获取会话下的消息列表(轮询)
	 * @param context
	 * @param httpParamsModel
	 */
	public static void getP2PDetailPoll(Context context,HM_P2PDetailPoll httpParamsModel){
		// Unlike the two detail loaders above, the task id here is the fixed
		// TASKID_GET_P2P_DETAIL_POLL.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/team/chat/detail/getChatDetailList");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_GetAllSession(ET_GetAllSession.TASKID_GET_P2P_DETAIL_POLL, new BN_P2PDetail());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 会话删除
	 * @param context
	 * @param httpParamsModel
	 */
	public static void p2pSessionDel(Context context,HM_SessionHandle httpParamsModel){
		// Deletion is a POST with key-value fields. The base body means only the common status
		// fields are parsed.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/team/chat/session/del");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_GetAllSession(ET_GetAllSession.TASKID_P2P_SESSION_DEL, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 会话全部已读
	 * @param context
	 * @param httpParamsModel
	 */
	public static void p2pAllRead(Context context,HM_SessionHandle httpParamsModel){
		// Also a POST. It is separate from allRead, which uses GET on an expert path and is tagged
		// through ET_GroupChatList.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/team/chat/session/updateAllRead");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_GetAllSession(ET_GetAllSession.TASKID_P2P_ALL_READ, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 会话回复
	 * @param context
	 * @param httpParamsModel
	 */
	public static void p2pDetailReply(Context context,HM_P2PDetailReply httpParamsModel){
		// The reply response is parsed into BN_P2PDetailReply, the only body type in this group
		// made for replies.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/team/chat/detail/addChatDetail");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_GetAllSession(ET_GetAllSession.TASKID_P2P_DETAIL_REPLY, new BN_P2PDetailReply());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 全部等待中列表
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultAllWait(Context context,HM_ConsultNormal httpParamsModel){
		// Four methods share the queryQAList path. The requests differ only in the fields of
		// httpParamsModel, and the task id is the only client-side tag.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/queryQAList");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_ALL_WAIT, new BN_ConsultList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**新问题轮询
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultIncrease(Context context,HM_ConsultNormal httpParamsModel){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/queryQAList");
		httpTaskParams.httpParams = httpParamsModel;
		// Same path, parameter type and body as consultAllWait; TASKID_CONSULT_INCREASE marks
		// these results as a poll for new questions.
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_INCREASE, new BN_ConsultList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**已被回复列表
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultAnswer(Context context,HM_ConsultNormal httpParamsModel,int taskId){
		// As with getP2PDetailAll, the task id comes from the caller and is passed straight into
		// ET_Consult.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/queryQAList");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_Consult(taskId, new BN_ConsultList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**已关闭的会话列表
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultClosed(Context context,HM_ConsultNormal httpParamsModel){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/queryQAList");
		httpTaskParams.httpParams = httpParamsModel;
		// TASKID_CONSULT_CLOSED tags the closed list. All four queryQAList calls parse into
		// BN_ConsultList.
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_CLOSED, new BN_ConsultList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**忽略某个问题
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultIgnore(Context context,HM_ConsultIgnore httpParamsModel){
		// Ignore, race and checkCanRace are all POST key-value calls whose body is only
		// MedicineBaseModelBody.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/ignore");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_IGNORE, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**抢夺某个问题
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultRace(Context context,HM_ConsultRace httpParamsModel){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/race");
		httpTaskParams.httpParams = httpParamsModel;
		// TASKID_CONSULT_RACE is the only thing separating this response from the ignore and check
		// responses, since all three share a body type.
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_RACE, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**验证某个问题是否可抢答
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultCheckStatus(Context context,HM_ConsultCheckStatus httpParamsModel){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/checkCanRace");
		httpTaskParams.httpParams = httpParamsModel;
		// With only the base body parsed, the outcome of the check can come only from the common
		// response fields.
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_CHECK_STATUS, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**获取问答详情
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultQueryDetail(Context context,HM_ConsultQuanziDetail httpParamsModel){
		// The detail path and loopNews both parse into BN_ConsultDetail. TASKID_CONSULT_DETAIL
		// marks the full load.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/queryQADetail");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_DETAIL, new BN_ConsultDetail());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**问答详情轮询
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultDetailLoop(Context context,HM_ConsultQuanziDetail httpParamsModel){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/loopNews");
		httpTaskParams.httpParams = httpParamsModel;
		// TASKID_CONSULT_POLL marks the loopNews result, which otherwise looks the same as a
		// detail load to the response object.
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_POLL, new BN_ConsultDetail());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**回复提问
	 * @param context
	 * @param httpParamsModel
	 */
	public static void consultReply(Context context,HM_ConsultReply httpParamsModel){
		// Sent as a POST with key-value fields and parsed into BN_ConsultReply under
		// TASKID_CONSULT_REPLY.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW_H5 + "h5/imConsult/reply");
		httpTaskParams.httpParams = httpParamsModel;
		httpTaskParams.etHttpResponse = new ET_Consult(ET_Consult.TASKID_CONSULT_REPLY, new BN_ConsultReply());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
}
