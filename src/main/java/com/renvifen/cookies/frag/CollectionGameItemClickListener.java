/*
 * Routes a tap in the collected games list to a detail screen chosen by the tapped entry's
 * activityType. The entry is read at position minus one from the list CollectionGameDataCallback
 * passes in, which is the fragment's activities list. Type "1" opens the join detail, "2" the vote
 * detail and "3" the result detail, and any other value opens nothing. The type is first stored in
 * the fragment's activityType field.
 */
package com.renvifen.cookies.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvifen.cookies.activity.GameJoinDetailActivity;
import com.renvifen.cookies.activity.GameResultDetailActivity;
import com.renvifen.cookies.activity.GameVoteDetailActivity;
import com.renvifen.cookies.bean.ActivitysResult;

import java.util.List;

class CollectionGameItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Used to reach callback.fragment, which supplies the context for the intent and the
	 * startActivity call.
	 */
	final CollectionGameDataCallback callback;
	private final List items;

	CollectionGameItemClickListener(CollectionGameDataCallback callback, List items) {
		
		this.callback = callback;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// list positions are one ahead of the item indices
		callback.fragment.activityType = ((ActivitysResult) items.get(position - 1)).activityType;
		// Putting the literal first means a null activityType throws nothing; it just falls
		// through every branch.
		if("1".equals(callback.fragment.activityType)){

			Intent intent = new Intent(callback.fragment.getActivity(), GameJoinDetailActivity.class);
			intent.putExtra("activityId", ((ActivitysResult) items.get(position - 1)).activityId);
			intent.putExtra("signUpNumber", ((ActivitysResult) items.get(position - 1)).signUpNumber);
			intent.putExtra("activityName", ((ActivitysResult) items.get(position - 1)).activityName);
			intent.putExtra("competitionLevel", ((ActivitysResult) items.get(position - 1)).competitionLevel);
			intent.putExtra("signUpNumber", ((ActivitysResult) items.get(position - 1)).signUpNumber);
			intent.putExtra("userConfine", ((ActivitysResult) items.get(position - 1)).userConfine);
			callback.fragment.startActivity(intent);
		
		} else if("2".equals(callback.fragment.activityType)){
			// The vote and result screens receive only the activity id and name, unlike the join
			// screen above.
			Intent intent = new Intent(callback.fragment.getActivity(), GameVoteDetailActivity.class);
			intent.putExtra("activityId", ((ActivitysResult) items.get(position - 1)).activityId);
			intent.putExtra("activityName", ((ActivitysResult) items.get(position - 1)).activityName);
			callback.fragment.startActivity(intent);

		} else if ("3".equals(callback.fragment.activityType)){
			Intent intent = new Intent(callback.fragment.getActivity(), GameResultDetailActivity.class);
			intent.putExtra("activityId", ((ActivitysResult) items.get(position - 1)).activityId);
			intent.putExtra("activityName", ((ActivitysResult) items.get(position - 1)).activityName);
			callback.fragment.startActivity(intent);
		}
	}
}
