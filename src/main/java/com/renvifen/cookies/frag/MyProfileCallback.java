/*
 * Applies the profile answer to MyFragment. On status "200" it saves the image URL, counts, level
 * and decoded nickname to preferences, then reads them back into the fragment's fields and fills
 * its image, text views and title badge. Status "020111" shows a toast. Any other status, a null
 * result or a failed request changes nothing on screen.
 */
package com.renvifen.cookies.frag;

import android.text.TextUtils;
import android.view.View;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.PersonChangeResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class MyProfileCallback implements BaseActivity.ResponseCallback<PersonChangeResult> {
    final MyFragment fragment;

    MyProfileCallback(MyFragment frag) {
        fragment = frag;
    }

    @Override
	public void onResult(PersonChangeResult result, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, "请求成功");
            if (result != null) {
                Logger.debug(fragment.TAG, result.toString());
                if (result.status.equals("200")) {
                	// Values pass through preferences, so the fields set below show what is
                	// stored, with "" for any key never saved.
                	PreferenceHelper.getInstance().put(fragment.getActivity(), "key_profileImageUrl", result.profileImaeUrl);
                	PreferenceHelper.getInstance().put(fragment.getActivity(), "key_followersCount", result.followersCount);
                	PreferenceHelper.getInstance().put(fragment.getActivity(), "key_friendsCount", result.friendsCount);
                	PreferenceHelper.getInstance().put(fragment.getActivity(), "key_level", result.level);
                    try {
						// A nickname such as "a%20b" is stored as "a b". If decoding throws,
						// key_nickName keeps its earlier value and that value is shown.
						PreferenceHelper.getInstance().put(fragment.getActivity(), "key_nickName", URLDecoder.decode(result.nickName, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
                    // The casts assume each stored value is a String.
                    fragment.profileImageUrl = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_profileImageUrl", "");
                    fragment.followersCount = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_followersCount", "");
                    fragment.friendsCount = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_friendsCount", "");
                    fragment.nickName = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_nickName", "");
                    fragment.level = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_level", "");
                    // Only "1" shows the badge; any other value, null included, hides it but keeps
                    // its layout space.
                    if ("1".equals(result.haveUnread)) {
                    	fragment.titleLeftBadge.setVisibility(View.VISIBLE);
                	} else {
                		fragment.titleLeftBadge.setVisibility(View.INVISIBLE);
                	}
                    // With an empty URL no load starts and the view keeps its current image.
                    if (!TextUtils.isEmpty(fragment.profileImageUrl)) {
                        CookieApplication.getInstance().loadImageToView(fragment.profileImageUrl, fragment.profileImage);
                    }
                    fragment.fansCountText.setText(fragment.followersCount);
                    fragment.attentionCountText.setText(fragment.friendsCount);
                    fragment.nameText.setText(fragment.nickName);
                    fragment.levelText.setText(fragment.level);
                    // totalIntegral is shown straight from the answer and is not saved.
                    fragment.integrationText.setText(result.totalIntegral);
                } else if (result.status.equals("020111")) {
                	fragment.showToast("获取个人信息失败！！");
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, (new StringBuilder("请求失败--->")).append(status.toString()).toString());
        }
    }
}
