package com.android.medicine.bean.search;

/**
 * One entry of BN_SymptomWikiBody; nothing reads its content.
 */
public class BN_SymptomWikiBodyData {
}
