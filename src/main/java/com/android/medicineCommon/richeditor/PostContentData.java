package com.android.medicineCommon.richeditor;

import java.io.Serializable;

/**
 * One block of a post. contentType 1 is text (postContent holds the text), 2 is an image:
 * imgLocalPath is the local file still to upload and postContent its url once uploaded.
 */
public class PostContentData implements Serializable {
    /**
     * A fixed version keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private int contentType;
    private String postContent;
    private String imgDesc;
    private String imgLocalPath;
    /**
     * Position in the post. RichTextEditor numbers kept blocks 0, 1, 2… in display order, with no
     * gaps.
     */
    private int sort;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public void setImgDesc(String imgDesc) {
        this.imgDesc = imgDesc;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
