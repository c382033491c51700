/*
 * Forwards each tap to CondenShareActivity.sendCollectRequest, so every tap starts its own
 * request.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class CondenShareCollectClickListener implements View.OnClickListener
{
	final CondenShareActivity activity;

	CondenShareCollectClickListener(CondenShareActivity shareActivity)
	{
		activity = shareActivity;
	}

	@Override
	public void onClick(View view)
	{
		// Sends the favorite request. FavoriteResultCallback shows the result and closes the
		// screen.
		activity.sendCollectRequest();
	}
}
