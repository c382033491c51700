/*
 * Displays a placeholder fragment that inflates layout_dynamic and puts a fixed message text into
 * its tv_content view.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvifen.cookies.R;

public class MyMsgFrag extends BaseFrag{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_dynamic, container, false);
		((TextView)findView(R.id.tv_content)).setText("这里是消息");
		return rootView;
	}

}
