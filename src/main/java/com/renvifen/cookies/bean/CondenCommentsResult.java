/*
 * Holds one comment as filled by CommentListParser. Its author reuses the post list's Users type,
 * and its status comes from BaseBean.
 */
package com.renvifen.cookies.bean;

/**
 * One comment on a post. commentContent and user.nickName arrive URL-encoded.
 */
public class CondenCommentsResult extends BaseBean {

	public String commentContent;
	public String createDate;

	/**
	 * Pre-filled with an empty user, so it is non-null until reassigned.
	 */
	public CondensationResult.Users user = new CondensationResult.Users();

	@Override
	public String toString() {
		return "CondenCommentsResult [commentContent=" + commentContent + ", createDate=" + createDate
				+ ", user=" + user + "]";
	}

}
