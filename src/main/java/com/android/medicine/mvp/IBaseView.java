package com.android.medicine.mvp;

/**
 * The contract a view offers its presenter for progress and toast feedback.
 */
public interface IBaseView {

    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 弹出toast
     *
     * @param resId 例如： R.string.app_name
     */
    void toast(int resId);

    /**
     * 弹出toast
     *
     * @param msg 需要显示的文本
     */
    void toast(String msg);
}
