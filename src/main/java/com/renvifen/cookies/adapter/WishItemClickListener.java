/*
 * Opens a wish's details screen when its cover is tapped. onClick copies the title, note, join
 * count, cover and users from the WishResult into a WishDetails and puts it in a Bundle under
 * "key" as a Serializable. It then starts one of three activities chosen by the adapter's
 * wishType: 1 for current, 2 for mine and 3 for old. Any other wishType leaves the click with no
 * effect.
 */
package com.renvifen.cookies.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvifen.cookies.activity.WishCurrentActivity;
import com.renvifen.cookies.activity.WishMyActivity;
import com.renvifen.cookies.activity.WishOldActivity;
import com.renvifen.cookies.bean.WishDetails;
import com.renvifen.cookies.bean.WishResult;

/***
 * wish cover click listener, opens the details screen for the adapter's wish type
 */
class WishItemClickListener implements View.OnClickListener{

    /**
     * Captured when getView creates the listener, so it stays the wish shown at bind time.
     */
    private final WishResult wish;

    final WishAdapter adapter;

    WishItemClickListener(WishAdapter adapter,WishResult wish){
        this.adapter = adapter;
        this.wish = wish;

    }

    @Override
    public void onClick(View view) {
        // Only these five fields reach the details screen; readCount is not passed on.
        WishDetails wd = new WishDetails(wish.wishTitle, wish.wishNote, wish.joinCount, wish.cover, wish.users);

        // The three branches differ only in the target activity class; each sends the same bundle
        // under the same key.
        if(adapter.wishType == 1){

            Intent intent = new Intent(adapter.context, WishCurrentActivity.class);

            Bundle mBundle = new Bundle();

            mBundle.putSerializable("key", wd);
            intent.putExtras(mBundle);

            adapter.context.startActivity(intent);

        }else if(adapter.wishType == 2){
            Intent intent = new Intent(adapter.context, WishMyActivity.class);

            Bundle mBundle = new Bundle();

            mBundle.putSerializable("key", wd);
            intent.putExtras(mBundle);

            adapter.context.startActivity(intent);
        }else if(adapter.wishType == 3){
            Intent intent = new Intent(adapter.context, WishOldActivity.class);

            Bundle mBundle = new Bundle();

            mBundle.putSerializable("key", wd);
            intent.putExtras(mBundle);

            adapter.context.startActivity(intent);
        }
    }
}
