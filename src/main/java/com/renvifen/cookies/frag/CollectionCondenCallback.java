package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class CollectionCondenCallback implements BaseActivity.ResponseCallback<List<CondensationResult>>{

	 final CollectionCondenFragment fragment;
	 CollectionCondenCallback(CollectionCondenFragment fragment){
		 this.fragment=fragment;
		 
	 }
	 /**
	  * The refresh indicator is stopped first, so it ends on success and failure alike. A failed
	  * request leaves condens unchanged and steps the page back.
	  */
	 @Override
      public void onResult(List<CondensationResult> results, BaseActivity.ResultStatus status) {
         fragment.refreshGridView.onRefreshComplete();
         if (status == BaseActivity.ResultStatus.Success) {
             Logger.debug(fragment.TAG, "请求成功");
             // An empty page stops further loading by switching to PULL_FROM_START. On page 1 it
             // also clears the grid, since there is no data at all.
             if (results == null || results.size() == 0) {
                 fragment.showToast("没有更多数据");
                 fragment.refreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                 if (fragment.page == 1) {
                	 fragment.condens.clear();
                	 fragment.showCondens();
                 }
             } else {
                 // Page 1 replaces the list and later pages append to it. For example, 10 items on
                 // page 1 and then 4 on page 2 give 14.
                 if (fragment.page == 1) {
                	 fragment.condens.clear();
                 }
                 fragment.condens.addAll(results);
                 fragment.showCondens();
             }
         } else if (status != BaseActivity.ResultStatus.Success) {
             Logger.debug(fragment.TAG, "请求失败--->" + status.toString());
             // The failed page is asked for again on the next pull-up.
             if (fragment.page > 1) {
                 fragment.page--;
             }
         }
     }
	
}
