/*
 * Holds a touch listener that uses a GestureDetector to turn taps on RecyclerView rows into item
 * clicks.
 */
package net.vellaro.ubang.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Helpers for RecyclerView lists.
 */
public class RecyclerUtils {

    /**
     * Reports a tap on a row of the list it is added to, with the row's view and adapter
     * position. Scrolls and long presses are not taps, and touches are never consumed, so the
     * rows' own click listeners still work.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private final OnItemClickListener mListener;
        private final GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // Only onSingleTapUp returns true, so the detector's onTouchEvent is true only on the
            // ACTION_UP that ends a tap; drags and long presses give false.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // The row is looked up at the event's coordinates; a tap on empty space below the last
            // row finds no child and reports nothing.
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (mGestureDetector.onTouchEvent(e) && childView != null && mListener != null) {
                // The position can be RecyclerView.NO_POSITION while the row is being removed or
                // right after the adapter changes.
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Returning false never intercepts, so the gesture still reaches the rows and still
            // scrolls the list.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
