/*
 * Holds one magazine feed item: the same six fields as the collected item plus a thumbnail image
 * and a summary, all kept as strings.
 */
package com.renvifen.cookies.bean;

public class MagazineResult extends BaseBean {
	public String feedid;
	public String cover;
	public String feedTitle;
	public String source;
	public String createDate;
	public String isFavorites;
	public String thumImage;
	public String summary;

	@Override
	public String toString() {
		// Prints all eight fields declared here; status and errorDesc from the base are not
		// included.
		return "MagazineResult [feedid=" + feedid + ", cover=" + cover + ", feedTitle=" + feedTitle + ", source="
				+ source + ", createDate=" + createDate + ", isFavorites=" + isFavorites + ", thumImage=" + thumImage
				+ ", summary=" + summary + "]";
	}

}
