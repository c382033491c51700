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

    MyFansItemClickListener(MyFansListCallback callback, List list) {
        super();
        this.callback = callback;
        users = list;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(callback.fragment.getActivity(), com.renvifen.cookies.activity.PersonShowActivity.class);
        intent.putExtra("uid", ((UserCommunicationResult)users.get(i - 1)).uid);
        callback.fragment.startActivity(intent);
    }
}
