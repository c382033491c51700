/*
 * Shows one post with its photos and a pageable comment list, and lets the user like it, follow
 * its author, share it and post comments or replies. Each time the activity starts, onStart resets
 * the page to 1 and sends the detail and comment-list requests. Their results come back through
 * the callback objects declared at the bottom, each built with this activity. The click handler
 * either starts the like, follow and comment requests or opens the share, comments, profile and
 * photo screens. onActivityResult reloads the comments after request 1103 and the detail after
 * request 1105. Reply mode is shared by isReplyingToUser, replyTargetUserId and replyUserName, and
 * hideKeyboard resets it once the input is empty.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.CondenReplyAdapter;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.bean.CondenCommentsResult;
import com.renvifen.cookies.bean.CondenDetailResult;
import com.renvifen.cookies.bean.CondenDetailResult.MiddleImageurl;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.parser.CommentListParser;
import com.renvifen.cookies.parser.DetailResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.DensityUtil;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/*
 * @描述：拧成绳的详情页面
 */
public class CondenDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Pull-to-refresh wrapper around the whole page body; its RefreshListener is built with this
	 * activity.
	 */
	PullToRefreshScrollView scrollRefresh;
	ListView lvReplies;
	TextView tvReplyStart;
	ImageView ivUserAvatar;
	TextView tvUserName;
	TextView tvUserDate;
	TextView tvUserAttention;// 关注
	TextView tvStyle;// 运动类型
	TextView tvContent;// 文字内容
	ImageView ivPhoto1;// 图片
	ImageView ivPhoto2;
	ImageView ivPhoto3;
	ImageView ivPhoto4;
	ImageView ivPhoto5;
	ImageView ivPhoto6;
	TextView tvReplyNum;// 评论数
	TextView tvLikeNum;
	RelativeLayout rlCommentBar;
	LinearLayout llProfile;// 人物简历

	EditText etCommentInput;
	TextView tvConfirm;

	ImageView ivReplyIcon;
	ImageView ivLikeIcon;
	ImageView ivFavoriteIcon;
	ImageView ivShareIcon;
	ImageView ivViewIcon;
	// 详情静态数据
	String favoriteState;
	/**
	 * Sent unchanged as the "friendship" parameter of the follow request.
	 */
	String friendship;
	String ownerNickname;
	String ownerAvatarUrl;
	String publishDate;
	String sportStyle;
	String tweetContent;
	String tweetImageUrl;
	String photo1Url, photo2Url, photo3Url, photo4Url, photo5Url, photo6Url;
	/**
	 * Photo count and per-photo heights for the six fixed photo slots ivPhoto1 to ivPhoto6.
	 */
	int photoCount;
	int photo1Height;
	int photo2Height;
	int photo3Height;
	int photo4Height;
	int photo5Height;
	int photo6Height;
	// 用户信息
	String currentUserId;
	/**
	 * Author's user id: the follow target, the "uid" passed to the share screen and the profile
	 * opened from the avatar.
	 */
	String ownerUserId;
	/**
	 * Sent as "targetUserId" only when isReplyingToUser is true.
	 */
	String replyTargetUserId;
	private String tweetId;
	// 网络请求状态
	int pageIndex;
	/**
	 * Either "0" or "1"; onClick flips it before toggleLike sends it as "isLike".
	 */
	String likeState = "0";// 点赞状态,表示是否点了赞
	String replyUserName;// 被评论人姓名
	/**
	 * Selects reply mode in submitComment; hideKeyboard clears it when the input is left empty.
	 */
	boolean isReplyingToUser = false;
	/**
	 * Built in initViews over the comments list. Field initializers all run at construction,
	 * before initViews, so that list is already non-null there even though it is declared further
	 * down.
	 */
	CondenReplyAdapter commentAdapter;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_conden_detail);
	}

	@Override
	protected void initViews() {
		// 初始化评论列表
		scrollRefresh = (PullToRefreshScrollView) findViewById(R.id.sv_conden_detail_body);
		// BOTH makes pulling down and pulling up each fire the refresh listener.
		scrollRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		scrollRefresh.setOnRefreshListener(new RefreshListener(this));
		commentAdapter = new CondenReplyAdapter(CondenDetailActivity.this,
				comments);
		lvReplies = (ListView) findViewById(R.id.lv_conden_detail_reply);
		lvReplies.setAdapter(commentAdapter);
		tvContent = (TextView) findViewById(R.id.tv_conden_detail_content);
		tvReplyNum = (TextView) findViewById(R.id.tv_conden_detail_reply_num);
		tvStyle = (TextView) findViewById(R.id.tv_conden_detail_style);
		tvReplyStart = (TextView) findViewById(R.id.tv_conden_detail_reply_start);
		tvUserName = (TextView) findViewById(R.id.tv_conden_detail_user_name);
		tvUserDate = (TextView) findViewById(R.id.tv_conden_detail_user_date);
		tvUserAttention = (TextView) findViewById(R.id.tv_conden_detail_user_attention);
		tvConfirm = (TextView) findViewById(R.id.tv_comments_conden_confirm);
		ivUserAvatar = (ImageView) findViewById(R.id.iv_conden_detail_user);
		ivPhoto1 = (ImageView) findViewById(R.id.iv_conden_detail_1);
		ivPhoto2 = (ImageView) findViewById(R.id.iv_conden_detail_2);
		ivPhoto3 = (ImageView) findViewById(R.id.iv_conden_detail_3);
		ivPhoto4 = (ImageView) findViewById(R.id.iv_conden_detail_4);
		ivPhoto5 = (ImageView) findViewById(R.id.iv_conden_detail_5);
		ivPhoto6 = (ImageView) findViewById(R.id.iv_conden_detail_6);
		etCommentInput = (EditText) findViewById(R.id.et_comments_conden_content);
		etCommentInput.addTextChangedListener(commentTextWatcher);
		rlCommentBar = (RelativeLayout) findViewById(R.id.rl_comments_conden);
		llProfile = (LinearLayout) findViewById(R.id.ll_conden_detail_profile);
		// Falls back to an empty string when no user id is stored.
		currentUserId = (String) PreferenceHelper.getInstance().get(this,
				"key_userid", "");
		// Null if the launching intent carried no "tweetId" extra.
		tweetId = getIntent().getStringExtra("tweetId");

	}

	@Override
	protected void initListeners() {
		llTitleLike.setOnClickListener(this);
		tvReplyStart.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		tvUserAttention.setOnClickListener(this);
		ivUserAvatar.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleLikeIcon.setImageResource(R.drawable.btn_like_conden_normal);
		rightImage.setImageResource(R.drawable.btn_share_normal);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_right:
			Intent toShareWindow = new Intent(this, CondenShareActivity.class);
			toShareWindow.putExtra("isFavorites", favoriteState);
			toShareWindow.putExtra("tweetId", tweetId);
			toShareWindow.putExtra("uid", ownerUserId);
			// Request code 1105 makes onActivityResult reload the detail after a RESULT_OK return.
			startActivityForResult(toShareWindow, 1105);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.ll_title_right2:
			// Any value other than "0" or "1" is left as it is and sent unchanged.
			if (likeState.equals("0")) {
				likeState = "1";
			} else if (likeState.equals("1")) {
				likeState = "0";
			}
			toggleLike();

			break;
		case R.id.tv_conden_detail_user_attention:
			toggleAttention();
			break;
		case R.id.tv_conden_detail_reply_start:
			Intent toComments = new Intent(this, CommentsActivity.class);
			toComments.putExtra("tweetId", tweetId);
			// Request code 1103 makes onActivityResult reload the comment list after a RESULT_OK
			// return.
			startActivityForResult(toComments, 1103);
			break;
		// 转到内容提供者的个人详情界面
		case R.id.iv_conden_detail_user:
			Intent toPersonShow = new Intent(this, PersonShowActivity.class);
			toPersonShow.putExtra("uid", ownerUserId);
			startActivity(toPersonShow);
			break;
		// 拧成绳详情页提交评论
		case R.id.tv_comments_conden_confirm:
			// Only exactly empty text is rejected; text made only of spaces is still submitted.
			if("".equals(etCommentInput.getText().toString())){
				showToast("评论不能为空");
				return;
			}
			submitComment();
			break;
		default:
			break;
		}
	}

	// 为详情页创建的提交评论请求
	private void submitComment() {
		// The uid is read fresh from preferences and the tweetId from the intent, not from the
		// cached fields.
		BaseBeanParser baseBeanParser = new BaseBeanParser();
		HttpRequest submitRequest = new ApiRequest(this,
				"coagulate/commentCoagulate.shtml", baseBeanParser,
				HttpRequest.HttpMethod.post);
		submitRequest
				.addParam("token", "1")
				.addParam(
						"uid",
						(String) PreferenceHelper.getInstance().get(this,
								"key_userid", ""))
				.addParam("tweetId",
						getIntent().getStringExtra("tweetId"));

		try {
			// In reply mode the text is prefixed before encoding. For example, replying to "A"
			// with "hi" sends the URL-encoded form of "回复A:hi" together with targetUserId.
			if (isReplyingToUser) {
				submitRequest.addParam("targetUserId", replyTargetUserId)
						.addParam(
								"tweetContent",
								URLEncoder.encode("回复" + replyUserName + ":"
										+ etCommentInput.getText().toString(),
										"UTF-8"));

			} else {
				submitRequest.addParam(
						"tweetContent",
						URLEncoder.encode(etCommentInput.getText().toString(),
								"UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The server answer is handled by commentSubmitCallback.
		sendRequest(submitRequest, true, commentSubmitCallback, "加载中....");
	}

	/**
	 * @描述：“关注”的网络请求以及回调方法
	 */
	public void toggleAttention() {
		BaseBeanParser baseBeanParser = new BaseBeanParser();
		HttpRequest attentionRequest = new ApiRequest(this,
				"coagulate/payAttentionTo.shtml", baseBeanParser,
				HttpRequest.HttpMethod.post);
		attentionRequest.addParam("token", "1")
				.addParam("uid", currentUserId)
				.addParam("targetUserId", ownerUserId)
				.addParam("friendship", friendship);
		// The answer is handled by attentionCallback.
		sendRequest(attentionRequest, true, attentionCallback, "加载中....");
	}

	/**
	 * @描述：“喜欢”的网络请求以及回调方法
	 */
	public void toggleLike() {
		BaseBeanParser baseBeanParser = new BaseBeanParser();
		HttpRequest likeRequest = new ApiRequest(this,
				"coagulate/orderGreat.shtml", baseBeanParser, HttpRequest.HttpMethod.post);
		likeRequest.addParam("token", "1")
				.addParam("uid", currentUserId)
				.addParam("tweetId", getIntent().getStringExtra("tweetId"))
				.addParam("isLike", likeState);
		// Passes false as the second argument, where every other request here passes true; the
		// answer goes to likeCallback.
		sendRequest(likeRequest, false, likeCallback, "加载中....");
	}

	/**
	 * @描述：加载详情数据
	 */
	public void loadDetail() {
		DetailResultParser detailResultParser = new DetailResultParser();
		HttpRequest detailRequest = new ApiRequest(this,
				"coagulate/coagulateDetail.shtml", detailResultParser,
				HttpRequest.HttpMethod.get);
		detailRequest.addParam("token", "1")
				.addParam("uid", currentUserId)
				.addParam("tweetId", getIntent().getStringExtra("tweetId"));
		// The answer is handled by detailCallback.
		sendRequest(detailRequest, true, detailCallback, "加载中....");
	}

	// 根据获得的图片宽高比例,计算出长宽,设置显示高度
	void setImageHeight(MiddleImageurl image, ImageView iv) {
		// Any exception, including a view with no layout params yet, is printed and leaves the
		// view's height unchanged.
		int height = 0;
		try {
			height = DensityUtil.getScaledHeight(CondenDetailActivity.this,
					image.width, image.height);
			iv.getLayoutParams().height = height;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 根据获得的图片宽高比例,计算出长宽,获取计算后的高度
	final int computeImageHeight(MiddleImageurl image, ImageView iv) {
		// Returns 0 when getScaledHeight throws, so callers get a zero height rather than an
		// exception.
		int height = 0;
		try {
			height = DensityUtil.getScaledHeight(CondenDetailActivity.this,
					image.width, image.height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return height;
	}

	/**
	 * @描述：点击评论输入框之外区域时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only a new press is checked, so moves and releases pass straight through.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, event)) {
				hideKeyboard(v.getWindowToken());
			}
		}

		// Always passes the event on, so the touched view still gets it after the keyboard closes.
		return super.dispatchTouchEvent(event);
	}

	private boolean isTouchOutsideEditText(View v, MotionEvent event) {
		// Only a focused EditText counts. Its window rectangle is compared with strict bounds, so
		// with left 0 and width 100, x = 100 counts as outside.
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * @描述：隐藏软键盘
	 * @param token
	 */
	private void hideKeyboard(IBinder token) {
		// A null token means there is no focused window to hide the keyboard from.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
			// Reply mode is dropped only when nothing was typed, so a half-written reply keeps its
			// target.
			if ("".equals(etCommentInput.getText().toString())) {
				etCommentInput.setHint("输入评论...");
				isReplyingToUser = false;
			}

		}
	}

	/**
	 * @描述：刷新及加载更多时请求加载评论数据
	 */
	public void loadComments() {
		// Keeps the page at 1 or above; each request asks for 20 comments.
		if (pageIndex < 1) {
			pageIndex = 1;
		}
		CommentListParser commentListParser = new CommentListParser();
		HttpRequest requestCommentList = new ApiRequest(this,
				"coagulate/commentaryList.shtml", commentListParser,
				HttpRequest.HttpMethod.get);
		requestCommentList
				.addParam("token", "1")
				.addParam(
						"uid",
						(String) PreferenceHelper.getInstance().get(this,
								"key_userid", ""))
				.addParam("page", "" + pageIndex).addParam("count", "20")
				.addParam("tweetId", getIntent().getStringExtra("tweetId"));
		// The answer is handled by commentListCallback.
		sendRequest(requestCommentList, true, commentListCallback, "加载中....");
	}

	/**
	 * @描述：TextWatcher实现类,判断是否输入内容
	 */
	TextWatcher commentTextWatcher = new InputWatcher(this);

	/**
	 * @描述：跳转到照片展示界面
	 */
	public void toLook(View v) {
		// The URL list follows the order of middleImages, and "rank" is the tapped slot's index, 0
		// to 5. A view outside the six slots leaves "rank" unset.
		ArrayList<String> imagePaths = new ArrayList<String>();
		if (middleImages != null && middleImages.size() > 0) {
			for (MiddleImageurl middleImage : middleImages) {
				imagePaths.add(middleImage.imageUrl);
			}
		}
		Intent toLook = new Intent(this, PictureLookActivity.class);
		// imagePaths 传入所有图片的url
		toLook.putStringArrayListExtra("key_paths", imagePaths);
		toLook.putExtra("key_type", PictureLookActivity.TYPE_NETWORK);
		// 传入点击的图片的位置
		switch (v.getId()) {
		case R.id.iv_conden_detail_1:
			toLook.putExtra("rank", 0);
			break;
		case R.id.iv_conden_detail_2:
			toLook.putExtra("rank", 1);
			break;
		case R.id.iv_conden_detail_3:
			toLook.putExtra("rank", 2);
			break;
		case R.id.iv_conden_detail_4:
			toLook.putExtra("rank", 3);
			break;
		case R.id.iv_conden_detail_5:
			toLook.putExtra("rank", 4);
			break;
		case R.id.iv_conden_detail_6:
			toLook.putExtra("rank", 5);
			break;
		default:
			break;
		}
		startActivity(toLook);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK returns change nothing on the page.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1103) {
				loadComments();
			}
			if (requestCode == 1105) {
				loadDetail();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs when returning from the share, comments or profile screens, so those
		// returns refetch page 1 and the detail as well.
		pageIndex = 1;
		loadDetail();
		loadComments();
	}

	/**
	 * @描述：提交评论回调方法
	 */
	private ResponseCallback<BaseBean> commentSubmitCallback = new CondenCommentCallback(
			this);

	/**
	 * @描述：“关注”的网络请求回调方法
	 */
	private ResponseCallback<BaseBean> attentionCallback = new FollowToggleCallback(
			this);
	/**
	 * @描述：“喜欢”的网络请求回调方法
	 */
	private ResponseCallback<BaseBean> likeCallback = new LikeToggleCallback(
			this);

	/**
	 * @描述：内容详情中中间图实体类
	 */
	public ArrayList<MiddleImageurl> middleImages = new ArrayList<CondenDetailResult.MiddleImageurl>();

	/**
	 * @描述：请求详情初始内容数据的回调方法
	 */
	private ResponseCallback<CondenDetailResult> detailCallback = new DetailResultCallback(
			this);
	// 评论列表
	List<CondenCommentsResult> comments = new ArrayList<CondenCommentsResult>();

	/**
	 * @描述：加载评论数据的回调方法
	 */
	private ResponseCallback<List<CondenCommentsResult>> commentListCallback = new CommentsResultCallback(
			this);

}
