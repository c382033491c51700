/*
 * Holds a user's public card: id, name, level, image, follower and friend counts, and a following
 * flag, all as strings.
 */
package com.renvifen.cookies.bean;

public class PersonShowResult extends BaseBean {

	public String uid;
	public String nickName;
	public String level;
	public String profileImaeUrl;
	public String followersCount;
	public String friendsCount;
	public String following;

	@Override
	public String toString() {
		// Output covers only the fields declared here, not status or errorDesc.
		return "PersonShowResult [uid=" + uid + ", nickName=" + nickName + ", level=" + level + ", profileImaeUrl="
				+ profileImaeUrl + ", followersCount=" + followersCount + ", frientsCount=" + friendsCount
				+ ", following=" + following + "]";
	}

}
