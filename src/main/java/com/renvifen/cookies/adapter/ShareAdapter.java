/*
 * Builds the four cells of a share grid, each an icon with a label: moments, friend chat,
 * favourite and report. The liked flag is fixed at construction. It picks between two parallel
 * sets of arrays that differ only in the favourite cell, which shows as already saved when liked
 * is "1".
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;

public class ShareAdapter extends BaseAdapter {

    /**
     * labels, likedLabels, icons and likedIcons are parallel, so index i of each describes the
     * same cell. All four must keep the same length and order.
     */
    private String [] labels = {"朋友圈","微信好友","收藏至喜欢","举报"};
    private String [] likedLabels = {"朋友圈","微信好友","已收藏","举报"};

    private Integer [] icons = {R.drawable.selector_share_btm_friends,
            R.drawable.selector_share_btm_weixin,R.drawable.selector_share_btm_like,
            R.drawable.selector_share_btm_jubao};

    private Integer [] likedIcons = {R.drawable.selector_share_btm_friends,
            R.drawable.selector_share_btm_weixin,R.drawable.selector_share_btm_liked,
            R.drawable.selector_share_btm_jubao};


    private Context context;

    private String liked;

    public ShareAdapter(Context context,String liked){

        this.context = context;
        this.liked = liked;

    }

    @Override
    public int getCount() {
        // The count comes from icons, so positions 0 to 3 are valid for all four arrays.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // No data object backs a cell; each cell is derived only from its position and the liked
        // flag.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh layout is inflated on every call and convertView is ignored, so no state from a
        // recycled cell carries over.
        View itemLayout = View.inflate(context, R.layout.item_share_magazine,null);
        RelativeLayout relativeLayout = (RelativeLayout)itemLayout.findViewById(R.id.relaGrid_share);

        ImageView img = (ImageView)relativeLayout.findViewById(R.id.ItemImage);
        TextView textView = (TextView)relativeLayout.findViewById(R.id.ItemText);

        // The string is compared from the literal side, so a null flag falls to the default set.
        if("1".equals(liked)){
            img.setImageResource(likedIcons[position]);
            textView.setText(likedLabels[position]);
        }else{
            img.setImageResource(icons[position]);
            textView.setText(labels[position]);
        }

        // The RelativeLayout found inside the inflated layout is returned as the cell view, rather
        // than the inflated root.
        return relativeLayout;
    }

}
