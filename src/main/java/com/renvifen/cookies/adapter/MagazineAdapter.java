/*
 * Lists MagazineResult entries as item_magazine_lv rows that show a cover image and a title.
 * getView binds the entry at a position and gives the cover a MagazineClickListener, which reads
 * this adapter's package-private context field to open the magazine.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.MagazineResult;
import com.renvifen.cookies.util.Logger;

import java.util.List;

public class MagazineAdapter extends BaseAdapter {
	private List<MagazineResult> magazines;
	ImageView coverView;
	TextView titleView;
	Context context;
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getMagazine(position);
	}

	public MagazineAdapter(Context context, List<MagazineResult> magazines) {
		this.context = context;
		this.magazines = magazines;
	}

	@Override
	public int getCount() {
		return magazines == null ? 0 : magazines.size();
	}

	public MagazineResult getMagazine(int position) {
		return magazines.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MagazineResult magazine = getMagazine(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_magazine_lv, null);
		} 
		// Views are looked up on every bind because no holder is cached, so titleView and
		// coverView hold the views of the row bound last.
		titleView = (TextView) convertView.findViewById(R.id.tv_feedTitle);
		coverView = (ImageView) convertView.findViewById(R.id.iv_cover_magazine);
		Logger.info("MagazineAdapter", position+"<------>"+magazine.cover);
		CookieApplication.getInstance().displayImage(magazine.cover, coverView);
		// A fresh listener on each bind makes a recycled row's cover open the entry it shows now,
		// not its earlier one.
		coverView.setOnClickListener(new MagazineClickListener(this, magazine));
		titleView.setText(magazine.feedTitle);
		return convertView;
	}

}
