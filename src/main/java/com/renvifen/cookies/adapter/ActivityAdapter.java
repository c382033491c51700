/*
 * Feeds a ListView with activity rows in three layouts, a game row, a vote row and a result row,
 * picked from each item's activityType. getItemViewType maps the type string to one of three ids
 * and getViewTypeCount reports three, so the list only recycles a row into a row of the same
 * layout. getView then inflates or reuses that layout and caches its child views in the matching
 * holder, stored as the view's tag. It fills those views from the ActivitysResult at that
 * position. All three layouts load their cover image through the application-wide displayImage
 * helper.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.ActivitysResult;

import java.util.List;

/***
 * 活动的综合adapter，分三类：游戏-投票-结果，其中是网络数据（bean -> ActivitysResult）
 */
public class ActivityAdapter extends BaseAdapter {

    /**
     * Must equal the number of distinct values getItemViewType can return (0, 1 and 2). ListView
     * sizes its recycle bins from it, so every returned type id must be below it.
     */
    private static final int VIEW_TYPE_COUNT = 3;

    /**
     * These ids double as recycle-bin indexes, so they must stay in the range 0 to VIEW_TYPE_COUNT
     * - 1.
     */
    private static final int TYPE_GAME = 0;
    private static final int TYPE_VOTE = 1;
    private static final int TYPE_RESULT = 2;

    private static final String TAG = "CollectionGameAdapter";
    /**
     * Held by reference, not copied. A null list shows as empty through getCount, but getActivity
     * and getItemViewType index into it directly.
     */
    private List<ActivitysResult> activities;
    private Context context;

    /**
     * Written at the start of each getView call and read only within that same call.
     */
    private int viewType;

    public ActivityAdapter(Context context, List<ActivitysResult> activities) {

        this.context = context;
        this.activities = activities;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so ListView never asks for a position in it.
        return activities == null ? 0 : activities.size();
    }

