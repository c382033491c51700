/*
 * Switches a single content container between two fragments, one for attention and one for fans,
 * driven by two title tabs. Each fragment is created the first time its tab is picked and is then
 * only hidden and shown, so it keeps its state across switches. hideFragments hides whichever
 * fragments exist before the chosen one is added or shown, so only one is ever visible. initData
 * opens on the attention tab.
 */
package com.renvifen.cookies.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.frag.MyAttentionFrag;
import com.renvifen.cookies.frag.MyFansFrag;

/**
 * 我的交流
 */
public class MyCommunictionActivity extends BaseActivity implements View.OnClickListener {

    private MyAttentionFrag attentionFragment;
    private MyFansFrag fansFragment;

    private TextView attentionTab;
    private TextView fansTab;
    private FragmentManager fragmentManager;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_communication);
    }

    @Override
    protected void initViews() {
        attentionTab = (TextView) findViewById(R.id.tv_switch_title_left);
        fansTab = (TextView) findViewById(R.id.tv_switch_title_right);
        // titleLeftLayout is looked up again in initListeners, but no click listener is attached
        // to it in this class.
        titleLeftLayout = (LinearLayout) findViewById(R.id.ll_title_left);
    }

    @Override
    protected void initListeners() {
        titleLeftLayout = (LinearLayout) findViewById(R.id.ll_title_left);
        attentionTab.setOnClickListener(this);
        fansTab.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On a first start both fragments are still null, so this hides nothing and the attention
        // branch below runs.
        hideFragments(transaction);

        if (attentionFragment == null) {
            attentionFragment = new MyAttentionFrag();
            // The attention tab is marked selected only when its fragment is first created;
            // fansTab is left unselected.
            transaction.add(R.id.fragment_switcher_content, attentionFragment).commit();
            attentionTab.setSelected(true);
        } else {
            transaction.show(attentionFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // The ll_title_left case closes the screen, and the two tab cases update both tabs'
        // selected state so exactly one tab looks active.
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_switch_title_left:
                attentionTab.setSelected(true);
                fansTab.setSelected(false);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Hiding first keeps the other fragment attached but invisible, so it does not sit
                // on top of the one shown next.
                hideFragments(ft);

                if (attentionFragment == null) {
                    attentionFragment = new MyAttentionFrag();
                    ft.add(R.id.fragment_switcher_content, attentionFragment).commit();
                } else {
                    ft.show(attentionFragment).commit();
                }
                break;
            case R.id.tv_switch_title_right:
                attentionTab.setSelected(false);
                fansTab.setSelected(true);
                ft = fragmentManager.beginTransaction();
                hideFragments(ft);

                // The fans fragment is created lazily on the first tap of the right tab and reused
                // afterwards.
                if (fansFragment == null) {
                    fansFragment = new MyFansFrag();
                    ft.add(R.id.fragment_switcher_content, fansFragment).commit();
                } else {
                    ft.show(fansFragment).commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The null checks are needed because a fragment that was never created cannot be hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (attentionFragment != null) {
            transaction.hide(attentionFragment);
        }
        if (fansFragment != null) {
            transaction.hide(fansFragment);
        }
    }

}
