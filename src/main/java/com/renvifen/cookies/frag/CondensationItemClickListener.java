/*
 * Opens CondenDetailActivity for a tapped grid cell, sending only the tapped condensation's
 * tweetId as the "tweetId" extra; unlike the collected and user grids, no "uid" extra is added.
 */
package com.renvifen.cookies.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvifen.cookies.activity.CondenDetailActivity;

class CondensationItemClickListener implements AdapterView.OnItemClickListener {

	final CondensationFragment fragment;

	CondensationItemClickListener(CondensationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), CondenDetailActivity.class);
		// Positions index condensations directly, with no offset.
		intent.putExtra("tweetId", fragment.condensations.get(position).tweetId);
		fragment.startActivity(intent);
			
	}
}
