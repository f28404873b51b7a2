/*
 * Draws a draggable handle and an optional text bubble beside a RecyclerView, and keeps both in
 * step with the list in two directions. Dragging goes through onTouchEvent, which moves the handle
 * and bubble with setViewPositions and then turns the finger's y into an adapter position that
 * setRecyclerViewPosition scrolls to. Scrolling the list by any other means reaches
 * mScrollListener, which maps the scroll offset to a track y and reuses setViewPositions. The
 * isTouching flag keeps that listener from moving the handle during a drag, and mViewHeight from
 * onSizeChanged is the track length both paths measure against. Until setRecyclerView is called, a
 * drag still moves the handle but scrolls nothing.
 */
package com.av.ol.kitchenapp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.FastScrollSectionIndexer;

public class FastScroller extends FrameLayout {

    /**
     * Fade time in milliseconds, used both for showing and for hiding the bubble.
     */
    private static final int BUBBLE_ANIM_DURATION = 100;
    /**
     * Pixels of slack at the bottom of the track: once the handle's bottom edge comes within this
     * distance of the view's bottom, the drag maps to the last item.
     */
    private static final int TRACK_SNAP_RANGE = 5;

    private View mHandleView;
    private TextView mBubbleView;
    private RecyclerView mRecyclerView;

    /**
     * Read from the fastscroller_track_height dimension rather than measured, and used only by the
     * bottom-snap test in setRecyclerViewPosition.
     */
    private int mHandleHeight;
    /**
     * Track length in pixels, kept current by onSizeChanged; it is zero until the first size
     * change.
     */
    private int mViewHeight;
    private boolean isTouching = false;
    /**
     * When null, dragging still scrolls the list but no bubble is shown.
     */
    private FastScrollSectionIndexer sectionIndexer;
    /**
     * The bubble's current fade, or null once a hide has ended or been cancelled.
     */
    private ViewPropertyAnimator bubbleAnimator;

