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
	public void onResult(MagazineFavoriteResult t, ResultStatus status) {
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if(t != null){
                Logger.debug(activity.TAG, t.toString());
                if("200".equals(t.status)){
                	activity.isFavorites = t.isfavorites;
                	activity.shareAdapter = new ShareTargetAdapter(activity, activity.isFavorites);
                	activity.shareGrid.setAdapter(activity.shareAdapter);
                	activity.shareGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                }else
                if("2604".equals(t.status)){
                	activity.showToast("获取杂志收藏信息失败");
                }
            }
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
	}

}
