/*
 * Adds no fields or methods to MedicineBaseModel, so only its type tells it apart.
 */
package com.android.medicineCommon.bean;

public class BN_RefreshItemPoint extends MedicineBaseModel {

}
