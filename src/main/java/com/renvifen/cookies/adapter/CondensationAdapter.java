/*
 * Fills grid cells for condensation posts with the poster's avatar and UTF-8-decoded nickname, a
 * view count with an icon, a two-line intro, the first ten characters of the creation date, the
 * sport type wrapped in '#', like and comment counts, and a thumbnail. Cells are recycled through
 * a view holder kept in the view's tag. The thumbnail height comes from DensityUtil, which needs
 * the context to be an Activity.
 */
package com.renvifen.cookies.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.util.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class CondensationAdapter extends BaseAdapter{
	private Context context;
	private List<CondensationResult> items;
	
	public CondensationAdapter(Context context, List<CondensationResult> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CondensationResult item = (CondensationResult)getItem(position);
		// The holder is created only together with a newly inflated view and stored on it as the
		// tag, so any recycled convertView already carries one.
		CondensationViewHolder condensationViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_conden_gv, null);
			condensationViewHolder = new CondensationViewHolder();
			convertView.setTag(condensationViewHolder);
		} else {
			condensationViewHolder = (CondensationViewHolder) convertView.getTag();
		}
		// Every holder field is looked up again on each bind, for new and recycled cells alike, so
		// its values are replaced each time.
		condensationViewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name_item);
		condensationViewHolder.viewCountView = (TextView)convertView.findViewById(R.id.tv_conden_join_count);
		condensationViewHolder.introView = (TextView)convertView.findViewById(R.id.tv_intro_item);
		condensationViewHolder.dateView = (TextView)convertView.findViewById(R.id.tv_date_item);
		condensationViewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_title_item);
		condensationViewHolder.favoriteCountView = (TextView)convertView.findViewById(R.id.tv_favorite_gv);
		condensationViewHolder.commentsCountView = (TextView)convertView.findViewById(R.id.tv_comments_gv);
		condensationViewHolder.profileImage = (ImageView)convertView.findViewById(R.id.iv_profile_item);
		condensationViewHolder.condenImage = (ImageView)convertView.findViewById(R.id.iv_conden_item);
		condensationViewHolder.favoriteImage = (ImageView)convertView.findViewById(R.id.iv_favorite_gv);
		condensationViewHolder.commentsImage = (ImageView)convertView.findViewById(R.id.iv_comments_gv);
		//昵称 
		try {
			condensationViewHolder.nameView.setText(URLDecoder.decode(item.user.nickName,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		condensationViewHolder.viewCountView.setText(item.viewCount);
		Drawable drawable = context.getResources().getDrawable(R.drawable.icon_view_normal3x);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first,
		// to 35 by 20 pixels; a drawable with empty bounds would not show.
		drawable.setBounds(0, 0, 35, 20);
		condensationViewHolder.viewCountView.setCompoundDrawables(drawable, null, null, null);
		//简介
		try {
			condensationViewHolder.introView.setText(URLDecoder.decode(item.tweetContent,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		condensationViewHolder.introView.setMaxLines(2);
		condensationViewHolder.introView.setEllipsize(TextUtils.TruncateAt.END);
		//日期
		String createDate = item.createDate.substring(0,10);
		condensationViewHolder.dateView.setText(createDate);
		//标签
		condensationViewHolder.titleView.setText("#"+item.sportType+"#");
		
		condensationViewHolder.favoriteCountView.setText(item.likeCount);
		condensationViewHolder.commentsCountView.setText(item.commentsCount);
		//用户头像 
		CookieApplication.getInstance().loadImageToView(item.user.profileImaeUrl, condensationViewHolder.profileImage);
		//摘要图
		CookieApplication.getInstance().displayImage(item.thumbnallImageurl, condensationViewHolder.condenImage);
		
		// The existing layout params are changed in place before the view is returned, so the next
		// layout pass uses the new height; the cast throws ClassCastException if the adapter was
		// built with a context that is not an Activity.
		condensationViewHolder.condenImage.getLayoutParams().height = DensityUtil.getItemImageHeight((Activity)context);
		return convertView;
	}

	static class CondensationViewHolder {
		TextView nameView;
		TextView viewCountView;
		TextView introView;
		TextView dateView;
		TextView titleView;
		TextView favoriteCountView;
		TextView commentsCountView;
		ImageView profileImage;
		ImageView condenImage;
		ImageView favoriteImage;
		ImageView commentsImage;
	}
}
