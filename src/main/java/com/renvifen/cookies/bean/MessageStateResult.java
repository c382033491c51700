/*
 * Carries a state string and an activity type alongside the shared status pair.
 */
package com.renvifen.cookies.bean;

public class MessageStateResult extends BaseBean {

	public String activityType;
	public String state;

	@Override
	public String toString() {
		return "MessageStateResult [state=" + state + ", activityType=" + activityType + "]";
	}

}
