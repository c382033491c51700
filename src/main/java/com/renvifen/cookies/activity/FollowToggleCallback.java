/*
 * Handles the reply to a follow or unfollow request by flipping the detail activity's friendship
 * flag and the follow button's label.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

/**
 * 关注，取消关注
 */
class FollowToggleCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final CondenDetailActivity activity;
	FollowToggleCallback(CondenDetailActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求成功");
			if(result!=null){
				Logger.debug(this.activity.TAG, result.toString());
				if(result.status.equals("200")){
					// On "200", friendship "0" becomes "1" with the label 加关注, and "1" becomes "0"
					// with the label 已关注; the toast reports which way the change went.
					if(this.activity.friendship=="0"){
						this.activity.showToast("取消关注成功！！");
						this.activity.friendship="1";
						this.activity.tvUserAttention.setText("加关注");
					}else if(this.activity.friendship=="1"){
						this.activity.showToast("关注成功 ！！");
						this.activity.friendship="0";
						this.activity.tvUserAttention.setText("已关注");
					}
				}else if(result.status.equals("020406")){
					this.activity.showToast("关注''取消关注失败!!");
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求失败--->"+status.toString());
		}
		
	}
}
