/*
 * One content block within a post's detail, linked to its post by postId and placed among its
 * sibling blocks by postContentSort. It implements Serializable, so any field added later must
 * itself be serializable; all current fields are String or int.
 */
package com.android.medicine.bean.quanzi;

import java.io.Serializable;

/**
 * @Description:帖子详情item
 */

public class BN_PostsDetailItem implements Serializable{
private String postContentId;
/**
 * Links this block to its post; postContentId identifies the block itself.
 */
private String postId;
private String postContent;
private String postContentDesc;
/**
 * The numeric kind of this block; this class gives the values no meaning and does no range check.
 */
private int postContentType;
private int postContentSort;//图片文本排序
public String getPostContentId() {
	return postContentId;
}
public void setPostContentId(String postContentId) {
	this.postContentId = postContentId;
}
public String getPostId() {
	return postId;
}
public void setPostId(String postId) {
	this.postId = postId;
}
public String getPostContent() {
	return postContent;
}
public void setPostContent(String postContent) {
	this.postContent = postContent;
}
public String getPostContentDesc() {
	return postContentDesc;
}
public void setPostContentDesc(String postContentDesc) {
	this.postContentDesc = postContentDesc;
}
public int getPostContentType() {
	return postContentType;
}
public void setPostContentType(int postContentType) {
	this.postContentType = postContentType;
}
public int getPostContentSort() {
	return postContentSort;
}
public void setPostContentSort(int postContentSort) {
	this.postContentSort = postContentSort;
}


}
