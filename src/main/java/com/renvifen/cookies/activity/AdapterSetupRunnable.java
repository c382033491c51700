/*
 * Builds the contacts list once AddressFriendsLoader has filled activity.contacts. The loader
 * posts it through the activity's handler, so it runs on that handler's thread and not on the
 * loader thread.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.adapter.AddressFriendsAdapter;

/**
 * Runnable used to setup the list adapter
 */
class AdapterSetupRunnable implements Runnable {
    final AddressFriendsLoader loader;
    AdapterSetupRunnable(AddressFriendsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.dismissLoading();
        loader.activity.adapter = new AddressFriendsAdapter(loader.activity, loader.activity.contacts);
        loader.activity.listView.setAdapter(loader.activity.adapter);
        // The click listener gets this runnable, not the activity, and reaches the activity
        // through it.
        loader.activity.listView.setOnItemClickListener(new AddressFriendsItemClickListener(this));
    }
}
