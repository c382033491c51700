/*
 * Holds the detail of one game activity as string fields plus a list of joined users, over the
 * shared status pair, and renders all of it for logging.
 */
package com.renvifen.cookies.bean;

import java.util.ArrayList;
import java.util.List;

public class GameDetailResult extends BaseBean {
	public String activityId;
	public String activityName;
	public String rule;
	public String registration;
	public String condition;
	public String joinStatus;
	public String timeExplain;
	public String seconds;
	public String isFavorites;
	public String competitionLevel;
	public String signUpNumber;
	public String userConfine;

	/**
	 * Starts as an empty ArrayList so code can iterate or add without a null check; assigning null
	 * to it removes that guarantee.
	 */
	public List<CondensationResult.Users> joinUsers = new ArrayList<CondensationResult.Users>();

	@Override
	public String toString() {
		// The list prints through each element's own toString inside brackets, for example [] when
		// no one has joined.
		return "GameDetailResult [activityId=" + activityId + ", activityName=" + activityName + ", rule=" + rule
				+ ", registration=" + registration + ", condition=" + condition + ", joinStatus=" + joinStatus
				+ ", timeExplain=" + timeExplain + ", seconds=" + seconds + ", isFavorites=" + isFavorites
				+ ", competitionLevel=" + competitionLevel + ", signUpNumber=" + signUpNumber + ", userConfine="
				+ userConfine + ", joinUsers=" + joinUsers + "]";
	}

}
