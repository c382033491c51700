/*
 * Receives the server reply to a feedback submission for OpinionFeedbackActivity. A "200" status
 * confirms with a toast and closes the screen. Status "020501" shows a failure toast and keeps the
 * screen open for another attempt. Other statuses and network failures also leave the screen open,
 * and network failures are only logged.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.activity.BaseActivity.ResponseCallback;
import com.renvifen.cookies.activity.BaseActivity.ResultStatus;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class FeedbackSubmitCallback implements ResponseCallback<BaseBean> {
	
	final OpinionFeedbackActivity activity;
	
	FeedbackSubmitCallback(OpinionFeedbackActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onResult(BaseBean result, ResultStatus status) {
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if(result!=null){
                Logger.debug(activity.TAG, result.toString());
                if((result.status).equals("200")){
                    activity.showToast("提交成功！");
                    // The screen is finished only on success, so after any failure the entered
                    // text remains available for a retry.
                    activity.finish();
                }else{
                    if((result.status).equals("020501")){
                    	activity.showToast("提交失败！");
                    }
                }
            }
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
