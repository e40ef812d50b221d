/*
 * Constants shared with callers of PostService: the intent action it accepts, the extra key for
 * the command type, and the command codes it switches on.
 */
package com.android.medicine.service;

public class PostValues {
    public static final String POST_SERVICE_ACTION = "com.qw.android.services.IPostService";
    public static final String TYPE = "type";
    public static final int DELETE = 0x1001;
    public static final int ADD = 0x1002;
    public static final int EDIT = 0x1003;
    public static final int REPORT = 0x1004;//举报贴子
    public static final int APPEAL = 0x1005;//申诉
    public static final int CHECK_SILENT_APPEAL = 0x1006;//是否申诉
}
