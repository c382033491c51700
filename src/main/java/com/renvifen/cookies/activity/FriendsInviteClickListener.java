/*
 * Opens AddressFriendsActivity from the invite screen on any click, with no extras attached.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class FriendsInviteClickListener implements View.OnClickListener{

    final FriendsInviteActivity activity;
    FriendsInviteClickListener(FriendsInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AddressFriendsActivity.class));
    }
}
