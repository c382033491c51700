/*
 * Shows a game's entries in a vote grid and submits a vote when a cell's mark is tapped. getView
 * binds the avatar, cover, decoded nickname and vote state, and attaches per-row listeners for the
 * video, the profile and voting. VoteMarkClickListener sets chosenPosition and calls submitVote,
 * which posts the vote through the hosting BaseActivity. On success with status "200", the
 * callback marks every row as voted, records only the chosen row as the user's vote, and redraws.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.VoteGameDetailResult;
import com.renvifen.cookies.bean.VoteResult;
import com.renvifen.cookies.parser.VoteResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class VoteDetailAdapter extends BaseAdapter{
	protected static final String TAG = "GameVoteDetailAdapter";
	Context context;
	List<VoteGameDetailResult> items;
	/**
	 * whetherVote, userVote and entriesId are overwritten on each getView with the bound row's
	 * values, so outside getView they hold the values of the row bound last; VoteMarkClickListener
	 * reads whetherVote from here.
	 */
	String whetherVote;
	private String entriesId;
	private String activityId;
	/**
	 * Set by VoteMarkClickListener before submitVote and read again by the callback, so it must
	 * still name the voted row when the response arrives.
	 */
	int chosenPosition;
	private String userVote;
	VoteViewHolder holder = null;
	public VoteDetailAdapter(Context context, List<VoteGameDetailResult> items, String activityId) {
		this.context = context;
		this.items = items;
		this.activityId = activityId;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VoteGameDetailResult item = (VoteGameDetailResult)getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_game_vote_detail_gv, null);
			holder = new VoteViewHolder();
			holder.profileImage = (ImageView)convertView.findViewById(R.id.iv_profile_item);
			holder.videoImage = (ImageView)convertView.findViewById(R.id.iv_conden_item);
			holder.favoriteImage = (ImageView)convertView.findViewById(R.id.iv_favorite_gv);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_name_item);
			holder.favoriteView = (TextView)convertView.findViewById(R.id.tv_favorite_gv);
			holder.markLayout = (RelativeLayout)convertView.findViewById(R.id.rl_mark_gv);
			convertView.setTag(holder);
		} else {
			holder = (VoteViewHolder) convertView.getTag();
		}
		//用户头像
		CookieApplication.getInstance().loadImageToView(item.user.profileImaeUrl, holder.profileImage);
		//视频
		CookieApplication.getInstance().displayImage(item.videoCover, 
				holder.videoImage);
		//查看视频
		holder.videoImage.setOnClickListener(new VoteVideoClickListener(this, item));
		holder.profileImage.setOnClickListener(new VoteUserClickListener(this, item));
		//用户昵称
		try {
			holder.nameView.setText(URLDecoder.decode(item.user.nickName,"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		whetherVote = item.whetherVote;
		//投票状态
		//0 未投
		//1 已投
		userVote = item.userVote;
		//参赛 id
		entriesId = item.entriesId;
		//点击mark事件 投票
		holder.markLayout.setOnClickListener(new VoteMarkClickListener(this, position));
		// With whetherVote "1", a userVote of "1" shows "已投票" with the liked icon, a userVote of
		// "0" shows "投票" with the plain icon, and any other userVote leaves the cell's previous
		// text and icon. Any whetherVote other than "1" shows "投票" with the selector icon.
		if("1".equals(whetherVote)) {
			//未投票
				if ("0".equals(userVote)) {
					holder.favoriteView.setText("投票");
					holder.favoriteImage.setImageResource(R.drawable.btn_like_normal);
				} else
							//已投票
					if ("1".equals(userVote)) {
					holder.favoriteView.setText("已投票");
					holder.favoriteImage.setImageResource(R.drawable.btn_liked3x);
				} 
		} else {
			holder.favoriteView.setText("投票");
			holder.favoriteImage.setImageResource(R.drawable.selector_conden_btm_favor);
		}
		return convertView;
	}


	static class VoteViewHolder {
		TextView nameView;
		TextView favoriteView;
		ImageView profileImage;
		ImageView videoImage;
		ImageView favoriteImage;
		RelativeLayout markLayout;
	}
	/**
	 * chosenPosition must be set first. The entry id is read from that row, and the stored user id is
	 * sent, empty if none is saved. The context must be a BaseActivity.
	 */
	protected void submitVote() {
		entriesId = items.get(chosenPosition).entriesId;
		VoteResultParser voteResultParser = new VoteResultParser();
		ApiRequest voteApiRequest = new ApiRequest(this.context,"activity/activityVote.shtml",voteResultParser, ApiRequest.HttpMethod.post);
		voteApiRequest.addParam("token", "1")
						.addParam("uid", PreferenceHelper.getInstance().getValue(context, "key_userid", ""))
						.addParam("entriesId", entriesId)
						.addParam("activityId", activityId);
		((BaseActivity)context).sendRequest(voteApiRequest, true,this.voteCallback, "加载中....");
	}
	//投票的
	private BaseActivity.ResponseCallback<VoteResult> voteCallback = new BaseActivity.ResponseCallback<VoteResult>() {

		@Override
		public void onResult(VoteResult result,
				BaseActivity.ResultStatus status) {
			if(status == BaseActivity.ResultStatus.Success) {
				Logger.debug(TAG, "请求成功");
				Logger.debug(TAG, result.toString());
				if("200".equals(result.status)) {
					// The toast appears only when integralState equals "积分+2" exactly; any other
					// value still updates the rows.
					if("积分+2".equals(result.integralState)) {
					Toast.makeText(context, "投票成功，"+result.integralState, Toast.LENGTH_SHORT).show();
					}
					// After one vote every row gets whetherVote "1" and userVote "0", and then the
					// chosen row gets userVote "1": with three rows and chosenPosition 1, rows 0
					// and 2 show "投票" and row 1 shows "已投票". Because whetherVote is then no longer
					// "0", later mark taps do not call submitVote.
					for (int i = 0; i < getCount(); i++) {
						items.get(i).whetherVote = "1";
						items.get(i).userVote = "0";
					}
					items.get(chosenPosition).userVote = "1";
					notifyDataSetChanged();
				}
			} else if(status != BaseActivity.ResultStatus.Success) {
				Logger.debug(TAG, "请求失败--->"+status.toString());
			}
		}
	};

}
