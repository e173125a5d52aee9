// Stand-in for SuperRecyclerView (com.malinskiy.superrecyclerview.OnMoreListener): asked for the
// next page when the user scrolls near the end of the list.
package com.malinskiy.superrecyclerview;

public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
