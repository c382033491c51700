/*
 * Shows the results of one game activity. The activity id and name come from the launching intent.
 * initData requests the first ten results of that activity and passes the parsed list to
 * resultCallback, and sortResults orders such a list with RankComparator. A RESULT_OK return for
 * request code 1103 requests the results again.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.GameResultAdapter;
import com.renvifen.cookies.bean.ResultGameDetailResult;
import com.renvifen.cookies.parser.ResultGameDetailListParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.MyGridView;

import java.util.Collections;
import java.util.List;

public class GameResultDetailActivity extends BaseActivity {
    MyGridView resultGrid;
    GameResultAdapter resultAdapter;

    ImageView profileView;
    TextView nickNameView;
    TextView voteView;
    ImageView titleImageView;

    String isFavorites;
    String activityId;
    /**
     * A single callback instance, tied to this activity, is reused for every results request.
     */
    private BaseActivity.ResponseCallback<List<ResultGameDetailResult>> resultCallback = new GameResultCallback(
            this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_game_result_detail);
    }

    @Override
    protected void initViews() {
        nickNameView = (TextView) findViewById(R.id.tv_item_result_game_title_nickName);
        voteView = (TextView) findViewById(R.id.tv_item_result_game_title_vote);
        profileView = (ImageView) findViewById(R.id.iv_item_result_game_title_profile);
        titleImageView = (ImageView) findViewById(R.id.iv_item_result_game_title);
        resultGrid = (MyGridView) findViewById(R.id.gv_game_result_detail);

        leftImage.setImageResource(R.drawable.btn_back_normal);
        rightImage.setImageResource(R.drawable.btn_share_normal);
        titleText.setText(getIntent()
                .getStringExtra("activityName"));
        rightImage.setImageResource(R.drawable.btn_share_normal);
        // The id is captured once here, so every later initData call, reloads included, uses the
        // id from the launching intent.
        activityId = getIntent().getStringExtra("activityId");
    }

    @Override
    protected void initListeners() {
        rightButton.setOnClickListener(new GameResultShareClickListener(this));
    }


    @Override
    protected void initData() {
        ResultGameDetailListParser parser = new ResultGameDetailListParser();
        HttpRequest request = new ApiRequest(this, "activity/activityResults.shtml", parser,
                HttpRequest.HttpMethod.get);
        // The request always asks for page 1 with a count of 10; with no paging state, only the
        // first ten results are requested.
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
                .addParam("page", "1").addParam("count", "10").addParam("activityId", activityId);
        sendRequest(request, true, resultCallback, "加载中....");
    }

    /**
     * Collections.sort sorts the given list in place, so the list must be modifiable; the order is
     * defined entirely by RankComparator.
     */
    public void sortResults(List<ResultGameDetailResult> results) {
        Collections.sort(results, new RankComparator(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only on a successful result for request code 1103.
        if (resultCode == RESULT_OK && requestCode == 1103) {
            initData();
        }
    }
}
