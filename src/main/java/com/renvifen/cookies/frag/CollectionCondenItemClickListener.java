/*
 * Opens the detail screen for a tapped cell of the collected condensation grid. The tapped
 * position indexes fragment.condens directly, and that entry's user uid and its tweetId go to
 * CondenDetailActivity as the "uid" and "tweetId" extras.
 */
package com.renvifen.cookies.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvifen.cookies.activity.CondenDetailActivity;

class CollectionCondenItemClickListener implements AdapterView.OnItemClickListener {

	final CollectionCondenFragment fragment;

	CollectionCondenItemClickListener(CollectionCondenFragment fragment) {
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
