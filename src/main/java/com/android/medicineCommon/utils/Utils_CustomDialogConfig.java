/*
 * Holds the resolved style for the custom dialogs: info and alert icons plus title, divider,
 * message and background colors. The Builder collects resource ids, defaulting to the platform
 * info and alert icons, black text and a white background. build then resolves all of them at once
 * through the Context's Resources into Drawables and color ints. Because resolution happens at
 * build time, the config keeps the values that the Context's resources gave when build ran.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * CustomDialog通用配置，根据项目需求设置
 */
public class Utils_CustomDialogConfig {

    /**
     * Stored from the Builder; the constructor reads it only to resolve resources.
     */
    private Context context;
    private Drawable iconInfo;
    private Drawable iconAlert;
    /**
     * Only placeholders: the constructor is the only way to create an instance, and it overwrites
     * all four colors with values resolved from resource ids.
     */
    private int titleColor = android.R.color.black;
    private int diviverColor = android.R.color.black;
    private int messageColor = android.R.color.black;
    private int dialogColor = android.R.color.white;

    public Context getContext() {
        return context;
    }

    public Drawable getIconInfo() {
        return iconInfo;
    }

    public Drawable getIconAlert() {
        return iconAlert;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getDiviverColor() {
        return diviverColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public int getDialogColor() {
        return dialogColor;
    }
    /**
     * Private, so instances come only from Builder.build. A null context fails at getResources,
     * and an id that names no resource makes getDrawable or getColor throw.
     */
    @SuppressWarnings("deprecation")
    private Utils_CustomDialogConfig(Context context, Builder builder) {
        this.context = context;
        // Uses the deprecated single-argument getDrawable and getColor, which take no theme.
        Resources resources = context.getResources();
        iconInfo = resources.getDrawable(builder.iconInfoResId);
        iconAlert = resources.getDrawable(builder.iconAlertResId);
        titleColor = resources.getColor(builder.titleColorResId);
        diviverColor = resources.getColor(builder.diviverColorResId);
        messageColor = resources.getColor(builder.messageColorResId);
        dialogColor = resources.getColor(builder.dialogColorResId);
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults are platform resources, so build works even if no setter is called.
         */
        private int iconInfoResId = android.R.drawable.ic_dialog_info;
        private int iconAlertResId = android.R.drawable.ic_dialog_alert;
        private int titleColorResId = android.R.color.black;
        private int diviverColorResId = android.R.color.black;
        private int messageColorResId = android.R.color.black;
        private int dialogColorResId = android.R.color.white;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconInfoResId(int iconInfoResId) {
            this.iconInfoResId = iconInfoResId;
            return this;
        }

        public Builder setIconAlertResId(int iconAlertResId) {
            this.iconAlertResId = iconAlertResId;
            return this;
        }

        public Builder setTitleColorResId(int titleColorResId) {
            this.titleColorResId = titleColorResId;
            return this;
        }

        public Builder setDiviverColorResId(int diviverColorResId) {
            this.diviverColorResId = diviverColorResId;
            return this;
        }

        public Builder setMessageColorResId(int messageColorResId) {
            this.messageColorResId = messageColorResId;
            return this;
        }
        public Builder setDialogColorResId(int dialogColorResId) {
            this.dialogColorResId = dialogColorResId;
            return this;
        }

        /**
         * Replaces the Context given to the constructor; whichever one is set last before build is
         * used for resolving.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
        public Utils_CustomDialogConfig build() {
            return new Utils_CustomDialogConfig(context, this);
        }
    }
}
