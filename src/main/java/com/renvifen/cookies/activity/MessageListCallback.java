/*
 * Merges one page of messages into MessageActivity's list. Page 1 replaces the list and later
 * pages are appended. An empty or missing page, or a first item whose status is not "200", counts
 * as no more data and turns off pull-up loading. A failed request steps currentPage back so that
 * paging stays in line with what was loaded.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.activity.BaseActivity.ResponseCallback;
import com.renvifen.cookies.activity.BaseActivity.ResultStatus;
import com.renvifen.cookies.bean.MessageResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class MessageListCallback implements ResponseCallback<List<MessageResult>>{
	
	final MessageActivity activity;
	
	MessageListCallback(MessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(List<MessageResult> messages, ResultStatus status) {
		activity.refreshListView.onRefreshComplete();
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if( messages != null && messages.size() != 0){
            	// Only the first element's status is checked, and it decides for the whole page.
            	if(!"200".equals(messages.get(0).status)){
    				activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    				activity.showToast("没有更多数据");
    				return;
            	}
            }else if(messages == null || messages.size() == 0){
				// Switching to PULL_FROM_START turns off pull-up paging until a pull-down in
				// MessageRefreshListener sets BOTH again.
				activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				activity.showToast("没有更多数据");
				// An empty first page still clears the old list, so no stale messages remain after
				// a refresh that returns nothing.
				if(activity.currentPage == 1){
					activity.messages.clear();
					activity.messageAdapter.notifyDataSetChanged();
				}
				return;
            }
            // Page 1 comes from a pull-down, so the old items are dropped. Pages 2 and later are
            // added after the items already shown.
            if(activity.currentPage == 1){
            	activity.messages.clear();
            }
            activity.messages.addAll(messages);
            activity.messageAdapter.notifyDataSetChanged();
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
            // The failed page is asked for again on the next pull-up.
            if (activity.currentPage > 1) {
                activity.currentPage--;
            }
        }
	}

}
