package com.renvifen.cookies.activity;

import android.view.View;
import android.widget.AdapterView;

class PersonShowAdapterClickListener implements AdapterView.OnItemClickListener {
	final AdapterSetupRunnable owner;

	PersonShowAdapterClickListener(AdapterSetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.items directly, so the list's adapter must keep the same order
		// as items.
		String idPos = owner.loader.activity.items.get(position).id;
		owner.loader.activity.select(idPos);
	}
}
