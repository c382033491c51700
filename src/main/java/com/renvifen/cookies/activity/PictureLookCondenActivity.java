/*
 * Picture pager with a title bar. Paths, load type and start page ("rank") come from the intent,
 * each path becomes an ImageView in a PicturePagerAdapter, and PictureCondenPageListener follows
 * page changes. The left title area goes to PictureCondenCloseListener, the right title view to
 * PictureCondenMenuListener, and the back key finishes the screen. The adapter, view list, paths
 * and currentPosition are package-private fields that those listeners can reach through the
 * activity passed to them.
 */
package com.renvifen.cookies.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.PicturePagerAdapter;
import com.renvifen.cookies.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class PictureLookCondenActivity extends BaseActivity {
    PicturePagerAdapter adapter;
    List<ImageView> imageViews = new ArrayList<ImageView>();

    ViewPager pager;
    LinearLayout titleLeftLayout;
    TextView titleRightView;
    ArrayList<String> paths = new ArrayList<String>();

    TextView pageIndicator;
    ConfirmDialog confirmDialog;

    private int displayType;
    /**
     * Read from "rank" in initViews and used as the opening page in initData, so initViews must
     * run first.
     */
    int currentPosition;

    public static final String keyPaths = "key_paths";
    public static final String keyType = "key_type";
    public static final String keyDeleteNum = "key_delete_num";
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_LOCAL = 2;
    /**
     * Built with this activity when the activity object is constructed, before any view exists.
     */
    View.OnClickListener imageClickListener = new PictureCondenDeleteListener(this);


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_picture_look_conden);
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.vp_picture_look);
        pageIndicator = (TextView) findViewById(R.id.tv_current_page);
        titleRightView = (TextView) findViewById(R.id.tv_title_right);
        titleLeftLayout = (LinearLayout) findViewById(R.id.ll_title_left);
        currentPosition = getIntent().getIntExtra("rank", 0);
    }

    @Override
    protected void initListeners() {
        pager.setOnTouchListener(new PictureCondenTouchListener(this));
        titleLeftLayout.setOnClickListener(new PictureCondenCloseListener(this));
        titleRightView.setOnClickListener(new PictureCondenMenuListener(this));
    }


    private void addImageView(String path) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ScaleType.CENTER_INSIDE);
        if(displayType == TYPE_NETWORK){
            CookieApplication.getInstance().displayImage(path, imageView);
        }else if(displayType == TYPE_LOCAL){
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if(bitmap != null)
                imageView.setImageBitmap(bitmap);
        }

        // A tap on a picture goes to PictureCondenBackListener. Unlike PictureLookActivity, there
        // is no long-press handler.
        imageView.setOnClickListener(new PictureCondenBackListener(this));
        imageViews.add(imageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ArrayList<String> temp = getIntent().getStringArrayListExtra(keyPaths);
        // An empty or missing list keeps the initial empty paths, so the pager has no pages.
        if (temp != null && temp.size() > 0) {
            paths = temp;
        }
        displayType = getIntent().getIntExtra(keyType, TYPE_NETWORK);
        for (int i = 0; i < paths.size(); i++) {
            addImageView(paths.get(i));
        }
        // Kept in a field, unlike in PictureLookActivity, so code holding this activity can reach
        // the adapter after setup.
        adapter = new PicturePagerAdapter(imageViews);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPosition);
        // The indicator is 1-based: opening at position 0 with 4 paths shows "1 / 4".
        pageIndicator.setText((pager.getCurrentItem() + 1) + " / "
                + paths.size());
        pager.setOnPageChangeListener(new PictureCondenPageListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Applied after finish so the zoom animations replace the default exit transition.
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

}
