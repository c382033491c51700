/*
 * Handles the confirm dialog's buttons in PictureLookCondenActivity. The dialog is always
 * dismissed, and only btn_pick_photo deletes the current picture. A delete broadcasts the
 * picture's index, removes it from both imageViews and paths, and then closes the viewer or
 * refreshes the page counter.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.R;

class PictureCondenDeleteListener implements View.OnClickListener {
	final PictureLookCondenActivity activity;

	PictureCondenDeleteListener(PictureLookCondenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		switch (v.getId()) {
		case R.id.btn_pick_photo:
			// The broadcast carries currentPosition before anything is removed, so receivers drop
			// the same index.
			Intent intent = new Intent("action_conden_delete_succ");
			intent.putExtra("key_delete_num", activity.currentPosition);
			activity.sendBroadcast(intent);
			activity.imageViews.remove(activity.currentPosition);
			activity.adapter.notifyDataSetChanged();
			activity.paths.remove(activity.currentPosition);
			// 删除之后显示数量变化
			if (activity.adapter.getCount() == 0) {
				// When the last picture is deleted, the viewer closes instead of showing an empty
				// counter.
				activity.finish();
				activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				activity.pageIndicator.setText((activity.pager
						.getCurrentItem() + 1) + " / "
						+ activity.adapter.getCount());
			}
			break;
		default:
			break;
		}
	}
}
