/*
 * Fills GameResultDetailActivity from the results list. The whole list feeds the grid, and the
 * first entry after sorting supplies the cover image, profile picture, nickname, vote count and
 * favourite flag. That same entry is what the profile and cover click listeners open. Only a
 * non-empty list whose first entry has status 200 changes the screen, and failed requests are only
 * logged.
 */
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
    public void onResult(List<ResultGameDetailResult> results, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (results != null && results.size() > 0) {
                Logger.debug(activity.TAG, results.toString());
                // The status check reads the first entry before sorting, while the header fields
                // below read the first entry after sorting, which can be a different one.
                if ("200".equals(results.get(0).status)) {
                    // The list is sorted before the adapter is built, and the header fields below
                    // read results.get(0) after sorting.
                    activity.sortResults(results);
                    activity.resultAdapter = new GameResultAdapter(activity, results);
                    activity.resultGrid.setAdapter(activity.resultAdapter);
                    CookieApplication.getInstance().displayImage(results.get(0).videoCover, activity.titleImageView);
                    CookieApplication.getInstance().loadImageToView(results.get(0).user.profileImaeUrl, activity.profileView);
                    activity.isFavorites = results.get(0).isFavorites;
                    try {
                        // The nickname arrives URL-encoded and is decoded as UTF-8. If decoding
                        // throws, the trace is printed and the view keeps its previous text.
                        activity.nickNameView.setText(URLDecoder.decode(results.get(0).user.nickName, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    activity.voteView.setText("共得到 " + results.get(0).votingNum + " 酷友投票");
                    // Both listeners keep results and read index 0 when clicked.
                    activity.profileView.setOnClickListener(new ResultUserClickListener(this, results));
                    activity.titleImageView.setOnClickListener(new ResultVideoClickListener(this, results));
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
