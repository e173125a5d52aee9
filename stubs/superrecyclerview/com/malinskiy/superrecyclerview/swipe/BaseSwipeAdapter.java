// Stand-in for SuperRecyclerView's swipe support
// (com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter): a RecyclerView adapter that keeps
// which rows are swiped open. Swiping itself is a drawing detail; the rows are plain views.
package com.malinskiy.superrecyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseSwipeAdapter<VH extends BaseSwipeAdapter.BaseSwipeableViewHolder>
        extends RecyclerView.Adapter<VH> implements SwipeItemManagerInterface {
    private final Set<Integer> openPositions = new HashSet<>();
    private Mode mode = Mode.Single;

    public static class BaseSwipeableViewHolder extends RecyclerView.ViewHolder {
        public BaseSwipeableViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void openItem(int position) {
        if (mode == Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
        openPositions.clear();
    }
}
