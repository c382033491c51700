/*
 * Backs a two-cell action grid in which each cell shows an icon and a label, taken by position
 * from one of two parallel array pairs. The liked flag given at construction picks the pair: "1"
 * selects the liked pair, and any other value, null included, selects the plain pair. Each call
 * inflates a fresh view, and convertView is ignored.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;

public class ActionGridAdapter extends BaseAdapter {
	
	/**
	 * Parallel to the icon arrays: index 0 is the collect action and index 1 is the report action.
	 */
	private String[] likeLabels = {"收藏至喜欢","举报"};
	private String[] likedLabels = {"已收藏","举报"};
	private Integer[] likeIcons = {R.drawable.selector_share_btm_like,R.drawable.selector_share_btm_jubao};
	private Integer[] likedIcons = {R.drawable.selector_share_btm_liked,R.drawable.selector_share_btm_jubao};
	private Context context;
	private String liked;
	
	public ActionGridAdapter(Context context, String liked) {
		this.context = context;
		this.liked = liked;
	}


	@Override
	public int getCount() {
		// The count comes from likeIcons, so all four arrays must keep the same length of two, or
		// getView indexes past an end.
		return likeIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = View.inflate(context,R.layout.item_share_magazine,null);
		RelativeLayout relativeLayout = (RelativeLayout)itemView.findViewById(R.id.relaGrid_share);
		ImageView imageView = (ImageView)relativeLayout.findViewById(R.id.ItemImage);
		TextView textView = (TextView)relativeLayout.findViewById(R.id.ItemText);
		if("1".equals(liked)) {
			imageView.setImageResource(likedIcons[position]);
			textView.setText(likedLabels[position]);
		} else {
			imageView.setImageResource(likeIcons[position]);
			textView.setText(likeLabels[position]);
		}
		return relativeLayout;
	}

}
