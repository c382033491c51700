/*
 * Full-screen pager for browsing pictures. The intent supplies a list of paths (keyPaths), whether
 * they are network URLs or local files (keyType), and the page to open first ("rank"). initData
 * turns each path into an ImageView, hands the list to a PicturePagerAdapter and sets a "current /
 * total" indicator that PictureLookPageListener then follows. Clicking a picture goes to
 * PictureLookCloseListener and a long press goes to PictureLongClickListener. The popup built in
 * showPopupWindow passes its bitmap to a save listener and also offers a cancel entry.
 */
package com.renvifen.cookies.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.adapter.PicturePagerAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureLookActivity extends BaseActivity {
    List<ImageView> imageViews = new ArrayList<ImageView>();

    ViewPager pager;

    /**
     * Stays empty unless the intent carries a non-empty list, which gives a pager with no pages.
     */
    ArrayList<String> paths = new ArrayList<String>();

    TextView pageIndicator;

    PopupWindow popupWindow;

    private int displayType;

    public static final String keyPaths = "key_paths";
    public static final String keyType = "key_type";
    /**
     * Default when keyType is absent. Any value other than these two still adds an ImageView for
     * each path, but loads no image into it.
     */
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_LOCAL = 2;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_picture_look);
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.vp_picture_look);
        pageIndicator = (TextView) findViewById(R.id.tv_current_page);
    }

    @Override
    protected void initListeners() {
        pager.setOnTouchListener(new PictureLookTouchListener(this));
    }

    protected void showPopupWindow(final Bitmap bitmap) {
        View popupWindowView = getLayoutInflater().inflate(
                R.layout.activity_popwindow, null, false);
        // 创建PopupWindow实例，宽高均为MATCH_PARENT
        popupWindow = new PopupWindow(popupWindowView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setFocusable(true);
        popupWindowView.setOnTouchListener(new PictureLookDismissTouchListener(this));
        TextView saveView = (TextView) popupWindowView
                .findViewById(R.id.tv_popwindow_1);
        TextView cancelView = (TextView) popupWindowView
                .findViewById(R.id.tv_popwindow_2);
        // The save listener gets the bitmap captured when the popup was built, not whatever page
        // is shown later.
        saveView.setOnClickListener( new PictureSaveClickListener(this,bitmap));

        cancelView.setOnClickListener(new PopupDismissClickListener(this));
    }

    void saveBitmap(File file, Bitmap bitmap) {
        BufferedOutputStream bufferedOutputStream;
        try {
            bufferedOutputStream = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting. compress returns false instead of throwing
            // when encoding fails, which selects the second toast.
            boolean isCompressed = bitmap.compress(
                    Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.close();
            if (isCompressed) {
                // The message joins AppConfig.imageDownloadCacheDir with the file's name; the
                // file's own parent directory is not used.
                showToast("已保存至 " + AppConfig.imageDownloadCacheDir + "/"
                        + file.getName());
            } else {
                showToast("图片压缩失败");
            }

        } catch (IOException e) {
            // On a write failure only the stack trace is logged and no toast is shown.
            e.printStackTrace();
        }
    }

    private void togglePopupWindow(Bitmap whichBitmap) {
        // A popup that already exists is dismissed; a new one is built only while the field is
        // still null.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            showPopupWindow(whichBitmap);
        }
    }

    private void addImageView(String path) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ScaleType.CENTER_INSIDE);
        if(displayType == TYPE_NETWORK){
            CookieApplication.getInstance().displayImage(path, imageView);
        }else if(displayType == TYPE_LOCAL){
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // decodeFile returns null for a missing or undecodable file, which leaves the view
            // empty but still paged.
            if(bitmap != null)
                imageView.setImageBitmap(bitmap);
        }
        imageView.setOnLongClickListener(new PictureLongClickListener(this,path,imageView));
        imageView.setOnClickListener(new PictureLookCloseListener(this));
        imageViews.add(imageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ArrayList<String> temp = getIntent().getStringArrayListExtra(keyPaths);
        if (temp != null && temp.size() > 0) {
            paths = temp;
        }
        // Read before the loop below because addImageView branches on displayType.
        displayType = getIntent().getIntExtra(keyType, TYPE_NETWORK);
        for (int i = 0; i < paths.size(); i++) {
            addImageView(paths.get(i));
        }
        PicturePagerAdapter adapter = new PicturePagerAdapter(imageViews);
        pager.setAdapter(adapter);
        // ViewPager clamps the start page into range. With 5 paths, a rank of 2 shows "3 / 5" and
        // a rank of 9 shows "5 / 5".
        pager.setCurrentItem(getIntent().getIntExtra("rank", 0));
        pageIndicator.setText((pager.getCurrentItem() + 1) + " / "
                + paths.size());
        pager.setOnPageChangeListener(new PictureLookPageListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Called after finish so the zoom animations replace the default exit transition.
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

}
