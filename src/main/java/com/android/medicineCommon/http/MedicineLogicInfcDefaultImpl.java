/*
 * Runs HTTP requests on a background thread and delivers every outcome by posting a model object
 * on the default EventBus instead of returning it. The six-argument doHttpTask does the core work.
 * When it gets a context, it looks up a cached DBModel keyed by URL and by the params JSON, posts
 * a copy of any hit at once, and then calls doPost only if a refresh was asked for or nothing was
 * cached. doPost checks the network and then posts one of four things: the parsed response, a
 * token-loss event, the cached copy with result code 3, or the caller's own model with result code
 * 3. The other overloads fill in defaults and end in the core method.
 */
package com.android.medicineCommon.http;

import android.content.Context;

import com.android.application.MApplication;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HttpParamsModel;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.db.DBModel;
import com.android.medicineCommon.db.DBModelDao;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.android.medicineCommon.utils.Utils_Http;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;

import de.greenrobot.dao.Property;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * 公共的实现HTTP接口
 *
 */
public class MedicineLogicInfcDefaultImpl implements MedicineLogicInfc {

    /**
     * Called only from the core doHttpTask's background task, with dbModels being the cache hit
     * found there or null. It schedules a second background task, so network results arrive after
     * any cached post.
     */
    private void doPost(final Context context, final String url, final HttpParamsModel httpMpdel, final MedicineBaseModel model, final HttpType httpType, final DBModel dbModels) {
        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvaiable(MApplication.getContext())) {
                    MedicineBaseModel newModel = Utils_Http.exeHttpTask(context, url, httpMpdel, model, httpType);

                    boolean tag = false;
                    try {
                        // Reflection looks for a field named body declared on the response's own
                        // runtime class. If no such field is found, tag stays false and the
                        // response is posted unchanged.
                        Class c = (Class) newModel.getClass();
                        Field[] fields = c.getDeclaredFields();

                        for (Field f : fields) {
                            if (f.getName().equals("body")) {
                                boolean flag = f.isAccessible();
                                f.setAccessible(true);

                                MedicineBaseModelBody o = (MedicineBaseModelBody) f.get(newModel);

                                // When the body's api status is either of these two values, a
                                // model whose special-logic event type asks to check the token is
                                // posted as usual. Otherwise a TokenLossEventType carrying the
                                // status is posted and the response itself is held back.
                                if (o != null && (o.getApiStatus() == 1001003 || o.getApiStatus() == 1001002)) {
                                    if (model.getSpecialLogicEventType() != null && model.getSpecialLogicEventType().isCheckToken() == true) {
                                        tag = false;
                                        break;
                                    } else {
                                        EventBus.getDefault().post(new TokenLossEventType(o.getApiStatus()));
                                        tag = true;
                                        break;
                                    }

                                }
                                f.setAccessible(flag);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Subscribers get the response unless a token-loss event was posted in its
                    // place.
                    if (!tag) {
                        EventBus.getDefault().post(newModel);
                    }

                }
                // 没网络,但有缓存
                else if (dbModels != null) {
                    String json = dbModels.getJson();

                    Gson gson = new Gson();
                    // The cached JSON is parsed into the caller's model class, so subscribers to
                    // that type receive it. Here it gets result code 3, while the same cache
                    // posted before the request got 0.
                    MedicineBaseModel dbModel = gson.fromJson(json, model.getClass());
                    dbModel.setResultCode(3);
                    dbModel.setEventType(model.getEventType());
                    dbModel.setDataBaseFlag(5);

                    EventBus.getDefault().post(dbModel);
                }
                // 没网也没缓存
                else {
                    // The caller's own empty model is posted, so its result code is the only sign
                    // that no data arrived.
                    model.setResultCode(3);
                    if (dbModels != null)
                        model.setDataBaseFlag(5);
                    EventBus.getDefault().post(model);
                }
            }
        });

    }

    /**
     * Defaults the request type to HttpType.POST_STR_ENTITY.
     */
    @Override
    public void doHttpTask(Context context, String url, final HttpParamsModel httpMpdel, final MedicineBaseModel model, boolean needHttpTask) {
        doHttpTask(context, url, httpMpdel, model, needHttpTask, HttpType.POST_STR_ENTITY);
    }

    /**
     * Cached data, if any, is posted first, and the network request follows only when needed.
     */
    @Override
    public void doHttpTask(final Context context, String url, final HttpParamsModel httpMpdel, final MedicineBaseModel model, boolean needHttpTask, HttpType httpType) {
        final String httpUrl = url;

        HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
            @Override
            public void run() {

                DBModel dbModels = null;
                // 先看有没有缓存,如果存在同样的链接,同样的参数,则读缓存
                if (context != null) {
                    HttpParamsModel hm = httpMpdel;
                    Gson gson = new Gson();


                    // The stored passport id goes into userId before the params are turned into
                    // JSON, so cache entries are separate per passport id. When params are given,
                    // hm is the caller's object, so this userId is also sent with the request in
                    // doPost.
                    Utils_SharedPreferences sp = new Utils_SharedPreferences(MApplication.getContext(), "qzspInfo");
                    String userPassportId = sp.getString("S_USER_PASSPORTID", "");

                    if (hm == null) {
                        hm = new HttpParamsModel();
                    }
                    hm.userId = userPassportId;

                    // A hit needs an exact match on both the URL and the params JSON, so changing
                    // any parameter value misses the cache.
                    dbModels = DBModelDaoInfc.getInstance().querySingle(context, new Property[]{DBModelDao.Properties.HttpUrl, DBModelDao.Properties.ExtraKey}, new Object[]{httpUrl, gson.toJson(hm)});

                    if (dbModels != null) {
                        String json = dbModels.getJson();

                        MedicineBaseModel dbModel = gson.fromJson(json, model.getClass());
                        // The cached copy is posted at once with result code 0 and database flag
                        // 5, before any network request.
                        dbModel.setResultCode(0);
                        dbModel.setEventType(model.getEventType());
                        dbModel.setDataBaseFlag(5);

                        EventBus.getDefault().post(dbModel);
                    }
                }
                // A cache hit with needHttpTask false makes no request. A null context skips the
                // lookup entirely, so dbModels stays null and the request always runs.
                if (needHttpTask || dbModels == null)
                    doPost(context, httpUrl, httpMpdel, model, httpType, dbModels);
            }
        });
    }

    /**
     * Passes a null context, so there is no cache lookup and every call goes to the network.
     */
    @Override
    public void doHttpTask(String url, HttpParamsModel httpMpdel, MedicineBaseModel model) {
        doHttpTask(null, url, httpMpdel, model, false);
    }

    @Override
    public void doHttpTask(String url, MedicineBaseModel model) {
        doHttpTask(null, url, null, model, false);
    }

    /**
     * A context is given, so a cache hit stops the request because needHttpTask is false.
     */
    @Override
    public void doHttpTask(Context context, String url, HttpParamsModel httpMpdel, MedicineBaseModel model) {
        doHttpTask(context, url, httpMpdel, model, false);
    }

    @Override
    public void doHttpTask(Context context, String url, MedicineBaseModel model) {
        doHttpTask(context, url, null, model, false);
    }

    /**
     * Passing needHttpTask true posts the cached copy and then still refreshes from the network.
     */
    @Override
    public void doHttpTask(Context context, String url, MedicineBaseModel model, boolean needHttpTask) {
        doHttpTask(context, url, null, model, needHttpTask);
    }
}
