// Replacement for SmartRefreshLayout 1.0.x (not served by any registry): a small working refresh/load-more container.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content child, laid out to fill the layout, and an optional {@link ClassicsFooter}
 * child kept just below the bottom edge.
 * <ul>
 * <li>A downward drag, started while the content (or the scrollable view under the finger) cannot
 * scroll up, pulls the content down; released after {@code TRIGGER_DP} of pull it starts a
 * refresh: {@link OnRefreshListener#onRefresh} is called and the layout stays refreshing until
 * {@link #finishRefresh}.</li>
 * <li>An upward drag, started while the content cannot scroll down, does the same for load-more
 * (unless load-more is disabled or finished): the content moves up to reveal the footer, and
 * {@link OnLoadmoreListener#onLoadmore} is called; it stays until {@link #finishLoadmore}.</li>
 * <li>{@link #autoRefresh()} starts a refresh at once.</li>
 * </ul>
 * Listeners are called synchronously on the UI thread. Only one refresh or load-more runs at a time.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOADMORE = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private static final float DRAG_RATE = 0.5f;
    private static final int TRIGGER_DP = 50;

    private final int touchSlop;
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private boolean scrollContentWhenLoaded = true;

    private int state = IDLE;
    private int offset;
    private float downX;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- listeners and settings ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        // This stub only stops later load-mores and leaves the footer's text as it was. The
        // library's ClassicsFooter switches to a no-more-data message.
        loadmoreFinished = finished;
        return this;
    }

    /**
     * true (the default): when a load-more finishes, the content is scrolled up by the footer's
     * height, so the first new rows appear where the footer was.
     */
    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---- starting and finishing ----

    @Override
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        // This stub calls onRefresh at once, with no pull shown. The library first animates its
        // header open over a short delay, and only then starts the refresh.
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored in this stub, which only snaps the content back.
        // SmartRefreshLayout passes it to the header so that a success or failure result shows
        // before the header closes.
        if (state == REFRESHING) {
            state = IDLE;
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            final int revealed = -offset;
            setOffset(0);
            final View content = content();
            if (success && scrollContentWhenLoaded && revealed > 0 && content != null) {
                // The new rows are usually added right after this call: scroll once they are laid out.
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollListBy(content, content.getLeft() + content.getWidth() / 2f,
                                content.getBottom() - 1f, revealed);
                    }
                });
            }
        }
        return this;
    }

    private void startRefresh() {
        state = REFRESHING;
        // This stub has no header view, so refreshing puts the content back at rest. The library
        // keeps its header open at the header's height until finishRefresh.
        setOffset(0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        state = LOADING;
        View footer = footer();
        setOffset(footer != null && footer.getVisibility() != GONE ? -footer.getHeight() : 0);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return state == IDLE && beginDragIfNeeded(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the gesture so a drag can start here.
                downX = ev.getX();
                downY = ev.getY();
                return state == IDLE;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    beginDragIfNeeded(ev);
                }
                float pulled = (ev.getY() - downY) * DRAG_RATE;
                int max = triggerDistance * 3;
                if (state == DRAG_REFRESH) {
                    setOffset((int) Math.max(0, Math.min(pulled, max)));
                } else if (state == DRAG_LOADMORE) {
                    setOffset((int) Math.min(0, Math.max(pulled, -max)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == DRAG_REFRESH) {
                    if (offset >= triggerDistance) {
                        startRefresh();
                    } else {
                        state = IDLE;
                        setOffset(0);
                    }
                } else if (state == DRAG_LOADMORE) {
                    if (-offset >= triggerDistance && canLoadmore()) {
                        startLoadmore();
                    } else {
                        state = IDLE;
                        setOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean beginDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View content = content();
        if (dy > 0 && scrollableChild(content, -1, downX, downY) == null) {
            state = DRAG_REFRESH;
        } else if (dy < 0 && canLoadmore() && scrollableChild(content, 1, downX, downY) == null) {
            state = DRAG_LOADMORE;
        } else {
            return false;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private boolean canLoadmore() {
        return enableLoadmore && !loadmoreFinished;
    }

    /** The view under (x, y) (in v's parent's coordinates) that can scroll in direction. */
    private static View scrollableChild(View v, int direction, float x, float y) {
        if (v == null || v.getVisibility() != VISIBLE) {
            return null;
        }
        if (v.canScrollVertically(direction)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float lx = x - v.getLeft() - v.getTranslationX() + v.getScrollX();
            float ly = y - v.getTop() - v.getTranslationY() + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (lx >= child.getLeft() && lx < child.getRight()
                        && ly >= child.getTop() && ly < child.getBottom()) {
                    View found = scrollableChild(child, direction, lx, ly);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** Scrolls the innermost list or scroll view under (x, y) (in v's parent's coordinates) by dy. */
    private static boolean scrollListBy(View v, float x, float y, int dy) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float lx = x - v.getLeft() - v.getTranslationX() + v.getScrollX();
            float ly = y - v.getTop() - v.getTranslationY() + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (lx >= child.getLeft() && lx < child.getRight()
                        && ly >= child.getTop() && ly < child.getBottom()
                        && scrollListBy(child, lx, ly, dy)) {
                    return true;
                }
            }
        }
        if (v instanceof AbsListView) {
            ((AbsListView) v).scrollListBy(dy);
            return true;
        }
        if (v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView) {
            v.scrollBy(0, dy);
            return true;
        }
        return false;
    }

    /**
     * This stub jumps every child to the new position with no animation. The library animates the
     * content and the header or footer between positions.
     */
    private void setOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    // ---- children ----

    private View footer() {
        for (int i = 0; i < getChildCount(); i++) {
            // This stub counts only a ClassicsFooter child as the footer. The library takes any
            // child that implements its footer interface.
            if (getChildAt(i) instanceof ClassicsFooter) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ClassicsFooter)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (!(child instanceof ClassicsFooter)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        int width = resolveSize(Math.max(maxWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The content fills the layout whatever its own layout params say.
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child instanceof ClassicsFooter) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = child instanceof ClassicsFooter ? bottom + lp.topMargin : getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
