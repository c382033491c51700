/*
 * Holds one saved magazine feed item as string fields over the shared status pair.
 */
package com.renvifen.cookies.bean;

public class CollectionMagazineResult extends BaseBean {
	public String feedid;
	public String cover;
	public String feedTitle;
	public String source;
	public String createDate;
	public String isFavorites;

	@Override
	public String toString() {
		// Prints only the six fields declared here; the inherited status and errorDesc are
		// omitted.
		return "MagazineResult [feedid=" + feedid + ", cover=" + cover + ", feedTitle=" + feedTitle + ", source="
				+ source + ", createDate=" + createDate + ", isFavorites=" + isFavorites + "]";
	}

}
