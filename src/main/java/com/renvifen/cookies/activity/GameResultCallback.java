package com.renvifen.cookies.activity;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.adapter.GameResultAdapter;
import com.renvifen.cookies.bean.ResultGameDetailResult;
import com.renvifen.cookies.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

class GameResultCallback implements BaseActivity.ResponseCallback<List<ResultGameDetailResult>> {

    final GameResultDetailActivity activity;

    GameResultCallback(GameResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<ResultGameDetailResult> d, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            // An empty list is treated as no data. Only the first entry's status decides whether
            // anything is updated.
            if (d != null && d.size() > 0) {
                Logger.debug(activity.TAG, d.toString());
                if ("200".equals(d.get(0).status)) {
                    // The list is sorted before the adapter is built, and the header fields below
                    // read d.get(0) after sorting.
                    activity.sortResults(d);
                    activity.resultAdapter = new GameResultAdapter(activity, d);
                    activity.resultGrid.setAdapter(activity.resultAdapter);
                    CookieApplication.getInstance().displayImage2(d.get(0).videoCover, activity.titleImageView);
                    CookieApplication.getInstance().loadImageToView(d.get(0).user.profileImaeUrl, activity.profileView);
                    activity.isFavorites = d.get(0).isFavorites;
                    try {
                        // Nicknames arrive URL-encoded. UTF-8 is always supported, so this catch
                        // does not fire in practice.
                        activity.nickNameView.setText(URLDecoder.decode(d.get(0).user.nickName, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    activity.voteView.setText("共得到 " + d.get(0).votingNum + " 酷友投票");
                    // Both listeners keep d and read index 0 when clicked.
                    activity.profileView.setOnClickListener(new ResultUserClickListener(this, d));
                    activity.titleImageView.setOnClickListener(new ResultVideoClickListener(this, d));
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
