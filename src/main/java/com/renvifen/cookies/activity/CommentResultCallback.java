/*
 * Handles the server reply to posting a comment. On status "200" it shows a toast, sets RESULT_OK
 * and closes the comments activity; on "020404" it only shows a toast.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

/**
 * 评论结果
 */
class CommentResultCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final CommentsActivity activity;
	CommentResultCallback(CommentsActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求成功");
			// A successful call with a null body does nothing, and any status code other than the
			// two checked is ignored without a toast.
			if(result!=null){
				Logger.debug(this.activity.TAG, result.toString());
				if(result.status.equals("200")){
					this.activity.showToast("评论成功！！");
					this.activity.setResult(Activity.RESULT_OK);
					this.activity.finish();
				}else if(result.status.equals("020404")){
					this.activity.showToast("评论凝聚失败!!");
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求失败--->"+status.toString());
		}
		
	}
}
