/*
 * Opens the detail screen for a tapped cell of the user's condensation grid. The position indexes
 * fragment.condens directly, and that entry's user uid and tweetId go to CondenDetailActivity as
 * the "uid" and "tweetId" extras.
 */
package com.renvifen.cookies.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvifen.cookies.activity.CondenDetailActivity;

class UserCondenItemClickListener implements AdapterView.OnItemClickListener {

	final UserCondenFragment fragment;

	UserCondenItemClickListener(UserCondenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), CondenDetailActivity.class);
		intent.putExtra("uid", fragment.condens.get(position).user.uid);
		intent.putExtra("tweetId", fragment.condens.get(position).tweetId);
		fragment.startActivity(intent);
	}
}
