// Stand-in for XRecyclerView's item click callback (com.jcodecraeer.xrecyclerview): what its adapters call.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
