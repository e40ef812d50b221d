package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 会话数据库事件体
 */
public class ET_GetAllSessionDB extends ET_DataBase{
}
