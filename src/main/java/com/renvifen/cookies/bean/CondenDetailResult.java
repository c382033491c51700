/*
 * Holds one post's detail as filled by DetailResultParser. It keeps the text fields, the author in
 * the nested User (which adds following), the participants as CondensationResult.Users, and the
 * pictures with their sizes. Every value stays text as parsed, so "" stands for a missing key.
 */
package com.renvifen.cookies.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One post (凝聚) with its pictures, author and participants. middleImageurl and users stay null
 * when the answer has no such array.
 */
public class CondenDetailResult extends BaseBean {

	public String createDate;
	public String commentsCount;
	public String sportType;
	public String isFavorites;
	public String tweetContent;
	public String isLike;

	/**
	 * Pre-filled with an empty User, so user is non-null until reassigned.
	 */
	public User user = new User();
	/**
	 * null when the answer has no "users" array.
	 */
	public List<CondensationResult.Users> users;
	public ArrayList<MiddleImageurl> middleImageurl;

	@Override
	public String toString() {
		return "CondenDetailResult [createDate=" + createDate + ", commentsCount=" + commentsCount
				+ ", sportType=" + sportType + ", isFavorites=" + isFavorites + ", tweetContent="
				+ tweetContent + ", isLike=" + isLike + ", user=" + user + ", users=" + users
				+ ", middleImageurl=" + middleImageurl + "]";
	}

	/**
	 * width and height are the picture's pixel size as text.
	 */
	public static class MiddleImageurl {
		public String imageUrl;
		/**
		 * Kept as text, as DensityUtil.getScaledHeight takes a width and height as text.
		 */
		public String width;
		public String height;

		@Override
		public String toString() {
			return "MiddleImageurl [imageUrl=" + imageUrl + ", width=" + width + ", height=" + height + "]";
		}
	}

	/**
	 * Has the same fields as CondensationResult.Users plus following. Because it is a separate
	 * type, only the post's author carries following.
	 */
	public static class User {
		public String uid;
		public String nickName;
		public String profileImaeUrl;
		public String isTalent;
		/**
		 * "1" when the viewer already follows this user.
		 */
		public String following;

		@Override
		public String toString() {
			return "User [uid=" + uid + ", nickName=" + nickName + ", profileImaeUrl=" + profileImaeUrl
					+ ", isTalent=" + isTalent + ", following=" + following + "]";
		}
	}

}
