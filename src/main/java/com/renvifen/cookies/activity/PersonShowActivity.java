/*
 * Shows another user's profile. The target id comes from the intent extra "uid" and the viewer's
 * own id from stored preferences. A GET request to coagulate/display.shtml carrying both is sent
 * on every resume, and its result goes to a PersonShowCallback bound to this activity. A ViewPager
 * backed by a ProfilePagerAdapter fills the lower part, with tabs drawn by a SlidingTabLayout.
 * initListeners relies on initViews having already found the fans/attention layout.
 */
package com.renvifen.cookies.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.ProfilePagerAdapter;
import com.renvifen.cookies.bean.PersonShowResult;
import com.renvifen.cookies.parser.PersonShowResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.SlidingTabLayout;

/**
 * 用户展示页
 *
 */
public class PersonShowActivity extends BaseActivity {
	String userId;
	/**
	 * targetUserId is the profile being viewed (intent "uid"). The request's "uid" parameter
	 * carries the stored viewer id, not this one.
	 */
	String targetUserId,following;
	private ViewPager pager;
	RelativeLayout fansAttentionLayout;
	TextView nameView;
	TextView levelView;
    TextView attentionCountView;
    TextView fansCountView;
	ImageView avatarView;
	
	/**
	 * Created once with the activity and reused by every request, so repeated resumes share one
	 * callback.
	 */
	private ResponseCallback<PersonShowResult> personShowCallback =
			new PersonShowCallback(this);
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_person_show);
	}

	@Override
	protected void initViews() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		rightImage.setImageResource(R.drawable.selector_btn_more);
		targetUserId = getIntent().getStringExtra("uid");
		// Empty string when no id has been stored, and that empty value is then sent as "uid".
		userId = PreferenceHelper.getInstance().getValue(
				PersonShowActivity.this, "key_userid", "");
		pager = (ViewPager) findViewById(R.id.pager);
		ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		tabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		// The colour array holds one entry, so every tab's indicator is black.
		tabs.setSelectedIndicatorColors(new int[] { getResources().getColor(android.R.color.black) });
		tabs.setDistributeEvenly(true);
		tabs.setViewPager(pager);
		nameView = (TextView) findViewById(R.id.tv_name);
		levelView = (TextView) findViewById(R.id.tv_level);
		attentionCountView = (TextView) findViewById(R.id.tv_num_attention);
		fansCountView = (TextView) findViewById(R.id.tv_num_fans);
		avatarView = (ImageView) findViewById(R.id.iv_profileImage);
		fansAttentionLayout =  (RelativeLayout) findViewById(R.id.rl_fans_attention);
	}

	@Override
	protected void initListeners() {
		rightImage.setOnClickListener(new PersonShowFollowingListener(this));
		fansAttentionLayout.setOnClickListener(new PersonShowChatListener(this));
		
	}

	@Override
	protected void initData() {
		PersonShowResultParser parser = new PersonShowResultParser();
		HttpRequest request = new ApiRequest(this,
				"coagulate/display.shtml", parser,
				HttpRequest.HttpMethod.get);
		request.addParam("uid", userId).addParam("token", "1").addParam("targetUserId", targetUserId);
		sendRequest(request, true, personShowCallback, "加载中....");
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the profile each time the page returns to the foreground, for example after
		// coming back from another screen.
		initData();
	}
	
	
}
