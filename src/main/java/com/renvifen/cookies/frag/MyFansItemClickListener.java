/*
 * Opens PersonShowActivity for a tapped row of the list that MyFansListCallback fills. The row
 * position picks a UserCommunicationResult from the users list the callback shares with
 * MyFansFrag, and its uid is sent as the "uid" extra.
 */
package com.renvifen.cookies.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvifen.cookies.activity.PersonShowActivity;
import com.renvifen.cookies.bean.UserCommunicationResult;

import java.util.List;

class MyFansItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyFansListCallback callback;
    private final List users;

    MyFansItemClickListener(MyFansListCallback callback, List users) {
        super();
        this.callback = callback;
        this.users = users;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(callback.fragment.getActivity(), com.renvifen.cookies.activity.PersonShowActivity.class);
        // Positions are one ahead of users indexes, so tapping position 1 opens users.get(0).
        intent.putExtra("uid", ((UserCommunicationResult)users.get(position - 1)).uid);
        callback.fragment.startActivity(intent);
    }
}
