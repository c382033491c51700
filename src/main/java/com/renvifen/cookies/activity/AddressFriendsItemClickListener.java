/*
 * Forwards a tapped row to select. It reaches the activity through the AdapterSetupRunnable that
 * created it and that runnable's loader.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.widget.AdapterView;

class AddressFriendsItemClickListener implements AdapterView.OnItemClickListener {
	final AdapterSetupRunnable owner;

	AddressFriendsItemClickListener(AdapterSetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.contacts directly, the list the adapter shows.
		String contactId = owner.loader.activity.contacts.get(position).id;
		owner.loader.activity.select(contactId);
	}
}
