/*
 * Picker for one of sixteen types, shown under the title "运动类型". Each item number n ties together
 * three views that share the suffix n: a layout, a text label and a check icon. initData marks the
 * item named by the incoming "rank" extra. toStyle takes the tapped item layout and moves the
 * check mark to it. It then returns that item's label as "style" and its number as "rank" with
 * RESULT_OK, and finishes. A caller can pass that rank back in later so the same item is marked
 * again.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;

public class CondenStyleActivity extends BaseActivity {
	/**
	 * Tappable containers; their ids are the keys toStyle switches on.
	 */
	RelativeLayout styleLayout1, styleLayout2, styleLayout3, styleLayout4,
			styleLayout5, styleLayout6, styleLayout7, styleLayout8,
			styleLayout9, styleLayout10, styleLayout11, styleLayout12,
			styleLayout13, styleLayout14, styleLayout15, styleLayout16;
	/**
	 * Check marks; toStyle leaves at most one of these visible.
	 */
	ImageView styleIcon1, styleIcon2, styleIcon3, styleIcon4, styleIcon5,
			styleIcon6, styleIcon7, styleIcon8, styleIcon9, styleIcon10,
			styleIcon11, styleIcon12, styleIcon13, styleIcon14, styleIcon15,
			styleIcon16;
	/**
	 * Labels whose text becomes the returned "style" value.
	 */
	TextView styleText1, styleText2, styleText3, styleText4, styleText5,
			styleText6, styleText7, styleText8, styleText9, styleText10,
			styleText11, styleText12, styleText13, styleText14, styleText15,
			styleText16;
	/**
	 * Stays "" if toStyle receives a view that is none of the sixteen layouts, so the caller would
	 * get an empty style.
	 */
	String selectedStyle = "";
	/**
	 * 1 to 16 when an item is chosen; it stays 0 if no item matched. For example, tapping item 7
	 * sets it to 7.
	 */
	int selectedRank = 0;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_conden_style);
	}

	@Override
	protected void initViews() {
		// All sixteen lookups depend on the layout set in initLayout; a missing id leaves the
		// field null and fails later when toStyle or initData touches it.
		styleLayout1 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_1);
		styleLayout2 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_2);
		styleLayout3 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_3);
		styleLayout4 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_4);
		styleLayout5 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_5);
		styleLayout6 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_6);
		styleLayout7 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_7);
		styleLayout8 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_8);
		styleLayout9 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_9);
		styleLayout10 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_10);
		styleLayout11 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_11);
		styleLayout12 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_12);
		styleLayout13 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_13);
		styleLayout14 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_14);
		styleLayout15 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_15);
		styleLayout16 = (RelativeLayout) findViewById(R.id.ll_conden_style_item_16);
		styleText1 = (TextView) findViewById(R.id.tv_conden_style_item_1);
		styleText2 = (TextView) findViewById(R.id.tv_conden_style_item_2);
		styleText3 = (TextView) findViewById(R.id.tv_conden_style_item_3);
		styleText4 = (TextView) findViewById(R.id.tv_conden_style_item_4);
		styleText5 = (TextView) findViewById(R.id.tv_conden_style_item_5);
		styleText6 = (TextView) findViewById(R.id.tv_conden_style_item_6);
		styleText7 = (TextView) findViewById(R.id.tv_conden_style_item_7);
		styleText8 = (TextView) findViewById(R.id.tv_conden_style_item_8);
		styleText9 = (TextView) findViewById(R.id.tv_conden_style_item_9);
		styleText10 = (TextView) findViewById(R.id.tv_conden_style_item_10);
		styleText11 = (TextView) findViewById(R.id.tv_conden_style_item_11);
		styleText12 = (TextView) findViewById(R.id.tv_conden_style_item_12);
		styleText13 = (TextView) findViewById(R.id.tv_conden_style_item_13);
		styleText14 = (TextView) findViewById(R.id.tv_conden_style_item_14);
		styleText15 = (TextView) findViewById(R.id.tv_conden_style_item_15);
		styleText16 = (TextView) findViewById(R.id.tv_conden_style_item_16);
		styleIcon1 = (ImageView) findViewById(R.id.iv_conden_style_item_1);
		styleIcon2 = (ImageView) findViewById(R.id.iv_conden_style_item_2);
		styleIcon3 = (ImageView) findViewById(R.id.iv_conden_style_item_3);
		styleIcon4 = (ImageView) findViewById(R.id.iv_conden_style_item_4);
		styleIcon5 = (ImageView) findViewById(R.id.iv_conden_style_item_5);
		styleIcon6 = (ImageView) findViewById(R.id.iv_conden_style_item_6);
		styleIcon7 = (ImageView) findViewById(R.id.iv_conden_style_item_7);
		styleIcon8 = (ImageView) findViewById(R.id.iv_conden_style_item_8);
		styleIcon9 = (ImageView) findViewById(R.id.iv_conden_style_item_9);
		styleIcon10 = (ImageView) findViewById(R.id.iv_conden_style_item_10);
		styleIcon11 = (ImageView) findViewById(R.id.iv_conden_style_item_11);
		styleIcon12 = (ImageView) findViewById(R.id.iv_conden_style_item_12);
		styleIcon13 = (ImageView) findViewById(R.id.iv_conden_style_item_13);
		styleIcon14 = (ImageView) findViewById(R.id.iv_conden_style_item_14);
		styleIcon15 = (ImageView) findViewById(R.id.iv_conden_style_item_15);
		styleIcon16 = (ImageView) findViewById(R.id.iv_conden_style_item_16);
	}

	/**
	 * No listeners are registered in code; toStyle receives the tapped view directly.
	 */
	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		// leftImage and titleText are inherited from BaseActivity.
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleText.setText("运动类型");

		// mark the currently selected style
		switch (getIntent().getIntExtra("rank", 0)) {
		case 1:
			styleIcon1.setVisibility(View.VISIBLE);
			break;
		case 2:
			styleIcon2.setVisibility(View.VISIBLE);
			break;
		case 3:
			styleIcon3.setVisibility(View.VISIBLE);
			break;
		case 4:
			styleIcon4.setVisibility(View.VISIBLE);
			break;
		case 5:
			styleIcon5.setVisibility(View.VISIBLE);
			break;
		case 6:
			styleIcon6.setVisibility(View.VISIBLE);
			break;
		case 7:
			styleIcon7.setVisibility(View.VISIBLE);
			break;
		case 8:
			styleIcon8.setVisibility(View.VISIBLE);
			break;
		case 9:
			styleIcon9.setVisibility(View.VISIBLE);
			break;
		case 10:
			styleIcon10.setVisibility(View.VISIBLE);
			break;
		case 11:
			styleIcon11.setVisibility(View.VISIBLE);
			break;
		case 12:
			styleIcon12.setVisibility(View.VISIBLE);
			break;
		case 13:
			styleIcon13.setVisibility(View.VISIBLE);
			break;
		case 14:
			styleIcon14.setVisibility(View.VISIBLE);
			break;
		case 15:
			styleIcon15.setVisibility(View.VISIBLE);
			break;
		case 16:
			styleIcon16.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void toStyle(View view) {
		// reset
		styleIcon1.setVisibility(View.INVISIBLE);
		styleIcon2.setVisibility(View.INVISIBLE);
		styleIcon3.setVisibility(View.INVISIBLE);
		styleIcon4.setVisibility(View.INVISIBLE);
		styleIcon5.setVisibility(View.INVISIBLE);
		styleIcon6.setVisibility(View.INVISIBLE);
		styleIcon7.setVisibility(View.INVISIBLE);
		styleIcon8.setVisibility(View.INVISIBLE);
		styleIcon9.setVisibility(View.INVISIBLE);
		styleIcon10.setVisibility(View.INVISIBLE);
		styleIcon11.setVisibility(View.INVISIBLE);
		styleIcon12.setVisibility(View.INVISIBLE);
		styleIcon13.setVisibility(View.INVISIBLE);
		styleIcon14.setVisibility(View.INVISIBLE);
		styleIcon15.setVisibility(View.INVISIBLE);
		styleIcon16.setVisibility(View.INVISIBLE);

		// set
		switch (view.getId()) {
		case R.id.ll_conden_style_item_1:
			styleIcon1.setVisibility(View.VISIBLE);
			selectedStyle = styleText1.getText().toString();
			selectedRank = 1;
			break;
		case R.id.ll_conden_style_item_2:
			styleIcon2.setVisibility(View.VISIBLE);
			selectedStyle = styleText2.getText().toString();
			selectedRank = 2;
			break;
		case R.id.ll_conden_style_item_3:
			styleIcon3.setVisibility(View.VISIBLE);
			selectedStyle = styleText3.getText().toString();
			selectedRank = 3;
			break;
		case R.id.ll_conden_style_item_4:
			styleIcon4.setVisibility(View.VISIBLE);
			selectedStyle = styleText4.getText().toString();
			selectedRank = 4;
			break;
		case R.id.ll_conden_style_item_5:
			styleIcon5.setVisibility(View.VISIBLE);
			selectedStyle = styleText5.getText().toString();
			selectedRank = 5;
			break;
		case R.id.ll_conden_style_item_6:
			styleIcon6.setVisibility(View.VISIBLE);
			selectedStyle = styleText6.getText().toString();
			selectedRank = 6;
			break;
		case R.id.ll_conden_style_item_7:
			styleIcon7.setVisibility(View.VISIBLE);
			selectedStyle = styleText7.getText().toString();
			selectedRank = 7;
			break;
		case R.id.ll_conden_style_item_8:
			styleIcon8.setVisibility(View.VISIBLE);
			selectedStyle = styleText8.getText().toString();
			selectedRank = 8;
			break;
		case R.id.ll_conden_style_item_9:
			styleIcon9.setVisibility(View.VISIBLE);
			selectedStyle = styleText9.getText().toString();
			selectedRank = 9;
			break;
		case R.id.ll_conden_style_item_10:
			styleIcon10.setVisibility(View.VISIBLE);
			selectedStyle = styleText10.getText().toString();
			selectedRank = 10;
			break;
		case R.id.ll_conden_style_item_11:
			styleIcon11.setVisibility(View.VISIBLE);
			selectedStyle = styleText11.getText().toString();
			selectedRank = 11;
			break;
		case R.id.ll_conden_style_item_12:
			styleIcon12.setVisibility(View.VISIBLE);
			selectedStyle = styleText12.getText().toString();
			selectedRank = 12;
			break;
		case R.id.ll_conden_style_item_13:
			styleIcon13.setVisibility(View.VISIBLE);
			selectedStyle = styleText13.getText().toString();
			selectedRank = 13;
			break;
		case R.id.ll_conden_style_item_14:
			styleIcon14.setVisibility(View.VISIBLE);
			selectedStyle = styleText14.getText().toString();
			selectedRank = 14;
			break;
		case R.id.ll_conden_style_item_15:
			styleIcon15.setVisibility(View.VISIBLE);
			selectedStyle = styleText15.getText().toString();
			selectedRank = 15;
			break;
		case R.id.ll_conden_style_item_16:
			styleIcon16.setVisibility(View.VISIBLE);
			selectedStyle = styleText16.getText().toString();
			selectedRank = 16;
			break;
		}


		// Both values go back together so the caller can show the label and reopen this screen
		// with the same rank.
		Intent i = new Intent();
		i.putExtra("style", selectedStyle);
		i.putExtra("rank", selectedRank);
		// The result must be set before finish for the caller to receive it.
		setResult(RESULT_OK, i);
		finish();
	}
}
