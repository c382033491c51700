/*
 * Shows a game's result entries, all but the first, in a grid whose cells hold the entrant's
 * avatar and decoded nickname, a vote-count sentence, a medal for ranks "2" and "3", and the video
 * cover. Tapping the cover opens the video player, and tapping the avatar opens the entrant's
 * profile, through listeners that read the context from this adapter. Cells are recycled through a
 * view holder whose views are found once, at inflation.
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
import com.renvifen.cookies.bean.ResultGameDetailResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class GameResultAdapter extends BaseAdapter{

	/**
	 * Package-private so the click listeners can start activities from it.
	 */
	Context context;
	private List<ResultGameDetailResult> items;
	
	
	public GameResultAdapter(Context context, List<ResultGameDetailResult> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The first list entry is left out of the grid, so the count is one less than the list
		// size and getItem shifts each position up by one: grid position 0 reads the list's index
		// 1.
		return items.size()-1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position+1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ResultGameDetailResult item = (ResultGameDetailResult)getItem(position);
		GameResultViewHolder gameResultViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_game_result_detail_gv, null);
			gameResultViewHolder = new GameResultViewHolder();
			gameResultViewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name_item);
			gameResultViewHolder.votingView = (TextView)convertView.findViewById(R.id.tv_favorite_gv);
			gameResultViewHolder.profileImage = (ImageView)convertView.findViewById(R.id.iv_profile_item);
			gameResultViewHolder.medalImage = (ImageView)convertView.findViewById(R.id.iv_user_model);
			gameResultViewHolder.videoImage = (ImageView)convertView.findViewById(R.id.iv_conden_item);
			convertView.setTag(gameResultViewHolder);
		} else {
			gameResultViewHolder = (GameResultViewHolder) convertView.getTag();
		}
		
		//用户昵称
		try {
			gameResultViewHolder.nameView.setText(URLDecoder.decode(item.user.nickName,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// For a votingNum of 12 the text reads "共得到 12 酷友投票".
		gameResultViewHolder.votingView.setText("共得到 "+item.votingNum+" 酷友投票");
		//用户头像
		CookieApplication.getInstance().loadImageToView(item.user.profileImaeUrl, gameResultViewHolder.profileImage);
		//奖牌
		// Shown again first, since a recycled cell may have hidden it.
		gameResultViewHolder.medalImage.setVisibility(View.VISIBLE);
		if ("2".equals(item.rank)) {
			gameResultViewHolder.medalImage.setImageResource(R.drawable.medal_silver3x);
		}else if ("3".equals(item.rank)) {
			gameResultViewHolder.medalImage.setImageResource(R.drawable.medal_copper3x);
		}else {
			// Any rank other than "2" or "3", "1" included, hides the medal.
			gameResultViewHolder.medalImage.setVisibility(View.INVISIBLE);
		}
		CookieApplication.getInstance().displayImage(item.videoCover, 
				gameResultViewHolder.videoImage);
		//查看视频
		gameResultViewHolder.videoImage.setOnClickListener(new ResultVideoClickListener(this, item));
		gameResultViewHolder.profileImage.setOnClickListener(new ResultUserClickListener(this, item));
		
		return convertView;
	}

	static class GameResultViewHolder {
		TextView nameView;
		TextView votingView;
		ImageView profileImage;
		ImageView medalImage;
		ImageView videoImage;
	}
}
