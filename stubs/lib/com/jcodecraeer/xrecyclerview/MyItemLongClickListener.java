// Stand-in for XRecyclerView's item long-click callback (com.jcodecraeer.xrecyclerview): the adapters only keep it.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface MyItemLongClickListener {
    void onItemLongClick(View view, int position);
}
