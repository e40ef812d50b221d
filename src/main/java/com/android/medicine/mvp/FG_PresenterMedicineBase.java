package com.android.medicine.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;

/**
 * Fragment with a presenter: V is the view interface the fragment implements, T the presenter it
 * gets from createPresenter.
 */
public abstract class FG_PresenterMedicineBase<V, T extends BasePresenter<V>> extends FG_MedicineBase {

    protected T mPresenter;

    /**
     * Called once, when the view is first created: after onCreate (so subclasses may read their
     * arguments there first) and before the @AfterViews methods run.
     */
    protected abstract T createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter is kept across view recreation: the fragment outlives its view, and only
        // onDestroy clears it.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            // The cast is unchecked, so a subclass that does not implement V fails only where the
            // presenter uses the view.
            mPresenter.attachView((V) this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
