/*
 * Supplies a ListView with one plain text row per string in the list, building each row in code
 * rather than from a layout. The list and context are held as given. getCount reports zero for a
 * null list, so the other methods are only reached with a valid position. Rows are recycled
 * through the ViewHolder kept in each row's tag.
 */
package com.solbeLio.schoolTeacherLive.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 对话框里的文字列表（无勾选框），如“从相册中选取 / 拍照”。每行的 tag 是 ViewHolder。
 */
public class AlertDialogNoCheckAdapter extends BaseAdapter {

    private final List<String> list;
    private final Context context;

    public AlertDialogNoCheckAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        // A new row is built only when the list has no view to recycle: a full-width TextView 48dp
        // tall with 20dp side padding and 16sp text. It is tagged with its holder so later calls
        // can skip this setup.
        if (convertView == null) {
            holder = new ViewHolder();
            TextView tv = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(padding, 0, padding, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(Color.parseColor("#333333"));
            holder.tv = tv;
            convertView = tv;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, so a reused row always shows the text for its
        // current position.
        holder.tv.setText(list.get(position));
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv;
    }
}
