/*
 * Builds the "mine" profile screen: it binds the header, counters and menu rows from frag_mine,
 * routes every tap through a single onClick to the matching activity, and asks the server for the
 * user's basic info on creation and on every resume. The request goes through the host
 * BaseActivity, with its result delivered to MyProfileCallback. A broadcast receiver lives from
 * onAttach to onDetach and reloads the avatar and nickname from preferences when the profile-image
 * action arrives. The host activity must be a BaseActivity, since loadBasicInfo casts
 * getActivity() to it.
 */
package com.renvifen.cookies.frag;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.activity.CollectionListActivity;
import com.renvifen.cookies.activity.FriendsInviteActivity;
import com.renvifen.cookies.activity.MessageActivity;
import com.renvifen.cookies.activity.MyCommunictionActivity;
import com.renvifen.cookies.activity.MyDynamicActivity;
import com.renvifen.cookies.activity.OpinionFeedbackActivity;
import com.renvifen.cookies.activity.PersonInfoActivity;
import com.renvifen.cookies.activity.SettingActivity;
import com.renvifen.cookies.bean.PersonChangeResult;
import com.renvifen.cookies.parser.PersonChangeResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

/**
 * 我的
 */
public class MyFragment extends BaseFrag implements View.OnClickListener {

    /**
     * Menu rows, bound to rl_my_item_0 through rl_my_item_6 in that order; each one is dispatched
     * in onClick by its view id.
     */
    private RelativeLayout dynamicItemLayout, collectionItemLayout, gameItemLayout, wishItemLayout, inviteItemLayout,
            feedbackItemLayout, aboutItemLayout;

    private RelativeLayout fansAttentionLayout;
    
    ImageView profileImage;
    
    ImageView titleLeftBadge;
    
    /**
     * Text fields for the header counters and user details, looked up once in onCreateView.
     */
    TextView fansCountText, attentionCountText, nameText, levelText, integrationText;
    
    public static MyFragment newInstance() {
        return new MyFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView has to be set before any findView call, since the lookups below are made
        // against it.
        rootView = inflater.inflate(R.layout.frag_mine, container, false);

        dynamicItemLayout = (RelativeLayout)findView(R.id.rl_my_item_0);
        collectionItemLayout = (RelativeLayout)findView(R.id.rl_my_item_1);
        gameItemLayout = (RelativeLayout)findView(R.id.rl_my_item_2);
        wishItemLayout = (RelativeLayout)findView(R.id.rl_my_item_3);
        inviteItemLayout = (RelativeLayout)findView(R.id.rl_my_item_4);
        feedbackItemLayout = (RelativeLayout)findView(R.id.rl_my_item_5);
        aboutItemLayout = (RelativeLayout)findView(R.id.rl_my_item_6);
        fansAttentionLayout = (RelativeLayout)findView(R.id.rl_fans_attention);
        profileImage = (ImageView)findView(R.id.iv_profileImage);
        
        // The title bar containers are the click targets, not the icons inside them, so a tap
        // anywhere in a container opens messages or settings.
        leftContainer = (LinearLayout)findView(R.id.ll_title_left);
        rightContainer = (LinearLayout)findView(R.id.ll_title_right);
        leftIcon = (ImageView)findView(R.id.iv_title_left);
        leftIcon.setImageResource(R.drawable.btn_message_normal);
        // The badge beside the message icon is looked up here, but nothing in this file changes
        // its visibility.
        titleLeftBadge = (ImageView)findView(R.id.iv_title_left_oval);

        rightIcon = (ImageView)findView(R.id.iv_title_right);
        rightIcon.setImageResource(R.drawable.btn_set_normal);
        
        fansCountText = (TextView)findView(R.id.tv_num_fans);
        attentionCountText = (TextView)findView(R.id.tv_num_attention);
        nameText = (TextView)findView(R.id.tv_name);
        levelText = (TextView)findView(R.id.tv_level);
        integrationText = (TextView)findView(R.id.tv_integration);
        
        // Listeners are attached only after every view field is assigned; an unassigned field
        // would throw a NullPointerException in setItemListeners.
        setItemListeners();
        loadBasicInfo();
        
        return rootView;
    }
    
    /**
     * The basic info is requested again on every return to the foreground, so values changed on
     * other screens show up here; onCreateView has already sent one request on first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBasicInfo();
    }
    
    /**
     * The fragment itself is the listener for every clickable view, so onClick must have a case
     * for each id registered here.
     */
    private void setItemListeners() {
        dynamicItemLayout.setOnClickListener(this);
        collectionItemLayout.setOnClickListener(this);
        gameItemLayout.setOnClickListener(this);
        wishItemLayout.setOnClickListener(this);
        inviteItemLayout.setOnClickListener(this);
        feedbackItemLayout.setOnClickListener(this);
        aboutItemLayout.setOnClickListener(this);
        
        fansAttentionLayout.setOnClickListener(this);
        
        rightContainer.setOnClickListener(this);
        leftContainer.setOnClickListener(this);
        
        profileImage.setOnClickListener(this);
    }
    
