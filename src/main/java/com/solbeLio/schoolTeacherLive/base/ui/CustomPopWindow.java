/*
 * PopupWindow holding a single ListView whose rows and clicks come entirely from the callback. The
 * window itself keeps the item list only for counting and getItem. setList swaps that list and
 * refreshes the adapter, after which the callback is asked for the new rows.
 */
package com.solbeLio.schoolTeacherLive.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉菜单：PopupWindow 中一个 ListView，每行视图与点击都交给回调。
 */
public class CustomPopWindow<T> extends PopupWindow {

    public interface OnCustomPopWindowCallBack {
        View getView(int position, View convertView, ViewGroup parent);

        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private List<T> list;
    private final OnCustomPopWindowCallBack callBack;
    private final PopAdapter adapter;

    /**
     * @param bgResId      弹窗背景 drawable
     * @param dividerColor 分割线颜色资源
     */
    public CustomPopWindow(Context context, List<T> list, int bgResId, int dividerColor, OnCustomPopWindowCallBack callBack) {
        super(context);
        this.list = list;
        this.callBack = callBack;
        ListView listView = new ListView(context);
        // dividerColor is a color resource id resolved here. setDividerHeight follows setDivider
        // because setDivider replaces the height with the drawable's own intrinsic height.
        listView.setDivider(new ColorDrawable(context.getResources().getColor(dividerColor)));
        listView.setDividerHeight(1);
        // A transparent selector hides the list's press highlight, so any press feedback must come
        // from the callback's row views.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new PopAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CustomPopWindow.this.callBack != null) {
                    CustomPopWindow.this.callBack.onItemClick(parent, view, position, id);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(bgResId));
        // Being focusable and outside-touchable with a background set, the popup takes key input
        // such as back and closes when touched outside.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * 换一组菜单项并刷新
     */
    public void setList(List<T> list) {
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    private class PopAdapter extends BaseAdapter {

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
            // The callback is used here without a null check, so a window with any rows needs a
            // non-null callBack.
            return callBack.getView(position, convertView, parent);
        }
    }
}
