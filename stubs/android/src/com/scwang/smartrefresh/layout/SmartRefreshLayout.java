// Stand-in for the SmartRefreshLayout library's SmartRefreshLayout (not a copy of it), written for this project.
// Hosts one content child. Dragging down while the content is at its top, or up while it is at its
// bottom, and releasing past the trigger distance calls the refresh or load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The library shows a header or footer view and animates it, but this stub draws neither: it only
 * shifts the content by half the drag and calls the listener.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_PULL = 1;
    private static final int DRAG_PUSH = 2;

    private final int touchSlop;
    private final int triggerDistance;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float downY;
    private int dragMode = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private int dragModeFor(float dy) {
        if (refreshing || loading) {
            return DRAG_NONE;
        }
        View content = getContent();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_PULL;
        }
        if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return DRAG_PUSH;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = dragModeFor(dy);
                    if (dragMode == DRAG_NONE) {
                        break;
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                View content = getContent();
                if (content != null) {
                    content.setTranslationY((dragMode == DRAG_PULL ? Math.max(dy, 0) : Math.min(dy, 0)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != DRAG_NONE) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP ? dy : 0);
                    return true;
                }
                break;
            default:
                if (dragMode != DRAG_NONE) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release(float dy) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
        int mode = dragMode;
        dragMode = DRAG_NONE;
        if (mode == DRAG_PULL && dy >= triggerDistance && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        } else if (mode == DRAG_PUSH && -dy >= triggerDistance && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }
}
