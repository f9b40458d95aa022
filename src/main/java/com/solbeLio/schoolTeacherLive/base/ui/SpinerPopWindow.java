/*
 * Shows a list of items in a popup, one 40 dp centered text row per item, with the row at
 * selectedPosition drawn in its background's selected state. The constructor builds the ListView
 * and its adapter and wires the caller's click listener to it. setSelectedPosition only moves the
 * highlight, while performItemClick calls that listener directly without showing the popup. Row
 * text comes from the callback when one is given, otherwise from String.valueOf of the item.
 */
package com.solbeLio.schoolTeacherLive.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉选择框（班级、月份）：PopupWindow 中的列表，选中行处于 selected 状态。
 */
public class SpinerPopWindow<T> extends PopupWindow {

    /**
     * getView calls both methods for every row it binds, so they should return quickly.
     */
    public interface ISpinerPopWindowCallBack<T> {
        String getItemName(int position, T item);

        /**
         * 文字颜色，返回 0 表示默认颜色
         */
        int ItemNameColor(int position, T item);
    }

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private final Context context;
    private final List<T> list;
    private final int itemBgResId;
    private final AdapterView.OnItemClickListener listener;
    private final ISpinerPopWindowCallBack<T> callBack;
    private final ListView listView;
    private final SpinerAdapter adapter;
    /**
     * -1 marks no row as selected, since no position equals it.
     */
    private int selectedPosition = -1;

    public SpinerPopWindow(Context context, List<T> list, int bgResId, int itemBgResId, AdapterView.OnItemClickListener listener) {
        this(context, list, bgResId, itemBgResId, listener, null);
    }

    /**
     * @param bgResId     弹窗背景 drawable
     * @param itemBgResId 每行背景 drawable（选中行为 selected 状态）
     */
    public SpinerPopWindow(Context context, List<T> list, int bgResId, int itemBgResId,
                           AdapterView.OnItemClickListener listener, ISpinerPopWindowCallBack<T> callBack) {
        super(context);
        this.context = context;
        this.list = list;
        this.itemBgResId = itemBgResId;
        this.listener = listener;
        this.callBack = callBack;
        listView = new ListView(context);
        listView.setDivider(null);
        // A transparent selector leaves the per-row background, switched through setSelected in
        // getView, as the only highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new SpinerAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(bgResId));
        // With the background set above, focusable plus outside-touchable lets a touch outside the
        // popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding all rows is what moves the selected state; the click listener is not called.
        adapter.notifyDataSetChanged();
    }

    /**
     * 相当于点击第 position 行（弹窗无需显示）
     */
    public void performItemClick(int position) {
        // The view argument is null and the id equals the position, matching getItemId, so
        // listeners must not use the view; a null list or listener or an out-of-range position
        // does nothing.
        if (listener != null && list != null && position >= 0 && position < list.size()) {
            listener.onItemClick(listView, null, position, position);
        }
    }

    private class SpinerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows an empty popup.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            // Only a new row gets its layout, height and background; a recycled row keeps them and
            // just has its text, color and selected state reset below.
            if (tv == null) {
                tv = new TextView(context);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        context.getResources().getDisplayMetrics());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setBackgroundResource(itemBgResId);
            }
            T item = list.get(position);
            int color = 0;
            if (callBack != null) {
                tv.setText(callBack.getItemName(position, item));
                color = callBack.ItemNameColor(position, item);
            } else {
                tv.setText(String.valueOf(item));
            }
            // 0 means default, so a callback cannot ask for the fully transparent color 0.
            tv.setTextColor(color == 0 ? DEFAULT_TEXT_COLOR : color);
            tv.setSelected(position == selectedPosition);
            return tv;
        }
    }
}
