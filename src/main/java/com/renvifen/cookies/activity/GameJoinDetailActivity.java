/*
 * Shows one game activity's details and lets the user sign up for it. initData asks the server for
 * the detail of the activity id in the launching intent and hands the parsed result to
 * detailCallback. signUp posts the values held in this instance's fields to the registration
 * endpoint and reports to signUpCallback. The join-start view and the share button get listeners
 * built around this instance. JoinUserAdapter sizes and fills the grid of joined users' profile
 * images, and a RESULT_OK return for request code 1103 repeats the detail load.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.bean.GameDetailResult;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.parser.GameDetailParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.DensityUtil;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.MyGridView;

public class GameJoinDetailActivity extends BaseActivity {
    TextView ruleView;
    TextView conditionView;
    TextView registrationView;
    TextView joinNumberView;
    TextView joinStartView;

    MyGridView joinUserGrid;

    /**
     * These are the request values that signUp sends; nothing in this class assigns them, so they
     * stay null until other code sets them.
     */
    String isFavorites;
    String competitionLevel;
    String signUpNumber;
    String userConfine;
    String activityId;
    String seconds;

    /**
     * Both callbacks are created once, with the field initialisers, and hold this activity; each
     * serves every request of its kind that this activity sends.
     */
    private BaseActivity.ResponseCallback<BaseBean> signUpCallback = new GameJoinCallback(this);
    private BaseActivity.ResponseCallback<GameDetailResult> detailCallback = new GameDetailCallback(this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_game_detai);
    }

    @Override
    protected void initViews() {
        ruleView = (TextView) findViewById(R.id.tv_detail_game_rule);
        conditionView = (TextView) findViewById(R.id.tv_detail_game_condition);
        registrationView = (TextView) findViewById(R.id.tv_detail_game_registration);
        joinNumberView = (TextView) findViewById(R.id.tv_detail_game_join_number);
        joinStartView = (TextView) findViewById(R.id.tv_detail_game_join_start);

        joinUserGrid = (MyGridView) findViewById(R.id.mgv_join_user);

        leftImage.setImageResource(R.drawable.btn_back_normal);
        rightImage.setImageResource(R.drawable.btn_share_normal);
    }

    @Override
    protected void initListeners() {
        joinStartView.setOnClickListener(new GameJoinSignUpClickListener(this));
        rightButton.setOnClickListener(new GameJoinShareClickListener(this));
    }


    /**
     * Reads the user id from preferences at call time, with an empty string if none is stored;
     * activityId here is the field, not the intent extra that initData uses.
     */
    public void signUp() {
        BaseBeanParser parser = new BaseBeanParser();
        HttpRequest request = new ApiRequest(this, "activity/activityRegistration.shtml", parser,
                HttpRequest.HttpMethod.post);
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
                .addParam("activityId", activityId)
                .addParam("competitionLevel", competitionLevel)
                .addParam("userConfine", userConfine)
                .addParam("signUpNumber", signUpNumber);
        sendRequest(request, true, signUpCallback, "加载中....");
    }

    @Override
    protected void initData() {
        GameDetailParser parser = new GameDetailParser();
        HttpRequest request = new ApiRequest(this, "activity/activityDetail.shtml", parser,
                HttpRequest.HttpMethod.get);
        // The activity id is read from the intent on every call, so a reload after request code
        // 1103 queries the same activity.
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
                .addParam("activityId", getIntent().getStringExtra("activityId"));
        sendRequest(request, true, detailCallback, "加载中....");
    }


    class JoinUserAdapter extends BaseAdapter {
        GameJoinDetailActivity activity = GameJoinDetailActivity.this;
        GameDetailResult detail;
        private int itemHeight;

        /**
         * Cell height is computed once per adapter from the screen width; with a 1080 px screen
         * and dip2px giving 192 px for 64 dp, (1080 - 192) / 7 is 126 px after integer division.
         */
        public JoinUserAdapter(GameDetailResult detail) {
            this.detail = detail;
            // 屏幕宽度减去64dp后平分为7份
            itemHeight = (DensityUtil.getScreenWidth(GameJoinDetailActivity.this) - DensityUtil
                    .dip2px(GameJoinDetailActivity.this, 64.0F)) / 7;
        }

        @Override
        public int getCount() {
            // Requires detail.joinUsers to be non-null; an empty list gives an empty grid.
            return detail.joinUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return detail.joinUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Item views are recycled, so everything below is reset on each bind, not only when a
            // view is first inflated.
            if (convertView == null) {
                convertView = View.inflate(GameJoinDetailActivity.this, R.layout.layout_item_join_user,
                        null);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_join_user_profile);
            // The tag and a fresh click listener are set on every bind so that a recycled image
            // refers to its current position.
            image.setTag(position);
            // The cast assumes the image's parent in the item layout is a LinearLayout; the params
            // object is changed in place to apply the computed height.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) image.getLayoutParams();
            param.height = itemHeight;
            CookieApplication.getInstance().loadImageToView(detail.joinUsers.get(position).profileImaeUrl, image);
            image.setOnClickListener(new JoinUserClickListener(this, position));
            return convertView;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1103 triggers a full reload of the detail.
        if (resultCode == RESULT_OK && requestCode == 1103) {
            initData();
        }
    }
}
