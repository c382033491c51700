/*
 * Holds a user's changed profile figures (level, integral, experience, gold, counts and name) as
 * strings over the shared status pair.
 */
package com.renvifen.cookies.bean;

public class PersonChangeResult extends BaseBean {

	public String level;
	public String totalIntegral;
	public String haveUnread;
	public String experience;
	public String gold;
	public String profileImaeUrl;
	public String followersCount;
	public String friendsCount;
	public String nickName;

	@Override
	public String toString() {
		// Prints the nine fields declared here in declaration order; the inherited status and
		// errorDesc are not shown.
		return "PersonChangeResult [level=" + level + ", totalIntegral=" + totalIntegral + ", haveUnread=" + haveUnread
				+ ", experience=" + experience + ", gold=" + gold + ", profileImageUrl=" + profileImaeUrl
				+ ", followersCount=" + followersCount + ", friendsCount=" + friendsCount + ", nickName=" + nickName
				+ "]";
	}

}
