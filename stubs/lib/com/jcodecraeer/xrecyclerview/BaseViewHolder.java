// Stand-in for XRecyclerView's BaseViewHolder (com.jcodecraeer.xrecyclerview): a holder that finds and
// caches the row's views by id.
package com.jcodecraeer.xrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public void setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
    }
}
