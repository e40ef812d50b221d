/*
 * Dialog fragment with two buttons: cancel closes the screen, and appeal opens the appeal-posting
 * screen and then closes this one.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.view.View;

import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.FG_Base;
import com.edmodo.cropper.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_appeal_layout)
public class FG_AppealDialog extends FG_Base {
    @Click({R.id.tv_cancel, R.id.tv_appeal})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finishActivity();
        } else if (v.getId() == R.id.tv_appeal) {
            Intent in=AC_NoActionBar.createAnotationIntent(getContext(),FG_PostAppeal.class.getName());
            // The appeal screen is started with FLAG_ACTIVITY_NEW_TASK, and this dialog's activity
            // finishes right after.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            finishActivity();
        }
    }
}
