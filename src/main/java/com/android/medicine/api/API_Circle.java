/*
 * Wraps each circle-related server call in a static method that builds an HM_HttpTask and hands it
 * to the task interface from HttpFactory's singleton. Every method takes the same four steps:
 * choose the HTTP verb and join a base-URL constant with a fixed path, attach the caller's
 * parameter model as httpParams, attach a response holder made of a task id and a new body bean as
 * etHttpResponse, then call doTask. No method returns a value and the class holds no fields, so
 * results reach the rest of the program only through that holder and its task id. Queries go out
 * as HttpType.GET, while editing, deleting, voting, following, collecting and appealing go out as
 * HttpType.POST_KEY_VALUE.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.quanzi.BN_AllTeamList;
import com.android.medicine.bean.quanzi.BN_CircleDetailPosts;
import com.android.medicine.bean.quanzi.BN_DelPostInfoResult;
import com.android.medicine.bean.quanzi.BN_EditPostInfoResult;
import com.android.medicine.bean.quanzi.BN_ExpertInfo;
import com.android.medicine.bean.quanzi.BN_ExpertListVo;
import com.android.medicine.bean.quanzi.BN_GetAllExport;
import com.android.medicine.bean.quanzi.BN_GetExpertInfoBody;
import com.android.medicine.bean.quanzi.BN_GetMbrInfoListByTeamIdBody;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.BN_GetTeamMineInfo;
import com.android.medicine.bean.quanzi.BN_GreeterBody;
import com.android.medicine.bean.quanzi.BN_HisAttnTeamListBody;
import com.android.medicine.bean.quanzi.BN_HisPostList;
import com.android.medicine.bean.quanzi.BN_HisReplyList;
import com.android.medicine.bean.quanzi.BN_MyAttnExpertListBody;
import com.android.medicine.bean.quanzi.BN_MyAttnTeamListBody;
import com.android.medicine.bean.quanzi.BN_MyFansBody;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.BN_PostsDetailBody;
import com.android.medicine.bean.quanzi.BN_QueryAppealStatus;
import com.android.medicine.bean.quanzi.BN_QueryTopPostId;
import com.android.medicine.bean.quanzi.BN_TeamList;
import com.android.medicine.bean.quanzi.BN_ZanMbrBody;
import com.android.medicine.bean.quanzi.ET_AllTeamList;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.ET_CircleDetail;
import com.android.medicine.bean.quanzi.ET_CircleDetailPage;
import com.android.medicine.bean.quanzi.ET_DelPostInfo;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_GetAllExport;
import com.android.medicine.bean.quanzi.ET_GetExportInfo;
import com.android.medicine.bean.quanzi.ET_GetTeamHotInfo;
import com.android.medicine.bean.quanzi.ET_HisPostList;
import com.android.medicine.bean.quanzi.ET_HisReplyList;
import com.android.medicine.bean.quanzi.ET_LookMaster;
import com.android.medicine.bean.quanzi.ET_MyAttenCircle;
import com.android.medicine.bean.quanzi.ET_MyAttnSpecialist;
import com.android.medicine.bean.quanzi.ET_MyCollectionPosts;
import com.android.medicine.bean.quanzi.ET_MyFans;
import com.android.medicine.bean.quanzi.ET_MyPosts;
import com.android.medicine.bean.quanzi.ET_MyReplyList;
import com.android.medicine.bean.quanzi.ET_PostAppeal;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.ET_ReportPostInfo;
import com.android.medicine.bean.quanzi.ET_Specialist;
import com.android.medicine.bean.quanzi.ET_TeamList;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.ET_ZanMbr;
import com.android.medicine.bean.quanzi.HM_AllTeamList;
import com.android.medicine.bean.quanzi.HM_ApplyMasterInfo;
import com.android.medicine.bean.quanzi.HM_AttentionMbr;
import com.android.medicine.bean.quanzi.HM_AttentionTeam;
import com.android.medicine.bean.quanzi.HM_CancelCollection;
import com.android.medicine.bean.quanzi.HM_CircleDetail_Info;
import com.android.medicine.bean.quanzi.HM_CircleDetail_Posts;
import com.android.medicine.bean.quanzi.HM_DelPostInfo;
import com.android.medicine.bean.quanzi.HM_DelReply;
import com.android.medicine.bean.quanzi.HM_EditPostInfo;
import com.android.medicine.bean.quanzi.HM_GetAllExport;
import com.android.medicine.bean.quanzi.HM_GetCollectionPost;
import com.android.medicine.bean.quanzi.HM_GetExpertListInfo;
import com.android.medicine.bean.quanzi.HM_GetExportInfo;
import com.android.medicine.bean.quanzi.HM_GetMbrInfoListByTeamId;
import com.android.medicine.bean.quanzi.HM_GetTeamHotInfo;
import com.android.medicine.bean.quanzi.HM_HisAttnExpertList;
import com.android.medicine.bean.quanzi.HM_HisAttnTeamList;
import com.android.medicine.bean.quanzi.HM_HisPostList;
import com.android.medicine.bean.quanzi.HM_HisReplyList;
import com.android.medicine.bean.quanzi.HM_MbrCollection;
import com.android.medicine.bean.quanzi.HM_MbrComplaintComplaint;
import com.android.medicine.bean.quanzi.HM_MyAttnExpertList;
import com.android.medicine.bean.quanzi.HM_MyAttnTeamList;
import com.android.medicine.bean.quanzi.HM_MyFans;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.bean.quanzi.HM_MyPostList;
import com.android.medicine.bean.quanzi.HM_MyReplyList;
import com.android.medicine.bean.quanzi.HM_Online;
import com.android.medicine.bean.quanzi.HM_PostCheck;
import com.android.medicine.bean.quanzi.HM_PostReply;
import com.android.medicine.bean.quanzi.HM_PostShare;
import com.android.medicine.bean.quanzi.HM_PostsDetail;
import com.android.medicine.bean.quanzi.HM_QuanziMsg;
import com.android.medicine.bean.quanzi.HM_QuanziMsgHandle;
import com.android.medicine.bean.quanzi.HM_ReplyUpVote;
import com.android.medicine.bean.quanzi.HM_ReplyUpVoteRepeal;
import com.android.medicine.bean.quanzi.HM_SilentAppeal;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.quanzi.HM_TopPost;
import com.android.medicine.bean.quanzi.HM_UpVote;
import com.android.medicine.bean.quanzi.HM_UpVoteRepeal;
import com.android.medicine.bean.quanzi.HM_V4SpecialList;
import com.android.medicine.bean.quanzi.HM_ZanList;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.bean.message.easychat.HM_GroupChatDetail;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * Description:圈子相关http请求api
 */
