// Stand-in for XRecyclerView's BaseRecyclerViewAdapter (com.jcodecraeer.xrecyclerview): a list-backed
// adapter whose subclasses create their holders and bind one item in bindData.
package com.jcodecraeer.xrecyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public List<T> mTList;
    protected int layoutId;

    public BaseRecyclerViewAdapter(List<T> TList, int layoutId) {
        this.mTList = TList;
        this.layoutId = layoutId;
    }

    public void setTList(List<T> TList) {
        this.mTList = TList;
    }

    public abstract void bindData(BaseViewHolder holder, T t, int position);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, mTList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mTList == null ? 0 : mTList.size();
    }
}
