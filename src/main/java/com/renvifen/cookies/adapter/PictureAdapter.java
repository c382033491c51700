/*
 * Shows the locally picked bitmaps while a post is being composed, and opens a full-screen viewer
 * when one is tapped. bitmaps drives the row count and the images shown. paths is passed whole to
 * the viewer along with the tapped position, so the two lists are expected to line up index by
 * index.
 */
package com.renvifen.cookies.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.PictureLookCondenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表的时候本地的条目图片适配器
 */
public class PictureAdapter extends BaseAdapter {

    private Context context;
    private List<Bitmap> bitmaps;
    private ArrayList<String> paths;

    public PictureAdapter(Context context, List<Bitmap> bitmaps, ArrayList<String> paths) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // bitmaps must be non-null, because the count is read from it directly.
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Bitmap bitmap = (Bitmap) getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imageview_conden_create, null);
        }

        imageView = (ImageView) convertView.findViewById(R.id.itemImage);


        imageView.setImageBitmap(bitmap);

        // A new listener is set on each bind, replacing the one left from the view's previous
        // position, so a recycled view opens the right picture.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureLook(position);
            }
        });

        return convertView;
    }

    ImageView imageView;

    /***
     *图片放大查看
     */
    final void openPictureLook(int position) {

        // The context must be an Activity. After starting the viewer it is cast to Activity to set
        // the zoom transition, and any other context makes that cast throw ClassCastException.
        Intent intent = new Intent(context, PictureLookCondenActivity.class);

        intent.putStringArrayListExtra("key_paths", paths);
        intent.putExtra("key_type", PictureLookCondenActivity.TYPE_LOCAL);
        // The viewer gets the full path list, the local-source type flag, and the tapped index
        // under "rank".
        intent.putExtra("rank", position);


        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

    }

}
