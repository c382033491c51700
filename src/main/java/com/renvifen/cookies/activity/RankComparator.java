package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.ResultGameDetailResult;

import java.util.Comparator;

class RankComparator implements Comparator {

    final GameResultDetailActivity activity;
    RankComparator(GameResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        int output = 0;
        ResultGameDetailResult left = (ResultGameDetailResult) lhs;
        ResultGameDetailResult right = (ResultGameDetailResult) rhs;

        // Ranks are numeric strings compared as ints, in ascending order, so "2" comes before "10"
        // where string order would reverse them. A null, empty or non-numeric rank sorts last.
        if (rankOf(left.rank) < rankOf(right.rank)) {
            output = -1;
        } else if (rankOf(left.rank) != rankOf(right.rank)){
            if (rankOf(left.rank) > rankOf(right.rank)) {
                output = 1;
            }
        }
        return output;
    }

    private static int rankOf(String rank) {
        try {
            return Integer.parseInt(rank);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
