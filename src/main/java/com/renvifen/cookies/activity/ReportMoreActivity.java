/*
 * Edits the free-text note for a report. The intent's "note" extra pre-fills the field,
 * NoteLengthWatcher follows edits, and the right title button goes to NoteConfirmClickListener.
 */
package com.renvifen.cookies.activity;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.renvifen.cookies.R;

public class ReportMoreActivity extends BaseActivity{

	EditText noteInput;
	TextView countText;
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_report_more);
	}

	@Override
	protected void initViews() {
		noteInput = (EditText) findViewById(R.id.et_report_more);
		countText = (TextView) findViewById(R.id.tv_report_more_num);
	}

	@Override
	protected void initListeners() {
		rightButton.setOnClickListener(new NoteConfirmClickListener(this));

	}

	@Override
	protected void initData() {
		titleText.setText("补充说明");
	    titleRightText.setText("确定");
	    leftImage.setImageResource(R.drawable.btn_back_normal);
	    // The watcher is attached before setText, so it also runs for the prefilled note and not
	    // only for later typing.
	    noteInput.addTextChangedListener(textWatcher);
	    noteInput.setText(getIntent().getStringExtra("note"));
	}

	 TextWatcher textWatcher = new NoteLengthWatcher(this);
}
