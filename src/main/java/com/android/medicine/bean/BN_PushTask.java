package com.android.medicine.bean;

/**
 * One reminder of BN_PushTaskBody; nothing reads its content.
 */
public class BN_PushTask {
}
