/*
 * Holds what a login returns: profile details, follower and friend counts, a token and a user id,
 * all as strings.
 */
package com.renvifen.cookies.bean;

public class LoginResult extends BaseBean {

	public String profileImaeUrl;
	public String followersCount;
	public String friendsCount;
	public String nickName;
	public String token;
	public String uid;
	public String haveUnread;
	public String type;

	@Override
	public String toString() {
		// Output covers the token along with the other fields declared here, but not the inherited
		// status or errorDesc.
		return "LoginResult [profileImaeUrl=" + profileImaeUrl + ", followersCount=" + followersCount
				+ ", friendsCount=" + friendsCount + ", nickName=" + nickName + ", token=" + token + ", uid=" + uid
				+ ", haveUnread=" + haveUnread + ", type=" + type + "]";
	}

}
