/*
 * Refresh layout that steps aside for horizontal gestures. onInterceptTouchEvent notes where a
 * touch went down. Once a move runs further sideways than down and past the touch slop, it stops
 * intercepting for the rest of that gesture.
 */
package com.raldatro.wjh.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖向下拉的 SwipeRefreshLayout: 横向滑动(如横幅翻页)留给子 View。
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Set by the move that proves the gesture sideways, and cleared only on the next ACTION_DOWN.
     */
    private boolean sideways;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16 px, a move 30 px across and 10 down counts as sideways. One
                // only 10 across stays with the refresh logic.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // Down events and undecided moves still reach super, so the refresh layout sees the start
        // of every gesture.
        return super.onInterceptTouchEvent(ev);
    }
}
