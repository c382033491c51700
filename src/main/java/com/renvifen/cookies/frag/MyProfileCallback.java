package com.renvifen.cookies.frag;

import android.text.TextUtils;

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
	public void onResult(PersonChangeResult results, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, "请求成功");
            if (results != null) {
                Logger.debug(fragment.TAG, results.toString());
                if (results.status.equals("200")) {
                	PreferenceHelper.getInstance().put(fragment.getActivity(), "key_profileImageUrl", results.profileImaeUrl);
                	PreferenceHelper.getInstance().put(fragment.getActivity(), "key_followersCount", results.followersCount);
                	PreferenceHelper.getInstance().put(fragment.getActivity(), "key_friendsCount", results.friendsCount);
                	PreferenceHelper.getInstance().put(fragment.getActivity(), "key_level", results.level);
                    try {
						PreferenceHelper.getInstance().put(fragment.getActivity(), "key_nickName", URLDecoder.decode(results.nickName, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
                    fragment.nickName = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_profileImageUrl", "");
                    fragment.userId = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_followersCount", "");
                    fragment.token = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_friendsCount", "");
                    fragment.profileImageUrl = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_nickName", "");
                    fragment.bio = (String) PreferenceHelper.getInstance().get(fragment.getActivity(), "key_level", "");
                    if ("1".equals(results.haveUnread)) {
                    	fragment.titleLeftBadge.setVisibility(0);
                	} else {
                		fragment.titleLeftBadge.setVisibility(4);
                	}
                    if (!TextUtils.isEmpty(fragment.nickName)) {
                        CookieApplication.getInstance().loadImageToView(fragment.nickName, fragment.profileImage);
                    }
                    fragment.fansCountText.setText(fragment.userId);
                    fragment.attentionCountText.setText(fragment.token);
                    fragment.nameText.setText(fragment.profileImageUrl);
                    fragment.levelText.setText(fragment.bio);
                    fragment.integrationText.setText(results.totalIntegral);
                } else if (results.status.equals("020111")) {
                	fragment.showToast("获取个人信息失败！！");
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, (new StringBuilder("请求失败--->")).append(status.toString()).toString());
        }
    }
}
