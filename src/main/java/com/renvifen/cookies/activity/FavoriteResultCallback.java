/*
 * Handles the response to a favorite toggle sent from CondenShareActivity. Status "200" shows an
 * added or removed toast, depending on activity.favoriteFlag, and status "020112" shows a failure
 * toast. After any non-null response the screen returns RESULT_OK and closes with the zoom
 * animation.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class FavoriteResultCallback implements BaseActivity.ResponseCallback<BaseBean>
{
	final CondenShareActivity activity;

	FavoriteResultCallback(CondenShareActivity shareActivity)
	{
		activity = shareActivity;
	}

	@Override
	public void onResult(BaseBean bean, BaseActivity.ResultStatus status)
	{
		if (status == BaseActivity.ResultStatus.Success)
		{
			Logger.debug(activity.TAG, "请求成功");
			if (bean != null)
			{
				Logger.debug(activity.TAG, bean.toString());
				// Other status codes show no toast, but the screen still closes below.
				if (bean.status.equals("200"))
				{
					// favoriteFlag holds the state before the request, so "0" means the post was
					// just added to favorites.
					if ("0".equals(activity.favoriteFlag))
					{
						activity.showToast("收藏成功！");
					} else
					{
						activity.showToast("取消收藏成功！");
					}
				} else if (bean.status.equals("020112"))
				{
					activity.showToast("收藏失败！");
				}
				// RESULT_OK is returned for any non-null response, whatever its
				// status. A failed request leaves the screen open.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		} else if (status != BaseActivity.ResultStatus.Success)
		{
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
