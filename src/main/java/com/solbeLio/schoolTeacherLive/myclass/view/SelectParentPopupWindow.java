/*
 * Full-width popup listing the arrTitle strings through ChooseParentAdapter; tapping one marks it
 * selected, passes its text to the OnSelectParentItemClickListener and dismisses. The context must
 * be an Activity, because setup and dimming cast it to one. The host window's alpha drops to 0.3
 * as soon as the popup is constructed, not when it is shown, and the dismiss listener puts it back
 * to 1. Touches outside the popup and the cancel button both dismiss it.
 */
package com.solbeLio.schoolTeacherLive.myclass.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.myclass.adapter.ChooseParentAdapter;

public class SelectParentPopupWindow extends PopupWindow implements View.OnClickListener {

    public String[] arrTitle;
    private TextView tvTitle;//标题
    private ListView lvType;//显示类型
    private OnSelectParentItemClickListener onSelectParentItemClickListener;
    private String toastTip;
    private Context context;
    /**
     * Text of the last tapped item, kept after the click.
     */
    private String text;

    public void setToastTip(String toastTip) {
        this.toastTip = toastTip;
    }

    private ChooseParentAdapter typeAdapter;

    public interface  OnSelectParentItemClickListener{
        void onPopupWindowItemClick(String text);
    }

    public void setText(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public SelectParentPopupWindow(Context context, OnSelectParentItemClickListener onSelectParentItemClickListener, String[] arrTitle){
        this.arrTitle = arrTitle;
        this.context=context;
        this.onSelectParentItemClickListener=onSelectParentItemClickListener;
        initObject(context);
    }

    private void initObject(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.pop_choose_parent, null);
        setContentView(view);
        lvType = (ListView) view.findViewById(R.id.lv_choose_parent);
        // Order on tap: read the tapped string, mark its position in the adapter, notify the
        // listener, refresh the rows, then dismiss. typeAdapter is assigned by setAdapter at the
        // end of this method, before any click can arrive.
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                text = (String) parent.getItemAtPosition(position);
                typeAdapter.setSelectedPosition(position);
                onSelectParentItemClickListener.onPopupWindowItemClick(text);
                typeAdapter.notifyDataSetChanged();
                dismiss();
            }
        });

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);

        // Focusable and outside-touchable, so the popup takes key input and receives touches
        // outside its bounds.
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        lightoff(0.3f);

        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                lightoff(1);
            }
        });
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches dismiss the popup and are consumed; every other event returns
                // false and goes on to normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        setAdapter();
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        typeAdapter = new ChooseParentAdapter(context, arrTitle);
        lvType.setAdapter(typeAdapter);
    }



    /**
     * Cancel button handler; the dismiss listener also resets alpha to 1.
     */
    public void onClick(View v) {
        v.getId();
        lightoff(1);
        this.dismiss();
    }


    /**
     * Sets the host Activity window's alpha and ignores values outside 0 to 1. Any value below 1
     * also adds FLAG_DIM_BEHIND, while 1 only restores full opacity, so lightoff(0.3f) dims and
     * lightoff(1) brightens again.
     */
    private void lightoff(float alpha){
        if (alpha < 0 || alpha >1){
            return;
        }
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha != 1){
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity)context).getWindow().setAttributes(lp);
    }


}
