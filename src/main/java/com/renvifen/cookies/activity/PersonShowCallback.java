/*
 * Fills PersonShowActivity's profile views from the show-person response. On status 200 it decodes
 * the URL-encoded nickname and sets the count and level texts. It also loads the avatar through
 * CookieApplication, stores the following flag and toggles the follows/fans row. Status 020411
 * shows an error toast, and transport failures are only logged.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.bean.PersonShowResult;
import com.renvifen.cookies.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class PersonShowCallback implements BaseActivity.ResponseCallback<PersonShowResult> {

	final PersonShowActivity activity;

	PersonShowCallback(PersonShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(PersonShowResult result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if (result.status.equals("200")) {
					// If decoding fails, the name view keeps its old text, but the rest of the
					// profile is still filled in.
					try {
						activity.nameView.setText(URLDecoder.decode(
								result.nickName, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					activity.attentionCountView
							.setText(result.friendsCount);
					activity.fansCountView
							.setText(result.followersCount);
					activity.levelView
							.setText(result.level);
					CookieApplication.getInstance().loadImageToView(
							result.profileImaeUrl, activity.avatarView);
					// following receives result.following; PersonShowFollowingListener passes it on
					// as the "following" extra.
					activity.following = result.following;
					// The follows/fans row (PersonShowChatListener's view) shows only when targetUserId differs from userId.
					if (activity.targetUserId
							.equals(activity.userId)) {
						activity.fansAttentionLayout.setVisibility(View.GONE);
					} else {
						activity.fansAttentionLayout.setVisibility(View.VISIBLE);
					}
				} else if (result.status.equals("020411")) {
					// Any other non-200 status is ignored, with nothing shown to the user.
					activity.showToast("获取个人展示界面失败");
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			// A failed request is only logged and leaves the views as they were.
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
