/*
 * Holds a wish's title, note, join count, cover and joined users, filled by a single constructor
 * call and marked serializable; it does not extend the shared status base.
 */
package com.renvifen.cookies.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WishDetails implements Serializable {

	private static final long serialVersionUID = 3722811217558867844L;

	public String wishTitle;
	public String wishNote;
	public String joinCount;
	public String cover;
	public List<WishResult.User> users = new ArrayList<WishResult.User>();

	public WishDetails(String wishTitle, String wishNote, String joinCount, String cover,
			List<WishResult.User> users) {
		super();
		this.wishTitle = wishTitle;
		this.wishNote = wishNote;
		this.joinCount = joinCount;
		this.cover = cover;
		// Stores the given list itself rather than a copy, so later changes to that list show
		// here, and a null argument leaves users null despite the field's empty default.
		this.users = users;
	}

}
