/*
 * Receives the favorite state of a magazine for MagazineShareActivity and builds the share grid
 * from it. On "200" it stores isfavorites in the activity and installs a new ShareTargetAdapter
 * created with that flag. Status "2604" shows a toast and installs no new adapter. Network
 * failures are only logged.
 */
package com.renvifen.cookies.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.renvifen.cookies.activity.BaseActivity.ResponseCallback;
import com.renvifen.cookies.activity.BaseActivity.ResultStatus;
import com.renvifen.cookies.adapter.ShareTargetAdapter;
import com.renvifen.cookies.bean.MagazineFavoriteResult;
import com.renvifen.cookies.util.Logger;

class MagazineFavoriteCallback implements ResponseCallback<MagazineFavoriteResult>{
	
	final MagazineShareActivity activity;
	
	MagazineFavoriteCallback(MagazineShareActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(MagazineFavoriteResult result, ResultStatus status) {
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if(result != null){
                Logger.debug(activity.TAG, result.toString());
                if("200".equals(result.status)){
                	activity.isFavorites = result.isfavorites;
                	// The adapter is recreated rather than updated because the flag is passed in
                	// through its constructor.
                	activity.shareAdapter = new ShareTargetAdapter(activity, activity.isFavorites);
                	activity.shareGrid.setAdapter(activity.shareAdapter);
                	// A transparent selector stops the grid from drawing its default highlight on
                	// a pressed cell.
                	activity.shareGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                }else
                if("2604".equals(result.status)){
                	activity.showToast("获取杂志收藏信息失败");
                }
            }
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
	}

}
