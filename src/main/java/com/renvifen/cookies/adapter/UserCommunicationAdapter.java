/*
 * Lists users as rows with an avatar and a nickname, one row per UserCommunicationResult. getView
 * reuses the row view passed in and looks up both child views on every call. It loads the avatar
 * through the application's tagged image loader and shows the nickname after URL-decoding it as
 * UTF-8.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.UserCommunicationResult;
import com.renvifen.cookies.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class UserCommunicationAdapter extends BaseAdapter {

    private Context context;

    private List<UserCommunicationResult> items;

    public UserCommunicationAdapter(Context context, List<UserCommunicationResult> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserCommunicationResult user = (UserCommunicationResult) getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_communication_list, null);
        }

        ImageView userAvatarImg = (ImageView) convertView.findViewById(R.id.iv_user_communication);
        // The avatar view is tagged with its position, the same value passed to loadImageWithTag
        // below, so the view and its image request carry matching positions.
        userAvatarImg.setTag(Integer.valueOf(position));
        TextView userNameText = (TextView) convertView.findViewById(R.id.tv_user_communication);

        Logger.info("UserCommunicationAdapter", position +"<------>" +user.profileImaeUrl);
        // 加载用户头像
        CookieApplication.getInstance().loadImageWithTag(user.profileImaeUrl, userAvatarImg, position);
        // 加载用户昵称
        try {
            // Nicknames arrive URL-encoded. Decoding turns "+" into a space and each %XX escape
            // into its byte, so "a+b%21" becomes "a b!".
            userNameText.setText(URLDecoder.decode(user.nickName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            // If it were, the name view would keep whatever a recycled row last showed.
            e.printStackTrace();
        }

        return convertView;

    }
}
