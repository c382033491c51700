/*
 * Opens MagazineShareActivity for the magazine currently shown in MagazineContentActivity, passing
 * its id, favorite flag, URL, title, thumbnail address and summary as extras.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.renvifen.cookies.R;

class MagazineShareClickListener implements OnClickListener {
	
	final MagazineContentActivity	activity;
	
	MagazineShareClickListener(MagazineContentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity, MagazineShareActivity.class);
		intent.putExtra("feedid", activity.feedId);
		intent.putExtra("isFavorites", activity.isFavorites);
		intent.putExtra("magazineUrl", activity.magazineUrl);
		intent.putExtra("feedTitle", activity.feedTitle);
		intent.putExtra("thumImage", activity.thumbImage);
		intent.putExtra("summary", activity.summary);
		// Request code 1 lets the content screen receive the updated "isFavorites" value that
		// FavoriteToggleCallback sets as the result.
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
