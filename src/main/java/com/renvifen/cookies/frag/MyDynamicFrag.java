/*
 * Shows a placeholder layout whose content text is set in code; findView works because rootView is
 * assigned first.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvifen.cookies.R;

/**
 * @Description 动态
 */
public class MyDynamicFrag extends BaseFrag {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_dynamic, container, false);
        TextView text = (TextView) findView(R.id.tv_content);
        text.setText("这里是动态");
        return rootView;
    }
}
