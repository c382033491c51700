/*
 * Hosts the app's four main tabs as fragments in one container. The layout step also turns on
 * debug logging for the push service and registers the application context with it. initData adds
 * the magazine fragment on the first call and only shows it on later calls. The four tab views
 * share one click listener built around this instance. hideFragments hides each fragment already
 * created so that a single one can be shown, and exiting with Back needs two presses within two
 * seconds.
 */
package com.renvifen.cookies.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvifen.cookies.AppManager;
import com.renvifen.cookies.R;
import com.renvifen.cookies.frag.CondensationFragment;
import com.renvifen.cookies.frag.GameFragment;
import com.renvifen.cookies.frag.MagazineFragment;
import com.renvifen.cookies.frag.MyFragment;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class MainActivity extends BaseActivity {
    public static final String TAG = MainActivity.class.getSimpleName();
    LinearLayout recommendTab;
    LinearLayout communityTab;
    LinearLayout wishlistTab;
    LinearLayout profileTab;

    FragmentManager fragmentManager;
    /**
     * Holds the time of the last back press that showed the exit toast, in milliseconds from
     * System.currentTimeMillis.
     */
    private long lastBackTime;
    MagazineFragment magazineFragment;
    CondensationFragment condensationFragment;
    GameFragment gameFragment;
    MyFragment myFragment;
    private View.OnClickListener tabClickListener = new MainTabClickListener(
            this);

    /**
     * True until the first back press; after that, only the timing check in onKeyDown decides
     * between showing the toast and exiting.
     */
    private boolean firstBackPress = true;

    /**
     * The null checks let this run before all the tabs exist; only fragments already created are
     * hidden, and the caller still has to show one and commit.
     */
    void hideFragments(FragmentTransaction transaction) {
        if (magazineFragment != null) {
            transaction.hide(magazineFragment);
        }
        if (condensationFragment != null) {
            transaction.hide(condensationFragment);
        }
        if (gameFragment != null) {
            transaction.hide(gameFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
        // 开启logcat输出，方便debug，发布时请关闭
        XGPushConfig.enableDebug(this, true);
        // 传递的参数为ApplicationContext
        XGPushManager.registerPush(getApplicationContext());
    }

    @Override
    protected void initViews() {
        recommendTab = (LinearLayout) findViewById(R.id.ll_main_btm_recommend);
        communityTab = (LinearLayout) findViewById(R.id.ll_main_btm_community);
        wishlistTab = (LinearLayout) findViewById(R.id.ll_main_btm_wishlist);
        profileTab = (LinearLayout) findViewById(R.id.ll_main_btm_profile);
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // On the first call the magazine fragment is created, added to the container and
        // committed, and the first two child views of the recommend tab are marked selected.
        if (magazineFragment == null) {
            magazineFragment = MagazineFragment.newInstance();
            // 如果MagazineFragment为空，则创建一个并添加到界面上
            transaction.add(R.id.fragment_content, magazineFragment).commit();
            recommendTab.getChildAt(0).setSelected(true);
            recommendTab.getChildAt(1).setSelected(true);
        } else {
            // 如果MagazineFragment不为空，则直接将它显示出来
            transaction.show(magazineFragment).commit();
        }

    }

    @Override
    protected void initListeners() {
        recommendTab.setOnClickListener(tabClickListener);
        communityTab.setOnClickListener(tabClickListener);
        wishlistTab.setOnClickListener(tabClickListener);
        profileTab.setOnClickListener(tabClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (firstBackPress) {
                showToast("再按一次退出程序");
                lastBackTime = System.currentTimeMillis();
                firstBackPress = false;
            } else {
                // Example: a press at 1000 ms records 1000; a press at 2500 ms is 1500 ms later,
                // not above 2000, so the app exits, while a press at 3500 ms shows the toast again
                // and restarts the window.
                if ((System.currentTimeMillis() - lastBackTime) > 2000) {
                    showToast("再按一次退出程序");
                    lastBackTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance().exitApp(MainActivity.this);
                }
            }
            // Back is always consumed, so the default back handling never finishes this activity.
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
