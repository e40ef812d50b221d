/*
 * Holds the view through a WeakReference so the presenter never keeps it alive, and optionally
 * registers itself on the default EventBus. attachView must come before getView; detachView
 * unregisters and drops the reference.
 */
package com.android.medicine.mvp;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * mvp框架
 */
public abstract class BasePresenter<T> {

    protected WeakReference<T> mWeakReference;
    //Eventbus
    protected boolean needEventBus;

    public BasePresenter(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    /**
     * 当View需要展示Presenter时调用
     *
     * @param view
     */
    public void attachView(T view) {
        // Unregistering first lets attachView run again without EventBus rejecting a duplicate
        // registration.
        if (needEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
        }
        mWeakReference = new WeakReference<>(view);
    }

    /**
     * 当View不需要展示Presenter时调用
     */
    public void detachView() {
        if (needEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        if (mWeakReference != null) {
            mWeakReference.clear();
            mWeakReference = null;
        }

    }

    /**
     * 获取View
     *
     * @return
     */
    public T getView() {
        // Null before attachView, after detachView, or once the view is collected; callers must
        // check.
        return mWeakReference == null ? null : mWeakReference.get();
    }

    /**
     * 显示进度条
     */
    public abstract void showProgress();
}
