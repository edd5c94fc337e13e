/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library, not served),
 * with the obfuscated names the app calls: {@code a(List)} = setNewData, {@code a(Collection)} =
 * addData, {@code a(boolean)} = loadMoreEnd(gone), {@code a(e)} = setOnLoadMoreListener,
 * {@code b(View)} = addHeaderView, {@code b(boolean)} = setEnableLoadMore, {@code d(int)} =
 * openLoadAnimation, {@code g()} = loadMoreComplete, {@code h()} = loadMoreEnd.
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that inflates one layout per item and lets {@link #convert} bind it, with
 * an optional header and footer row and a load-more row at the end.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = 0x111;
    static final int LOADING_VIEW = 0x222;
    static final int FOOTER_VIEW = 0x333;

    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    /** Told to load the next page when the load-more row comes into view. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The same as {@link RequestLoadMoreListener} under its obfuscated name: {@code a()} loads more. */
    public interface e {
        void a();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private Runnable loadMoreRequest;
    private boolean loadMoreEnabled;
    private boolean nextLoadEnabled = true;
    private boolean loadEndGone;
    private int loadStatus = LOAD_DEFAULT;
    private int animationType;
    private int lastAnimatedPosition = -1;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one item into its row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (loadMoreRequest != null) {
            loadMoreEnabled = true;
            nextLoadEnabled = true;
            loadStatus = LOAD_DEFAULT;
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** setNewData. */
    public void a(List<T> data) {
        setNewData(data);
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    /** addData. */
    public void a(Collection<? extends T> newData) {
        addData(newData);
    }

    int dataSize() {
        return data.size();
    }

    T item(int dataPosition) {
        return data.get(dataPosition);
    }

    // ---- header and footer ----

    /** addHeaderView. */
    public void b(View header) {
        if (headerLayout == null) {
            headerLayout = wrapper(header);
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = wrapper(footer);
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(getHeaderLayoutCount() + data.size());
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        notifyItemRemoved(getHeaderLayoutCount() + data.size());
    }

    private static LinearLayout wrapper(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** 1 when a header view was added, else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    OnItemChildClickListener childClickListener() {
        return onItemChildClickListener;
    }

    // ---- load more ----

    /** setOnLoadMoreListener. */
    public void a(final RequestLoadMoreListener listener) {
        setLoadMoreRequest(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        });
    }

    /** setOnLoadMoreListener. */
    public void a(final e listener) {
        setLoadMoreRequest(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }

    private void setLoadMoreRequest(Runnable request) {
        loadMoreRequest = request;
        loadMoreEnabled = true;
        nextLoadEnabled = true;
        loadStatus = LOAD_DEFAULT;
    }

    private int getLoadMoreViewCount() {
        if (loadMoreRequest == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        return !nextLoadEnabled && loadEndGone ? 0 : 1;
    }

    private int loadMorePosition() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(loadMorePosition());
        } else if (before == 0 && after == 1) {
            loadStatus = LOAD_DEFAULT;
            notifyItemInserted(loadMorePosition());
        }
    }

    /** setEnableLoadMore. */
    public void b(boolean enable) {
        setEnableLoadMore(enable);
    }

    /** Ends this load; the load-more row may ask for the next page again. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadStatus = LOAD_DEFAULT;
        notifyItemChanged(loadMorePosition());
    }

    /** loadMoreComplete. */
    public void g() {
        loadMoreComplete();
    }

    /** Ends this load and shows a row that retries when tapped. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadStatus = LOAD_FAIL;
        notifyItemChanged(loadMorePosition());
    }

    /** No more pages: with gone the load-more row goes, otherwise it says so. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        nextLoadEnabled = false;
        loadEndGone = gone;
        if (gone) {
            notifyItemRemoved(loadMorePosition());
        } else {
            loadStatus = LOAD_END;
            notifyItemChanged(loadMorePosition());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** loadMoreEnd(gone). */
    public void a(boolean gone) {
        loadMoreEnd(gone);
    }

    /** loadMoreEnd. */
    public void h() {
        loadMoreEnd();
    }

    private void bindLoadMore(final K holder) {
        TextView text = (TextView) holder.itemView;
        switch (loadStatus) {
            case LOAD_FAIL:
                text.setText("加载失败，点击重试");
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadStatus = LOAD_DEFAULT;
                        notifyItemChanged(loadMorePosition());
                    }
                });
                return;
            case LOAD_END:
                text.setText("没有更多数据了");
                text.setOnClickListener(null);
                return;
            default:
                text.setText("正在加载...");
                text.setOnClickListener(null);
                break;
        }
        if (loadStatus == LOAD_DEFAULT && nextLoadEnabled) {
            loadStatus = LOAD_LOADING;
            if (recyclerView != null) {
                recyclerView.post(loadMoreRequest);
            } else {
                loadMoreRequest.run();
            }
        }
    }

    // ---- animation ----

    public void openLoadAnimation(int type) {
        animationType = type;
    }

    /** openLoadAnimation. */
    public void d(int type) {
        openLoadAnimation(type);
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (animationType == 0 || isFixedType(type) || holder.getLayoutPosition() <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = holder.getLayoutPosition();
        View view = holder.itemView;
        Animator animator;
        switch (animationType) {
            case 2: // scale in
                // Only scaleX grows from 0.5 in this stub. The library's scale-in animation grows
                // both scaleX and scaleY from 0.5.
                animator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
                break;
            case 3: // slide in from the bottom
                animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
                break;
            case 4: // slide in from the left
                animator = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0);
                break;
            case 5: // slide in from the right
                animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0);
                break;
            default: // alpha in
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
        }
        animator.setDuration(300);
        animator.start();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        index -= data.size();
        return index < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of the item at this data position. */
    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    boolean isFixedType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    /** Layout of the rows of this view type. */
    int layoutFor(int viewType) {
        return layoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(headerLayout);
                break;
            case FOOTER_VIEW:
                view = detach(footerLayout);
                break;
            // In this stub the load-more row is a plain centred TextView that shows only text. The
            // library's default load-more row is a layout with a progress bar.
            case LOADING_VIEW:
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                view = text;
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(layoutFor(viewType), parent, false);
                break;
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.setAdapter(this);
        return (K) holder;
    }

    /** A header or footer wrapper may be handed out again after its holder was dropped. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMore(holder);
            return;
        }
        if (type == HEADER_VIEW || type == FOOTER_VIEW) {
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int dataPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (onItemClickListener != null && dataPosition >= 0 && dataPosition < data.size()) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, dataPosition);
                    }
                }
            });
        }
        bindItem(holder, type, data.get(position - getHeaderLayoutCount()));
    }

    /** Binds one data row. */
    void bindItem(K holder, int viewType, T item) {
        convert(holder, item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer, load-more and section rows span the whole width.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
