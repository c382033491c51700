/*
 * Holds a user's full profile (id, phone, description, location, birthday, account and gender) as
 * strings.
 */
package com.renvifen.cookies.bean;

public class PersonResult extends BaseBean {

	public String uid;
	public String phoneNum;
	public String desc;
	/**
	 * Redeclares status, hiding the inherited field: code reading status through a BaseBean
	 * reference gets the base field, a separate value from this one.
	 */
	public String status;
	public String nickName;
	public String location;
	public String profileImaeUrl;
	public String brithday;
	public String account;
	public String gender;

	@Override
	public String toString() {
		return "PersonResult [uid=" + uid + ", phoneNum=" + phoneNum + ", desc=" + desc + ", status=" + status
				+ ", nickName=" + nickName + ", location=" + location + ", profileImaeUrl=" + profileImaeUrl
				+ ", brithday=" + brithday + ", account=" + account + ", gender=" + gender + "]";
	}

}
