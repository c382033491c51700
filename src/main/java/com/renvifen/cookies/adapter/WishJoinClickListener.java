/*
 * Handles the join button of a wish row by showing a short toast; the adapter is used only as the
 * source of the toast's context.
 */
package com.renvifen.cookies.adapter;

import android.view.View;
import android.widget.Toast;

/***
 * 点击我要参与
 */
class WishJoinClickListener implements View.OnClickListener{

    final WishAdapter adapter;

    WishJoinClickListener(WishAdapter adapter){

        this.adapter=adapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context,"点击了我要参与",Toast.LENGTH_SHORT).show();
    }
}