    public FastScroller(Context context) {
        super(context);

        this.layout(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.layout(context);
    }

    /**
     * Width is forced to wrap content whatever the caller or layout XML asked for.
     */
    @Override
    public void setLayoutParams(@NonNull ViewGroup.LayoutParams params) {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        super.setLayoutParams(params);
    }

    /**
     * Disabling also removes the view from layout, and while disabled the scroll listener stops
     * moving the handle.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // If the event occurred outside of the handle, ignore it.
                if (event.getX() < (mHandleView.getX() - ViewCompat.getPaddingStart(mHandleView))) {
                    // Returning false on a down leaves the gesture unclaimed, so the later move
                    // and up events are not delivered to this view.
                    return false;
                }

                // Cancelling a running hide fires its cancel callback, which sets the bubble GONE;
                // showBubble then finds it hidden and fades it back in, instead of the hide
                // finishing mid-drag and hiding it.
                cancelAnimation(bubbleAnimator);
                if (sectionIndexer != null) {
                    showBubble();
                }

                // Keeps parent views from taking over the gesture while the handle is dragged.
                requestDisallowInterceptTouchEvent(true);
                setHandleSelected(true);
                // fall through to position the handle at the touch point
            case MotionEvent.ACTION_MOVE:
                // The handle is placed first, because setRecyclerViewPosition reads the handle's
                // new y for its top and bottom snaps.
                final float y = event.getY();
                setViewPositions(y);
                setRecyclerViewPosition(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives interception back to parent views, and clearing isTouching lets the scroll
                // listener move the handle again.
                requestDisallowInterceptTouchEvent(false);
                setHandleSelected(false);
                hideBubble();
                return true;
        }

        return super.onTouchEvent(event);
    }

    private void hideBubble() {
        if (isViewVisible(mBubbleView)) {
            // Both end and cancel set the bubble GONE and clear bubbleAnimator, so an interrupted
            // fade still leaves the bubble hidden.
            bubbleAnimator = mBubbleView.animate()
                    .alpha(0.0f)
                    .setDuration(BUBBLE_ANIM_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBubbleView.setVisibility(View.GONE);
                            bubbleAnimator = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            mBubbleView.setVisibility(View.GONE);
                            bubbleAnimator = null;
                        }
                    });
        }
    }

    private void cancelAnimation(ViewPropertyAnimator bubbleAnimator) {
        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }
    }

    private void showBubble() {
        if (!isViewVisible(mBubbleView)) {
            mBubbleView.setVisibility(View.VISIBLE);
            // A view's animator keeps its last listener, so setListener(null) is needed; without
            // it, the hide listener would set the bubble GONE when this fade-in ends.
            bubbleAnimator = mBubbleView.animate().alpha(1f).setDuration(BUBBLE_ANIM_DURATION)
                    .setListener(null);
        }
    }

    private boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        mViewHeight = h;
    }

    /**
     * Maps a touch y to an adapter position. Example: itemCount 50, mViewHeight 600 and y 120 give
     * proportion 0.2 and position 10, or 50 - 10 = 40 when the layout is reversed.
     */
    private void setRecyclerViewPosition(float y) {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            int itemCount = mRecyclerView.getAdapter().getItemCount();
            float proportion;

            // The first item is chosen as soon as the handle is clamped against the top, and the
            // last once it is within TRACK_SNAP_RANGE of the bottom, so the finger does not have
            // to reach the very edge.
            if (mHandleView.getY() == 0) {
                proportion = 0f;
            } else if (mHandleView.getY() + mHandleHeight >= mViewHeight - TRACK_SNAP_RANGE) {
                proportion = 1f;
            } else {
                proportion = y / (float) mViewHeight;
            }

            // At proportion 1, roundedPos equals itemCount, one past the last index; the clamp
            // below brings it back to itemCount - 1.
            int roundedPos = Math.round(proportion * itemCount);
            int targetPos = mRecyclerView != null
                    && mRecyclerView.getLayoutManager() != null
                    && isLayoutReversed(mRecyclerView.getLayoutManager())
                    ? itemCount - roundedPos
                    : roundedPos;

            // Yields -1 when the adapter is empty
            int currentPos = getValueInRange(0, itemCount - 1, targetPos);
            // The list is scrolled with or without a section indexer; only the bubble needs one.
            if (currentPos != -1) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(currentPos);
                }
            }
            if (sectionIndexer != null && currentPos != -1) {
                String bubbleText = sectionIndexer.getSectionText(currentPos);
                // Empty section text hides the bubble rather than leaving a blank one on screen.
                if (!CommonStringUtils.isEmpty(bubbleText)) {
                    if (mBubbleView.getVisibility() != View.VISIBLE) {
                        mBubbleView.setVisibility(View.VISIBLE);
                    }
                    mBubbleView.setText(bubbleText);
                } else if (mBubbleView.getVisibility() == View.VISIBLE) {
                    mBubbleView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setSectionIndexer(@Nullable FastScrollSectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    /**
     * Returns a y in pixels along the track, not a fraction. Example: offset 500, range 2100 and
     * mViewHeight 600 give max 1500, so the y is 600 * 500 / 1500 = 200.
     */
    private float getScrollProportion(RecyclerView recyclerView) {
        final int scrolledY = recyclerView.computeVerticalScrollOffset();
        final float totalRange = recyclerView.computeVerticalScrollRange();
        final int currentRange = mViewHeight;
        float max = totalRange - currentRange;
        // When the content fits inside the view, max is zero or negative; using 1 avoids dividing
        // by zero.
        if (max <= 0) {
            max = 1;
        }
        return (mViewHeight * ((float) scrolledY / max));
    }

    /**
     * Clamps value to [min, max]; when max is below min, max wins.
     */
    private int getValueInRange(int min, int max, int value) {
        int minimum = Math.max(min, value);
        return Math.min(minimum, max);
    }

    /**
     * Centres the handle on y and puts the bubble's bottom edge at y, each clamped inside the
     * track. Example: mViewHeight 600, a 40 px handle and y 590 give 570, clamped to 560.
     */
    private void setViewPositions(float y) {
        final int bubbleHeight = mBubbleView.getMeasuredHeight();
        final int handleHeight = mHandleView.getMeasuredHeight();
        final int bubblePos = getValueInRange(0, mViewHeight - bubbleHeight - (handleHeight / 2), (int) (y - bubbleHeight));
        final int handlePos = getValueInRange(0, mViewHeight - handleHeight, (int) (y - (handleHeight / 2)));

        mBubbleView.setY(bubblePos);
        mHandleView.setY(handlePos);
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it is covered by the first branch; any
     * other manager counts as not reversed.
     */
    private boolean isLayoutReversed(@NonNull RecyclerView.LayoutManager layoutManager) {
        boolean isLayoutReversed = false;

        if (layoutManager instanceof LinearLayoutManager) {
            isLayoutReversed = ((LinearLayoutManager) layoutManager).getReverseLayout();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            isLayoutReversed = ((StaggeredGridLayoutManager) layoutManager).getReverseLayout();
        }

        return isLayoutReversed;
    }

    private void setHandleSelected(boolean isTouching) {
        mHandleView.setSelected(isTouching);
        this.isTouching = isTouching;
    }

    /**
     * Both constructor paths end here, so the other methods can rely on mHandleView and
     * mBubbleView having been looked up.
     */
    private void layout(Context context) {
        inflate(context, R.layout.view_fastscroller, this);

        mHandleHeight = getContext().getResources().
                getDimensionPixelSize(R.dimen.fastscroller_track_height);
        mHandleView = findViewById(R.id.fastscroller_handle);
        mBubbleView = findViewById(R.id.fastscroll_bubble);
    }

    /**
     * The listener stays registered on this RecyclerView until detachRecyclerView is called.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mScrollListener);
    }

    public void detachRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView = null;
        }
    }

    /**
     * It is built as a field initializer, so it already exists when any constructor body runs and
     * before setRecyclerView can register it.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Skipped during a drag, so the handle stays under the finger instead of following the
            // scroll the drag itself causes.
            if (isEnabled() && !isTouching) {
                setViewPositions(getScrollProportion(recyclerView));
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (!isEnabled()) {
                return;
            }
        }
    };
}
