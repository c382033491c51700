/*
 * Holds a user's id, nickname, profile image and talent flag as strings, over the shared status
 * pair.
 */
package com.renvifen.cookies.bean;

public class UserCommunicationResult extends BaseBean {

	public String uid;
	public String nickName;
	public String profileImaeUrl;
	public String isTalent;

	@Override
	public String toString() {
		return "UserCommunicationResult [uid=" + uid + ", nickName=" + nickName + ", profileImaeUrl=" + profileImaeUrl
				+ ", isTalent=" + isTalent + "]";
	}

}
