// Stand-in for the finger that swipes a list row sideways: drags row N (from 0) of a RecyclerView
// from its right edge to its left, as a person does to show the row's delete button.
package stubs.host;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class RowSwipe {

    public static void left(Phone phone, String id, int n) throws Exception {
        RecyclerView rv = (RecyclerView) phone.find(id, 1);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        if (h == null) {
            throw new IllegalArgumentException("no row " + n + " in " + id);
        }
        View row = h.itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        float from = rv.getWidth() - 10;
        float to = 10;
        long down = SystemClock.uptimeMillis();
        touch(rv, down, down, MotionEvent.ACTION_DOWN, from, y);
        for (int i = 1; i <= 10; i++) {
            touch(rv, down, down + i * 16, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y);
        }
        touch(rv, down, down + 200, MotionEvent.ACTION_UP, to, y);
        phone.settle();
    }

    private static void touch(View v, long downTime, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
