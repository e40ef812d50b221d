/*
 * Five consultation states as an enum, with ordinals running 0 to 4.
 */
package com.android.medicineCommon.utils;

public enum ConsultStatus {
    CONSULT_STATUS_WAITING,
    CONSULT_STATUS_SENT,
    CONSULT_STATUS_GONE,
    CONSULT_STATUS_CLOSED,
    CONSULT_STATUS_WAITING_AND_NOT_SEND,

}
