/*
 * Holds one wish with its text, counts, state flags, links and the users who joined, as strings
 * over the shared status pair. The nested User type is serializable, which lets holders of those
 * users, such as a wish detail, be serialized.
 */
package com.renvifen.cookies.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WishResult extends BaseBean {

	public String readCount;
	public String listType;
	public String wishType;
	public String isJoined;
	public String wishId;
	public String wishContent;
	public String cover;
	public String isCompeled;
	public String wishTitle;
	public String joinCount;
	public String wishNote;
	public String profileImaeUrl;
	public String wishUrl;
	public String createDate;

	/**
	 * Starts as an empty list so callers can iterate or add without a null check.
	 */
	public List<User> users = new ArrayList<User>();

	@Override
	public String toString() {
		// Each User inside the list prints as Object's default class-name-and-hash text, since
		// User declares no toString of its own.
		return "WishResult [readCount=" + readCount + ", listType=" + listType + ", wishType=" + wishType
				+ ", isJoined=" + isJoined + ", wishId=" + wishId + ", wishContent=" + wishContent + ", cover=" + cover
				+ ", isCompeled=" + isCompeled + ", wishTitle=" + wishTitle + ", joinCount=" + joinCount + ", wishNote="
				+ wishNote + ", profileImaeUrl=" + profileImaeUrl + ", wishUrl=" + wishUrl + ", createDate="
				+ createDate + ", users=" + users + "]";
	}

	/**
	 * Holds one joined user's id and profile image; it is static, so it can be created without an
	 * enclosing WishResult.
	 */
	public static class User implements Serializable {

		private static final long serialVersionUID = -6620275079698293526L;
		public String profileImaeUrl;
		public String uid;
	}

}
