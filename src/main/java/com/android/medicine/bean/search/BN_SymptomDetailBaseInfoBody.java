/*
 * Holds a symptom's detail response: a plain description and a list of titled sections, exposed
 * only through getters, so nothing in this class sets them.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 症状详情: description and titled sections.
 */
public class BN_SymptomDetailBaseInfoBody extends MedicineBaseModelBody {

	private String desc;
	private List<BN_SymptomDetailBaseInfoBodyProperties> properties;

	public String getDesc() {
		return desc;
	}

	public List<BN_SymptomDetailBaseInfoBodyProperties> getProperties() {
		return properties;
	}
}
