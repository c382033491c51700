/*
 * Shows the user's push messages in a pull-to-refresh list and lets them clear all of them after a
 * confirmation dialog. initViews must run before initData, because initData configures the list
 * view that initViews looks up. Loading and clearing each send one GET request with the stored
 * user id, and the results go to the callbacks held in fields. initData triggers the first load
 * itself.
 */
package com.renvifen.cookies.activity;

import android.app.AlertDialog;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.MessageAdapter;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.bean.MessageResult;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.parser.MessageParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
	List<MessageResult> messages = new ArrayList<MessageResult>();
	PullToRefreshListView refreshListView;
	MessageAdapter messageAdapter;
	/**
	 * Page number sent to the server; it starts at the int default of 0 and is raised to 1 by
	 * loadMessages before the first request.
	 */
	int currentPage;

	/**
	 * Created once with the activity and reused for every page request, so all loads report to the
	 * same handler.
	 */
	private ResponseCallback<List<MessageResult>> receiveCallback = new MessageListCallback(this);
	private ResponseCallback<BaseBean> deleteCallback = new MessageClearCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_message);
	}

	@Override
	protected void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_message_receive);

	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleRightText.setText("清空");
		rightButton.setOnClickListener(new MessageClearClickListener(this));
		titleText.setText("消息通知");

		// BOTH allows pulling from the top and from the bottom of the list, and each pull is
		// reported to MessageRefreshListener.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new MessageRefreshListener(this));
		messageAdapter = new MessageAdapter(this, messages);
		refreshListView.setAdapter(messageAdapter);

		// Fetches the first page as soon as the list and adapter are in place.
		loadMessages();
	}

	public void loadMessages() {
		// Any page below 1 is clamped to 1, so a fresh activity with page 0 asks for page=1.
		if (currentPage < 1) {
			currentPage = 1;
		}
		MessageParser parser = new MessageParser();
		HttpRequest req = new ApiRequest(this, "login/pushs.shtml", parser, HttpMethod.get);
		req.addParam("token", "1")
				.addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
				.addParam("page", currentPage + "").addParam("count", "10");
		sendRequest(req, true, receiveCallback, "加载中....");
	}

	// 点击清空
	protected void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否清除推送消息？");
		builder.setNegativeButton("否", new DismissDialogListener(this));
		builder.setPositiveButton("是", new MessageDialogConfirmListener(this));
		builder.create().show();
	}

	/**
	 * Sends the clear request for the stored user id; nothing here changes the local list, so any
	 * update is left to deleteCallback.
	 */
	final void deleteMessages() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest req = new ApiRequest(this, "login/delPushs.shtml", parser, HttpMethod.get);
		req.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""));
		sendRequest(req, true, deleteCallback, "加载中....");
	}
}
