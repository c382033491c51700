/*
 * Fills CondenDetailActivity's detail view from one detail response: up to six photo slots, the
 * author's avatar, name, date and reply count, sport type, follow button, post text, like icon and
 * a row of participant avatars. The photo list size picks a switch case that fills slots 1 to n
 * and hides the slots after n. Each filled slot's URL and computed height are stored in matching
 * activity fields. The follow flag is stored inverted in activity.friendship. A failed request is
 * only logged and leaves the screen as it was.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.CondenDetailResult;
import com.renvifen.cookies.bean.CondenDetailResult.MiddleImageurl;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.util.DensityUtil;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class DetailResultCallback implements BaseActivity.ResponseCallback<CondenDetailResult> {
    /**
     * Also read by ProfileClickListener through its owner reference.
     */
    final CondenDetailActivity activity;

    DetailResultCallback(CondenDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onResult(CondenDetailResult result, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (result != null) {
                Logger.debug(activity.TAG, result.toString());
                // When the response has no image list, the photo slots, middleImages and
                // photoCount keep their earlier values.
                if (result.middleImageurl != null) {
                    activity.middleImages = result.middleImageurl;
                    // photoCount is the list size and picks the case below; for example, 3 images
                    // fill slots 1 to 3 and set slots 4 to 6 to GONE.
                    activity.photoCount = result.middleImageurl.size();
                    switch (activity.photoCount) {
                        case 0:
                            // No images: all six slots are set to GONE.
                            activity.ivPhoto1.setVisibility(View.GONE);
                            activity.ivPhoto2.setVisibility(View.GONE);
                            activity.ivPhoto3.setVisibility(View.GONE);
                            activity.ivPhoto4.setVisibility(View.GONE);
                            activity.ivPhoto5.setVisibility(View.GONE);
                            activity.ivPhoto6.setVisibility(View.GONE);
                            break;
                        case 1:
                            // One image: slot 1 is filled and slots 2 to 6 are hidden.
                            MiddleImageurl middleImageurl = result.middleImageurl.get(0);
                            activity.photo1Url = middleImageurl.imageUrl;
                            // Each slot follows the same steps: store the URL in its photoNUrl
                            // field, store the computeImageHeight result in its photoNHeight field,
                            // size the view, and only then request the image. A slot's field
                            // pairing must stay in step with the slot index when editing.
                            activity.photo1Height = activity.computeImageHeight(middleImageurl, activity.ivPhoto1);
                            activity.setImageHeight(middleImageurl, activity.ivPhoto1);
                            CookieApplication.getInstance().displayImage(middleImageurl.imageUrl, activity.ivPhoto1);
                            activity.ivPhoto2.setVisibility(View.GONE);
                            activity.ivPhoto3.setVisibility(View.GONE);
                            activity.ivPhoto4.setVisibility(View.GONE);
                            activity.ivPhoto5.setVisibility(View.GONE);
                            activity.ivPhoto6.setVisibility(View.GONE);
                            break;
                        case 2:
                            // Two images: entries 0 and 1 go to slots 1 and 2, and slots 3 to 6
                            // are hidden.
                            MiddleImageurl middleImageurl1 = result.middleImageurl.get(0);
                            activity.photo1Url = middleImageurl1.imageUrl;
                            activity.photo1Height = activity.computeImageHeight(middleImageurl1, activity.ivPhoto1);
                            activity.setImageHeight(middleImageurl1, activity.ivPhoto1);
                            // Loads the same URL already stored in photo1Url, read from the list
                            // again.
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(0).imageUrl, activity.ivPhoto1);

                            MiddleImageurl middleImageurl2 = result.middleImageurl.get(1);
                            activity.photo2Url = middleImageurl2.imageUrl;
                            activity.photo2Height = activity.computeImageHeight(middleImageurl2, activity.ivPhoto2);
                            activity.setImageHeight(middleImageurl2, activity.ivPhoto2);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(1).imageUrl, activity.ivPhoto2);
                            activity.ivPhoto3.setVisibility(View.GONE);
                            activity.ivPhoto4.setVisibility(View.GONE);
                            activity.ivPhoto5.setVisibility(View.GONE);
                            activity.ivPhoto6.setVisibility(View.GONE);
                            break;
                        case 3:
                            // Three images: entries 0 to 2 fill slots 1 to 3.
                            MiddleImageurl urlA = result.middleImageurl.get(0);
                            activity.photo1Url = urlA.imageUrl;
                            activity.photo1Height = activity.computeImageHeight(urlA, activity.ivPhoto1);
                            activity.setImageHeight(urlA, activity.ivPhoto1);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(0).imageUrl, activity.ivPhoto1);

                            MiddleImageurl urlB = result.middleImageurl.get(1);
                            activity.photo2Url = urlB.imageUrl;
                            activity.photo2Height = activity.computeImageHeight(urlB, activity.ivPhoto2);
                            activity.setImageHeight(urlB, activity.ivPhoto2);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(1).imageUrl, activity.ivPhoto2);

                            MiddleImageurl urlC = result.middleImageurl.get(2);
                            activity.photo3Url = urlC.imageUrl;
                            activity.photo3Height = activity.computeImageHeight(urlC, activity.ivPhoto3);
                            activity.setImageHeight(urlC, activity.ivPhoto3);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(2).imageUrl, activity.ivPhoto3);
                            activity.ivPhoto4.setVisibility(View.GONE);
                            activity.ivPhoto5.setVisibility(View.GONE);
                            activity.ivPhoto6.setVisibility(View.GONE);
                            break;
                        case 4:
                            // Four images: entries 0 to 3 fill slots 1 to 4, and slots 5 and 6 are
                            // hidden.
                            MiddleImageurl urla = result.middleImageurl.get(0);
                            activity.photo1Url = urla.imageUrl;
                            activity.photo1Height = activity.computeImageHeight(urla, activity.ivPhoto1);
                            activity.setImageHeight(urla, activity.ivPhoto1);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(0).imageUrl, activity.ivPhoto1);

                            MiddleImageurl urlb = result.middleImageurl.get(1);
                            activity.photo2Url = urlb.imageUrl;
                            activity.photo2Height = activity.computeImageHeight(urlb, activity.ivPhoto2);
                            activity.setImageHeight(urlb, activity.ivPhoto2);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(1).imageUrl, activity.ivPhoto2);

                            MiddleImageurl urlc = result.middleImageurl.get(2);
                            activity.photo3Url = urlc.imageUrl;
                            activity.photo3Height = activity.computeImageHeight(urlc, activity.ivPhoto3);
                            activity.setImageHeight(urlc, activity.ivPhoto3);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(2).imageUrl, activity.ivPhoto3);

                            MiddleImageurl urld = result.middleImageurl.get(3);
                            activity.photo4Url = urld.imageUrl;
                            activity.photo4Height = activity.computeImageHeight(urld, activity.ivPhoto4);
                            activity.setImageHeight(urld, activity.ivPhoto4);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(3).imageUrl, activity.ivPhoto4);
                            activity.ivPhoto5.setVisibility(View.GONE);
                            activity.ivPhoto6.setVisibility(View.GONE);
                            break;
                        case 5:
                            // Five images: entries 0 to 4 fill slots 1 to 5, and only slot 6 is
                            // hidden.
                            MiddleImageurl url1 = result.middleImageurl.get(0);
                            activity.photo1Url = url1.imageUrl;
                            activity.photo1Height = activity.computeImageHeight(url1, activity.ivPhoto1);
                            activity.setImageHeight(url1, activity.ivPhoto1);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(0).imageUrl, activity.ivPhoto1);

                            MiddleImageurl url2 = result.middleImageurl.get(1);
                            activity.photo2Url = url2.imageUrl;
                            activity.photo2Height = activity.computeImageHeight(url2, activity.ivPhoto2);
                            activity.setImageHeight(url2, activity.ivPhoto2);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(1).imageUrl, activity.ivPhoto2);

                            MiddleImageurl url3 = result.middleImageurl.get(2);
                            activity.photo3Url = url3.imageUrl;
                            activity.photo3Height = activity.computeImageHeight(url3, activity.ivPhoto3);
                            activity.setImageHeight(url3, activity.ivPhoto3);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(2).imageUrl, activity.ivPhoto3);

                            MiddleImageurl url4 = result.middleImageurl.get(3);
                            activity.photo4Url = url4.imageUrl;
                            activity.photo4Height = activity.computeImageHeight(url4, activity.ivPhoto4);
                            activity.setImageHeight(url4, activity.ivPhoto4);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(3).imageUrl, activity.ivPhoto4);

                            MiddleImageurl url5 = result.middleImageurl.get(4);
                            activity.photo5Url = url5.imageUrl;
                            activity.photo5Height = activity.computeImageHeight(url5, activity.ivPhoto5);
                            activity.setImageHeight(url5, activity.ivPhoto5);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(4).imageUrl, activity.ivPhoto5);
                            activity.ivPhoto6.setVisibility(View.GONE);
                            break;
                        case 6:
                            // Six images: every slot is filled, so no slot is hidden in this case.
                            MiddleImageurl url_1 = result.middleImageurl.get(0);
                            activity.photo1Url = url_1.imageUrl;
                            activity.photo1Height = activity.computeImageHeight(url_1, activity.ivPhoto1);
                            activity.setImageHeight(url_1, activity.ivPhoto1);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(0).imageUrl, activity.ivPhoto1);

                            MiddleImageurl url_2 = result.middleImageurl.get(1);
                            activity.photo2Url = url_2.imageUrl;
                            activity.photo2Height = activity.computeImageHeight(url_2, activity.ivPhoto2);
                            activity.setImageHeight(url_2, activity.ivPhoto2);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(1).imageUrl, activity.ivPhoto2);

                            MiddleImageurl url_3 = result.middleImageurl.get(2);
                            activity.photo3Url = url_3.imageUrl;
                            activity.photo3Height = activity.computeImageHeight(url_3, activity.ivPhoto3);
                            activity.setImageHeight(url_3, activity.ivPhoto3);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(2).imageUrl, activity.ivPhoto3);

                            MiddleImageurl url_4 = result.middleImageurl.get(3);
                            activity.photo4Url = url_4.imageUrl;
                            activity.photo4Height = activity.computeImageHeight(url_4, activity.ivPhoto4);
                            activity.setImageHeight(url_4, activity.ivPhoto4);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(3).imageUrl, activity.ivPhoto4);

                            MiddleImageurl url_5 = result.middleImageurl.get(4);
                            activity.photo5Url = url_5.imageUrl;
                            activity.photo5Height = activity.computeImageHeight(url_5, activity.ivPhoto5);
                            activity.setImageHeight(url_5, activity.ivPhoto5);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(4).imageUrl, activity.ivPhoto5);

                            MiddleImageurl url_6 = result.middleImageurl.get(5);
                            activity.photo6Url = url_6.imageUrl;
                            activity.photo6Height = activity.computeImageHeight(url_6, activity.ivPhoto6);
                            activity.setImageHeight(url_6, activity.ivPhoto6);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(5).imageUrl, activity.ivPhoto6);
                            break;
                        // More than six entries: only the first six URLs are loaded into the six
                        // slots, and the rest are ignored. This branch sets no photoNUrl fields,
                        // no computed heights and no visibility.
                        default:
                            // Reads list entries 0 to 5 by index, which the list size above 6
                            // guarantees exist.
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(0).imageUrl, activity.ivPhoto1);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(1).imageUrl, activity.ivPhoto2);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(2).imageUrl, activity.ivPhoto3);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(3).imageUrl, activity.ivPhoto4);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(4).imageUrl, activity.ivPhoto5);
                            CookieApplication.getInstance().displayImage(result.middleImageurl.get(5).imageUrl, activity.ivPhoto6);
                            break;
                    }
                }
                // The author avatar goes through loadImageToView, while photos and participant
                // avatars use displayImage.
                CookieApplication.getInstance().loadImageToView(result.user.profileImaeUrl, activity.ivUserAvatar);
                try {
                    // The nickname is URL-encoded in the response, so "Tom+Lee" shows as "Tom
                    // Lee".
                    activity.tvUserName.setText(URLDecoder.decode(result.user.nickName, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The date and comment count are shown as received, with no formatting.
                activity.tvUserDate.setText(result.createDate);
                activity.tvReplyNum.setText(result.commentsCount);
                // Only null hides the label; any other value, even an empty one, shows it.
                if (result.sportType == null) {
                    activity.tvStyle.setVisibility(View.GONE);
                } else {
                    activity.tvStyle.setVisibility(View.VISIBLE);
                    activity.tvStyle.setText(result.sportType);
                }
                // Copied as received for other activity code to read.
                activity.favoriteState = result.isFavorites;
                activity.friendship = result.user.following;
                // friendship ends up holding the opposite of the server's flag: following "1"
                // shows "已关注" and stores "0", and any other value shows "加关注" with the purple
                // style and stores "1".
                if ("1".equals(activity.friendship)) {
                    activity.tvUserAttention.setText("已关注");
                    activity.friendship = "0";
                } else {
                    activity.friendship = "1";
                    activity.tvUserAttention.setText("加关注");
                    // The color literal is in ARGB form, as setTextColor expects.
                    activity.tvUserAttention.setTextColor(0xff9839e5);
                    activity.tvUserAttention.setBackgroundResource(R.drawable.btn_circle_purple);
                }
                activity.ownerUserId = result.user.uid;
                // On the viewer's own post the follow button is hidden, whatever the follow state
                // above. currentUserId must already be set before this response arrives.
                if (activity.currentUserId.equals(activity.ownerUserId)) {
                    activity.tvUserAttention.setVisibility(View.GONE);
                }
                // Only an exact empty string hides the text; any other content is URL-decoded
                // before display.
                if ("".equals(result.tweetContent)) {
                    activity.tvContent.setVisibility(View.GONE);
                } else {
                    activity.tvContent.setVisibility(View.VISIBLE);
                    try {
                        activity.tvContent.setText(URLDecoder.decode(result.tweetContent, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // The title is set again on every successful response.
                activity.titleText.setText("凝聚");
                activity.likeState = result.isLike;
                // Only "1" changes the icon; other values leave the title icon as it was.
                if (activity.likeState.equals("1")) {
                    activity.titleLikeIcon.setImageResource(R.drawable.btn_liked_normal);
                }
                // Participant avatars are shown only when the list has at least one user;
                // otherwise the row is hidden.
                if (result.users != null && result.users.size() > 0) {
                    // Old avatars are removed first, so a pull-down refresh rebuilds the row
                    // instead of adding to it.
                    activity.llProfile.removeAllViews();
                    activity.llProfile.setVisibility(View.VISIBLE);
                    for (CondensationResult.Users profileUser : result.users) {
                        RoundImageView roundImageView = new RoundImageView(activity);
                        // Each avatar is a square built from dip2px(35), with a left margin from
                        // dip2px(10) to separate it from the one before.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 35.0F), DensityUtil.dip2px(activity, 35.0F));
                        params.leftMargin = DensityUtil.dip2px(activity, 10.0F);
                        // The default avatar is set before the load request so the circle is not
                        // blank while the image loads.
                        roundImageView.setImageResource(R.drawable.default_avatar_3x);
                        CookieApplication.getInstance().displayImage(profileUser.profileImaeUrl, roundImageView);
                        // Each avatar gets its own listener bound to that user, so a tap opens
                        // that user's profile.
                        roundImageView.setOnClickListener(new ProfileClickListener(this, profileUser));
                        activity.llProfile.addView(roundImageView, params);
                        // at most five avatars are shown
                        if (activity.llProfile.getChildCount() == 5) {
                            break;
                        }
                    }
                } else {
                    activity.llProfile.setVisibility(View.GONE);
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            // Failures change nothing on screen; the activity keeps whatever the last successful
            // response showed.
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
