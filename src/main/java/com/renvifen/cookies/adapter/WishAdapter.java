/*
 * Fills a list with wish rows, each with a cover, title, read count, intro, join count, a join
 * button and up to five avatars of users who joined. getView reuses the row and fills a ViewHolder
 * stored as the view's tag. It shows one avatar slot per user, up to five, hides the remaining
 * slots, and hands clicks to WishItemClickListener and WishJoinClickListener. Both listeners reach
 * this adapter's context and wishType through package-private fields. wishType decides which
 * details screen a cover click opens.
 */
package com.renvifen.cookies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.WishResult;

import java.util.List;

/****
 * Wish Adapter
 */
public class WishAdapter extends BaseAdapter {

    /**
     * Held by reference and must be non-null, because getCount reads its size directly.
     */
    private List<WishResult> wishes;
    /**
     * Package-private so the click listeners in this package can start activities and show toasts
     * with it.
     */
    Context context;
    /**
     * Read by WishItemClickListener: 1, 2 and 3 open the current, my and old wish screens. Any
     * other value makes cover clicks do nothing.
     */
    int wishType;

    public WishAdapter(Context context, List<WishResult> wishes,int wishType) {
        this.context = context;
        this.wishes = wishes;
        this.wishType = wishType;
    }

    @Override
    public int getCount() {
        return wishes.size();
    }

    /***
     * 获取item对象
     */
    public WishResult getWish(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; ListView only passes
        // positions below getCount.
        return wishes.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getWish(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        WishResult wish = getWish(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wish_lv, null);
            holder = new ViewHolder();//布局控件的声明
            // The holder is attached as the tag when the view is created, and its fields are
            // filled below for new and reused views alike.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These lookups run on every call, even when the holder came from the tag, so each holder
        // field always points into this convertView.
        holder.titleImage = (ImageView) convertView.findViewById(R.id.iv_item_wish_title);
        holder.joinImage1 = (ImageView) convertView.findViewById(R.id.iv_wish_join_1);
        holder.joinImage2 = (ImageView) convertView.findViewById(R.id.iv_wish_join_2);
        holder.joinImage3 = (ImageView) convertView.findViewById(R.id.iv_wish_join_3);
        holder.joinImage4 = (ImageView) convertView.findViewById(R.id.iv_wish_join_4);
        holder.joinImage5 = (ImageView) convertView.findViewById(R.id.iv_wish_join_5);
        holder.titleText = (TextView) convertView.findViewById(R.id.tv_item_wish_title);
        holder.readCountText = (TextView) convertView.findViewById(R.id.tv_wish_title_read_count);
        holder.introText = (TextView) convertView.findViewById(R.id.tv_item_wish_intro);
        holder.joinCountText = (TextView) convertView.findViewById(R.id.tv_wish_join_count);
        holder.joinMeText = (TextView) convertView.findViewById(R.id.tv_wish_join_me);


        //加载用户头像
        int size = wish.users.size();

        // wish.users must be non-null. Sizes 0 to 5 each have their own case, and a larger list
        // takes the else branch. For example, 3 users fill slots one to three and hide slots four
        // and five.
        if (size >= 0 && size <= 5) {

            switch (size) {

                case 0:

                    // INVISIBLE rather than GONE keeps the space of empty slots, so the row layout
                    // does not shift with the user count.
                    holder.joinImage1.setVisibility(View.INVISIBLE);
                    holder.joinImage2.setVisibility(View.INVISIBLE);
                    holder.joinImage3.setVisibility(View.INVISIBLE);
                    holder.joinImage4.setVisibility(View.INVISIBLE);
                    holder.joinImage5.setVisibility(View.INVISIBLE);

                    break;
                case 1:

                    // Each case sets every slot to VISIBLE or INVISIBLE explicitly, because a
                    // recycled row may still show the avatars of the wish it displayed before.
                    holder.joinImage1.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(0).profileImaeUrl, holder.joinImage1);

                    holder.joinImage2.setVisibility(View.INVISIBLE);
                    holder.joinImage3.setVisibility(View.INVISIBLE);
                    holder.joinImage4.setVisibility(View.INVISIBLE);
                    holder.joinImage5.setVisibility(View.INVISIBLE);

                    break;
                case 2:
                    holder.joinImage1.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(0).profileImaeUrl, holder.joinImage1);

                    holder.joinImage2.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(1).profileImaeUrl, holder.joinImage2);

                    holder.joinImage3.setVisibility(View.INVISIBLE);
                    holder.joinImage4.setVisibility(View.INVISIBLE);
                    holder.joinImage5.setVisibility(View.INVISIBLE);

                    break;
                case 3:
                    holder.joinImage1.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(0).profileImaeUrl, holder.joinImage1);

