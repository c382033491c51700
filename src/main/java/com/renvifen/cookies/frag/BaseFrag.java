/*
 * Shared base for the app's fragments. onCreate caches the host activity and its application
 * context, subclasses assign rootView when they inflate their layout, and findView then looks up
 * child views inside that root. The title-bar, container and icon fields start null and are filled
 * only by subclasses that look them up.
 */
package com.renvifen.cookies.frag;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class BaseFrag extends Fragment {

    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Activity activity;

    protected Application application;

    protected View rootView;

    protected TextView titleText;
    protected TextView infoText;

    protected LinearLayout rightContainer;
    protected LinearLayout leftContainer;
    protected LinearLayout bottomContainer;

    protected ImageView leftIcon;
    protected ImageView rightIcon;
    protected ImageView extraIcon;
    protected TextView subtitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        application = (Application) activity.getApplicationContext();
    }

    /**
     * Subclasses must assign rootView before calling this; if it is still null, this throws a
     * NullPointerException instead of returning null.
     */
    protected View findView(int id) {
        if (rootView == null) {
            throw new NullPointerException("你的Fragment视图没有初始化");
        }
        return rootView.findViewById(id);
    }

    protected void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
