/*
 * Binds a list of ActivitysResult entries into rows of the item_join_game_lv layout for an
 * AdapterView. getCount and getActivity read the list held since construction. getView inflates a
 * row once and caches its child views in a JoinGameViewHolder stored as the row's tag. On every
 * call it then rewrites each shown field from the entry at that position, so a recycled row keeps
 * nothing from its previous entry.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.ActivitysResult;

import java.util.List;

public class JoinGameAdapter extends BaseAdapter {
	/**
	 * The caller's list itself, not a copy, so edits to it show once notifyDataSetChanged is
	 * called; a null list counts as empty.
	 */
	private List<ActivitysResult> activities;
	private Context context;

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getActivity(position);
	}
	
	public JoinGameAdapter(Context context, List<ActivitysResult> activities) {
		this.context = context;
		this.activities = activities;
	}

	@Override
	public int getCount() {
		return activities == null ? 0 : activities.size();
	}

	/**
	 * Has no null or range check; it relies on the list asking only for positions below getCount,
	 * which is 0 for a null list.
	 */
	public ActivitysResult getActivity(int position) {
		return activities.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivitysResult activity = getActivity(position);
		JoinGameViewHolder holder;
		// A null convertView means no row is free for reuse, so the layout is inflated and its
		// views are looked up once; otherwise the holder saved in the tag replaces those lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_join_game_lv, null);
			holder = new JoinGameViewHolder();
			holder.coverView = (ImageView)convertView.findViewById(R.id.iv_item_join_game_title);
			holder.intro = (TextView)convertView.findViewById(R.id.tv_item_join_game_intro);
			holder.rank = (TextView)convertView.findViewById(R.id.tv_item_join_game_rank);
			holder.rule = (TextView)convertView.findViewById(R.id.tv_item_join_game_rule);
			holder.consumeNumber = (TextView)convertView.findViewById(R.id.tv_item_join_game_consumeNumber);
			holder.integralNumber = (TextView)convertView.findViewById(R.id.tv_item_join_game_integralNumber);
			holder.integralStart = (TextView)convertView.findViewById(R.id.tv_item_join_game_integral_start);
			holder.personLevel = (TextView)convertView.findViewById(R.id.tv_item_join_game_person_level);
			holder.integralStartLayout = (LinearLayout)convertView.findViewById(R.id.ll_item_join_game_integral_start);
			convertView.setTag(holder);
		} else {
			holder = (JoinGameViewHolder) convertView.getTag();
		}

		CookieApplication.getInstance().displayImage(activity.coverSource, holder.coverView);
		holder.intro.setText(activity.activityName);
		// competitionLevel codes "0" to "5" each pick a fixed label. An empty or other code hides
		// the rank view, so it is shown again first for a recycled row.
		holder.rank.setVisibility(View.VISIBLE);
		if("".equals(activity.competitionLevel)) {
			holder.rank.setVisibility(View.GONE);
		} else if("0".equals(activity.competitionLevel)) {
			holder.rank.setText("低倍场");
		} else if("1".equals(activity.competitionLevel)) {
			holder.rank.setText("中倍场");
		} else if("2".equals(activity.competitionLevel)) {
			holder.rank.setText("高倍场");
		} else if("3".equals(activity.competitionLevel)) {
			holder.rank.setText("黑马低倍场");
		} else if("4".equals(activity.competitionLevel)) {
			holder.rank.setText("黑马中倍场");
		} else if("5".equals(activity.competitionLevel)) {
			holder.rank.setText("黑马高倍场");
		} else {
			holder.rank.setVisibility(View.GONE);
		}

		// A userConfine equal to the literal 不限 is shown unchanged; any other value gets a level
		// prefix, so 3 is shown as LV.3.
		if("不限".equals(activity.userConfine)) {
			holder.personLevel.setText(activity.userConfine);
		} else {
			holder.personLevel.setText("LV."+activity.userConfine);
		}

		holder.rule.setText("比赛规则: "+activity.rule);

		holder.consumeNumber.setText(activity.consumption);
		// Joined and capacity counts are shown side by side, so userNumber 12 and signUpNumber 50
		// give 12 / 50.
		holder.integralNumber.setText(activity.userNumber+" / "+activity.signUpNumber);
		// endTime1 doubles as a flag: the value 1 shows a fixed closed text, and any other value
		// is appended to a countdown prefix.
		if("1".equals(activity.endTime1)) {
			holder.integralStart.setText("报名已结束");
		} else {
			holder.integralStart.setText("距离报名结束还有："+activity.endTime1);
		}
		return convertView;
	}

	/**
	 * Holds one inflated row's child views so getView finds them once per inflated row rather than
	 * on every bind.
	 */
	static class JoinGameViewHolder {
		ImageView coverView;
		TextView intro;
		TextView rank;
		TextView rule;
		TextView consumeNumber;
		TextView integralNumber;
		TextView integralStart;
		TextView personLevel;
		LinearLayout integralStartLayout;
	}
}
