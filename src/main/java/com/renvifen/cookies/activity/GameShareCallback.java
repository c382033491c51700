/*
 * Handles the favourite-toggle response on the share screen. A 200 status shows an added or a
 * removed message depending on the flag passed in, and 020112 shows a failure message. For any
 * non-null result the screen then closes, so the opener gets its result for request code 1103.
 * Failed requests keep the screen open and are only logged.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class GameShareCallback implements BaseActivity.ResponseCallback<BaseBean> {

    final GameShareActivity activity;

    GameShareCallback(GameShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (result != null) {
                Logger.debug(activity.TAG, result.toString());
                if (result.status.equals("200")) {
                    // As on the screen, only isFavorites "1" counts as collected and gets the
                    // removed message. Any other value, a missing one included, gets the added one.
                    if (!"1".equals(activity.isFavorites)) {
                        activity.showToast("收藏成功！");
                    } else {
                        activity.showToast("取消收藏成功！");
                    }
                } else if (result.status.equals("020112")) {
                    activity.showToast("收藏失败！");
                }
                // RESULT_OK carries no data and is set for every status code, 020112 included.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
