/*
 * Empty common parent of chat JSON beans such as BN_AudioJson and BN_InviteRatingJson; it declares
 * no members.
 */
package com.android.medicineCommon.bean.chat;

public class BN_JsonBase {

}
