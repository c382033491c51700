/*
 * A full-width popup whose two buttons both report to the listener passed in, which tells them
 * apart by view id.
 */
package com.renvifen.cookies.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renvifen.cookies.R;

/**
 * 底部弹出的确认菜单: "删除" (R.id.btn_pick_photo) 和 "取消" (R.id.btn_confirm_cancel)。
 * Both buttons go to the listener given; it decides what each does and dismisses the window.
 */
public class ConfirmDialog extends PopupWindow {

	public ConfirmDialog(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		// Inflated with a null parent because the PopupWindow supplies the container, so the root
		// layout params in the XML are ignored.
		View menuView = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
		menuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.btn_confirm_cancel).setOnClickListener(itemsOnClick);
		setContentView(menuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable with a background, so the back key and a touch outside close the window.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
