/*
 * Opens GameVoteDetailActivity for a tapped vote entry. The entry is read from the list
 * VoteGameDataCallback passes in, which is the fragment's votes list, and its activityId and
 * activityName are sent as extras.
 */
package com.renvifen.cookies.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvifen.cookies.activity.GameVoteDetailActivity;
import com.renvifen.cookies.bean.ActivitysResult;

import java.util.List;

class VoteGameItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Used to reach callback.fragment, which supplies the context and the startActivity call.
	 */
	final VoteGameDataCallback callback;
	private final List items;

	VoteGameItemClickListener(VoteGameDataCallback callback, List items) {
		
		this.callback = callback;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// list positions are one ahead of the item indices
		Intent intent = new Intent(callback.fragment.getActivity(), GameVoteDetailActivity.class);
		intent.putExtra("activityId", ((ActivitysResult) items.get(position - 1)).activityId);
		intent.putExtra("activityName", ((ActivitysResult) items.get(position - 1)).activityName);
		
		callback.fragment.startActivity(intent);
	}
}