                    holder.joinImage2.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(1).profileImaeUrl, holder.joinImage2);

                    holder.joinImage3.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(2).profileImaeUrl, holder.joinImage3);

                    holder.joinImage4.setVisibility(View.INVISIBLE);
                    holder.joinImage5.setVisibility(View.INVISIBLE);

                    break;
                case 4:
                    holder.joinImage1.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(0).profileImaeUrl, holder.joinImage1);

                    holder.joinImage2.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(1).profileImaeUrl, holder.joinImage2);

                    holder.joinImage3.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(2).profileImaeUrl, holder.joinImage3);

                    holder.joinImage4.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(3).profileImaeUrl, holder.joinImage4);

                    holder.joinImage5.setVisibility(View.INVISIBLE);

                    break;
                case 5:
                    holder.joinImage1.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(0).profileImaeUrl, holder.joinImage1);

                    holder.joinImage2.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(1).profileImaeUrl, holder.joinImage2);

                    holder.joinImage3.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(2).profileImaeUrl, holder.joinImage3);

                    holder.joinImage4.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(3).profileImaeUrl, holder.joinImage4);

                    holder.joinImage5.setVisibility(View.VISIBLE);
                    CookieApplication.getInstance().loadImageToView(wish.users.get(4).profileImaeUrl, holder.joinImage5);

                    break;
            }

        } else {

            // With more than five users, the first five are shown and the rest have no slot.
            holder.joinImage1.setVisibility(View.VISIBLE);
            CookieApplication.getInstance().loadImageToView(wish.users.get(0).profileImaeUrl, holder.joinImage1);

            holder.joinImage2.setVisibility(View.VISIBLE);
            CookieApplication.getInstance().loadImageToView(wish.users.get(1).profileImaeUrl, holder.joinImage2);

            holder.joinImage3.setVisibility(View.VISIBLE);
            CookieApplication.getInstance().loadImageToView(wish.users.get(2).profileImaeUrl, holder.joinImage3);

            holder.joinImage4.setVisibility(View.VISIBLE);
            CookieApplication.getInstance().loadImageToView(wish.users.get(3).profileImaeUrl, holder.joinImage4);

            holder.joinImage5.setVisibility(View.VISIBLE);
            CookieApplication.getInstance().loadImageToView(wish.users.get(4).profileImaeUrl, holder.joinImage5);

        }


        //加载心愿 封面
        CookieApplication.getInstance().displayImage(wish.cover, holder.titleImage);

        // A new listener bound to this row's wish is set on every bind, replacing the previous
        // one, so a recycled cover opens the wish it now shows.
        holder.titleImage.setOnClickListener(new WishItemClickListener(this,wish));

        holder.titleText.setText(wish.wishTitle);

        holder.readCountText.setText(wish.readCount);

        holder.introText.setText(wish.wishNote);

        holder.joinCountText.setText(wish.joinCount);

        // The join listener does not depend on the wish, so the join button behaves the same on
        // every row.
        holder.joinMeText.setOnClickListener(new WishJoinClickListener(this));

        return convertView;
    }

    /**
     * There is one holder per row view, and its fields are reassigned on every bind.
     */
    static class ViewHolder {

        ImageView titleImage, joinImage1, joinImage2, joinImage3, joinImage4, joinImage5;

        TextView titleText, readCountText, introText, joinCountText, joinMeText;

    }
}
