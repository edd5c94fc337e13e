/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served), with the obfuscated
 * member names the app calls: a frame that lays out its content, turns a pull down at the top
 * into a refresh and a pull up (or scrolling to the end) into a load-more, and calls the
 * listeners until the app finishes them.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.d_2;
import com.scwang.smartrefresh.layout.d.e_2;

/** Pull-to-refresh and load-more container around one content view. */
public class SmartRefreshLayout extends FrameLayout implements j {
    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private d_2 refreshListener;
    private e_2 loadMoreListener;

    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 none

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    loadMoreAtEnd();
                }
            };
    private final RecyclerView.OnScrollListener listWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            loadMoreAtEnd();
        }
    };
    private RecyclerView watchedList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are plain text lines here. When the layout sets none, the library
        // uses its own animated header and footer views.
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
    }

    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    /** The first child the app put inside, i.e. not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The scrolling view inside the content (the content itself if it is one). */
    private View scrollTarget() {
        View content = content();
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Content that can scroll and has been scrolled to its end loads the next page. */
    private void loadMoreAtEnd() {
        View target = scrollTarget();
        if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = scrollTarget();
        if (target instanceof RecyclerView && target != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(listWatcher);
            }
            watchedList = (RecyclerView) target;
            watchedList.addOnScrollListener(listWatcher);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View target = scrollTarget();
                if (target == null || Math.abs(dy) < touchSlop) {
                    break;
                }
                if (dy > 0 && canRefresh() && !target.canScrollVertically(-1)) {
                    dragDirection = 1;
                } else if (dy < 0 && canLoadMore() && !target.canScrollVertically(1)) {
                    dragDirection = -1;
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        View content = content();
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                showIndicator(dragDirection > 0 ? header : footer,
                        Math.abs(offset) >= indicatorHeight ? "释放立即" + (dragDirection > 0 ? "刷新" : "加载")
                                : (dragDirection > 0 ? "下拉刷新" : "上拉加载更多"));
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction > 0 && offset >= indicatorHeight) {
                    startRefresh();
                } else if (direction < 0 && -offset >= indicatorHeight) {
                    startLoadMore();
                } else {
                    settle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                settle();
                return true;
            default:
                return true;
        }
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void showIndicator(TextView indicator, String text) {
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
    }

    /** Puts the content back and hides the header and footer. */
    private void settle() {
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (!refreshing) {
            header.setVisibility(INVISIBLE);
        }
        if (!loading) {
            footer.setVisibility(INVISIBLE);
        }
    }

    private void startRefresh() {
        if (refreshing || loading || !canRefresh()) {
            settle();
            return;
        }
        refreshing = true;
        showIndicator(header, "正在刷新...");
        View content = content();
        if (content != null) {
            content.setTranslationY(indicatorHeight);
        }
        refreshListener.a(this);
    }

    private void startLoadMore() {
        if (refreshing || loading || !isEnabled() || !canLoadMore()) {
            return;
        }
        loading = true;
        showIndicator(footer, "正在加载...");
        View content = content();
        if (content != null) {
            content.setTranslationY(-indicatorHeight);
        }
        loadMoreListener.b(this);
    }

    /** setOnRefreshLoadMoreListener. */
    public void a(e_2 listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    /** setOnRefreshListener. */
    public void a(d_2 listener) {
        refreshListener = listener;
    }

    /** finishLoadMore(). */
    public void a() {
        loading = false;
        settle();
    }

    /** finishLoadMoreWithNoMoreData(). */
    public void c() {
        noMoreData = true;
        a();
    }

    /** finishRefresh(). */
    public void e() {
        refreshing = false;
        settle();
    }

    /** setNoMoreData(boolean): with true, no more load-more until set back to false. */
    public void a(boolean noMore) {
        noMoreData = noMore;
    }

    /** setEnableRefresh(boolean). */
    public void l(boolean enabled) {
        enableRefresh = enabled;
    }

    /** setEnableLoadMore(boolean). */
    public void r(boolean enabled) {
        enableLoadMore = enabled;
    }
}