    /**
     * Dispatches on the view id; rl_my_item_2, rl_my_item_3 and rl_my_item_6 are caught here but
     * start nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_title_left:
            startActivity(new Intent(getActivity(), MessageActivity.class));
            break;
            
        case R.id.ll_title_right:
            startActivity(new Intent(getActivity(), SettingActivity.class));
            break;
            
        case R.id.iv_profileImage:
            startActivity(new Intent(getActivity(), PersonInfoActivity.class));
            break;
            
        case R.id.rl_fans_attention:
            //mine:我自己的
            Intent intent = new Intent(getActivity(), MyCommunictionActivity.class);
            // The "key" extra set to "mine" tells MyCommunictionActivity which list to show.
            intent.putExtra("key", "mine");
            startActivity(intent);
            break;
        case R.id.rl_my_item_0:
            startActivity(new Intent(getActivity(), MyDynamicActivity.class));
            break;
        case R.id.rl_my_item_1:
            startActivity(new Intent(getActivity(), CollectionListActivity.class));
            break;
        case R.id.rl_my_item_2:
            break;
        case R.id.rl_my_item_3:
            break;
        case R.id.rl_my_item_4:
            startActivity(new Intent(getActivity(), FriendsInviteActivity.class));
            break;
        case R.id.rl_my_item_5:
            startActivity(new Intent(getActivity(), OpinionFeedbackActivity.class));
            break;
        case R.id.rl_my_item_6:
            break;

        default:
            break;
        }
    }
    
    /**
     * Created in onAttach and unregistered in onDetach, so it stays registered with the host
     * activity while the fragment is attached.
     */
    private ProfileReceiver profileReceiver;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        profileReceiver = new ProfileReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_profileImaeUrl_succ");
        // The receiver is registered on the activity passed in, because getActivity() is not yet
        // usable for this inside onAttach.
        activity.registerReceiver(profileReceiver, intentFilter);
    }
    
    /**
     * Reads the avatar URL and nickname saved in preferences, not from the network; it runs only
     * when the broadcast arrives.
     */
    private void loadProfile() {
        String url = PreferenceHelper.getInstance().getValue(getActivity(), "key_profileImageUrl", "");
        Logger.info("MyFragment", url);
        // An empty saved URL skips the image load and keeps whatever the view already shows.
        if(!TextUtils.isEmpty(url)) {
            CookieApplication.getInstance().loadImageToView(url, profileImage);
        }
        
        // With no saved nickname this sets the name to the empty default.
        nameText.setText(PreferenceHelper.getInstance().getValue(getActivity(), "key_nickName", ""));
        
    }
    
    @Override
    public void onDetach() {
        // Unregistering happens before super.onDetach, while getActivity() still returns the
        // activity the receiver was registered on.
        getActivity().unregisterReceiver(profileReceiver);
        super.onDetach();
    }
    
    /**
     * Inner, non-static class, so it can call loadProfile on the enclosing fragment.
     */
    class ProfileReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            System.out.println("MyFragment action---->" + action);// action_profileImaeUrl_succ
            // Only this one action string is acted on, and it must match the string added to the
            // filter in onAttach exactly.
            if(action.equals("action_profileImaeUrl_succ")) {
                loadProfile();
            }
        }
    }
    
    String profileImageUrl;
    
    String nickName;
    
    String level;
    
    String followersCount;
    
    String friendsCount;
    
    /**
     * Posts the stored user id to login/obtainBasic.shtml with a loading message; the parsed
     * PersonChangeResult goes to personChangeCallback.
     */
    private void loadBasicInfo() {
        PersonChangeResultParser parser = new PersonChangeResultParser();
        HttpRequest httpRequest = new ApiRequest(getActivity(), "login/obtainBasic.shtml", parser, HttpRequest.HttpMethod.post);
        // If no user id has been stored, the uid parameter is sent as the empty default.
        String uid = PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", "");
        httpRequest.addParam("token", "1").addParam("uid", uid);
        ((BaseActivity) getActivity()).sendRequest(httpRequest, true,personChangeCallback, "加载中....");
    }
    
    /**
     * Set by a field initialiser, so the callback exists before onCreateView triggers the first
     * request.
     */
    private BaseActivity.ResponseCallback<PersonChangeResult> personChangeCallback = new MyProfileCallback(this);
    
}
