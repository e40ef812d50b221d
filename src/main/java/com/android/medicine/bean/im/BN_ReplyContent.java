package com.android.medicine.bean.im;

/**
 * One quick reply of a chat expert.
 */
public class BN_ReplyContent {

    /**
     * There are no setters, so id and content only ever hold what the answer sent.
     */
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
