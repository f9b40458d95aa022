/*
 * Feeds a list of fixed strings. Each row is a centred, 48dp-high TextView built in code; the row
 * at selectedPosition is orange and the others are dark grey.
 */
package com.solbeLio.schoolTeacherLive.myclass.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 弹窗中的选项列表（家长身份、性别），选中行文字高亮。getItem 返回该行的文字。
 */
public class ChooseParentAdapter extends BaseAdapter {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF8A00");

    private final Context context;
    private final String[] items;
    /**
     * -1 means no row is selected; any index outside the array has the same effect, since no
     * position can match it.
     */
    private int selectedPosition = -1;

    public ChooseParentAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for visible rows to redraw
     * with the new colours.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list, so getItem and getView are not asked for rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row this adapter returned earlier, so the cast holds as long as getView
        // builds every row itself.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 48dp converted to pixels for the screen density; for example, a density of 2.0 gives
            // 96px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // Text, selected state and colour are set on every call, new or recycled, so a reused row
        // does not keep the previous row's highlight.
        tv.setText(items[position]);
        boolean selected = position == selectedPosition;
        tv.setSelected(selected);
        tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        return tv;
    }
}
