/*
 * Static wrappers for the expert account endpoints: login, logout, registration, passwords,
 * verification codes, token checks and profile or certificate uploads. There are two request
 * styles. Older methods call getHttpInfc().doHttpTask with a null context and a BN_ result object
 * built from a caller string. Newer methods send an HM_HttpTask to getHttpTaskInfc().doTask with
 * an ET_ event, and the task id in that event tells subscribers which request a response belongs
 * to. The base URLs differ from method to method (BASE_URL_NEW, baseUrl_new, BASE_URL_NEW_H5,
 * domian_h5), so each path is tied to its own base.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.httpParamModels.HM_CheckToken;
import com.android.medicine.bean.loginAndRegist.BN_ExpertLoginBody;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListBody;
import com.android.medicine.bean.loginAndRegist.BN_GetAccountByMobile;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_LogoutResult;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_ResetPassword;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.ET_CheckCode;
import com.android.medicine.bean.loginAndRegist.ET_Login;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecialist;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistResetPwd;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistSetPwd;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistVerfityInfo;
import com.android.medicine.bean.loginAndRegist.ET_UploadCertInfo;
import com.android.medicine.bean.loginAndRegist.HM_CheckCode;
import com.android.medicine.bean.loginAndRegist.HM_CheckPicInfirmation;
import com.android.medicine.bean.loginAndRegist.HM_ExpertLogin;
import com.android.medicine.bean.loginAndRegist.HM_ExpertLoginPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistRegisterValid;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistResetPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistSetPwd;
import com.android.medicine.bean.loginAndRegist.HM_UpdateMbrInfo;
import com.android.medicine.bean.loginAndRegist.HM_UploadCertInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_LoginAndRegist {

    /**专家注销*/
    public static void expertLogout(HttpParamsModel httpParamsModel,String emType) {

        // emType goes into BN_LogoutResult, so the result object carries it back to whoever
        // handles the reply. The boolean flag is fixed at true here.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/user/logout", httpParamsModel, new BN_LogoutResult(emType), true, HttpType.POST_KEY_VALUE);
    }

    /**重置专家密码并通知用户重新登录
     * */
    public static void resetPassword(HttpParamsModel httpParamsModel,boolean b,String object) {
        // Of the doHttpTask-style methods, this is the only one that passes the caller's b through
        // as the boolean flag. The others ignore b and pass true.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/branch/password/renew", httpParamsModel, new BN_ResetPassword(object), b, HttpType.GET);
    }
    /**发送验证码
     * */
    public static void getVerifyCode(HttpParamsModel httpParamsModel,boolean b,String object) {
        // The parameter b is not used here, and the flag is always true.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "mbr/code/sendVerifyCode", httpParamsModel, new BN_GetVerifyCode(object), true, HttpType.POST_KEY_VALUE);
    }
    /**根据手机号获取用户名
     * */
    public static void getAccountNameByMobile(HttpParamsModel httpParamsModel,boolean b,String object) {
        // This method and queryAccountRegisted both produce a BN_QueryAccountRegisted, so the
        // object string passed in is the only thing that tells their results apart.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new+  "store/loginNameByPhone", httpParamsModel, new BN_QueryAccountRegisted(object), true, HttpType.GET);
    }

     /**校验手机验证码
       * */
    public static void checkVerifyCode(HttpParamsModel httpParamsModel,boolean b,String object) {
        // Reuses BN_GetVerifyCode as getVerifyCode does, so the two replies differ only by the
        // object string.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/code/validVerifyCode", httpParamsModel, new BN_GetVerifyCode(object), true, HttpType.POST_KEY_VALUE);
    }
    /***
     * 查询手机号是否注册
     * @param httpParamsModel
     * @param b
     * @param object
     */
    public static void queryAccountRegisted(HttpParamsModel httpParamsModel,boolean b,String object) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "store/existsMobile", httpParamsModel, new BN_QueryAccountRegisted(object), true, HttpType.GET);
    }
    /**根据手机号获取帐号
    * */
    public static void getAccountByMobile(HttpParamsModel httpParamsModel,String src) {
        // src is stored in the result object and returned with the response.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new+  "passport/branch/getAccountByMobile", httpParamsModel, new BN_GetAccountByMobile(src), true, HttpType.GET);
    }

    /**
     * 专家验证码登录
     * @param context
     * @param httpParamsModel
     * @param et_base
     */
    public static void expertLogin(Context context,HM_ExpertLogin httpParamsModel,ET_Base et_base) {
      // The caller supplies et_base, so the caller also decides the task id the login response
      // arrives under. The two false flags and the three nulls are passed through to HM_HttpTask
      // unchanged.
      HttpFactory.getInstance().getHttpTaskInfc().doTask(
              new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new+"mbr/user/expertLogin", httpParamsModel,false,false,et_base, null, null, null));
    }

    /**
     * 专家密码登录
     * @param context
     * @param httpParamsModel
     */
    public static void expertLoginPwd(Context context,HM_ExpertLoginPwd  httpParamsModel) {
        // Posts to h5/mbr/expert/login and reports the reply under TASKID_LOGINSPECIALIST.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/mbr/expert/login", httpParamsModel,
                false,
                false,
                new ET_LoginSpecialist(ET_LoginSpecialist.TASKID_LOGINSPECIALIST, new BN_ExpertLoginBody()), null, null, null));
    }

    /**
     * 注册后登录
     * @param context
     * @param httpParamsModel
     */
    public static void expertLoginPwdAfterRegister(Context context,HM_ExpertLoginPwd httpParamsModel) {
        // Uses the same endpoint and parameter type as expertLoginPwd but tags the reply
        // TASKID_LOGINSPECIALIST2. A subscriber can therefore handle a login that follows
        // registration separately from a normal password login.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/mbr/expert/login", httpParamsModel,
                false,
                false,
                new ET_LoginSpecialist(ET_LoginSpecialist.TASKID_LOGINSPECIALIST2, new BN_ExpertLoginBody()), null, null, null));
    }

    /**
     * 注册
     * @param context
     * @param httpParamsModel
     */
    public static void expertRegister(Context context,HM_SpecialistRegister httpParamsModel){
        // The path here starts with "/", while the login path above does not, even though both are
        // appended to BASE_URL_NEW_H5.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"/h5/mbr/expert/register", httpParamsModel,
                false,
                false,
                new ET_SpecialistRegister(ET_SpecialistRegister.TASKID_SPECIALISTREGISTER, new BN_SpecialistRegister()), null, null, null));
    }

    /**
     * 重置密码
     * @param context
     * @param httpParamsModel
     */
    public static void expertResetPwd(Context context,HM_SpecialistResetPwd httpParamsModel){
        // The response is read into a plain MedicineBaseModelBody, so only the common base fields
        // are available to the ET_SpecialistResetPwd subscriber.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"/h5/mbr/expert/resetPassword", httpParamsModel,
                false,
                false,
                new ET_SpecialistResetPwd(ET_SpecialistResetPwd.TASKID_SPECIALISTRESETPWD, new MedicineBaseModelBody()), null, null, null));
    }

    /**
     * 修改密码
     * @param context
     * @param httpParamsModel
     */
    public static void expertSetPwd(Context context,HM_SpecialistSetPwd httpParamsModel){
        // Like expertResetPwd, this parses only a MedicineBaseModelBody but reports under its own
        // TASKID_SPECIALISTSETPWD.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"/h5/mbr/expert/updatePassword", httpParamsModel,
                false,
                false,
                new ET_SpecialistSetPwd(ET_SpecialistSetPwd.TASKID_SPECIALISTSETPWD, new MedicineBaseModelBody()), null, null, null));

    }

    /**
     * 校验token
     */
    public static void expertTokenCheck(Context context, HM_CheckToken hm_Token,int taskId){
        // The task id comes from the caller, so several screens can check the token through this
        // endpoint and each gets its own ET_Login event.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "mbr/user/tokenValid");
            httpTaskParams.httpParams = hm_Token;
        httpTaskParams.etHttpResponse = new ET_Login(taskId, new BN_CommonBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查询专长列表
     * @param context
     * @param hm_Token
     */
    public static void expertiseList(Context context, HttpParamsModel hm_Token){
        // This GET is reported through ET_SpecialistVerfityInfo under TASKID_ECPERTISE.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/expertiseList");
        httpTaskParams.httpParams = hm_Token;
        httpTaskParams.etHttpResponse = new ET_SpecialistVerfityInfo(ET_SpecialistVerfityInfo.TASKID_ECPERTISE, new BN_ExpertiseListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 上传证书信息接口
     * @param context
     */
    public static void uploadCertInfo(Context context, HM_UploadCertInfo httpParamsModel, int taskID){
        // The caller passes taskID, so each upload site can match its own ET_UploadCertInfo reply.
        // The body parses as a MedicineBaseModelBody.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/uploadCertInfo");
            httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_UploadCertInfo(taskID, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 设置专家基本信息
     * @param context
     */
    public static void updateMbrInfo(Context context, HM_UpdateMbrInfo httpParamsModel, int taskId){
        // This reuses the ET_SpecialistVerfityInfo event type from expertiseList. A subscriber
        // tells the two apart by task id, so the taskId passed here needs to differ from
        // TASKID_ECPERTISE.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/updateMbrInfo");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_SpecialistVerfityInfo(taskId, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 图形验证码
     * @param context
     */
    public static void checkPicInfirmation(Context context, HM_CheckPicInfirmation hm_checkPicInfirmation, ET_Base et_base){
        // This is the only request here built on domian_h5, and its path starts with "/". The
        // response event is supplied by the caller.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.domian_h5 + "/h5/mbr/code/sendCodeByImageVerify");
        httpTaskParams.httpParams = hm_checkPicInfirmation;
        httpTaskParams.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }



    public static void expertRegisterValid(Context context,HM_SpecialistRegisterValid httpParamsModel){
        // Sends the registration parameters as a GET, and the reply is reported under
        // TASKID_SPECIALISTVALID with a BN_SpecialistRegisterValid body.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"/h5/mbr/expert/registerValid", httpParamsModel,
                false,
                false,
                new ET_SpecialistRegisterValid(ET_SpecialistRegisterValid.TASKID_SPECIALISTVALID, new BN_SpecialistRegisterValid()), null, null, null));

    }

    public static void checkCode(Context context,HM_CheckCode httpParamsModel){
        // The reply comes back as TASKID_CHECKCODE with only the base response fields.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"/h5/mbr/code/validVerifyCodeOnly4check", httpParamsModel,
                false,
                false,
                new ET_CheckCode(ET_CheckCode.TASKID_CHECKCODE, new MedicineBaseModelBody()), null, null, null));
    }
}
