/*
 * Switches one content container between a dynamics fragment and a messages fragment, driven by
 * two title tabs. A fragment is created on its first selection and is afterwards only hidden or
 * shown, which keeps its state. Every switch hides all existing fragments first, then adds or
 * shows the chosen one in the same transaction. The left title layout closes the screen, and the
 * right title layout only shows a toast.
 */
package com.renvifen.cookies.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.frag.MyDynamicFrag;
import com.renvifen.cookies.frag.MyMsgFrag;

public class MyDynamicActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private TextView leftTab;
	private TextView rightTab;
	private MyDynamicFrag dynamicFragment;
	private MyMsgFrag msgFragment;
	private FragmentManager fragmentManager;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_my_dynamic);
	}

	@Override
	protected void initViews() {
		leftLayout = (LinearLayout) findViewById(R.id.ll_title_left);
		rightLayout = (LinearLayout) findViewById(R.id.ll_title_right);
		leftTab = (TextView) findViewById(R.id.tv_switch_title_left);
		rightTab = (TextView) findViewById(R.id.tv_switch_title_right);
	}

	@Override
	protected void initListeners() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
	}

	@Override
	protected void initData() {

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();

		hideFragments(ft);

		// When the activity first starts, the dynamics fragment is always null, so it is added and
		// the left tab is marked selected.
		if (dynamicFragment == null) {
			dynamicFragment = new MyDynamicFrag();
			ft.add(R.id.fragment_switcher_content, dynamicFragment).commit();
			leftTab.setSelected(true);
		} else {
			ft.show(dynamicFragment).commit();
		}
	}

	/**
	 * 隐藏所有fragments
	 */
	private void hideFragments(FragmentTransaction ft) {
		if (dynamicFragment != null) {
			ft.hide(dynamicFragment);
		}
		if (msgFragment != null) {
			ft.hide(msgFragment);
		}
	}


	@Override
	public void onClick(View v) {
		// The two tab cases set both tabs' selected flags, so exactly one tab looks active after
		// every tap.
		switch (v.getId()) {
		case R.id.ll_title_left:
			finish();
			break;
		case R.id.tv_switch_title_left:
			leftTab.setSelected(true);
			rightTab.setSelected(false);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			hideFragments(ft);

			if (dynamicFragment == null) {
				dynamicFragment = new MyDynamicFrag();
				ft.add(R.id.fragment_switcher_content, dynamicFragment).commit();
			} else {
				ft.show(dynamicFragment).commit();
			}
			break;
		case R.id.tv_switch_title_right:
			leftTab.setSelected(false);
			rightTab.setSelected(true);
			ft = fragmentManager.beginTransaction();
			hideFragments(ft);

			if (msgFragment == null) {
				msgFragment = new MyMsgFrag();
				ft.add(R.id.fragment_switcher_content, msgFragment).commit();
			} else {
				ft.show(msgFragment).commit();
			}
			break;
		// The right title area only shows a toast; it does not start a request or another screen.
		case R.id.ll_title_right:
			showToast("点击了添加");
			break;
		default:
			break;
		}
	}


}
