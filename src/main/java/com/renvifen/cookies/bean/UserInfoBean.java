/*
 * Holds a user's profile fields, the same set PersonResult declares apart from status, as strings
 * over the shared status pair.
 */
package com.renvifen.cookies.bean;

public class UserInfoBean extends BaseBean {

	public String uid;

	public String phoneNum;
	public String gender;
	public String desc;
	public String location;
	public String brithday;
	public String account;
	public String nickName;
	public String profileImaeUrl;

	@Override
	public String toString() {
		// Prints the fields in a different order from their declaration; status and errorDesc are
		// left out.
		return "UserInfoBean [uid=" + uid + ", phoneNum=" + phoneNum + ", desc=" + desc + ", nickName=" + nickName
				+ ", location=" + location + ", profileImaeUrl=" + profileImaeUrl + ", brithday=" + brithday
				+ ", account=" + account + ", gender=" + gender + "]";
	}

}
