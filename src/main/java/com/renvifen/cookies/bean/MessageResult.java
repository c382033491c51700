/*
 * Holds one message with its type, text, time and linked activity or tweet ids.
 */
package com.renvifen.cookies.bean;

public class MessageResult extends BaseBean {

	public String type;
	public String msg;
	public String tm;
	public String activityId;
	public String tweetId;
	/**
	 * Preset to a fresh instance so it is non-null before being filled.
	 */
	public CondenDetailResult.User user = new CondenDetailResult.User();

	@Override
	public String toString() {
		return "MessageResult [type=" + type + ", msg=" + msg + ", tm=" + tm + ", activityId=" + activityId
				+ ", tweetId=" + tweetId + ", user=" + user + "]";
	}

}
