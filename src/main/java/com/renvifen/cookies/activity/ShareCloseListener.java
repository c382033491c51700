/*
 * Closes CondenShareActivity without setting a result, using the same zoom transition as
 * FavoriteResultCallback.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class ShareCloseListener implements View.OnClickListener
{
	final CondenShareActivity activity;

	ShareCloseListener(CondenShareActivity shareActivity)
	{
		activity = shareActivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
		// Called right after finish so the zoom transition replaces the default closing animation.
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
