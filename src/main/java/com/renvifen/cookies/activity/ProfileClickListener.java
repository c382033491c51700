/*
 * Opens PersonShowActivity for one participant avatar, passing that user's uid under the "uid"
 * extra; it uses DetailResultCallback's activity as the Context.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.bean.CondensationResult;

class ProfileClickListener implements android.view.View.OnClickListener
{
	final DetailResultCallback owner;
	private final CondensationResult.Users user;

	ProfileClickListener(DetailResultCallback callback, CondensationResult.Users users)
	{
		owner = callback;
		user = users;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(owner.activity, PersonShowActivity.class);
		intent.putExtra("uid", user.uid);
		owner.activity.startActivity(intent);
	}
}
