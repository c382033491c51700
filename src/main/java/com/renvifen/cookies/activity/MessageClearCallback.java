/*
 * Handles the reply to clearing all messages in MessageActivity. The pull-to-refresh indicator is
 * stopped first, whatever the outcome. On "200" the local message list is emptied and the adapter
 * is notified. Any other status shows the server's errorDesc as a toast.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.activity.BaseActivity.ResponseCallback;
import com.renvifen.cookies.activity.BaseActivity.ResultStatus;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class MessageClearCallback implements ResponseCallback<BaseBean>{
	
	final MessageActivity activity;
	
	MessageClearCallback(MessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(BaseBean result, ResultStatus status) {
		// This runs before any status check, so the refresh indicator is stopped even when the
		// request fails.
		activity.refreshListView.onRefreshComplete();
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if( result != null){
            	if("200".equals(result.status)){
            		activity.showToast("清除成功");
    				activity.messages.clear();
					activity.messageAdapter.notifyDataSetChanged();
            	}else{
            		activity.showToast(result.errorDesc);
            	}
            	
            }
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
	}

}
