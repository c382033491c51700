/*
 * Shows a list of MessageResult entries as four kinds of rows, picked from each message's type
 * string: system notices, follow notices and two kinds of replies. getItemViewType and
 * getViewTypeCount let the list reuse a row only for a row of the same kind. getView inflates that
 * kind's layout, caches its views in the matching holder and binds the message. Follow rows and
 * reply rows get click listeners that receive this adapter. requestPushType sends a follow-state
 * request through the hosting BaseActivity and hands its result to stateCallback, which is bound
 * to this adapter.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.MessageResult;
import com.renvifen.cookies.bean.MessageStateResult;
import com.renvifen.cookies.parser.MessageStateParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private static final String TAG = "MessageReceiveAdapter";
    /**
     * The caller's list itself; a null list counts as empty in getCount.
     */
    List<MessageResult> messages;
    Context context;
    /**
     * Overwritten at the start of every getView, so it reflects only the row bound last.
     */
    private int viewType;
    private static final int TYPE_SYSTEM = 0;
    private static final int TYPE_ATTENTION = 1;
    private static final int TYPE_REPLY = 2;
    private static final int TYPE_REPLY_OTHER = 3;
    private static final int VIEW_TYPE_COUNT = 4;
    /**
     * Follow state of the user on the follow row bound last; the value 1 means already followed.
     */
    String followingState;
    String pendingTarget;
    /**
     * Built once per adapter and passed to every request from requestPushType, so all responses go
     * to the same MessageStateCallback.
     */
    private BaseActivity.ResponseCallback<MessageStateResult> stateCallback = new MessageStateCallback(this);

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they shift when messages are inserted or removed.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public MessageAdapter(Context context, List<MessageResult> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    public MessageResult getMessage(int position) {
        // Has no null or range check and is valid only for positions below getCount.
        return messages.get(position);
    }

    // message type "1" is a system notice, "2" a follow notice, "3" a reply, anything else another reply
    @Override
    public int getItemViewType(int position) {
        return "1".equals(messages.get(position).type) ? TYPE_SYSTEM : "2"
                .equals(messages.get(position).type) ? TYPE_ATTENTION
                : "3".equals(messages.get(position).type) ? TYPE_REPLY
                        : TYPE_REPLY_OTHER;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 through 3. The list then passes a
        // recycled convertView only to a row of the same type, which is what lets each branch cast
        // getTag to its own holder class.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageResult message = getMessage(position);
        viewType = getItemViewType(position);
        SystemViewHolder systemViewHolder;
        AttentionViewHolder attentionViewHolder;
        ReplyViewHolder replyViewHolder;
        // Each branch follows the same pattern: when convertView is null it inflates and caches
        // the holder in the tag, otherwise it reuses the tagged holder, then binds the message.
        if (viewType == TYPE_SYSTEM) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_message_system, null);
                systemViewHolder = new SystemViewHolder();
                systemViewHolder.profileImage = (ImageView) convertView
                        .findViewById(R.id.iv_message_system_profile);
                systemViewHolder.nickName = (TextView) convertView
                        .findViewById(R.id.tv_message_system_nickName);
                systemViewHolder.content = (TextView) convertView
                        .findViewById(R.id.tv_message_system_content);
                systemViewHolder.date = (TextView) convertView
                        .findViewById(R.id.tv_message_system_date);
                convertView.setTag(systemViewHolder);
                convertView.setTag(systemViewHolder);
            } else {
                systemViewHolder = (SystemViewHolder) convertView.getTag();
            }
            // System rows show the avatar, message text and time as received, with no URL
            // decoding.
            CookieApplication.getInstance().loadImageToView(
                    message.user.profileImaeUrl, systemViewHolder.profileImage);
            systemViewHolder.content.setText(message.msg);
            systemViewHolder.date.setText(message.tm);
        } else if (viewType == TYPE_ATTENTION) {
            // Stored in the shared field before binding, and the label below follows it: following
            // 1 gives the followed label, while null, 0 or any other value gives the add label.
            followingState = message.user.following;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_message_attention, null);
                attentionViewHolder = new AttentionViewHolder();
                attentionViewHolder.profileImage = (ImageView) convertView
                        .findViewById(R.id.iv_message_attention_profile);
                attentionViewHolder.nickName = (TextView) convertView
                        .findViewById(R.id.tv_message_attention_nickName);
                attentionViewHolder.content = (TextView) convertView
                        .findViewById(R.id.tv_message_attention_content);
                attentionViewHolder.date = (TextView) convertView
                        .findViewById(R.id.tv_message_attention_date);
                attentionViewHolder.attentionButton = (TextView) convertView
                        .findViewById(R.id.tv_message_system_user_attention);
                convertView.setTag(attentionViewHolder);
            } else {
                attentionViewHolder = (AttentionViewHolder) convertView
                        .getTag();
            }
            CookieApplication.getInstance().loadImageToView(
                    message.user.profileImaeUrl,
                    attentionViewHolder.profileImage);
            // The nickname arrives URL-encoded and is decoded as UTF-8, so a%20b or a+b becomes a
            // b; Java always supports UTF-8, so the catch only logs.
            try {
                attentionViewHolder.nickName.setText(URLDecoder.decode(message.user.nickName, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            attentionViewHolder.content.setText(message.msg);
            attentionViewHolder.date.setText(message.tm);
            // A recycled row gets its label set for either state.
            if ("1".equals(followingState)) {
                attentionViewHolder.attentionButton.setText("已关注");
            } else {
                attentionViewHolder.attentionButton.setText("加关注");
            }
            // The listener gets the position and this row's holder and message, so a click acts on
            // the row as it is bound now; a new listener replaces the one from the row's earlier
            // use.
            attentionViewHolder.attentionButton
                    .setOnClickListener(new AttentionClickListener(this, position, attentionViewHolder, message));
        } else if (viewType == TYPE_REPLY) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_message_reply, null);
                replyViewHolder = new ReplyViewHolder();
                replyViewHolder.profileImage = (ImageView) convertView
                        .findViewById(R.id.iv_message_reply_profile);
                replyViewHolder.nickName = (TextView) convertView
                        .findViewById(R.id.tv_message_reply_nickName);
                replyViewHolder.content = (TextView) convertView
                        .findViewById(R.id.tv_message_reply_content);
                replyViewHolder.date = (TextView) convertView
                        .findViewById(R.id.tv_message_reply_date);
                replyViewHolder.container = (RelativeLayout) convertView
                        .findViewById(R.id.rl_item_message);
                convertView.setTag(replyViewHolder);
                convertView.setTag(replyViewHolder);
            } else {
                replyViewHolder = (ReplyViewHolder) convertView.getTag();
            }
            // Reply rows fall back to the bundled default avatar when no image URL is given, and
            // to a fixed label when the nickname is null.
            if (message.user.profileImaeUrl == null) {
                replyViewHolder.profileImage
                        .setImageResource(R.drawable.default_avatar_3x);
            } else {
                CookieApplication.getInstance().loadImageToView(
                        message.user.profileImaeUrl, replyViewHolder.profileImage);
            }
            if (message.user.nickName == null) {
                replyViewHolder.nickName.setText("系统管理员");
            } else {
                try {
                    replyViewHolder.nickName.setText(URLDecoder.decode(message.user.nickName, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Unlike system and follow rows, reply text is URL-decoded too, so an encoded body
                // such as hi%21 shows as hi!.
                replyViewHolder.content.setText(URLDecoder.decode(message.msg, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            replyViewHolder.date.setText(message.tm);
            // A new listener on each bind ties a click to the message this row shows now.
            replyViewHolder.container.setOnClickListener(new ReplyClickListener(this, message));
        } else if (viewType == TYPE_REPLY_OTHER) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_message_reply, null);
                replyViewHolder = new ReplyViewHolder();
                replyViewHolder.profileImage = (ImageView) convertView
                        .findViewById(R.id.iv_message_reply_profile);
                replyViewHolder.nickName = (TextView) convertView
                        .findViewById(R.id.tv_message_reply_nickName);
                replyViewHolder.content = (TextView) convertView
                        .findViewById(R.id.tv_message_reply_content);
                replyViewHolder.date = (TextView) convertView
                        .findViewById(R.id.tv_message_reply_date);
                replyViewHolder.container = (RelativeLayout) convertView
                        .findViewById(R.id.rl_item_message);
                convertView.setTag(replyViewHolder);
                convertView.setTag(replyViewHolder);
            } else {
                replyViewHolder = (ReplyViewHolder) convertView.getTag();
            }
            if (message.user.profileImaeUrl == null) {
                replyViewHolder.profileImage
                        .setImageResource(R.drawable.default_avatar_3x);
            } else {
                CookieApplication.getInstance().loadImageToView(
                        message.user.profileImaeUrl, replyViewHolder.profileImage);
            }
            if (message.user.nickName == null) {
                replyViewHolder.nickName.setText("系统管理员");
            } else {
                try {
                    replyViewHolder.nickName.setText(URLDecoder.decode(message.user.nickName, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            try {
                replyViewHolder.content.setText(URLDecoder.decode(message.msg, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            replyViewHolder.date.setText(message.tm);
            replyViewHolder.container.setOnClickListener(new ReplyOtherClickListener(this, message));
        }
        return convertView;
    }

    /**
     * Each holder caches one inflated row's views; it is stored as that row's tag and read back
     * when the row is reused.
     */
    static class SystemViewHolder {
        ImageView profileImage;
        TextView nickName;
        TextView content;
        TextView date;
    }

    static class AttentionViewHolder {
        ImageView profileImage;
        TextView nickName;
        TextView content;
        TextView date;
        TextView attentionButton;
    }

    static class ReplyViewHolder {
        ImageView profileImage;
        TextView nickName;
        TextView content;
        TextView date;
        RelativeLayout container;
    }

    /**
     * Posts to login/getPushType.shtml with the given target id and type, a fixed token of 1, and
     * the user id from preferences, or an empty string when none is stored. A MessageStateParser
     * is given to the request, and the response goes to stateCallback. The context must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    protected void requestPushType(String target, String type) {
        MessageStateParser parser = new MessageStateParser();
        HttpRequest request = new ApiRequest(context,
                "login/getPushType.shtml", parser, HttpRequest.HttpMethod.post);
        request.addParam("token", "1")
                .addParam("uid",
                        (String) PreferenceHelper.getInstance().get(context, "key_userid", ""))
                .addParam("targetId", target).addParam("type", type);
        ((BaseActivity) context).sendRequest(request, true, stateCallback, "加载中....");
    }
}
