/*
 * Handles the reply to publishing a new post. On "200" it shows a toast, sets RESULT_OK and closes
 * the creating activity; on "020401" it only shows a toast; other codes are ignored.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

/**
 * 发表凝聚
 */
class CondenCreateCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final CondenCreateActivity activity;
	CondenCreateCallback(CondenCreateActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		
		// A null result also falls to the else branch, so a Success reply without a body is logged
		// as "请求失败--->Success".
		if (status == BaseActivity.ResultStatus.Success&&result!=null) {
			Logger.debug(this.activity.TAG, "请求成功");
			if(result!=null){
				Logger.debug(this.activity.TAG, result.toString());
				if(result.status.equals("200")){
					this.activity.showToast("发布成功，积分+5");
					this.activity.setResult(Activity.RESULT_OK);
					this.activity.finish();
				}else if("020401".equals(result.status)){
					this.activity.showToast("发表凝聚失败!!");
				}
			}
		} else {
			Logger.debug(this.activity.TAG, "请求失败--->"+status.toString());
		}
		
	}
}
