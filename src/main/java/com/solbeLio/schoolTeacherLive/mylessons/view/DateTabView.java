/*
 * Custom tab that inflates a two-line date layout, shows a resource's month-day and weekday text,
 * and forwards clicks with its stored index to an ITabOption callback. setCourse must run before
 * clicks report anything, because the callback starts out null. setTabSelected switches both
 * labels between a highlight color and grey.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;

public class DateTabView extends LinearLayout {

    private TextView tvDate ;
    private TextView tvWeek ;
    private int tabIndex ;
    private ITabOption mTabClick ;
    private Live_getResourceEn mCourseResourceEn ;

    public DateTabView(Context context) {
        super(context);
        // Inflated without a parent, so the layout's own root params are dropped and replaced by
        // the explicit width and height params added below.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_date_tab,null);
        tvDate = (TextView)root.findViewById(R.id.tv_date);
        tvWeek = (TextView)root.findViewById(R.id.tv_week);

        setPadding(10,0,0,10);
        // Height is one eighth of the screen height left after subtracting the d20 dimension and
        // 80 pixels; for a 1920px screen with d20 at 40px, (1920-40-80)/8 = 225.
        int realHeight = (ScreenUtils.getCurrentScreenHeight()-context.getResources().getDimensionPixelOffset(R.dimen.d20)-80)/8;
        int realWidth = context.getResources().getDimensionPixelOffset(R.dimen.d30);
        LayoutParams linearParams = new LayoutParams(realWidth,realHeight);
        addView(root,linearParams);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setCourse has supplied a callback are ignored, and this click path
                // always passes false as the status flag.
                if(mTabClick != null){
                    mTabClick.tabClick(tabIndex,false);
                }
            }
        });
    }


    /**
     * courseRes must not be null, since its fields are read directly; an empty MonthDay or WeekDay
     * leaves whatever text that label already held.
     */
    public void setCourse(ITabOption tabOption,int tabIndex, Live_getResourceEn courseRes) {
        this.mTabClick = tabOption;
        this.tabIndex = tabIndex;
        this.mCourseResourceEn = courseRes;
        if (!TextUtils.isEmpty(courseRes.MonthDay)){
            tvDate.setText(courseRes.MonthDay);
        }
        if (!TextUtils.isEmpty(courseRes.WeekDay)){
            tvWeek.setText(courseRes.WeekDay);
        }
    }

    /**
     * Updates the view's selected state and also recolors both labels directly, orange when
     * selected and grey otherwise.
     */
    public void setTabSelected(boolean isSelected){
        setSelected(isSelected);
        if(isSelected){
            tvDate.setTextColor(Color.parseColor("#ff8006"));
            tvWeek.setTextColor(Color.parseColor("#ff8006"));
        }else{
            tvDate.setTextColor(Color.parseColor("#999999"));
            tvWeek.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Receives the index given in setCourse; the click handler in this class always sends false
     * for status.
     */
    public interface ITabOption{
        public void tabClick(int tabIndex,boolean status);
    }
}
