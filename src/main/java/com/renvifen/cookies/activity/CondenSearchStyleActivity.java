/*
 * Shows a list of favourite and hot style labels and returns the tapped label's text to the
 * calling screen. Tapping a label returns the text as the "style" extra with RESULT_OK; the back
 * icon closes the screen without setting a result. The screen is built through the initLayout,
 * initViews, initListeners and initData overrides.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.R;

public class CondenSearchStyleActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView backButton;
	TextView favorItem1, favorItem2, favorItem3;
	TextView hotItem1, hotItem2, hotItem3, hotItem4, hotItem5, hotItem6,
			hotItem7;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_conden_search_style);
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back_filter);
		favorItem1 = (TextView) findViewById(R.id.tv_favor_item_1);
		favorItem2 = (TextView) findViewById(R.id.tv_favor_item_2);
		favorItem3 = (TextView) findViewById(R.id.tv_favor_item_3);
		hotItem1 = (TextView) findViewById(R.id.tv_hot_item_1);
		hotItem2 = (TextView) findViewById(R.id.tv_hot_item_2);
		hotItem3 = (TextView) findViewById(R.id.tv_hot_item_3);
		hotItem4 = (TextView) findViewById(R.id.tv_hot_item_4);
		hotItem5 = (TextView) findViewById(R.id.tv_hot_item_5);
		hotItem6 = (TextView) findViewById(R.id.tv_hot_item_6);
		hotItem7 = (TextView) findViewById(R.id.tv_hot_item_7);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered here, so any other id falls through the switch and is
		// ignored.
		switch (v.getId()) {
		case R.id.iv_back_filter:
			finish();
			break;
		}
	}

	/**
	 * Casts the tapped view to TextView, so it must be one of the text labels; any other view type
	 * throws ClassCastException. The label's current text, whatever it reads, becomes the "style"
	 * extra.
	 */
	public void selectStyle(View view) {
		TextView textView = (TextView) view;
		String style = textView.getText().toString();

		Intent i = new Intent();
		i.putExtra("style", style);
		// The result is set before finish so the caller receives it when this activity closes.
		setResult(RESULT_OK, i);
		finish();
	}
}