public class API_Circle {

    /**
     * 专家会话 greeter 查询
     */
    public static void getGreeter(Context context, HM_GroupChatDetail hm_getGreeter) {
        // This is the only method here that reads its base URL from FinalDataBase instead of
        // FinalData, so its host follows FinalDataBase.BASE_URL_NEW_H5 and is not set by the
        // FinalData constants the other methods use.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/mim/expert/session/greeter");
        httptask.httpParams = hm_getGreeter;
        // The result is held in the group-chat type ET_GroupChatList rather than a circle response
        // type, and TASKID_GET_GREETER_UPDATE is what marks it as a greeter reply among that
        // type's other uses.
        httptask.etHttpResponse = new ET_GroupChatList(ET_GroupChatList.TASKID_GET_GREETER_UPDATE, new BN_GreeterBody());
        // The parameters and the response holder are both set before doTask so the task is
        // complete when it is handed over. The method returns nothing, so the greeter data is only
        // reachable through the holder.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 专家列表接口
     */
    public static void querySpecialList(Context context, HM_V4SpecialList hm_v4SpecialList) {
        // Goes to the H5 base with an h5/team path. The whole parameter set is the
        // HM_V4SpecialList object the caller passes in; this method adds nothing to it.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/team/queryAttnTeamExpert");
        httptask.httpParams = hm_v4SpecialList;
        // ET_CircleDetail also carries the result of circleDetailInfo. The two results differ in
        // task id (TASKID_SPECIAL_LIST here, TASKID_GETCIRCLEINFO there) and in body bean, so code
        // reading this type must check the id before treating the body as BN_ExpertListVo.
        httptask.etHttpResponse = new ET_CircleDetail(ET_CircleDetail.TASKID_SPECIAL_LIST, new BN_ExpertListVo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 获取我的分类下得帖子接口
     */
    public static void getMyCirclePosts(Context context, HM_GetTeamHotInfo hM_GetTeamHotInfo) {
        // Takes the same HM_GetTeamHotInfo parameter type as getTeamHotInfo but goes to the H5
        // base under h5/team/myTeam, so one model shape serves two different hosts.
        HM_HttpTask httptask = new HM_HttpTask(
                context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/team/myTeam");
        httptask.httpParams = hM_GetTeamHotInfo;
        // Shares ET_GetTeamHotInfo with getTeamHotInfo but parses into BN_GetTeamMineInfo instead
        // of BN_GetTeamHotInfo. Only TASKID_GETMYCIRCLEPOST tells the two apart, so a handler that
        // checks only the class could cast the body to the wrong bean.
        httptask.etHttpResponse = new ET_GetTeamHotInfo(
                ET_GetTeamHotInfo.TASKID_GETMYCIRCLEPOST, new BN_GetTeamMineInfo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 获取圈子热门数据
     */
    public static void getTeamHotInfo(Context context, HM_GetTeamHotInfo hM_GetTeamHotInfo) {
        // Uses BASE_URL_NEW with a team/ path, with no h5 prefix, even though getMyCirclePosts
        // sends the same parameter type to the H5 base.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getTeamHotInfo");
        httptask.httpParams = hM_GetTeamHotInfo;
        // Each call builds its own body bean, so two requests in flight never write into the same
        // parsed result.
        httptask.etHttpResponse = new ET_GetTeamHotInfo(ET_GetTeamHotInfo.TASKID_GETTEAMHOTINFO, new BN_GetTeamHotInfo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 编辑帖子
     */
    public static void editPostInfo(Context context, HM_EditPostInfo hm_editPostInfo) {
        // Sent as POST_KEY_VALUE. ET_EditPostInfo is also used by postCheck, so an edit result is
        // recognised by TASKID_EDITPOSTINFO and a check result by TASKID_POST_CHECK.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/editPostInfo");
        httptask.httpParams = hm_editPostInfo;
        // The edit reply is parsed into BN_EditPostInfoResult, while the postCheck reply on the
        // same response type is parsed only into MedicineBaseModelBody.
        httptask.etHttpResponse = new ET_EditPostInfo(ET_EditPostInfo.TASKID_EDITPOSTINFO, new BN_EditPostInfoResult());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 删除帖子
     */
    public static void delPostInfo(Context context, HM_DelPostInfo hm_editPostInfo) {
        // Deletion has its own response type, ET_DelPostInfo, and its own body
        // BN_DelPostInfoResult, separate from the edit types. A screen that both edits and deletes
        // posts must therefore handle two response classes.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/delPostInfo");
        httptask.httpParams = hm_editPostInfo;
        httptask.etHttpResponse = new ET_DelPostInfo(ET_DelPostInfo.TASKID_DELPOSTINFO, new BN_DelPostInfoResult());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 举报
     */
    public static void reportInfo(Context context, HM_MbrComplaintComplaint hm_reportPostInfo) {
        // This is the only path in this class under complaint/ rather than team/ or h5/. The reply
        // is parsed into the generic MedicineBaseModelBody, so nothing report-specific is read
        // beyond what that base type holds.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "complaint/complaint");
        httptask.httpParams = hm_reportPostInfo;
        httptask.etHttpResponse = new ET_ReportPostInfo(ET_ReportPostInfo.TASKID_REPORTPOSTINFO, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 获取专家信息
     */
    public static void getExpertInfo(Context context, HM_GetExportInfo hm_getExportInfo) {
        // Fetches a single expert's details with GET. The result arrives as ET_GetExportInfo
        // carrying a BN_ExpertInfo under TASKID_GETEXPORTINFO.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/expertInfo");
        httptask.httpParams = hm_getExportInfo;
        httptask.etHttpResponse = new ET_GetExportInfo(ET_GetExportInfo.TASKID_GETEXPORTINFO, new BN_ExpertInfo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 他人帖子列表接口
     */
    public static void hisPostList(Context context, HM_HisPostList hM_HisPostList) {
        // The BN_HisPostList body is also used by myPostList and getCollectionPost. A change to
        // that bean's fields changes how all three post lists are parsed.
        HM_HttpTask httptask = new HM_HttpTask(
                context, HttpType.GET, FinalData.BASE_URL_NEW + "team/hisPostList");
        httptask.httpParams = hM_HisPostList;
        httptask.etHttpResponse = new ET_HisPostList(
                ET_HisPostList.TASKID_HISPOSTLIST, new BN_HisPostList());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 他人回复列表
     */
    public static void hisReplyList(Context context, HM_HisReplyList hM_HisReplyList) {
        // The BN_HisReplyList body is shared with myReplyList, although each list is wrapped in
        // its own ET type and task id.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/hisReplyList");
        httptask.httpParams = hM_HisReplyList;
        httptask.etHttpResponse = new ET_HisReplyList(ET_HisReplyList.TASKID_HISREPLYLIST, new BN_HisReplyList());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 获取所有专家列表接口
     */
    public static void getAllExpertInfo(Context context, HM_GetAllExport hM_GetAllExport) {
        // This is one of several expert-list calls here, along with querySpecialList and
        // getExpertListInfo. Each has its own path, response type and body bean, so their results
        // are not interchangeable.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getAllExpertInfo");
        httptask.httpParams = hM_GetAllExport;
        httptask.etHttpResponse = new ET_GetAllExport(ET_GetAllExport.TASKID_GETALLEXPORT, new BN_GetAllExport());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 获取圈子消息
     */
    public static void getQuanziMsg(Context context, HM_QuanziMsg hm_quanziMsg, int taskId) {
        // The caller picks the task id. Nothing inside the method fixes it, so the same message
        // endpoint can be answered under whatever id the caller needs. The body is the common
        // module's BN_QZMsgBody.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/message");
        httptask.httpParams = hm_quanziMsg;
        // If two callers pass the same taskId, their replies share the same ET_QuanziMsg type and
        // id and cannot be told apart by those two alone.
        httptask.etHttpResponse = new ET_QuanziMsg(taskId, new BN_QZMsgBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 查看点赞列表
     */
    public static void queryZanMbrList(Context context, HM_ZanList hm_zanList) {
        // Lists the members who liked an object. The lookup key travels in the HM_ZanList model,
        // and the reply is parsed into BN_ZanMbrBody under TASKID_ZANMBRLIST.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/queryZanListByObjId");
        httptask.httpParams = hm_zanList;
        httptask.etHttpResponse = new ET_ZanMbr(ET_ZanMbr.TASKID_ZANMBRLIST, new BN_ZanMbrBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 获取所有分类圈子列表
     */
    public static void allTeamList(Context context, HM_AllTeamList hM_AllTeamList) {
        // allTeamList and syncTeamList share the parameter type, the response type and the body
        // bean. They differ only in host prefix, path and task id (TASKID_ALLTEAMLIST here).
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/allTeamList");
        httptask.httpParams = hM_AllTeamList;
        httptask.etHttpResponse = new ET_AllTeamList(ET_AllTeamList.TASKID_ALLTEAMLIST, new BN_AllTeamList());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 同步圈子列表
     */
    public static void syncTeamList(Context context, HM_AllTeamList hM_AllTeamList) {
        // Syncing goes to the H5 base under h5/team. Its reply is marked TASKID_SYNC_TEAMLIST so
        // that it is not taken for an allTeamList reply with the same body type.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/team/syncTeamList");
        httptask.httpParams = hM_AllTeamList;
        httptask.etHttpResponse = new ET_AllTeamList(ET_AllTeamList.TASKID_SYNC_TEAMLIST, new BN_AllTeamList());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 查询圈子分类列表
     */
    public static void queryTeamCategory(Context context, HM_AllTeamList hM_AllTeamList, int taskId) {
        // Takes the same HM_AllTeamList model as the two calls above but answers as ET_TeamList
        // with BN_TeamList. The task id comes from the caller, as in the other methods here that
        // take a taskId.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/team/queryTeamList");
        httptask.httpParams = hM_AllTeamList;
        httptask.etHttpResponse = new ET_TeamList(taskId, new BN_TeamList());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 圈子信息接口
     */
    public static void circleDetailInfo(Context context, HM_CircleDetail_Info hm_CircleDetail_Info) {
        // Fetches the circle's own details. The reply is BN_GetTeamHotInfo_Circle held in
        // ET_CircleDetail under TASKID_GETCIRCLEINFO.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getTeamDetailsInfo");
        httptask.httpParams = hm_CircleDetail_Info;
        httptask.etHttpResponse = new ET_CircleDetail(ET_CircleDetail.TASKID_GETCIRCLEINFO, new BN_GetTeamHotInfo_Circle());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 获取圈子下的帖子列表数据
     */
    public static void circleDetailPosts(Context context, HM_CircleDetail_Posts hM_GetTeamHotInfo, int taskId) {
        // The parameter is an HM_CircleDetail_Posts, whatever its name says. The reply goes into
        // ET_CircleDetailPage, a different type from the ET_CircleDetail used for the circle's
        // details, and it carries the id the caller supplies.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getPostListInfoByTeamId");
        httptask.httpParams = hM_GetTeamHotInfo;
        httptask.etHttpResponse = new ET_CircleDetailPage(taskId, new BN_CircleDetailPosts());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 系统消息标记为全部已读
     */
    public static void quanziMsgAllRead(Context context, HM_QuanziMsgHandle httpModel) {
        // The four message-handling methods here send the same HM_QuanziMsgHandle type with
        // POST_KEY_VALUE, and each reply is a MedicineBaseModelBody in an ET_QuanziMsgHandle. Only
        // the path and the task id differ; TASKID_MSG_ALLREAD identifies this one.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/changeAllMessageReadFlag");
        httptask.httpParams = httpModel;
        httptask.etHttpResponse = new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_ALLREAD, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 全部系统消息删除
     */
    public static void quanziMsgAllClear(Context context, HM_QuanziMsgHandle httpModel) {
        // Clearing all messages posts to changeAllMessageShowFlag. Its reply differs from the
        // mark-all-read reply only in TASKID_MSG_ALLCLEAR.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/changeAllMessageShowFlag");
        httptask.httpParams = httpModel;
        httptask.etHttpResponse = new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_ALLCLEAR, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 单条系统消息删除
     */
    public static void quanziMsgSingleClear(Context context, HM_QuanziMsgHandle httpModel) {
        // The single-message variant posts to changeMessageShowFlag. The message to act on must be
        // carried in the model, since the method adds no parameters of its own.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/changeMessageShowFlag");
        httptask.httpParams = httpModel;
        httptask.etHttpResponse = new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_SINGLE_CLEAR, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 分类别全部已读
     */
    public static void quanziCategoryMsgAllRead(Context context, HM_QuanziMsgHandle httpModel) {
        // Marks one category as read through changeMsgReadFlagByMsgClass. The reply is tagged
        // TASKID_MSG_CATEGORY_ALLREAD.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/changeMsgReadFlagByMsgClass");
        httptask.httpParams = httpModel;
        httptask.etHttpResponse = new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_CATEGORY_ALLREAD, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 查看管理员
     */
    public static void getMbrInfoListByTeamId(Context context, HM_GetMbrInfoListByTeamId hM_GetMbrInfoListByTeamId) {
        // Lists a circle's members by team id using GET. The reply is parsed into
        // BN_GetMbrInfoListByTeamIdBody and shares ET_LookMaster with applyMasterInfo.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getMbrInfoListByTeamId");
        httptask.httpParams = hM_GetMbrInfoListByTeamId;
        httptask.etHttpResponse = new ET_LookMaster(ET_LookMaster.TASKID_LOOKMASTER, new BN_GetMbrInfoListByTeamIdBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 申请管理员
     */
    public static void applyMasterInfo(Context context, HM_ApplyMasterInfo httpModel) {
        // Applying is a POST_KEY_VALUE on the same ET_LookMaster type. TASKID_APPLYMASTER
        // separates its plain MedicineBaseModelBody reply from the member-list reply above.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/applyMasterInfo");
        httptask.httpParams = httpModel;
        httptask.etHttpResponse = new ET_LookMaster(ET_LookMaster.TASKID_APPLYMASTER, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 关注分类圈子/取消关注分类圈子
     */
    public static void attentionTeam(Context context, HM_AttentionTeam hm_AttentionTeam, int taskId) {
        // Following and unfollowing a circle both go to the single team/attentionTeam path. Any
        // difference between them must be carried in the HM_AttentionTeam model, and the
        // caller-chosen taskId is what lets it match each reply to the action it sent.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/attentionTeam");
        httptask.httpParams = hm_AttentionTeam;
        httptask.etHttpResponse = new ET_AttentionCircle(taskId, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 关注/取消关注用户
     */
    public static void attentionMbr(Context context, HM_AttentionMbr hm_attentionMbr, int taskId) {
        // Following a user works the same way: one team/attentionMbr path, a caller-supplied task
        // id and an ET_AttentionUser with a base-body reply.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/attentionMbr");
        httptask.httpParams = hm_attentionMbr;
        httptask.etHttpResponse = new ET_AttentionUser(taskId, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 专家列表
     */
    public static void getExpertListInfo(Context context, HM_GetExpertListInfo hm_getExpertListInfo) {
        // Pages through experts with GET. The result arrives as ET_Specialist holding
        // BN_GetExpertInfoBody under TASKID_SPECIALIST.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getExpertListInfo");
        httptask.httpParams = hm_getExpertListInfo;
        httptask.etHttpResponse = new ET_Specialist(ET_Specialist.TASKID_SPECIALIST, new BN_GetExpertInfoBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 我关注的分类圈子列表
     */
    public static void myAttnTeamList(Context context, HM_MyAttnTeamList hm_MyAttnTeamList) {
        // The current user's followed circles. The matching call for another user's circles,
        // hisAttnTeamList, uses the same ET_MyAttenCircle type but a different id and body bean.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/myAttnTeamList");
        httptask.httpParams = hm_MyAttnTeamList;
        httptask.etHttpResponse = new ET_MyAttenCircle(ET_MyAttenCircle.TASKID_MYATTENCIRCLE, new BN_MyAttnTeamListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 我关注的专家列表
     */
    public static void myAttnExpertList(Context context, HM_MyAttnExpertList hm_MyAttnExpertList) {
        // The current user's followed experts. hisAttnExpertList reuses both this
        // ET_MyAttnSpecialist type and the BN_MyAttnExpertListBody bean, and differs only in path
        // and task id.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/myAttnExpertList");
        httptask.httpParams = hm_MyAttnExpertList;
        httptask.etHttpResponse = new ET_MyAttnSpecialist(ET_MyAttnSpecialist.TASKID_MYATTENSPECIALIST, new BN_MyAttnExpertListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 我的帖子列表接口
     */
    public static void myPostList(Context context, HM_MyPostList hM_MyPostList) {
        // The current user's posts are parsed into the same BN_HisPostList used for another user's
        // posts. TASKID_MYPOSTS on ET_MyPosts is what marks the result as one's own list.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/myPostList");
        httptask.httpParams = hM_MyPostList;
        httptask.etHttpResponse = new ET_MyPosts(ET_MyPosts.TASKID_MYPOSTS, new BN_HisPostList());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 我的回复列表接口
     */
    public static void myReplyList(Context context, HM_MyReplyList hM_MyReplyList) {
        // The current user's replies reuse BN_HisReplyList inside ET_MyReplyList, so both reply
        // lists share one parsed shape.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/myReplyList");
        httptask.httpParams = hM_MyReplyList;
        httptask.etHttpResponse = new ET_MyReplyList(ET_MyReplyList.TASKID_MYREPLYLIST, new BN_HisReplyList());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 贴子详情列表
     */
    public static void postDetails(Context context, HM_PostsDetail HM_PostsDetail, int taskId) {
        // Post detail goes to the H5 base under h5/team/postDetails. The task id comes from the
        // caller, and this is the only call in this class that answers as ET_PostsDetail with a
        // caller-chosen id rather than a fixed constant.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/team/postDetails");
        httptask.httpParams = HM_PostsDetail;
        // ET_PostsDetail is used by thirteen calls in this class. Code reading this type must
        // switch on the task id before treating the body as BN_PostsDetailBody, because most of
        // the others carry only MedicineBaseModelBody.
        httptask.etHttpResponse = new ET_PostsDetail(taskId, new BN_PostsDetailBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 贴子详情----点赞
     */
    public static void upVote(Context context, HM_UpVote hM_UpVote) {
        // Liking and unliking a post are separate endpoints, team/upVote and team/upVoteRepeal,
        // each with a fixed task id, rather than one endpoint with a flag.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/upVote");
        httptask.httpParams = hM_UpVote;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 贴子详情----取消点赞
     */
    public static void upVoteRepeal(Context context, HM_UpVoteRepeal hm_upVoteRepeal) {
        // Unliking is tagged TASKID_CANCEL_UPVOTE_POSTDETAIL, so a handler can undo a like shown
        // ahead of time if this reply is a failure.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/upVoteRepeal");
        httptask.httpParams = hm_upVoteRepeal;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 贴子详情----收藏
     */
    public static void mbrCollection(Context context, HM_MbrCollection hm_mbrCollection) {
        // Collecting goes to the H5 base under h5/collection, while the neighbouring like and
        // reply calls use BASE_URL_NEW with team/ paths. A change to one host does not move these
        // two calls with the others.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/collection/mbrCollection");
        httptask.httpParams = hm_mbrCollection;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 贴子详情----取消收藏
     */
    public static void cancelCollection(Context context, HM_CancelCollection hm_cancelCollection) {
        // Removing from the collection follows the same host and pattern as mbrCollection. Its
        // reply is tagged TASKID_CANCELCOLLECTION_POSTDETAIL.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/collection/cancelCollection");
        httptask.httpParams = hm_cancelCollection;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 发帖帖子检查
     */
    public static void postCheck(Context context, HM_PostCheck hm_PostCheck) {
        // This call checks a post before it is sent and posts to team/editPostCheck. Its reply
        // comes back on ET_EditPostInfo, the same type as the edit itself, so only
        // TASKID_POST_CHECK separates a check result from an edit result.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/editPostCheck");
        httptask.httpParams = hm_PostCheck;
        httptask.etHttpResponse = new ET_EditPostInfo(ET_EditPostInfo.TASKID_POST_CHECK, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 贴子回复接口
     */
    public static void postReply(Context context, HM_PostReply hM_PostReply) {
        // Replying to a post is reported as ET_PostsDetail with TASKID_REPLY_POSTDETAIL. The reply
        // content travels in HM_PostReply.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/postReply");
        httptask.httpParams = hM_PostReply;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_REPLY_POSTDETAIL, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 我的信息
     */
    public static void myInfo(Context context, HM_MyInfo hM_MyInfo) {
        // Fetches the current user's profile with GET. The reply is parsed into BN_MyInfoBody
        // under ET_UserInfo.TASKID_USERINFO.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/myInfo");
        httptask.httpParams = hM_MyInfo;
        httptask.etHttpResponse = new ET_UserInfo(ET_UserInfo.TASKID_USERINFO, new BN_MyInfoBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 他人主页关注分类圈子列表接口
     */
    public static void hisAttnTeamList(Context context, HM_HisAttnTeamList httpModel) {
        // Another user's followed circles are parsed into BN_HisAttnTeamListBody, not the
        // BN_MyAttnTeamListBody used for one's own list, even though both share ET_MyAttenCircle.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/hisAttnTeamList");
        httptask.httpParams = httpModel;
        httptask.etHttpResponse = new ET_MyAttenCircle(ET_MyAttenCircle.TASKID_HISATTENCIRCLE, new BN_HisAttnTeamListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 他人主页关注专家列表接口
     */
    public static void hisAttnExpertList(Context context, HM_HisAttnExpertList httpModel) {
        // Unlike the circle lists, another user's followed experts reuse the same
        // BN_MyAttnExpertListBody as the current user's list. Only TASKID_HISATTENSPECIALIST marks
        // them as someone else's.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/hisAttnExpertList");
        httptask.httpParams = httpModel;
        httptask.etHttpResponse = new ET_MyAttnSpecialist(ET_MyAttnSpecialist.TASKID_HISATTENSPECIALIST, new BN_MyAttnExpertListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 贴子回复点赞
     */
    public static void replyUpVote(Context context, HM_ReplyUpVote hM_ReplyUpVote) {
        // Liking a reply has its own path and its own id, TASKID_UPVOTE_POSTDETAIL_REPLY, separate
        // from liking the post itself, though both answer as ET_PostsDetail.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/replyUpVote");
        httptask.httpParams = hM_ReplyUpVote;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL_REPLY, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 取消贴子回复点赞
     */
    public static void replyUpVoteRepeal(Context context, HM_ReplyUpVoteRepeal hm_replyUpVoteRepeal) {
        // Removing a like from a reply pairs with replyUpVote, using team/replyUpVoteRepeal and
        // TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/replyUpVoteRepeal");
        httptask.httpParams = hm_replyUpVoteRepeal;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 删除回复贴子接口
     */
    public static void delReply(Context context, HM_DelReply hm_DelReply) {
        // Deleting a reply is also reported on ET_PostsDetail, under TASKID_DEL_REPLY, so the
        // detail screen's handler receives it alongside its other post events.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/delReply");
        httptask.httpParams = hm_DelReply;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_DEL_REPLY, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 分享帖子
     */
    public static void postShare(Context context, HM_PostShare hM_PostShare) {
        // Sharing is sent to team/postShare as POST_KEY_VALUE and comes back as
        // TASKID_SHARE_POSTS.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/postShare");
        httptask.httpParams = hM_PostShare;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_SHARE_POSTS, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 我的粉丝接口
     */
    public static void myFansList(Context context, HM_MyFans hM_MyFans) {
        // Fetches the current user's followers with GET. The reply is parsed into BN_MyFansBody
        // under TASKID_MYFANS.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/myFansList");
        httptask.httpParams = hM_MyFans;
        httptask.etHttpResponse = new ET_MyFans(ET_MyFans.TASKID_MYFANS, new BN_MyFansBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 我的收藏列表接口
     */
    public static void getCollectionPost(Context context, HM_GetCollectionPost hM_GetCollectionPost) {
        // The collected-posts list is the third user of BN_HisPostList, wrapped in
        // ET_MyCollectionPosts. Any field added to that bean must fit all three post lists.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getCollectionPost");
        httptask.httpParams = hM_GetCollectionPost;
        httptask.etHttpResponse = new ET_MyCollectionPosts(ET_MyCollectionPosts.TASKID_MYCOLLECTIONPOSTS, new BN_HisPostList());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 查询置顶帖子id
     * team/queryTopPostId
     */
    public static void queryTopPostId(Context context, HM_Token hM_Token) {
        // The only parameter is an HM_Token, the same model querySilenceStatus sends. The reply is
        // parsed into BN_QueryTopPostId but still rides on ET_PostsDetail under
        // TASKID_QUERY_TOP_POSTS.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/queryTopPostId");
        httptask.httpParams = hM_Token;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_QUERY_TOP_POSTS, new BN_QueryTopPostId());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 帖子置顶
     */
    public static void topPost(Context context, HM_TopPost hM_TopPost) {
        // Pinning a post is a POST_KEY_VALUE to team/topPost. Its reply is a plain base body
        // tagged TASKID_TOP_POSTS.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/topPost");
        httptask.httpParams = hM_TopPost;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_TOP_POSTS, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 更新专家在线状态
     */
    public static void updateOnlineFlag(Context context, HM_Online hM_Online) {
        // The expert online flag is posted to the H5 base under h5/mbr/expert, yet its reply is
        // tagged TASKID_ONLINE on ET_PostsDetail. Whoever handles post-detail responses also
        // receives it.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/expert/updateOnlineFlag");
        httptask.httpParams = hM_Online;
        httptask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_ONLINE, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 查询禁言状态
     */
    public static void querySilenceStatus(Context context, HM_Token hm_token) {
        // Reads the silence status with GET, using only an HM_Token. The reply is parsed into
        // BN_QueryAppealStatus under ET_PostAppeal.TASKID_QUERY_APPEAL_STATUS.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/user/querySilenceStatus");
        httptask.httpParams = hm_token;
        httptask.etHttpResponse = new ET_PostAppeal(ET_PostAppeal.TASKID_QUERY_APPEAL_STATUS, new BN_QueryAppealStatus());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

    /**
     * 个人提交禁言申诉
     */
    public static void silenceAppeal(Context context, HM_SilentAppeal hm_appeal) {
        // Submitting an appeal shares ET_PostAppeal with the status query. TASKID_SILENT_APPEAL
        // and the plain MedicineBaseModelBody body separate this reply from the status reply.
        HM_HttpTask httptask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/user/silenceAppeal");
        httptask.httpParams = hm_appeal;
        httptask.etHttpResponse = new ET_PostAppeal(ET_PostAppeal.TASKID_SILENT_APPEAL, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httptask);
    }

}
