/*
 * Backs a three-cell share grid with an icon and a label for each position. When the liked flag is
 * "1", the third cell shows the liked icon and label, and otherwise it shows the plain ones; the
 * first two cells are the same either way. Each call inflates a fresh view and returns its inner
 * RelativeLayout, so convertView is ignored.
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

public class ShareTargetAdapter extends BaseAdapter {
	
	private String[] labels = {"朋友圈","微信好友","收藏"};
	private String[] likedLabels = {"朋友圈","微信好友","已收藏"};
	private Integer[] icons = {R.drawable.selector_share_btm_friends,R.drawable.selector_share_btm_weixin,R.drawable.selector_share_btm_like};
	private Integer[] likedIcons = {R.drawable.selector_share_btm_friends,R.drawable.selector_share_btm_weixin,R.drawable.selector_share_btm_liked};
	private Context context;
	private String liked;
	
	public ShareTargetAdapter(Context context, String liked) {
		this.context = context;
		this.liked = liked;
	}


	@Override
	public int getCount() {
		// The count comes from icons, so all four arrays must keep the same length of three.
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		// Cells carry no data object; only the position identifies one.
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
			imageView.setImageResource(icons[position]);
			textView.setText(labels[position]);
		}
		return relativeLayout;
	}

}
