// Stand-in for the finger that swipes a list on the phone: brings item N (from 0) of a list, grid
// or RecyclerView to the top of it, so its rows' buttons can be pressed.
package stubs.host;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

public class Scroll {

    public static void to(Phone phone, String id, int n) throws Exception {
        View v = phone.find(id, 1);
        if (v instanceof AdapterView) {
            ((AdapterView<?>) v).setSelection(n);
        } else {
            RecyclerView rv = (RecyclerView) v;
            if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(n, 0);
            } else {
                rv.scrollToPosition(n);
            }
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        }
        phone.settle();
    }
}
