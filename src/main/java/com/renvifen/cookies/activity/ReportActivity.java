/*
 * Lets the user report a target named by the launching intent. The user picks one of six reason
 * rows, can fill in an optional note on a separate screen, and the title's right button sends
 * everything to login/report.shtml. toStyle keeps the single visible check icon and selectedReason
 * in step, and onActivityResult stores the note returned under request code 1. submitReport reads
 * these fields at send time, and ReportSubmitCallback handles the reply.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReportActivity  extends BaseActivity{
	RelativeLayout itemLayout1,itemLayout2,itemLayout3,itemLayout4,itemLayout5,itemLayout6,addInfoLayout;
	TextView itemText1,itemText2,itemText3,itemText4,itemText5,itemText6,addInfoContent,explainView;
	ImageView itemIcon1,itemIcon2,itemIcon3,itemIcon4,itemIcon5,itemIcon6;
	/**
	 * The four strings start empty, so a submit before any choice or note sends empty values
	 * rather than null.
	 */
	String selectedReason = "";
	String targetId = "";
	String reportType = "";
	String reportNote = "";
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_report);
		
	}

	@Override
	protected void initViews() {
		itemLayout1 = (RelativeLayout) findViewById(R.id.ll_report_item_1);
		itemLayout2 = (RelativeLayout) findViewById(R.id.ll_report_item_2);
		itemLayout3 = (RelativeLayout) findViewById(R.id.ll_report_item_3);
		itemLayout4 = (RelativeLayout) findViewById(R.id.ll_report_item_4);
		itemLayout5 = (RelativeLayout) findViewById(R.id.ll_report_item_5);
		itemLayout6 = (RelativeLayout) findViewById(R.id.ll_report_item_6);
		addInfoLayout = (RelativeLayout) findViewById(R.id.ll_report_add_info);
		
		itemText1 = (TextView) findViewById(R.id.tv_report_item_1);
		itemText2 = (TextView) findViewById(R.id.tv_report_item_2);
		itemText3 = (TextView) findViewById(R.id.tv_report_item_3);
		itemText4 = (TextView) findViewById(R.id.tv_report_item_4);
		itemText5 = (TextView) findViewById(R.id.tv_report_item_5);
		itemText6 = (TextView) findViewById(R.id.tv_report_item_6);
		addInfoContent = (TextView) findViewById(R.id.tv_report_add_info_content);
		explainView = (TextView) findViewById(R.id.tv_report_explain);
		
		itemIcon1 = (ImageView) findViewById(R.id.iv_report_item_1);
		itemIcon2 = (ImageView) findViewById(R.id.iv_report_item_2);
		itemIcon3 = (ImageView) findViewById(R.id.iv_report_item_3);
		itemIcon4 = (ImageView) findViewById(R.id.iv_report_item_4);
		itemIcon5 = (ImageView) findViewById(R.id.iv_report_item_5);
		itemIcon6 = (ImageView) findViewById(R.id.iv_report_item_6);
	
		// The inherited title bar views get a back icon, the submit label and the report title
		// here.
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleRightText.setText("提交");
		titleText.setText("举报");
	}

	@Override
	protected void initListeners() {
		rightButton.setOnClickListener(new ReportSubmitClickListener(this));
		addInfoLayout.setOnClickListener(new ReportNoteClickListener(this));
		explainView.setOnClickListener(new ReportExplainClickListener(this));
	}

	@Override
	protected void initData() {
		// getStringExtra returns null for a missing extra, so these calls replace the empty
		// defaults with null when the caller omits them.
		targetId = getIntent().getStringExtra("targetId");
		reportType = getIntent().getStringExtra("reportType");
	}

	/**
	 * All six icons are hidden first, so at most one stays visible; the clicked row then shows its
	 * icon and its label text becomes the reason. For example, clicking ll_report_item_3 leaves
	 * only itemIcon3 visible and sets selectedReason to itemText3's text. A view with any other id
	 * hides every icon but leaves the previous reason in place.
	 */
	public void toStyle(View view){
		itemIcon1.setVisibility(View.INVISIBLE);
		itemIcon2.setVisibility(View.INVISIBLE);
		itemIcon3.setVisibility(View.INVISIBLE);
		itemIcon4.setVisibility(View.INVISIBLE);
		itemIcon5.setVisibility(View.INVISIBLE);
		itemIcon6.setVisibility(View.INVISIBLE);
		switch (view.getId()) {
		case R.id.ll_report_item_1:
			itemIcon1.setVisibility(View.VISIBLE);
			selectedReason = itemText1.getText().toString();
			break;
		case R.id.ll_report_item_2:
			itemIcon2.setVisibility(View.VISIBLE);
			selectedReason = itemText2.getText().toString();
			break;
		case R.id.ll_report_item_3:
			itemIcon3.setVisibility(View.VISIBLE);
			selectedReason = itemText3.getText().toString();
			break;
		case R.id.ll_report_item_4:
			itemIcon4.setVisibility(View.VISIBLE);
			selectedReason = itemText4.getText().toString();
			break;
		case R.id.ll_report_item_5:
			itemIcon5.setVisibility(View.VISIBLE);
			selectedReason = itemText5.getText().toString();
			break;
		case R.id.ll_report_item_6:
			itemIcon6.setVisibility(View.VISIBLE);
			selectedReason = itemText6.getText().toString();
			break;

		default:
			break;
		}
	}
	
	/**
	 * The fields are read when this is called, so the latest selection and note are sent. The note
	 * is URL-encoded, while the reason is sent as displayed.
	 */
	final void submitReport() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest request = new ApiRequest(this, "login/report.shtml", parser, HttpMethod.post);
		try {
			request.addParam("token", "1")
			.addParam("uid",(String)PreferenceHelper.getInstance().get(ReportActivity.this, "key_userid", ""))
			.addParam("targetId",targetId)
			.addParam("reportType",reportType)
			.addParam("reason",selectedReason)
			.addParam("note",URLEncoder.encode(reportNote, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendRequest(request, true, submitCallback, "加载中....");
	}
	
	 private ResponseCallback<BaseBean> submitCallback =  new ReportSubmitCallback(this) ;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with request code 1 is handled. The returned note extra both replaces
		// reportNote and is shown in the add-info row.
		if(resultCode == RESULT_OK) {
			if(requestCode == 1) {
				reportNote = data.getStringExtra("note");
				addInfoContent.setText(reportNote);
			}
		}
		
	}

}
