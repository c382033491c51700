/*
 * Shows one of the user's own wishes, passed in as a Serializable WishDetails under the extra
 * "key": its title, note, participant count, cover image and up to five participant avatars.
 * Everything is done in initViews. It fills the views and decides how many avatar slots to show
 * from the size of details.users. It then sets the window to keep the screen on at 60 percent
 * opacity. initListeners and initData are empty.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.WishDetails;

/**
 * 我的愿望
 */
public class WishMyActivity extends BaseActivity {

	// 标题
	private TextView titleView;
	// 描述
	private TextView contentView;

	// 参赛人数
	private TextView joinCountView;
	// 图片
	private ImageView coverView;
	/**
	 * Slots for the first five users in list order. Slots without a user become INVISIBLE, not
	 * GONE, so the layout keeps their space.
	 */
	private ImageView joinView1;
	private ImageView joinView2;
	private ImageView joinView3;
	private ImageView joinView4;
	private ImageView joinView5;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_wish_details_mine);
	}

	@Override
	protected void initViews() {
		// Without extras getExtras returns null and this throws a NullPointerException; a value
		// that is not a WishDetails throws a ClassCastException.
		final WishDetails details = (WishDetails) getIntent().getExtras()
				.getSerializable("key");

		titleView = (TextView) findViewById(R.id.tv_wish_title);
		titleView.setText(details.wishTitle);
		contentView = (TextView) findViewById(R.id.tv_wish_content);
		contentView.setText(details.wishNote);
		joinCountView = (TextView) findViewById(R.id.tv_wish_join_count);
		joinCountView.setText(details.joinCount);
		coverView = (ImageView) findViewById(R.id.iv_wish_current);
		CookieApplication.getInstance().displayImage(details.cover,
				coverView);
		joinView1 = (ImageView) findViewById(R.id.iv_wish_join_1);
		joinView2 = (ImageView) findViewById(R.id.iv_wish_join_2);
		joinView3 = (ImageView) findViewById(R.id.iv_wish_join_3);
		joinView4 = (ImageView) findViewById(R.id.iv_wish_join_4);
		joinView5 = (ImageView) findViewById(R.id.iv_wish_join_5);

		// A list size cannot be negative, so the first branch below is taken only when there are
		// more than five users.
		int count = details.users.size();// 0 1 2 3 4 5

		if (count < 0 || count > 5) {
			// e.g. 7 users: slots 1 to 5 load users 0 to 4, and users 5 and 6 are not shown.
			joinView1.setVisibility(View.VISIBLE);
			CookieApplication.getInstance().loadImageToView(
					details.users.get(0).profileImaeUrl, joinView1);
			joinView2.setVisibility(View.VISIBLE);
			CookieApplication.getInstance().loadImageToView(
					details.users.get(1).profileImaeUrl, joinView2);
			joinView3.setVisibility(View.VISIBLE);
			CookieApplication.getInstance().loadImageToView(
					details.users.get(2).profileImaeUrl, joinView3);
			joinView4.setVisibility(View.VISIBLE);
			CookieApplication.getInstance().loadImageToView(
					details.users.get(3).profileImaeUrl, joinView4);
			joinView5.setVisibility(View.VISIBLE);
			CookieApplication.getInstance().loadImageToView(
					details.users.get(4).profileImaeUrl, joinView5);
		} else {
			// After the guard, count is between 0 and 5, and each value has its own case.
			switch (count) {
			// No users: all five slots are hidden.
			case 0:
				joinView1.setVisibility(View.INVISIBLE);
				joinView2.setVisibility(View.INVISIBLE);
				joinView3.setVisibility(View.INVISIBLE);
				joinView4.setVisibility(View.INVISIBLE);
				joinView5.setVisibility(View.INVISIBLE);
				break;
			case 1:
				joinView1.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(0).profileImaeUrl, joinView1);
				joinView2.setVisibility(View.INVISIBLE);
				joinView3.setVisibility(View.INVISIBLE);
				joinView4.setVisibility(View.INVISIBLE);
				joinView5.setVisibility(View.INVISIBLE);
				break;
			case 2:
				joinView1.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(0).profileImaeUrl, joinView1);
				joinView2.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(1).profileImaeUrl, joinView2);
				joinView3.setVisibility(View.INVISIBLE);
				joinView4.setVisibility(View.INVISIBLE);
				joinView5.setVisibility(View.INVISIBLE);
				break;
			// e.g. 3 users: slots 1 to 3 show users 0 to 2, and slots 4 and 5 are hidden.
			case 3:
				joinView1.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(0).profileImaeUrl, joinView1);
				joinView2.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(1).profileImaeUrl, joinView2);
				joinView3.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(2).profileImaeUrl, joinView3);
				joinView4.setVisibility(View.INVISIBLE);
				joinView5.setVisibility(View.INVISIBLE);
				break;
			case 4:
				joinView1.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(0).profileImaeUrl, joinView1);
				joinView2.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(1).profileImaeUrl, joinView2);
				joinView3.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(2).profileImaeUrl, joinView3);
				joinView4.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(3).profileImaeUrl, joinView4);
				joinView5.setVisibility(View.INVISIBLE);
				break;
			// Five users fill every slot, the same result as the more-than-five branch.
			case 5:
				joinView1.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(0).profileImaeUrl, joinView1);
				joinView2.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(1).profileImaeUrl, joinView2);
				joinView3.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(2).profileImaeUrl, joinView3);
				joinView4.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(3).profileImaeUrl, joinView4);
				joinView5.setVisibility(View.VISIBLE);
				CookieApplication.getInstance().loadImageToView(
						details.users.get(4).profileImaeUrl, joinView5);
				break;
			}
		}

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Assigning instead of OR-ing leaves FLAG_KEEP_SCREEN_ON as the only window flag.
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.alpha = .6F;
		// The new flag and alpha reach the window only through setAttributes.
		window.setAttributes(params);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
	}

}
