/*
 * Binds a list of Contact items to rows of item_address_friends, one Contact per row, showing its
 * name and its number.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.AddressFriendsActivity.Contact;

import java.util.List;

/**
 * 通讯录好友列表: one row per phone number, with the contact's name.
 */
public class AddressFriendsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept, not copied, so a change to this list shows after notifyDataSetChanged.
	 */
	private List<Contact> contacts;

	public AddressFriendsAdapter(Context context, List<Contact> contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is. A new row is inflated against parent for its layout
		// params but not attached, because the list attaches it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address_friends, parent, false);
		}
		Contact contact = contacts.get(position);
		((TextView) convertView.findViewById(R.id.tv_address_friends_name)).setText(contact.name);
		((TextView) convertView.findViewById(R.id.tv_address_friends_phone)).setText(contact.number);
		return convertView;
	}
}
