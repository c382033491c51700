/*
 * Lists the address book's phone numbers and invites one of them by SMS. initData shows a loading
 * dialog, stored in loadingDialog so that dismissLoading can close it, and starts
 * AddressFriendsLoader. loadContacts fills contacts, and select later looks entries up by id in
 * that same list. A contact with several numbers appears once per number, each with its own id.
 */
package com.renvifen.cookies.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.AddressFriendsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录好友: the phone numbers of the address book. AddressFriendsLoader reads them off the main
 * thread; a tapped row invites that contact by SMS.
 */
public class AddressFriendsActivity extends BaseActivity {
	/** Created on the main thread, which AdapterSetupRunnable runs on. */
	Handler handler = new Handler();
	ListView listView;
	/**
	 * Only appended to by loadContacts, in the query's order by name; a list position indexes
	 * straight into it.
	 */
	List<Contact> contacts = new ArrayList<Contact>();
	AddressFriendsAdapter adapter;

	/** One phone number of the address book; id is its row in the contacts provider. */
	public static class Contact {
		public String id;
		public String name;
		public String number;
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_address_friends);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.lv_address_friends);
	}

	@Override
	protected void initData() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleText.setText("通讯录好友");
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("加载中....");
		dialog.show();
		loadingDialog = dialog;
		new AddressFriendsLoader(this).start();
	}

	/**
	 * Runs on the loader thread: reads every phone number with its contact's name, by name.
	 */
	void loadContacts() {
		// The projection's order fixes the column indices 0, 1 and 2 read below; DISPLAY_NAME is
		// the sort order.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone._ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// A null cursor leaves contacts empty, so the list shows no rows.
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				Contact contact = new Contact();
				contact.id = cursor.getString(0);
				contact.name = cursor.getString(1);
				contact.number = cursor.getString(2);
				contacts.add(contact);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
	}

	void dismissLoading() {
		// The isShowing check makes a call after the dialog is gone, or a second call, do nothing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Opens the SMS app with the invitation, addressed to the contact's number.
	 */
	void select(String id) {
		// Linear search by id: the first match opens the SMS app, and an unknown id does nothing.
		for (Contact contact : contacts) {
			if (contact.id.equals(id)) {
				// ACTION_SENDTO with an "smsto:" URI addresses a messaging app to that number; the
				// "sms_body" extra prefills the text.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.number));
				intent.putExtra("sms_body", "酷客运动 - 你的专属移动赛场。");
				startActivity(intent);
				return;
			}
		}
	}
}
