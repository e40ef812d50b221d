/*
 * Builds the app's server base URLs once, from string resources that are looked up by name at
 * runtime through MApplication's context. The static block reads the API, H5 and mobile-site
 * domains, then calls initURL. initURL appends resource-defined path suffixes to those domains and
 * fills the public static URL fields. initURL can be called again with other domains to rebuild
 * every derived URL. The static initializer dereferences MApplication.getContext(), so the first
 * use of this class needs that context to be ready.
 */
package com.android.medicineCommon.utils;

import com.android.application.MApplication;

/**
 * 存放一些常用的基础数据项
 *
 */
public class FinalDataBase {

    public static final String JSON_SEPARATOR = "_#QZSP#_";

    public static final String CIRCLE_USER_HAS_SILENCED = "circle_silenced";
    public static final String CIRCLE_USER_HAS_APPEALED = "circle_appealed";

    /**
     * Filled by the static block. Calling initURL later does not change it, because initURL's
     * parameters shadow these fields.
     */
    public static String domian_api = null;
    public static String domian_h5 = null;
    public static String baseUrl = null;
    public static String baseUrl_new = null;
    public static String BASE_URL_NEW = null;    //新接口
    public static String baseUrl_new_upload_file = null;
    public static String BASE_URL_SHARE_NEW = null;

    public static String BASE_URL_H5_NEW = null;   //新h5
    public static String BASE_URL_H5_SHARE_NEW = null;   //新h5 分享
    public static String BASE_URL_NEW_H5 = null;

    public static String H5_FAIL_PAGE = "app/html/help/fail.html";   //无网络显示页面

    public static String BASE_URL_M_SITE = null;


    //初始化配置字符串
    static {
        // getIdentifier returns 0 when no string resource has that name, and getString(0) then
        // throws Resources.NotFoundException. Each of these three names must therefore exist in
        // the app's strings, or loading the class fails.
        int domain_api_id = MApplication.getContext().getResources().getIdentifier("domian_api", "string", MApplication.getContext().getPackageName());
        int domain_h5_id = MApplication.getContext().getResources().getIdentifier("domian_h5", "string", MApplication.getContext().getPackageName());
        int domain_m_site = MApplication.getContext().getResources().getIdentifier("domian_m_site", "string", MApplication.getContext().getPackageName());

        domian_api = MApplication.getContext().getResources().getString(domain_api_id);
        domian_h5 = MApplication.getContext().getResources().getString(domain_h5_id);
        BASE_URL_M_SITE = MApplication.getContext().getResources().getString(domain_m_site);

        // Runs after the three domains are read, so the derived URLs use the values just loaded.
        initURL(domian_api, domian_h5);
    }

    /**
     * Each URL is a domain followed by a resource-defined suffix. API URLs use the domian_api
     * argument and H5 URLs use domian_h5. A null domain is concatenated as the text "null".
     */
    public static void initURL(String domian_api, String domian_h5) {
        int app_server_url = MApplication.getContext().getResources().getIdentifier("app_api_server_url", "string", MApplication.getContext().getPackageName());
        int api_server_url = MApplication.getContext().getResources().getIdentifier("new_app_api_server_url", "string", MApplication.getContext().getPackageName());
        int new_upload_file = MApplication.getContext().getResources().getIdentifier("baseUrl_new_upload_file", "string", MApplication.getContext().getPackageName());
        int api_server_url_share = MApplication.getContext().getResources().getIdentifier("new_app_api_server_url_share", "string", MApplication.getContext().getPackageName());
        int h5_server_url = MApplication.getContext().getResources().getIdentifier("new_app_h5_server_url", "string", MApplication.getContext().getPackageName());
        int h5_share_url = MApplication.getContext().getResources().getIdentifier("new_app_h5_share_url", "string", MApplication.getContext().getPackageName());
        baseUrl = domian_api + MApplication.getContext().getResources().getString(app_server_url);   //手机接口
        baseUrl_new = domian_api + MApplication.getContext().getResources().getString(api_server_url);      //新接口
        baseUrl_new_upload_file = domian_api + MApplication.getContext().getResources().getString(new_upload_file);
        BASE_URL_SHARE_NEW = domian_api + MApplication.getContext().getResources().getString(api_server_url_share);

        BASE_URL_H5_NEW = domian_h5 + MApplication.getContext().getResources().getString(h5_server_url);
        BASE_URL_H5_SHARE_NEW = domian_h5 + MApplication.getContext().getResources().getString(h5_share_url);

        // Copies the value rather than linking the fields, so a later direct assignment to
        // baseUrl_new leaves this field unchanged until initURL runs again.
        BASE_URL_NEW = baseUrl_new;

        // Unlike the other H5 fields, this one takes no resource suffix, only the H5 domain and a
        // trailing slash.
        BASE_URL_NEW_H5 = domian_h5 + "/";
    }


}
