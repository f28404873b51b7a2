package com.av.ol.common.recyclerviews.managers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scroll to a position takes about the given time, however far
 * the position is.
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private final int duration;

    /**
     * @param duration length of a smooth scroll in milliseconds
     */
    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        this.duration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The distance is estimated from the first visible row's size and the rows between.
        int firstVisible = findFirstVisibleItemPosition();
        View firstView = firstVisible == RecyclerView.NO_POSITION ? null : findViewByPosition(firstVisible);
        int rowSize = firstView == null ? 0 : (getOrientation() == VERTICAL ? firstView.getHeight() : firstView.getWidth());
        final int distance = Math.max(1, Math.abs(position - firstVisible) * rowSize);

        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // Milliseconds per pixel, so that the whole distance takes the duration.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return (float) duration / distance;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
