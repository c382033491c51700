/*
 * Holds a WeChat user's profile as plain text fields, with status from BaseBean. toString lists
 * every field.
 */
package com.renvifen.cookies.bean;

/**
 * WeChat user info; the field names follow WeChat's lower-case keys.
 */
public class WXinfoResult extends BaseBean {

	public String openid;
	public String nickname;
	public String sex;
	public String province;
	public String city;
	public String country;
	public String headimgurl;
	public String unionid;

	@Override
	public String toString() {
		return "WXinfoResult [openid=" + openid + ", nickname=" + nickname + ", sex=" + sex + ", province="
				+ province + ", city=" + city + ", country=" + country + ", headimgurl=" + headimgurl
				+ ", unionid=" + unionid + "]";
	}

}
