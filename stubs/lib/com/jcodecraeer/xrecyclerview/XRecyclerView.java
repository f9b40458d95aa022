// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with a refresh/load-more
// listener, header views shown before the adapter's items, and an empty view. A pull down of more than
// 60dp while at the top refreshes; scrolling until the last item shows loads more (once until
// loadMoreComplete). No spinners are drawn.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = -10000;

    private final List<View> mHeaderViews = new ArrayList<View>();
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private View mEmptyView;
    private Adapter mAdapter;
    private WrapAdapter mWrapAdapter;
    private float mDownY;
    private boolean mDownAtTop;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
        }
    }

    /**
     * The style is ignored here, while XRecyclerView uses it to pick the refresh header's progress
     * indicator.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The style is ignored here, while XRecyclerView uses it to pick the load-more footer's
     * progress indicator.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** true asks the listener to refresh (when pull-refresh is on and a listener is set). */
    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
        if (refreshing && pullRefreshEnabled && mLoadingListener != null) {
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** Shown, with this list hidden, while the adapter has no items. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView == null || mAdapter == null) {
            return;
        }
        boolean empty = mAdapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mDownAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getRawY() - mDownY;
                if (mDownAtTop && !isRefreshing && !canScrollVertically(-1)
                        && pulled > 60 * getResources().getDisplayMetrics().density) {
                    setRefreshing(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if ((dx <= 0 && dy <= 0) || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingData || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only LinearLayoutManager and its subclass GridLayoutManager can trigger load more here,
        // while XRecyclerView also handles StaggeredGridLayoutManager.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (last >= 0 && last >= layoutManager.getItemCount() - 1) {
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    /** The header views at positions 0..n-1, then the adapter's items. */
    private class WrapAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isHeaderType(int viewType) {
            return viewType <= TYPE_HEADER && viewType > TYPE_HEADER - mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return TYPE_HEADER - position;
            }
            return adapter.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (isHeaderType(viewType)) {
                return new ViewHolder(mHeaderViews.get(TYPE_HEADER - viewType)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= mHeaderViews.size()) {
                adapter.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }
    }
}
