/*
 * Holds one activity entry as public string fields on top of the shared status and error pair, and
 * renders them for logging. Every value, counts and end times included, is kept as a String, so
 * callers parse numbers themselves.
 */
package com.renvifen.cookies.bean;

public class ActivitysResult extends BaseBean {

	public String activityName;
	public String competitionLevel;
	public String coverSource;
	public String voteNumber;
	public String userConfine;
	public String signUpNumber;
	public String rule;
	public String activityId;
	public String registration;
	public String consumption;
	public String userNumber;
	public String endTime2;
	public String endTime1;
	public String activityType;
	public String profileImaeUrl;

	@Override
	public String toString() {
		// Lists only the fields declared here, in an order that differs from their declaration;
		// the inherited status and errorDesc are left out, and unset fields print as null.
		return "ActivitysResult [activityId=" + activityId + ", activityName=" + activityName + ", coverSource="
				+ coverSource + ", profileImaeUrl=" + profileImaeUrl + ", activityType=" + activityType
				+ ", registration=" + registration + ", userNumber=" + userNumber + ", voteNumber=" + voteNumber
				+ ", endTime1=" + endTime1 + ", endTime2=" + endTime2 + ", rule=" + rule + ", consumption="
				+ consumption + ", signUpNumber=" + signUpNumber + ", competitionLevel=" + competitionLevel
				+ ", userConfine=" + userConfine + "]";
	}
}
