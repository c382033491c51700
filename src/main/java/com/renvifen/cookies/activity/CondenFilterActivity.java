/*
 * Picks a sport type for filtering from 17 fixed labels. initData marks the label passed in as
 * "sportStyle" with a solid background and grey text. toFilter restores the previous mark to the
 * white outline with white text, marks the tapped label, returns its text as "style" with
 * RESULT_OK and finishes. The back arrow and the back key finish without setting a result. Every
 * exit plays the same zoom transition.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.R;

public class CondenFilterActivity extends BaseActivity implements
		View.OnClickListener {

	ImageView ivFilterBack;
	/**
	 * Items 1 to 17 are paired, in order, with the labels in the if-else chains of initData and
	 * toFilter, from "所有" to "其他".
	 */
	TextView tvFilterItem1;
	TextView tvFilterItem2;
	TextView tvFilterItem3;
	TextView tvFilterItem4;
	TextView tvFilterItem5;
	TextView tvFilterItem6;
	TextView tvFilterItem7;
	TextView tvFilterItem8;
	TextView tvFilterItem9;
	TextView tvFilterItem10;
	TextView tvFilterItem11;
	TextView tvFilterItem12;
	TextView tvFilterItem13;
	TextView tvFilterItem14;
	TextView tvFilterItem15;
	TextView tvFilterItem16;
	TextView tvFilterItem17;
	/**
	 * Label currently marked as selected. It is matched by exact string, so a value outside the 17
	 * labels marks nothing.
	 */
	private String sportStyle;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_conden_filter_new);
	}

	@Override
	protected void initViews() {
		ivFilterBack = (ImageView) findViewById(R.id.iv_filter_back);
		tvFilterItem1 = (TextView) findViewById(R.id.tv_filter_item_1);
		tvFilterItem2 = (TextView) findViewById(R.id.tv_filter_item_2);
		tvFilterItem3 = (TextView) findViewById(R.id.tv_filter_item_3);
		tvFilterItem4 = (TextView) findViewById(R.id.tv_filter_item_4);
		tvFilterItem5 = (TextView) findViewById(R.id.tv_filter_item_5);
		tvFilterItem6 = (TextView) findViewById(R.id.tv_filter_item_6);
		tvFilterItem7 = (TextView) findViewById(R.id.tv_filter_item_7);
		tvFilterItem8 = (TextView) findViewById(R.id.tv_filter_item_8);
		tvFilterItem9 = (TextView) findViewById(R.id.tv_filter_item_9);
		tvFilterItem10 = (TextView) findViewById(R.id.tv_filter_item_10);
		tvFilterItem11 = (TextView) findViewById(R.id.tv_filter_item_11);
		tvFilterItem12 = (TextView) findViewById(R.id.tv_filter_item_12);
		tvFilterItem13 = (TextView) findViewById(R.id.tv_filter_item_13);
		tvFilterItem14 = (TextView) findViewById(R.id.tv_filter_item_14);
		tvFilterItem15 = (TextView) findViewById(R.id.tv_filter_item_15);
		tvFilterItem16 = (TextView) findViewById(R.id.tv_filter_item_16);
		tvFilterItem17 = (TextView) findViewById(R.id.tv_filter_item_17);
	}

	@Override
	protected void initData() {
		// A missing extra gives null, which no branch matches, so the screen opens with nothing
		// marked.
		sportStyle = getIntent().getStringExtra("sportStyle");
		if ("所有".equals(sportStyle)) {
			tvFilterItem1.setBackgroundResource(R.drawable.btn_circle_white_solid);
			// A solid background with grey text is the selected look; every branch below applies
			// the same look to its own item.
			tvFilterItem1.setTextColor(Color.parseColor("#999999"));
		} else if ("健身".equals(sportStyle)) {
			tvFilterItem2.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem2.setTextColor(Color.parseColor("#999999"));
		} else if ("跑步".equals(sportStyle)) {
			tvFilterItem3.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem3.setTextColor(Color.parseColor("#999999"));
		} else if ("足球".equals(sportStyle)) {
			tvFilterItem4.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem4.setTextColor(Color.parseColor("#999999"));
		} else if ("篮球".equals(sportStyle)) {
			tvFilterItem5.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem5.setTextColor(Color.parseColor("#999999"));
		} else if ("乒乓球".equals(sportStyle)) {
			tvFilterItem6.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem6.setTextColor(Color.parseColor("#999999"));
		} else if ("羽毛球".equals(sportStyle)) {
			tvFilterItem7.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem7.setTextColor(Color.parseColor("#999999"));
		} else if ("台球".equals(sportStyle)) {
			tvFilterItem8.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem8.setTextColor(Color.parseColor("#999999"));
		} else if ("游泳".equals(sportStyle)) {
			tvFilterItem9.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem9.setTextColor(Color.parseColor("#999999"));
		} else if ("自行车".equals(sportStyle)) {
			tvFilterItem10.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem10.setTextColor(Color.parseColor("#999999"));
		} else if ("滑板".equals(sportStyle)) {
			tvFilterItem11.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem11.setTextColor(Color.parseColor("#999999"));
		} else if ("轮滑".equals(sportStyle)) {
			tvFilterItem12.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem12.setTextColor(Color.parseColor("#999999"));
		} else if ("滑雪".equals(sportStyle)) {
			tvFilterItem13.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem13.setTextColor(Color.parseColor("#999999"));
		} else if ("跆拳道".equals(sportStyle)) {
			tvFilterItem14.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem14.setTextColor(Color.parseColor("#999999"));
		} else if ("舞蹈".equals(sportStyle)) {
			tvFilterItem15.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem15.setTextColor(Color.parseColor("#999999"));
		} else if ("拳击".equals(sportStyle)) {
			tvFilterItem16.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem16.setTextColor(Color.parseColor("#999999"));
		} else if ("其他".equals(sportStyle)) {
			tvFilterItem17.setBackgroundResource(R.drawable.btn_circle_white_solid);
			tvFilterItem17.setTextColor(Color.parseColor("#999999"));
		}
	}

	@Override
	protected void initListeners() {
		// Only the back arrow is registered here; the sport items are not given this listener in
		// this class.
		ivFilterBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_filter_back:
			// No result is set on this path, so the caller gets Activity.RESULT_CANCELED.
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
	}

	public void toFilter(View view) {
		// Returns the previously marked item to the unselected look: the outline background and
		// white text.
		if ("所有".equals(sportStyle)) {
			tvFilterItem1.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem1.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("健身".equals(sportStyle)) {
			tvFilterItem2.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem2.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("跑步".equals(sportStyle)) {
			tvFilterItem3.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem3.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("足球".equals(sportStyle)) {
			tvFilterItem4.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem4.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("篮球".equals(sportStyle)) {
			tvFilterItem5.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem5.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("乒乓球".equals(sportStyle)) {
			tvFilterItem6.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem6.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("羽毛球".equals(sportStyle)) {
			tvFilterItem7.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem7.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("台球".equals(sportStyle)) {
			tvFilterItem8.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem8.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("游泳".equals(sportStyle)) {
			tvFilterItem9.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem9.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("自行车".equals(sportStyle)) {
			tvFilterItem10.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem10.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("滑板".equals(sportStyle)) {
			tvFilterItem11.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem11.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("轮滑".equals(sportStyle)) {
			tvFilterItem12.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem12.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("滑雪".equals(sportStyle)) {
			tvFilterItem13.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem13.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("跆拳道".equals(sportStyle)) {
			tvFilterItem14.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem14.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("舞蹈".equals(sportStyle)) {
			tvFilterItem15.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem15.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("拳击".equals(sportStyle)) {
			tvFilterItem16.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem16.setTextColor(Color.parseColor("#FFFFFF"));
		} else if ("其他".equals(sportStyle)) {
			tvFilterItem17.setBackgroundResource(R.drawable.btn_circle_white);
			tvFilterItem17.setTextColor(Color.parseColor("#FFFFFF"));
		}

		// The new selection is the tapped view's own text, so each label must read exactly as the
		// strings in these chains. The view must be a TextView, or the cast throws.
		sportStyle = ((TextView) view).getText().toString();
		((TextView) view).setTextColor(Color.parseColor("#999999"));
		((TextView) view)
				.setBackgroundResource(R.drawable.btn_circle_white_solid);
		Intent data = new Intent();
		// The caller reads the chosen label from the "style" extra.
		data.putExtra("style", sportStyle);
		setResult(Activity.RESULT_OK, data);
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key after the custom finish and transition. No result
		// is set, so the caller sees a cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
