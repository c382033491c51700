/*
 * Handles the reply to a like or unlike request. On "200" it shows a toast and sets a title icon
 * chosen by likeState, then reloads the detail.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

/**
 * 点赞，取消点赞
 */
class LikeToggleCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final CondenDetailActivity activity;
	LikeToggleCallback(CondenDetailActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求成功");
			if(result!=null){
				Logger.debug(this.activity.TAG, result.toString());
				if(result.status.equals("200")){
					// This callback only reads likeState. "0" shows the unlike toast and the
					// normal icon, "1" shows the like toast and the liked icon, and any other
					// value shows neither.
					if("0".equals(this.activity.likeState)){
						this.activity.showToast("取消点赞成功！！");
						this.activity.titleLikeIcon.setImageResource(R.drawable.btn_like_conden_normal);
					}else if("1".equals(this.activity.likeState)){
						this.activity.showToast("点赞成功 ！！");
						this.activity.titleLikeIcon.setImageResource(R.drawable.btn_liked_normal);
					}
					// loadDetail runs after either branch, including when likeState matches
					// neither value.
					this.activity.loadDetail();
				}else if(result.status.equals("020406")){
					this.activity.showToast("点赞''取消点赞失败!!");
				}
				
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求失败--->"+status.toString());
		}
		
	}
}
