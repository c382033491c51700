/*
 * Sends one comment. CommentsClickListener calls submitComment, which rejects empty text, builds a
 * POST ApiRequest and sends it through BaseActivity.sendRequest behind a loading dialog.
 * CommentResultCallback then receives the parsed BaseBean.
 */
package com.renvifen.cookies.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 写评论页面: one comment on the post given by the "tweetId" extra. On success it returns
 * RESULT_OK (CommentResultCallback), and the detail screen reloads its comments.
 */
public class CommentsActivity extends BaseActivity {
	EditText contentInput;
	TextView sendView;

	/**
	 * Built once per screen and reused by every send.
	 */
	private ResponseCallback<BaseBean> commentCallback = new CommentResultCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_comments);
	}

	@Override
	protected void initViews() {
		contentInput = (EditText) findViewById(R.id.et_comments_content);
		sendView = (TextView) findViewById(R.id.tv_comments_send);
	}

	@Override
	protected void initListeners() {
		sendView.setOnClickListener(new CommentsClickListener(this));
	}

	@Override
	protected void initData() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleText.setText("评论");
	}

	void submitComment() {
		String text = contentInput.getText().toString();
		// Only exactly empty text is rejected; text of spaces only is sent.
		if ("".equals(text)) {
			showToast("评论不能为空");
			return;
		}
		HttpRequest request = new ApiRequest(this, "coagulate/commentCoagulate.shtml",
				new BaseBeanParser(), HttpRequest.HttpMethod.post);
		try {
			// uid falls back to "" when no user id is stored, and tweetId is null when the extra
			// is missing; the content is URL-encoded as UTF-8.
			request.addParam("token", "1")
					.addParam("uid", (String) PreferenceHelper.getInstance().get(this, "key_userid", ""))
					.addParam("tweetId", getIntent().getStringExtra("tweetId"))
					.addParam("tweetContent", URLEncoder.encode(text, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendRequest(request, true, commentCallback, "加载中....");
	}
}
