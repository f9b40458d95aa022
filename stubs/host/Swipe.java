// Stand-in for the finger on a list: `pull` drags the list down from its top (pull to refresh);
// `more` swipes it up to its end (the last rows show, which loads more).
package stubs.host;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class Swipe {

    public static void pull(Phone phone, String id) throws Exception {
        View v = phone.find(id, 1);
        if (v instanceof RecyclerView) {
            // up to the top first, where a pull refreshes
            ((RecyclerView) v).scrollToPosition(0);
            layout((RecyclerView) v);
        }
        float x = v.getWidth() / 2f;
        float from = 10;
        float to = from + 200 * v.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        touch(v, down, down, MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 10; i++) {
            touch(v, down, down + i * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10);
        }
        touch(v, down, down + 200, MotionEvent.ACTION_UP, x, to);
        phone.settle();
    }

    public static void more(Phone phone, String id) throws Exception {
        RecyclerView rv = (RecyclerView) phone.find(id, 1);
        for (int i = 0; i < 50 && rv.canScrollVertically(1); i++) {
            rv.scrollBy(0, rv.getHeight() / 2);
        }
        phone.settle();
        // the list stays at its end, where the rows loaded show
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        phone.settle();
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
    }

    private static void touch(View v, long downTime, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
