/*
 * Builds NiftyDialogBuilder dialogs from a title, a message, up to two buttons, an optional custom
 * view and an icon level, and shows a map-app chooser built on them. One shared instance keeps two
 * things: a default style config set by init, and the Context passed on the latest getInstance
 * call. Every createDialog overload ends in one of two worker overloads, one styled by that
 * default config and one by a config passed per call. The workers discard the library's previous
 * builder before asking for a new one, and they return the builder unshown, so callers must call
 * show themselves.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class Utils_CustomDialog {
    /**
     * Static and overwritten on every getInstance call, so each dialog is built with whichever
     * Context was passed most recently, not the one current when the singleton was created.
     */
    private static Context context;
    /**
     * Created lazily with double-checked locking in getInstance; the private constructor makes
     * this the only instance.
     */
    private static Utils_CustomDialog instance;
    /**
     * Default style for the overloads that take no config parameter; it stays null until init is
     * called, so those overloads need init to have run first.
     */
    private Utils_CustomDialogConfig config;

    public static Utils_CustomDialog getInstance(Context ctx) {
        if (instance == null) {
            synchronized (Utils_CustomDialog.class) {
                if (instance == null) {
                    instance = new Utils_CustomDialog();
                }
            }
        }
        // Assigned outside the lock on every call, even when the instance already exists.
        context = ctx;
        return instance;
    }

    private Utils_CustomDialog() {
    }

    /**
     * Sets the default style for every overload without a config parameter, which includes
     * createDialogNoTitle, createDialogNoButton and showChooseMapDialog.
     */
    public void init(Utils_CustomDialogConfig config) {
        this.config = config;
    }

    /**
     * Picks the icon: INFO and SYSTEM_ALERT use the info icon and ALERT uses the alert icon.
     * SYSTEM_ALERT also changes the window type, but only in the overload that takes a per-call
     * config.
     */
    public enum Dialog_Level {
        INFO, ALERT, SYSTEM_ALERT
    }

    /**
     * 创建Dialog（带标题）
     *
     * @param title     标题
     * @param msg       提示
     * @param btn1      按钮1
     * @param btn2      按钮2
     * @param cusView   自定义view显示
     * @param listener1 按钮1事件
     * @param listener2 按钮2事件
     * @return
     */
    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, String btn2, View cusView
            , android.view.View.OnClickListener listener1, android.view.View.OnClickListener listener2) {


        // Delegates to the default-config worker, with outside touches dismissing the dialog.
        return createDialog(title, dialogLevel, msg, btn1, btn2, cusView, listener1, listener2, true);
    }

    /**
     * 创建Dialog（带标题-可定制化Dialog）
     *
     * @param title      标题
     * @param msg        提示
     * @param btn1       按钮1
     * @param btn2       按钮2
     * @param cusView    自定义view显示
     * @param listener1  按钮1事件
     * @param listener2  按钮2事件
     * @param dialog2Cfg 自定义的定制化
     * @return
     */
    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, String btn2, View cusView
            , android.view.View.OnClickListener listener1, android.view.View.OnClickListener listener2, Utils_CustomDialogConfig dialog2Cfg) {
        // Delegates to the per-call-config worker, with outside touches dismissing the dialog.
        return createDialog(title, dialogLevel, msg, btn1, btn2, cusView, listener1, listener2, true, dialog2Cfg);
    }

    /**
     * 创建Dialog（带标题-可定制化Dialog）
     *
     * @param title             标题
     * @param msg               提示
     * @param btn1              按钮1
     * @param btn2              按钮2
     * @param cusView           自定义view显示
     * @param listener1         按钮1事件
     * @param listener2         按钮2事件
     * @param isCancelOutToDiss 点击外部区域是否Dismiss
     * @param dialog2Cfg        自定义的定制化
     * @return
     */
    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, String btn2, View cusView
            , android.view.View.OnClickListener listener1, android.view.View.OnClickListener listener2, boolean isCancelOutToDiss,
                                           Utils_CustomDialogConfig dialog2Cfg) {

        // Discards the library's previous builder before a new one is requested for the current
        // context.
        NiftyDialogBuilder.destory();
        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
                .getInstance(context);
        dialogBuilder.isCancelableOnTouchOutside(isCancelOutToDiss);
        // dialog2Cfg is dereferenced here without a check, so this overload needs a non-null
        // config.
        dialogBuilder.withDialogColor(dialog2Cfg.getDialogColor());
        dialogBuilder.withTitle(title);
        dialogBuilder
                .withDuration(200);
        dialogBuilder.withTitleColor(dialog2Cfg.getTitleColor());
        dialogBuilder
                .withDividerColor(dialog2Cfg.getDiviverColor());
        dialogBuilder.withMessage(msg);
        dialogBuilder.withMessageColor(dialog2Cfg.getMessageColor());
        // A button is set up only when its label is non-empty. A null or empty label drops both
        // the button and its listener; createDialogNoButton, for example, passes null for both
        // labels.
        if (!TextUtils.isEmpty(btn1)) {
            dialogBuilder.withButton1Text(btn1);
            dialogBuilder.setButton1Click(listener1);
        }
        if (!TextUtils.isEmpty(btn2)) {
            dialogBuilder.withButton2Text(btn2);
            dialogBuilder.setButton2Click(listener2);
        }

        // The custom view is attached with its own Context rather than the stored one.
        if (cusView != null) {
            dialogBuilder
                    .setCustomView(cusView, cusView.getContext());
        }

        // A null level, as passed by createDialogNoTitle and createDialogNoButton, leaves the icon
        // unset.
        if (dialogLevel != null) {
            switch (dialogLevel) {
                case INFO:
                    dialogBuilder
                            .withIcon(dialog2Cfg.getIconInfo());
                    break;
                case ALERT:
                    dialogBuilder.withIcon(dialog2Cfg.getIconAlert());
                    break;
                // TYPE_SYSTEM_ALERT lets the dialog appear above other apps' windows, and Android
                // grants this window type only to apps that hold the overlay permission.
                case SYSTEM_ALERT:
                    dialogBuilder
                            .withIcon(dialog2Cfg.getIconInfo());
                    // 设置全局弹跳窗口
                    dialogBuilder.getWindow().setType(
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    break;
                // Reached only if a constant is added to Dialog_Level beyond the three handled
                // above; it falls back to the info icon.
                default:
                    dialogBuilder
                            .withIcon(dialog2Cfg.getIconInfo());
                    break;

            }
        }


        return dialogBuilder;
    }

    /**
     * 创建Dialog（带标题）
     *
     * @param title          标题
     * @param msg            提示
     * @param btn1           按钮1
     * @param btn2           按钮2
     * @param cusView        自定义view显示
     * @param listener1      按钮1事件
     * @param listener2      按钮2事件
     * @param cancelOnToDiss 点击外部区域是否Dismiss
     * @return
     */
    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, String btn2, View cusView
            , android.view.View.OnClickListener listener1, android.view.View.OnClickListener listener2, boolean cancelOnToDiss) {
        // Same steps as the per-call-config worker, but styled from the shared config set by init.
        NiftyDialogBuilder.destory();
        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
                .getInstance(context);
        dialogBuilder.isCancelableOnTouchOutside(cancelOnToDiss);
        dialogBuilder.withDialogColor(config.getDialogColor());
        dialogBuilder.withTitle(title);
        dialogBuilder
                .withDuration(200);
        dialogBuilder.withTitleColor(config.getTitleColor());
        dialogBuilder
                .withDividerColor(config.getDiviverColor());
        dialogBuilder.withMessage(msg);
        dialogBuilder.withMessageColor(config.getMessageColor());
        if (!TextUtils.isEmpty(btn1)) {
            dialogBuilder.withButton1Text(btn1);
            dialogBuilder.setButton1Click(listener1);
        }
        if (!TextUtils.isEmpty(btn2)) {
            dialogBuilder.withButton2Text(btn2);
            dialogBuilder.setButton2Click(listener2);
        }

        if (cusView != null) {
            dialogBuilder
                    .setCustomView(cusView, cusView.getContext());
        }

        if (dialogLevel != null) {
            switch (dialogLevel) {
                case INFO:
                    dialogBuilder
                            .withIcon(config.getIconInfo());
                    break;
                case ALERT:
                    dialogBuilder.withIcon(config.getIconAlert());
                    break;
                // SYSTEM_ALERT lands here, so through this overload it gets the info icon and a
                // normal window type.
                default:
                    dialogBuilder
                            .withIcon(config.getIconInfo());
                    break;

            }
        }
        return dialogBuilder;
    }


    /**
     * 创建Dialog（不带标题）
     *
     * @param msg       提示
     * @param btn1      按钮1
     * @param btn2      按钮2
     * @param listener1 按钮1事件
     * @param listener2 按钮2事件
     * @return
     */
    public NiftyDialogBuilder createDialogNoTitle(String msg, String btn1, String btn2, View cusView
            , android.view.View.OnClickListener listener1, android.view.View.OnClickListener listener2) {

        // Title and level are both null, so no title text is set and no icon is shown; outside
        // touches dismiss the dialog.
        return createDialog(null, null, msg, btn1, btn2, cusView
                , listener1, listener2);
    }

    /**
     * @param msg            提示
     * @param btn1           按钮1
     * @param btn2           按钮2
     * @param listener1      按钮1事件
     * @param listener2      按钮2事件
     * @param cancelOnToDiss 点击外部区域是否Dismiss
     * @return
     */
    public NiftyDialogBuilder createDialogNoTitle(String msg, String btn1, String btn2, View cusView
            , android.view.View.OnClickListener listener1, android.view.View.OnClickListener listener2, boolean cancelOnToDiss) {
        return createDialog(null, null, msg, btn1, btn2, cusView
                , listener1, listener2, cancelOnToDiss);
    }

    /**
     * 创建Dialog（带标题，无按钮）
     *
     * @param title   标题
     * @param msg     提示
     * @param cusView 自定义view显示
     * @return
     */
    public NiftyDialogBuilder createDialogNoButton(String title, String msg, View cusView) {
        // Both button labels are null, so the dialog has no buttons; outside touches dismiss it.
        return createDialog(title, null, msg, null, null, cusView
                , null, null);
    }

    /**
     * 显示地图导航提示的dialog
     */
    public static void showChooseMapDialog(final Context context, final double lat, final double lng,final String positionName) {
        // Inflated with no parent because the view becomes the dialog's custom view.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_choose_map, null);
        TextView tv_baidu =  view.findViewById(R.id.tv_baidumap);
        // When neither map app is installed, only a toast is shown and no dialog is created.
        if(!Utils_CallMap.isInstallBaiduMap(context) && !Utils_CallMap.isInstallGaodeMap(context)){
            ToastUtil.toast(context,context.getString(R.string.not_install_map));
        }else{
            // Each option is visible only when its app is installed, so with just one of the two
            // installed the dialog lists only that one.
            tv_baidu.setVisibility(Utils_CallMap.isInstallBaiduMap(context)?View.VISIBLE:View.GONE);
            tv_baidu.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Utils_CallMap.callBaiduMap(context,lat,lng,positionName);
                }
            });
            TextView tv_gaode =  view.findViewById(R.id.tv_gaodemap);
            tv_gaode.setVisibility(Utils_CallMap.isInstallGaodeMap(context)?View.VISIBLE:View.GONE);
            tv_gaode.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Utils_CallMap.callGaodeMap(context,lat,lng,positionName);
                }
            });
            // Going through getInstance also replaces the shared context with this one, and the
            // dialog uses the default config, so init must have run. The dialog has no message and
            // no buttons; the option views handle the choice.
            NiftyDialogBuilder builderDialog = Utils_CustomDialog.getInstance(context).createDialog(context.getString(R.string.choose_map),Dialog_Level.INFO,null
                    ,null,null,view,null,null);
            builderDialog.show();
        }

    }
}
