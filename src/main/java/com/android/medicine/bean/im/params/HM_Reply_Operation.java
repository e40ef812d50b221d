/*
 * Adds a reply id and optional content to the token handled by HM_Token. The token always passes
 * through the parent constructor first.
 */
package com.android.medicine.bean.im.params;

import com.android.medicine.bean.quanzi.HM_Token;

public class HM_Reply_Operation extends HM_Token {

    public String content;
    public String id;


    /**
     * Leaves content null; the three-argument form is for operations that send text.
     */
    public HM_Reply_Operation(String token, String id) {
        super(token);
        this.id = id;
    }

    public HM_Reply_Operation(String token, String id, String content) {
        super(token);
        this.id = id;
        this.content = content;
    }
}
