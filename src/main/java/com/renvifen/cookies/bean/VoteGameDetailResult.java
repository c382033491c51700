/*
 * Holds one entry open for voting: video cover and source, vote count, the whetherVote and
 * userVote flags, favorite flag and the entrant.
 */
package com.renvifen.cookies.bean;

public class VoteGameDetailResult extends BaseBean {

	public String entriesId;
	public String videoCover;
	public String videoSource;
	public String votingNum;
	public String whetherVote;
	public String userVote;
	public String isFavorites;

	/**
	 * Preset to a fresh instance so it is non-null before being filled.
	 */
	public CondensationResult.Users user = new CondensationResult.Users();

	@Override
	public String toString() {
		return "VoteGameDetailResult [entriesId=" + entriesId + ", coverSource=" + videoCover + ", videoSource="
				+ videoSource + ", votingNum=" + votingNum + ", whetherVote=" + whetherVote + ", userVote=" + userVote
				+ ", isFavorites=" + isFavorites + ", user=" + user + "]";
	}

}
