package com.android.medicine.bean.search;

/**
 * One drug of BN_DrugBody; nothing reads its content.
 */
public class BN_DrugData {
}
