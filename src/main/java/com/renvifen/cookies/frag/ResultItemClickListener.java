/*
 * Opens GameResultDetailActivity for a tapped row, passing the id and name of the matching
 * activity from the list given at construction. The list is the fragment's live results list, so
 * it reflects later pages as well.
 */
package com.renvifen.cookies.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvifen.cookies.activity.GameResultDetailActivity;
import com.renvifen.cookies.bean.ActivitysResult;

import java.util.List;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final ResultGameCallback parentCallback;

    /**
     * Held by reference, not copied, so rows appended later can be opened without a new listener.
     */
    private final List items;

    ResultItemClickListener(ResultGameCallback callback, List items) {
        this.parentCallback = callback;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(parentCallback.fragment.getActivity(), GameResultDetailActivity.class);
        // position 1 maps to element 0, so each list index is position minus one; both extras read
        // the same element.
        intent.putExtra("activityId", ((ActivitysResult)items.get(position - 1)).activityId);
        intent.putExtra("activityName", ((ActivitysResult)items.get(position - 1)).activityName);
        parentCallback.fragment.startActivity(intent);
    }
}
