/*
 * Handles the server reply to a favorite or unfavorite request from MagazineShareActivity. On a
 * "200" status it flips the activity's isFavorites flag between "0" and "1" and shows a matching
 * toast. Then, for any non-null successful reply, it hands the current flag back to the calling
 * screen as the "isFavorites" extra with RESULT_OK and closes the share screen. Network failures
 * are only logged and leave the screen open.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Intent;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity.ResponseCallback;
import com.renvifen.cookies.activity.BaseActivity.ResultStatus;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class FavoriteToggleCallback implements ResponseCallback<BaseBean> {
	
	final MagazineShareActivity activity;
	
	FavoriteToggleCallback(MagazineShareActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onResult(BaseBean result, ResultStatus status) {
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if(result!=null){
                Logger.debug(activity.TAG, result.toString());
                if(result.status.equals("200")){
                    // Any value other than "0", including null, is treated as already favorited,
                    // so the flag becomes "0".
                    if("0".equals(activity.isFavorites)){
                        activity.showToast("收藏成功！");
                        activity.isFavorites = "1";
                    }else{
                        activity.showToast("取消收藏成功！");
                        activity.isFavorites = "0";
                    }
                }else if(result.status.equals("020112")){
                	activity.showToast("收藏失败！");
                }
                
                // This is reached for every non-null successful reply, so status "020112" or an
                // unknown status still closes the screen and returns the unchanged flag.
                Intent intent = new Intent();
                intent.putExtra("isFavorites", activity.isFavorites);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
        		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
