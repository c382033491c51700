/*
 * Every screen registers with the shared AppManager in onCreate and leaves it in onDestroy, which
 * is what lets AppManager close screens. sendRequest is the common network path: it runs the
 * HttpRequest on TaskExecutor, maps an IOException to NetError and any other exception to
 * ParseError, and hands off to deliver. deliver posts the outcome to the main looper, dismisses
 * the dialog and runs the callback there. loadingDialog and cancelled are single fields shared by
 * all the requests of one screen.
 */
package com.renvifen.cookies.activity;

import java.io.IOException;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvifen.cookies.AppManager;
import com.renvifen.cookies.R;
import com.renvifen.cookies.executor.TaskExecutor;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.Logger;
import com.tencent.android.tpush.XGPushConfig;

/**
 * Base of every screen. onCreate runs the hooks in this order: initLayout (sets the content
 * view), the title bar's views are looked up, initViews, initListeners, initData.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Cancelled comes only from deliver, for a request sent with showDialog whose dialog the user
	 * cancelled.
	 */
	public enum ResultStatus {
		Success, NetError, ParseError, Cancelled
	}

	public interface ResponseCallback<T> {
		void onResult(T result, ResultStatus status);
	}

	/**
	 * getClass() gives the concrete subclass's name, which callbacks such as
	 * PasswordVerifyCallback also use as their log tag.
	 */
	public final String TAG = getClass().getSimpleName();

	public Dialog loadingDialog;

	/** Raised by BaseCancelListener when the user cancels the loading dialog. */
	boolean cancelled;

	/** The push token, sent with the login requests. */
	String deviceToken;

	final AppManager activityStack = AppManager.getInstance();

	// The title bar (layout/title_bar); each stays null where the layout has none.
	protected TextView titleText;
	protected LinearLayout titleLeftLayout;
	protected ImageView leftImage;
	protected View rightButton;
	protected ImageView rightImage;
	protected TextView titleRightText;
	protected View llTitleLike;
	protected ImageView titleLikeIcon;

	/**
	 * Bound to the main looper, so deliver runs callbacks on the UI thread whichever thread
	 * finished the request.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityStack.addActivity(this);
		// Read before the hooks run, so initData and later requests can already use deviceToken.
		deviceToken = XGPushConfig.getToken(this);
		initLayout();
		// Looked up only after initLayout has set the content view, and before initViews, so
		// subclasses can use these fields in every later hook.
		titleText = (TextView) findViewById(R.id.tv_title);
		titleLeftLayout = (LinearLayout) findViewById(R.id.ll_title_left);
		leftImage = (ImageView) findViewById(R.id.iv_title_left);
		rightButton = findViewById(R.id.ll_title_right);
		rightImage = (ImageView) findViewById(R.id.iv_title_right);
		titleRightText = (TextView) findViewById(R.id.tv_title_right);
		llTitleLike = findViewById(R.id.ll_title_right2);
		titleLikeIcon = (ImageView) findViewById(R.id.iv_title_right2);
		// Only layouts with ll_title_left get the listener that closes the screen.
		if (titleLeftLayout != null) {
			titleLeftLayout.setOnClickListener(new BaseActivityCloseListener(this));
		}
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		activityStack.removeActivity(this);
		super.onDestroy();
	}

	protected void initLayout() {
	}

	protected void initViews() {
	}

	protected void initListeners() {
	}

	protected void initData() {
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public <T> void sendRequest(HttpRequest request, boolean showDialog, ResponseCallback<T> callback) {
		// Sent with a null dialog message.
		sendRequest(request, showDialog, callback, null);
	}

	/**
	 * Sends the request off the main thread, parses the answer with the request's parser and hands
	 * the result to the callback on the main thread. With showDialog a cancellable loading dialog
	 * shows the message until then; once cancelled, the answer arrives as Cancelled.
	 */
	public <T> void sendRequest(final HttpRequest request, final boolean showDialog,
			final ResponseCallback<T> callback, String message) {
		if (showDialog) {
			// Reset per dialog request, so a cancel from an earlier request does not turn this one
			// into Cancelled.
			cancelled = false;
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage(message);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new BaseCancelListener(this));
			dialog.show();
			loadingDialog = dialog;
		}
		TaskExecutor.getInstance().submitTask(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				ResultStatus status;
				try {
					// An IOException thrown by the parser is also reported as NetError, because
					// that catch comes first.
					result = request.getParser().parse(request.execute());
					status = ResultStatus.Success;
				} catch (IOException e) {
					Logger.debug(TAG, "网络请求失败--->" + request.getUrl() + " " + e);
					status = ResultStatus.NetError;
				} catch (Exception e) {
					Logger.debug(TAG, "解析失败--->" + request.getUrl() + " " + e);
					status = ResultStatus.ParseError;
				}
				// Runs on failure too, with a null result, so the callback always fires exactly
				// once.
				deliver(showDialog, callback, result, status);
			}
		});
	}

	private <T> void deliver(final boolean showDialog, final ResponseCallback<T> callback, final Object result,
			final ResultStatus status) {
		handler.post(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				// The isShowing check skips a dialog the user has already cancelled.
				if (showDialog && loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// Once cancelled, even a successful response is replaced by null and Cancelled;
				// requests without showDialog are never cancelled.
				if (showDialog && cancelled) {
					callback.onResult(null, ResultStatus.Cancelled);
				} else {
					// The cast is unchecked: T must match what the request's parser returns, or
					// the callback fails when it uses the result.
					callback.onResult((T) result, status);
				}
			}
		});
	}
}
