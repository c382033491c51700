/*
 * Opens GameJoinDetailActivity for a tapped entry of the join games list. The entry comes from the
 * list JoinGameDataCallback passes in, which is the fragment's activities list, so it also holds
 * entries added by later pages. The entry's id, name, sign-up number, competition level and user
 * confine go out as extras.
 */
package com.renvifen.cookies.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvifen.cookies.activity.GameJoinDetailActivity;
import com.renvifen.cookies.bean.ActivitysResult;

import java.util.List;

class JoinGameItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Used to reach callback.fragment, which supplies the context and the startActivity call.
	 */
	final JoinGameDataCallback callback;
	private final List items;

	JoinGameItemClickListener(JoinGameDataCallback callback, List items) {
		
		this.callback = callback;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// list positions are one ahead of the item indices
		Intent intent = new Intent(callback.fragment.getActivity(), GameJoinDetailActivity.class);
		intent.putExtra("activityId", ((ActivitysResult) items.get(position - 1)).activityId);
		intent.putExtra("signUpNumber", ((ActivitysResult) items.get(position - 1)).signUpNumber);
		intent.putExtra("activityName", ((ActivitysResult) items.get(position - 1)).activityName);
		intent.putExtra("competitionLevel", ((ActivitysResult) items.get(position - 1)).competitionLevel);
		intent.putExtra("signUpNumber", ((ActivitysResult) items.get(position - 1)).signUpNumber);
		intent.putExtra("userConfine", ((ActivitysResult) items.get(position - 1)).userConfine);
		callback.fragment.startActivity(intent);
	}
}
