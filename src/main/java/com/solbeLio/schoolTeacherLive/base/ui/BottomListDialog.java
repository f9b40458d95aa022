/*
 * Bottom-anchored dialog listing the items of listData, with row text, item clicks and dismissal
 * all handed to one callback. The dialog is built on the first show and reused afterwards, so
 * repeated show and dissmiss calls act on the same window over the same list. Rows are built in
 * code and fall back to String.valueOf of each item when there is no callback.
 */
package com.solbeLio.schoolTeacherLive.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 从屏幕底部弹出的列表对话框（如切换班级），每行文字由回调给出。
 */
public class BottomListDialog<T> {

    public interface OnBottomListDialogCallBack<T> {
        /**
         * 第 position 行显示的文字
         */
        String itemText(List<T> listData, int position);

        /**
         * position indexes listData directly, and t is the item at that position.
         */
        void onBottomListDialogItemClick(List<T> listData, int position, T t);

        /**
         * Called on every dismissal, whether from dissmiss, the back key or a touch outside the
         * dialog.
         */
        void onDismiss();
    }

    private final Context context;
    private final List<T> listData;
    private final OnBottomListDialogCallBack<T> callBack;
    /**
     * Null until the first show; later calls reuse it.
     */
    private Dialog dialog;

    public BottomListDialog(Context context, List<T> listData, OnBottomListDialogCallBack<T> callBack) {
        this.context = context;
        this.listData = listData;
        this.callBack = callBack;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dissmiss() {
        // Does nothing when the dialog was never shown or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(context);
        // Must come before setContentView, since requestWindowFeature is rejected once content is
        // set.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack != null) {
                    // Clicking a row does not close the dialog; the callback decides whether to
                    // call dissmiss.
                    callBack.onBottomListDialogItemClick(listData, position, listData.get(position));
                }
            }
        });
        d.setContentView(listView);
        d.setCanceledOnTouchOutside(true);
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
        // Window settings are applied after setContentView: a transparent background, bottom
        // gravity, and full width with the height fitted to the rows.
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(context);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                        context.getResources().getDisplayMetrics());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(Color.parseColor("#333333"));
            }
            // Runs for new and recycled rows alike, so a reused TextView always shows the text for
            // its current position.
            tv.setText(callBack == null ? String.valueOf(listData.get(position)) : callBack.itemText(listData, position));
            return tv;
        }
    }
}
