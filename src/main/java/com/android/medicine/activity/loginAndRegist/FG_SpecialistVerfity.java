/*
 * Offers two entry buttons that each open a verification screen, FG_MedicineVertify or
 * FG_DieticianVertify, inside AC_NoActionBar. Another click target simply finishes the activity,
 * and an ET_LoginSpecial event with TASKID_VERFITY_RESULT also closes it.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecial;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fg_specialist_verfity)
public class FG_SpecialistVerfity extends FG_MedicineBase {
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setNeedEventBus(true);
	}

    @Click({R.id.btn_medicine_entry,R.id.btn_dietician_entry})
    void click(View view){
        Intent intent = null;
        switch (view.getId()){
            case R.id.btn_medicine_entry:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(),FG_MedicineVertify.class.getName());
                break;
            case R.id.btn_dietician_entry:

                intent = AC_NoActionBar.createAnotationIntent(getActivity(),FG_DieticianVertify.class.getName());
                break;
        }
        // Only the two ids registered in @Click reach this method, so intent is always assigned
        // before startActivity runs.
        startActivity(intent);
    }

    @Click(2131689779)
    void click(){
        getActivity().finish();
    }

    public void onEventMainThread(ET_LoginSpecial result){
        // Other task ids carried by ET_LoginSpecial are ignored.
        if (result.taskId == ET_LoginSpecial.TASKID_VERFITY_RESULT){
            getActivity().finish();
        }
    }
}