    /***
     * 获取item对象
     */
    public ActivitysResult getActivity(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; ListView only passes
        // positions below getCount.
        return activities.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getActivity(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // activityType "1" maps to TYPE_GAME and "2" maps to TYPE_VOTE. Anything else, such as "3"
        // or null, maps to TYPE_RESULT; because equals is called on the literal, a null type does
        // not throw.
        return "1".equals(activities.get(position).activityType) ? TYPE_GAME : "2".equals(activities.get(position).activityType) ? TYPE_VOTE : TYPE_RESULT;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ActivitysResult activity = getActivity(position);
        GameViewHolder gameViewHolder = null;
        VoteViewHolder voteViewHolder = null;
        ResultViewHolder resultViewHolder = null;

        // The type picks both the layout to inflate and the holder class that a recycled
        // convertView's tag is cast to. ListView only hands back views of the same type, so the
        // cast matches.
        viewType = getItemViewType(position); // 0:Game 1:Vote 2:Result

        if (viewType == TYPE_GAME) {

            if (convertView == null) {
                // Inflating with a null parent drops the root's layout params, so the ListView
                // applies its default ones.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_join_game_lv, null);
                gameViewHolder = new GameViewHolder();

                gameViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_item_join_game_title);
                gameViewHolder.introText = (TextView) convertView.findViewById(R.id.tv_item_join_game_intro);

                gameViewHolder.rankText = (TextView) convertView.findViewById(R.id.tv_item_join_game_rank);
                gameViewHolder.ruleText = (TextView) convertView.findViewById(R.id.tv_item_join_game_rule);

                gameViewHolder.consumeText = (TextView) convertView.findViewById(R.id.tv_item_join_game_consumeNumber);
                gameViewHolder.integralText = (TextView) convertView.findViewById(R.id.tv_item_join_game_integralNumber);
                gameViewHolder.integralStartText = (TextView) convertView.findViewById(R.id.tv_item_join_game_integral_start);

                gameViewHolder.personLevelText = (TextView) convertView.findViewById(R.id.tv_item_join_game_person_level);
                gameViewHolder.integralStartLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_join_game_integral_start);

                // Keeping the holder as the tag lets later calls with this view skip the
                // findViewById lookups.
                convertView.setTag(gameViewHolder);
            } else {
                gameViewHolder = (GameViewHolder) convertView.getTag();
            }

            CookieApplication.getInstance().displayImage(activity.coverSource, gameViewHolder.coverImage);

            gameViewHolder.introText.setText(activity.activityName);


            // 加载比赛等级
            gameViewHolder.rankText.setVisibility(View.VISIBLE);
            // Visibility is reset to VISIBLE first because a recycled row may have been hidden. An
            // empty level, or one other than "0" to "5", hides the label.
            if ("".equals(activity.competitionLevel)) {
                gameViewHolder.rankText.setVisibility(View.GONE);
            } else if ("0".equals(activity.competitionLevel)) {
                // Levels "0" to "2" give low, medium and high tiers, and "3" to "5" give the same
                // three tiers prefixed with the dark-horse label.
                gameViewHolder.rankText.setText("低倍场");
            } else if ("1".equals(activity.competitionLevel)) {
                gameViewHolder.rankText.setText("中倍场");
            } else if ("2".equals(activity.competitionLevel)) {
                gameViewHolder.rankText.setText("高倍场");
            } else if ("3".equals(activity.competitionLevel)) {
                gameViewHolder.rankText.setText("黑马低倍场");
            } else if ("4".equals(activity.competitionLevel)) {
                gameViewHolder.rankText.setText("黑马中倍场");
            } else if ("5".equals(activity.competitionLevel)) {
                gameViewHolder.rankText.setText("黑马高倍场");
            } else {
                gameViewHolder.rankText.setVisibility(View.GONE);
            }

            // 加载人群级别
            if ("不限".equals(activity.userConfine)) {
                // The literal "不限" (no limit) is shown as it is. Any other value is treated as a
                // level number and prefixed, so "3" shows as "LV.3".
                gameViewHolder.personLevelText.setText(activity.userConfine);
            } else {
                gameViewHolder.personLevelText.setText("LV." + activity.userConfine);
            }


            gameViewHolder.ruleText.setText("比赛规则: " + activity.rule);

            gameViewHolder.consumeText.setText(activity.consumption);
            // Joins two counts with a slash; for example, userNumber "12" and signUpNumber "50"
            // give "12 / 50".
            gameViewHolder.integralText.setText(activity.userNumber + " / " + activity.signUpNumber);
            // Game rows count down to endTime1, while vote rows use endTime2.
            gameViewHolder.integralStartText.setText("距离报名结束还有：" + activity.endTime1);

        } else if (viewType == TYPE_VOTE) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_game_lv, null);
                voteViewHolder = new VoteViewHolder();

                voteViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_item_vote_game_title);
                voteViewHolder.introText = (TextView) convertView.findViewById(R.id.tv_item_vote_game_intro);

                voteViewHolder.rankText = (TextView) convertView.findViewById(R.id.tv_item_vote_game_rank);
                voteViewHolder.ruleText = (TextView) convertView.findViewById(R.id.tv_item_vote_game_rule);

                voteViewHolder.consumeText = (TextView) convertView.findViewById(R.id.tv_item_vote_game_consumeNumber);
                voteViewHolder.integralText = (TextView) convertView.findViewById(R.id.tv_item_vote_game_integralNumber);
                voteViewHolder.integralStartText = (TextView) convertView.findViewById(R.id.tv_item_vote_game_integral_start);

                voteViewHolder.personLevelText = (TextView) convertView.findViewById(R.id.tv_item_vote_game_person_level);

                convertView.setTag(voteViewHolder);
            } else {
                voteViewHolder = (VoteViewHolder) convertView.getTag();
            }

            CookieApplication.getInstance().displayImage(activity.coverSource, voteViewHolder.coverImage);

            // 加载比赛等级
            voteViewHolder.rankText.setVisibility(View.VISIBLE);
            // Uses the same level-to-label mapping as the game row, after the same visibility
            // reset just above.
            if ("".equals(activity.competitionLevel)) {
                voteViewHolder.rankText.setVisibility(View.GONE);
            } else if ("0".equals(activity.competitionLevel)) {
                voteViewHolder.rankText.setText("低倍场");
            } else if ("1".equals(activity.competitionLevel)) {
                voteViewHolder.rankText.setText("中倍场");
            } else if ("2".equals(activity.competitionLevel)) {
                voteViewHolder.rankText.setText("高倍场");
            } else if ("3".equals(activity.competitionLevel)) {
                voteViewHolder.rankText.setText("黑马低倍场");
            } else if ("4".equals(activity.competitionLevel)) {
                voteViewHolder.rankText.setText("黑马中倍场");
            } else if ("5".equals(activity.competitionLevel)) {
                voteViewHolder.rankText.setText("黑马高倍场");
            } else {
                voteViewHolder.rankText.setVisibility(View.GONE);
            }

            // 加载人群级别
            if ("不限".equals(activity.userConfine)) {
                voteViewHolder.personLevelText.setText(activity.userConfine);
            } else {
                voteViewHolder.personLevelText.setText("LV." + activity.userConfine);
            }

            voteViewHolder.ruleText.setText("比赛规则: " + activity.rule);


            voteViewHolder.consumeText.setText(activity.consumption);
            // Unlike the game row, the vote row shows userNumber alone, without the sign-up total.
            voteViewHolder.integralText.setText(activity.userNumber);
            voteViewHolder.introText.setText(activity.activityName);
            voteViewHolder.integralStartText.setText("距离投票结束还有：" + activity.endTime2);

        } else if (viewType == TYPE_RESULT) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_result_game_lv, null);
                resultViewHolder = new ResultViewHolder();

                resultViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_item_result_game_title);
                resultViewHolder.introText = (TextView) convertView.findViewById(R.id.tv_item_result_game_intro);

                resultViewHolder.ruleText = (TextView) convertView.findViewById(R.id.tv_item_result_game_rule);

                resultViewHolder.voteNumText = (TextView) convertView.findViewById(R.id.tv_item_result_game_voteNum);

                convertView.setTag(resultViewHolder);
            } else {
                resultViewHolder = (ResultViewHolder) convertView.getTag();
            }

            CookieApplication.getInstance().displayImage(activity.coverSource, resultViewHolder.coverImage);

            // The result row shows the rule without the prefix the other two layouts add, and sets
            // no rank, level or count views.
            resultViewHolder.ruleText.setText(activity.rule);
            resultViewHolder.introText.setText(activity.activityName);

        }

        return convertView;
    }


    /**
     * Each layout has its own holder class because the three layouts differ in which child views
     * they contain.
     */
    static class GameViewHolder {
        ImageView coverImage;
        TextView introText, rankText, ruleText, consumeText, integralText, integralStartText, personLevelText;
        LinearLayout integralStartLayout;
    }

    static class VoteViewHolder {
        ImageView coverImage;
        TextView introText, rankText, ruleText, consumeText, integralText, integralStartText, personLevelText;

    }

    static class ResultViewHolder {
        ImageView coverImage;
        TextView introText, ruleText, voteNumText;

    }
}
