/*
 * Holds one post of a list, filled by CondensationParser.parseList for both the post list and
 * favorites. Its nested Users type is also used for comment authors and post participants.
 */
package com.renvifen.cookies.bean;

/**
 * One post (凝聚) in a list. tweetContent and user.nickName arrive URL-encoded.
 */
public class CondensationResult extends BaseBean {

	public String tweetId;
	public String tweetContent;
	public String createDate;
	public String sportType;
	/**
	 * viewCount, likeCount and commentsCount stay text, and are "" when the item lacks them.
	 */
	public String viewCount;
	public String likeCount;
	public String commentsCount;
	public String thumbnallImageurl;

	/**
	 * Pre-filled with an empty Users, so user is non-null until reassigned.
	 */
	public Users user = new Users();

	@Override
	public String toString() {
		return "CondensationResult [tweetId=" + tweetId + ", tweetContent=" + tweetContent + ", createDate="
				+ createDate + ", sportType=" + sportType + ", viewCount=" + viewCount + ", likeCount="
				+ likeCount + ", commentsCount=" + commentsCount + ", thumbnallImageurl=" + thumbnallImageurl
				+ ", user=" + user + "]";
	}

	/**
	 * Has no following field, unlike CondenDetailResult.User.
	 */
	public static class Users {
		public String uid;
		public String nickName;
		public String profileImaeUrl;
		public String isTalent;

		@Override
		public String toString() {
			return "Users [uid=" + uid + ", nickName=" + nickName + ", profileImaeUrl=" + profileImaeUrl
					+ ", isTalent=" + isTalent + "]";
		}
	}

}
