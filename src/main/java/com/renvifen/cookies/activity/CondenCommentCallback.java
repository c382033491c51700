/*
 * Handles the reply to a comment posted from the detail screen. On "200" it shows a toast and
 * reloads the comments instead of closing the screen.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class CondenCommentCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final CondenDetailActivity activity;
	CondenCommentCallback(CondenDetailActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求成功");
			if(result!=null){
				if(result.status.equals("200")){
					this.activity.showToast("评论成功！！");
					// pageIndex is set to 1 before loadComments runs, so that call sees the reset
					// value.
					this.activity.pageIndex=1;
					this.activity.loadComments();
				}else if(result.status.equals("020404")){
					this.activity.showToast("评论凝聚失败!!");
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求失败--->"+status.toString());
		}
		
	}
}
