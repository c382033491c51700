/*
 * Carries a single favorite-state string returned with the shared status pair.
 */
package com.renvifen.cookies.bean;

public class MagazineFavoriteResult extends BaseBean {

	public String isfavorites;

	@Override
	public String toString() {
		return "MagazineFavoriteResult [isfavorites=" + isfavorites + "]";
	}

}
