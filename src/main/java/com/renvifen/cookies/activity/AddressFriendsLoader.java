package com.renvifen.cookies.activity;

/**
 * Background thread that loads the contacts, then posts the list setup
 * back through the activity's handler.
 */
class AddressFriendsLoader extends Thread {

    final AddressFriendsActivity activity;
    AddressFriendsLoader(AddressFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the worker thread, so it must not touch views. The list is set up only
        // after loadContacts returns.
        activity.loadContacts();
        activity.handler.post(new AdapterSetupRunnable(this));
    }
}
