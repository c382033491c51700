/*
 * Opens MagazineContentActivity for one magazine when its cover is tapped. The magazine is
 * captured when the row is bound. onClick copies six of its fields into intent extras and starts
 * the activity through the adapter's context.
 */
package com.renvifen.cookies.adapter;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.activity.MagazineContentActivity;
import com.renvifen.cookies.bean.MagazineResult;

class MagazineClickListener implements View.OnClickListener{
		
		/**
		 * Kept only to reach the adapter's context when building and starting the intent.
		 */
		final MagazineAdapter adapter;
		private final MagazineResult magazine;
		
		MagazineClickListener(MagazineAdapter adapter, MagazineResult magazine){
			this.adapter = adapter;
			this.magazine = magazine;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.context, MagazineContentActivity.class);
			intent.putExtra("magazine", magazine.source);
			intent.putExtra("feedid", magazine.feedid);
			intent.putExtra("isFavorites", magazine.isFavorites);
			intent.putExtra("feedTitle", magazine.feedTitle);
			intent.putExtra("thumImage", magazine.thumImage);
			intent.putExtra("summary", magazine.summary);
			adapter.context.startActivity(intent);
		}}
