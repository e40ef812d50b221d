/*
 * Fragment that only shows its layout and adds no behavior beyond FG_MedicineBase.
 */
package com.android.medicine.activity.quanzi.easychat;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fg_custom_default_easychat)
public class FG_Custom_Default_EasyChat extends FG_MedicineBase {

}
