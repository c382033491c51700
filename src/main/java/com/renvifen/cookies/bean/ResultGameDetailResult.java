/*
 * Holds one ranked entry of a game: video cover and source, vote count, rank, activity name,
 * favorite flag and the entrant, over the shared status pair.
 */
package com.renvifen.cookies.bean;

public class ResultGameDetailResult extends BaseBean {

	public String entriesId;
	public String videoCover;
	public String videoSource;
	public String votingNum;
	public String rank;
	public String activityName;
	public String isFavorites;

	/**
	 * Preset to a fresh instance so it is non-null even when left unfilled.
	 */
	public CondensationResult.Users user = new CondensationResult.Users();

	@Override
	public String toString() {
		return "ResultGameDetailResult [entriesId=" + entriesId + ", coverSource=" + videoCover + ", videoSource="
				+ videoSource + ", votingNum=" + votingNum + ", rank=" + rank + ", activityName=" + activityName
				+ ", isFavorites=" + isFavorites + ", user=" + user + "]";
	}

}
