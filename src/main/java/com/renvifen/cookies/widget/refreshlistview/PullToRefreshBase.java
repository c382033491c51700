/*
 * A vertical layout that wraps a subclass-made scrollable view between two hidden text indicators
 * and turns a vertical drag at either end into a refresh request. onInterceptTouchEvent only
 * watches until startPullIfReady finds a vertical move past the slop at a usable end. From then on
 * it takes the gesture, onTouchEvent updates the indicator, and on release endPull calls the
 * listener. refreshing blocks new pulls until the caller invokes onRefreshComplete.
 */
package com.renvifen.cookies.widget.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器: 包着一个可滚动的视图, 在它滚到顶部时下拉或滚到底部时上拉,
 * 拉过一段距离后松手即通知监听器。刷新状态一直保持到调用 onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/** 下拉刷新和上拉加载都可以 */
		BOTH,
		/** 只能下拉刷新 */
		PULL_FROM_START
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** A pull counts once the finger has moved this far, in dp. */
	private static final int PULL_DISTANCE_DP = 60;

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private final int touchSlop;
	/**
	 * 60 dp in pixels, e.g. 120 at density 2.0.
	 */
	private final int pullDistance;

	/** A view created without setMode can page at once, so pulling up works from the start. */
	private Mode mode = Mode.BOTH;
	private OnRefreshListener2<T> listener;

	private float initialX;
	private float initialY;
	/** 0: no pull, 1: pulling down from the top, -1: pulling up from the end. */
	private int pullDirection;
	/**
	 * Set when a pull is released far enough; while true, startPullIfReady starts nothing.
	 */
	private boolean refreshing;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The inner view takes the layout's padding too (below), so it is applied there only.
		setPadding(0, 0, 0, 0);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density + 0.5f);

		headerView = createIndicator(context);
		footerView = createIndicator(context);
		// Called from the constructor before subclass fields are initialised, so
		// createRefreshableView may only use its arguments.
		refreshableView = createRefreshableView(context, attrs);
		// The inner view takes the layout's attributes (columns, dividers, padding); the id stays on
		// this wrapper, which is what findViewById returns.
		refreshableView.setId(View.NO_ID);

		addHeaderIndicator(headerView);
		// super.addView skips addView overrides such as the ScrollView subclass's forwarding.
		// Height 0 with weight 1 gives the inner view whatever height the indicators leave.
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Puts the pull-down indicator above the refreshable view; a list puts it in its header row. */
	protected void addHeaderIndicator(View indicator) {
		super.addView(indicator, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView createIndicator(Context context) {
		TextView indicator = new TextView(context);
		indicator.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
		indicator.setPadding(0, padding, 0, padding);
		indicator.setTextColor(0xFF666666);
		indicator.setVisibility(View.GONE);
		return indicator;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Ends the refreshing state and hides the indicators. */
	public void onRefreshComplete() {
		refreshing = false;
		pullDirection = 0;
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialX = ev.getX();
			initialY = ev.getY();
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pullDirection == 0) {
				startPullIfReady(ev);
			}
			break;
		default:
			break;
		}
		// true takes the rest of the gesture from the inner view; until then the inner view
		// scrolls normally.
		return pullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when the inner view does not take the touch, e.g. an empty ScrollView.
			initialX = ev.getX();
			initialY = ev.getY();
			pullDirection = 0;
			// Claims the gesture so later moves arrive here, unless a refresh is running.
			return !refreshing;
		case MotionEvent.ACTION_MOVE:
			if (pullDirection == 0) {
				startPullIfReady(ev);
			} else {
				showPull(ev.getY() - initialY);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pullDirection != 0) {
				endPull(ev.getY() - initialY);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (pullDirection != 0) {
				// An interrupted pull is dropped: the indicators are hidden and no listener is
				// called.
				onRefreshComplete();
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private void startPullIfReady(MotionEvent ev) {
		if (refreshing) {
			return;
		}
		float dy = ev.getY() - initialY;
		// Ignores moves within the slop and moves more sideways than vertical; dy 40 with dx 50
		// stays a horizontal swipe.
		if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - initialX)) {
			return;
		}
		// A downward drag needs the top. An upward drag needs BOTH mode and an inner view that
		// cannot scroll further down.
		if (dy > 0 && isReadyForPullStart()) {
			pullDirection = 1;
		} else if (dy < 0 && mode == Mode.BOTH && !refreshableView.canScrollVertically(1)) {
			pullDirection = -1;
		} else {
			return;
		}
		showPull(dy);
	}

	/** Whether the refreshable view is at its top, where a pull down starts. */
	protected boolean isReadyForPullStart() {
		return !refreshableView.canScrollVertically(-1);
	}

	private void showPull(float dy) {
		// Multiplying by the direction makes the distance positive either way: dy -130 while
		// pulling up (-1) gives 130, past a 120 px threshold.
		boolean farEnough = dy * pullDirection >= pullDistance;
		if (pullDirection > 0) {
			headerView.setText(farEnough ? "松开刷新" : "下拉刷新");
			headerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setText(farEnough ? "松开加载" : "上拉加载更多");
			footerView.setVisibility(View.VISIBLE);
		}
	}

	private void endPull(float dy) {
		// Released too early: the pull is reset without notifying anyone.
		if (dy * pullDirection < pullDistance) {
			onRefreshComplete();
			return;
		}
		// The indicator stays visible with its busy text until onRefreshComplete.
		refreshing = true;
		if (pullDirection > 0) {
			headerView.setText("正在刷新...");
			if (listener != null) {
				listener.onPullDownToRefresh(this);
			}
		} else {
			footerView.setText("正在加载...");
			if (listener != null) {
				listener.onPullUpToRefresh(this);
			}
		}
	}
}
