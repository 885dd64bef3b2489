/*
 * Wraps one child view and moves it up or down with moveTo, which keeps offset, the child's
 * translation and both bars in step. onInterceptTouchEvent takes over a drag only after modeFor
 * picks a direction the child cannot scroll in. onTouchEvent then follows the finger and, on
 * release, starts a refresh or a load, or springs back. Load more can also start from
 * checkLastRow, which runs on each scroll change and layout. The refreshing and loading flags
 * block new pulls until the caller clears them.
 */
package com.caltatra.superrefreshlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局, 包住布局里的唯一子 View (列表)。头部和尾部在代码里建。
 * 子 View 在顶部时下拉过头部高度松手即刷新; 加载更多开着时, 子 View 到底后上拉过尾部高度松手,
 * 或列表滚到能看见最后一行, 即加载更多。调用方收到回调、数据回来后用 finishRefresh/finishLoadMore 收起。
 */
public class SuperRefreshLayout extends FrameLayout {
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    /**
     * Height of the header and footer in pixels, and also the pull distance that arms a refresh or
     * load.
     */
    private final int barHeight;
    /**
     * A drag shorter than this, in pixels, never picks a pull mode.
     */
    private final int touchSlop;
    private TextView header;
    private TextView footer;
    private View target;
    private RefreshListener listener;
    /**
     * Y of the last down event, relative to this layout; each move measures its drag from here.
     */
    private float downY;
    /**
     * Positive while the header shows, negative while the footer shows, 0 at rest; only moveTo
     * writes it.
     */
    private float offset;
    /**
     * 0, PULL_DOWN or PULL_UP. Once set it stays for the rest of the gesture, and it is reset on
     * down, up and cancel.
     */
    private int pullMode;
    /**
     * While either flag is true, modeFor returns 0 and checkLastRow does nothing.
     */
    private boolean refreshing;
    private boolean loading;
    private boolean loadMore = true;

    /**
     * Posted, so the listener runs on a later turn of the message loop rather than inside the
     * layout or scroll callback that started the load.
     */
    private final Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRefreshLoadMore(SuperRefreshLayout.this);
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkLastRow();
                }
            };

    public interface RefreshListener {
        void onRefresh(SuperRefreshLayout superRefreshLayout);

        void onRefreshLoadMore(SuperRefreshLayout superRefreshLayout);
    }

    public SuperRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50dp converted to pixels and truncated by the cast: density 2.0 gives 100, density 2.625
        // gives 131.
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires a child declared in XML. Index 0 is read before the bars are appended, so it is
        // still that child.
        target = getChildAt(0);
        header = addBar("下拉刷新", Gravity.TOP);
        footer = addBar("上拉加载更多", Gravity.BOTTOM);
        // Puts the header just above the top edge and the footer just below the bottom edge, both
        // hidden.
        moveTo(0);
    }

    private TextView addBar(String text, int gravity) {
        TextView bar = new TextView(getContext());
        bar.setText(text);
        bar.setTextColor(Color.GRAY);
        bar.setGravity(Gravity.CENTER);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    /**
     * 子 View 下移 offset (负数为上移), 头部/尾部跟着露出。
     */
    private void moveTo(float offset) {
        this.offset = offset;
        target.setTranslationY(offset);
        // Example with barHeight 100 and offset 60: the child is at +60, the header at -40 so its
        // lower 60 px show, and the footer at 160.
        header.setTranslationY(offset - barHeight);
        footer.setTranslationY(offset + barHeight);
        // Only the bar on the pulled side is visible; at 0 both are hidden.
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 显示头部并立即刷新。
     */
    public void autoRefresh() {
        // A second call during a refresh does not fire onRefresh again; the call still runs while
        // a load is shown.
        if (!refreshing) {
            refreshing = true;
            header.setText("正在刷新...");
            // Holds the child one bar down so the whole header stays visible until finishRefresh.
            moveTo(barHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
    }

    private void startLoadMore() {
        // Set before the post so that checkLastRow and modeFor start nothing else in the meantime.
        loading = true;
        footer.setText("正在加载...");
        moveTo(-barHeight);
        post(loadMoreTask);
    }

    public void finishRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
        // While a load is still shown, the position is left for finishLoadMore to reset.
        if (!loading) {
            moveTo(0);
        }
    }

    public void finishLoadMore() {
        loading = false;
        footer.setText("上拉加载更多");
        if (!refreshing) {
            moveTo(0);
        }
    }

    /**
     * 打开或关闭加载更多(默认打开)。
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * 列表已往下滚过、最后一行露出时自动加载更多。
     */
    private void checkLastRow() {
        if (!(target instanceof AbsListView) || !loadMore || loading || refreshing || listener == null) {
            return;
        }
        AbsListView list = (AbsListView) target;
        int count = list.getCount();
        // Loads only when the last row is visible and the list is scrolled away from its top, so a
        // list that fits on screen never auto-loads. Example: 20 items, last visible position 19,
        // scrolled down, so it loads.
        if (count > 0 && list.getLastVisiblePosition() == count - 1 && list.canScrollList(-1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Also checked after each layout, so a load can start when rows change without any scroll.
        checkLastRow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the observer drops this view when it leaves
        // the window.
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        removeCallbacks(loadMoreTask);
        super.onDetachedFromWindow();
    }

    /**
     * 按拖动方向决定这次是下拉还是上拉, 0 表示交给子 View。
     */
    private int modeFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        // Example with touchSlop 16: dy 10 gives 0, and dy 20 with the child at its top gives
        // PULL_DOWN. Pulling up also needs loadMore to be on and the child at its bottom.
        if (dy > touchSlop && !canScroll(-1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && loadMore && !canScroll(1)) {
            return PULL_UP;
        }
        return 0;
    }

    private boolean canScroll(int direction) {
        // A negative direction means toward the top.
        return target instanceof AbsListView ? ((AbsListView) target).canScrollList(direction)
                : target.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Each gesture starts with no mode; returning false lets the child receive the down
            // event.
            pullMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullMode == 0) {
            pullMode = modeFor(ev.getY() - downY);
        }
        // Once this returns true, the rest of the gesture comes to onTouchEvent and the child gets
        // a cancel.
        return pullMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The content moves at half the finger's speed: a finger 240 px below downY gives an
        // offset of 120.
        float half = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumes the down event, for example a touch on empty
                // space.
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The mode is still unset when this view received the gesture directly rather than
                // by intercepting it.
                if (pullMode == 0) {
                    pullMode = modeFor(half * 2);
                }
                if (pullMode == PULL_DOWN) {
                    // Clamped at 0, so dragging back past the start point stops at rest instead of
                    // showing the footer.
                    moveTo(Math.max(0, half));
                    // The text flips at one bar height of offset, which is two bar heights of
                    // finger travel.
                    header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
                } else if (pullMode == PULL_UP) {
                    moveTo(Math.min(0, half));
                    footer.setText(-offset >= barHeight ? "释放加载更多" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past one bar height, the action starts and its bar stays out; below that, the
                // child springs back unless a refresh or load is already showing.
                if (pullMode == PULL_DOWN && offset >= barHeight) {
                    autoRefresh();
                } else if (pullMode == PULL_UP && -offset >= barHeight) {
                    startLoadMore();
                } else if (!refreshing && !loading) {
                    moveTo(0);
                }
                pullMode = 0;
                break;
            default:
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
