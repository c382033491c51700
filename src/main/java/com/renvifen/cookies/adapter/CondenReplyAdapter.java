/*
 * Binds a list of comment replies to rows that show the author's avatar, URL-decoded nickname,
 * date and URL-decoded text. getView reuses the recycled row when one is passed in and loads the
 * avatar through the application's image loader. The constructor keeps the caller's list itself,
 * so later changes to it appear after the owner calls notifyDataSetChanged.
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
import com.renvifen.cookies.bean.CondenCommentsResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class CondenReplyAdapter extends BaseAdapter{

	private Context context;
	private List<CondenCommentsResult> items;
	/**
	 * These view fields are shared by all rows and overwritten on each getView, so at any moment
	 * they only hold the views of the row bound last.
	 */
	ImageView profileView;
	TextView nickNameView;
	TextView dateView;
	TextView contentView;
	
	public CondenReplyAdapter(Context context, List<CondenCommentsResult> items) {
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
		CondenCommentsResult item = (CondenCommentsResult)getItem(position);
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_conden_reply, null);
		}
		profileView = (ImageView)convertView.findViewById(R.id.iv_conden_reply_profile);
		profileView.setTag(position);
		nickNameView = (TextView)convertView.findViewById(R.id.tv_conden_reply_nickName);
		dateView = (TextView)convertView.findViewById(R.id.tv_conden_reply_date);
		contentView = (TextView)convertView.findViewById(R.id.tv_conden_reply_content);
		CookieApplication.getInstance().loadImageToView(item.user.profileImaeUrl, profileView);
		try {
			nickNameView.setText(URLDecoder.decode(item.user.nickName,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		dateView.setText(item.createDate);
		// The comment body is decoded with the platform default charset, unlike the nickname
		// above, which names UTF-8.
		contentView.setText(URLDecoder.decode(item.commentContent));
		return convertView;
	}

}
