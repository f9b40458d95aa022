/*
 * Shows a class's monthly growth report for a month picked from the last six, and lets the teacher
 * move on to that class's children. initView builds both dropdowns, selects defaults and wires the
 * listeners. The chosen ClassId and monthYear are state shared by every listener. Picking a class
 * or a past month calls the presenter, and its result comes back through setBabyMonthGrowRep,
 * which either shows a histogram or an empty image. The current month is never requested; a fixed
 * image is shown for it instead.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.ui.SpinerPopWindow;
import com.solbeLio.schoolTeacherLive.monthgrowth.model.MonthEn;
import com.solbeLio.schoolTeacherLive.monthgrowth.presenter.GrowthValuePresenter;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.HistogramView;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.TypeInfoEn;
import com.solbeLio.schoolTeacherLive.monthgrowth.view.IGrowValueView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GrowthValueActivity extends MvpActivity<GrowthValuePresenter> implements IGrowValueView {

    @BindView(R.id.ll_spiner_class)
    View llSpinerClass;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.iv_spinner_class_flag)
    ImageView ivSpinerClassFlag;

    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_spinner_month_flag)
    ImageView ivSpinerMonthFlag;
    @BindView(R.id.ll_spiner_month)
    View llSpinerMonth;
    @BindView(R.id.ll_bottom_next)
    View mNext;
    @BindView(R.id.iv_growth)
    ImageView mIvGrowth;
    @BindView(R.id.iv_growth_histogram)
    HistogramView mIvGrowthHistogram;

    /**
     * Classes from Global.ClassEnList with Status 0, kept in their original order; the class popup
     * lists these and indexes them by position.
     */
    private List<ClassInfoEn> mClassList;


    private SpinerPopWindow<ClassInfoEn> mClassSpinerPopWindow;
    private SpinerPopWindow<MonthEn> mSpinerPopWindowMonth;


    /**
     * Current selection shared by both listeners and the next button. monthYear packs
     * year*100+month, so month 3 of year Y is Y*100+3.
     */
    private int ClassId, monthYear;
    private Calendar calendar;
    private int curMonth;
    private int curYear;
    /**
     * Today's month in the same packed form. When monthYear equals it, the code skips the report
     * request.
     */
    private int curMonthYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value);
        initView();
    }

    private void initView() {
        calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        curYear = calendar.get(Calendar.YEAR);
        curMonthYear = curYear * 100 + curMonth;
        List<MonthEn> monthEnList = new ArrayList<>();
        // Six entries, newest first. In month 3 of year Y this gives months 3, 2 and 1 of Y, then
        // 12, 11 and 10 of Y-1.
        for (int i = 0; i < 6; i++) {
            int month = curMonth - i;
            int year = curYear;
            // Steps back across January. For example, i=4 gives month -1, which becomes 11 of the
            // previous year. Six steps never reach back two years.
            if (month <= 0) {
                month = 12 + month;
                year = curYear - 1;
            }

            MonthEn monthEn = new MonthEn();
            monthEn.month = month + "月";
            monthEn.monthYear = year * 100 + month;
            monthEnList.add(monthEn);
        }
        // Position 0 is the current month, so position 1 makes the previous month the default.
        int defaultMonthPositon = 1;
        monthYear = monthEnList.get(defaultMonthPositon).monthYear;
        tvMonth.setText(monthEnList.get(defaultMonthPositon).month);
        mSpinerPopWindowMonth = new SpinerPopWindow<MonthEn>(this, monthEnList, R.drawable.ic_spiner_growth_classlist_bg, R.drawable.spiner_item_main_btn, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String month = monthEnList.get(i).month;
                monthYear = monthEnList.get(i).monthYear;
                tvMonth.setText(month);
                mSpinerPopWindowMonth.setSelectedPosition(i);
                mSpinerPopWindowMonth.dismiss();
                // The current month has no report to fetch, so its placeholder image replaces the
                // histogram. Any other month goes to the presenter, which answers through
                // setBabyMonthGrowRep.
                if (monthYear == curMonthYear) {
                    //本月
                    mIvGrowth.setVisibility(View.VISIBLE);
                    mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
                    mIvGrowthHistogram.setVisibility(View.GONE);
                } else {
                    mvpPresenter.getClassMonthGrowRep(ClassId, monthYear);
                }
            }
        }, new SpinerPopWindow.ISpinerPopWindowCallBack<MonthEn>() {
            @Override
            public String getItemName(int position, MonthEn item) {
                return item == null ? "" : item.month;
            }

            @Override
            public int ItemNameColor(int position, MonthEn item) {
                return Color.WHITE;
            }
        });
        // Flips the arrow back to point down however the popup closes, whether by a pick or by
        // tapping outside.
        mSpinerPopWindowMonth.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSpinerMonthFlag.setImageResource(R.drawable.ic_growthvalue_spiner_down);
            }
        });
        llSpinerMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinerPopWindowMonth != null) {
                    // Sizes the popup to the row before showing it, so the dropdown lines up under
                    // it.
                    mSpinerPopWindowMonth.setWidth(llSpinerMonth.getWidth());
                    mSpinerPopWindowMonth.showAsDropDown(llSpinerMonth);
                    ivSpinerMonthFlag.setImageResource(R.drawable.ic_growthvalue_spiner_up);
                }
            }
        });
        mSpinerPopWindowMonth.setSelectedPosition(defaultMonthPositon);

        // Starting state before any report has arrived: the current-month image is shown and the
        // histogram is hidden.
        mIvGrowth.setVisibility(View.VISIBLE);
        mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
        mIvGrowthHistogram.setVisibility(View.GONE);

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the class and month that are selected at tap time to the child list, under
                // the extras "ClassId" and "monthYear".
                Intent intent = new Intent(ctx, ClassBabyListActivity.class);
                intent.putExtra("ClassId", ClassId);
                intent.putExtra("monthYear", monthYear);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });

        // Position of Global.ClassId in mClassList. It stays 0 when that class was filtered out or
        // is missing.
        int def = 0;
        if (mClassList == null) {
            mClassList = new ArrayList<>();
            //去除离班
            if (Global.ClassEnList != null && Global.ClassEnList.size() > 0) {
                for (ClassInfoEn en : Global.ClassEnList) {
                    // The index is taken after the add, so it counts only kept classes. If the
                    // kept list is A, C and Global.ClassId is C, def is 1.
                    if (en.Status == 0) {
                        mClassList.add(en);
                        if (en.ClassId == Global.ClassId) {
                            def = mClassList.size() - 1;
                        }
                    }
                }
            }
        }
        // If no class has Status 0, the screen closes at once, because there would be nothing to
        // select.
        if (mClassList != null && mClassList.size() != 0) {
            tvClassName.setText(Global.CurrentClass);
            ClassId = Global.ClassId;
            mClassSpinerPopWindow = new SpinerPopWindow<ClassInfoEn>(GrowthValueActivity.this, mClassList, R.drawable.ic_spiner_growth_classlist_bg, R.drawable.spiner_item_main_btn, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Works like the month listener: it updates ClassId and the label, then shows
                    // the image for the current month or asks for a report for any other month.
                    ClassId = mClassList.get(position).ClassId;
                    tvClassName.setText(mClassList.get(position).ClassNick);
                    mClassSpinerPopWindow.setSelectedPosition(position);
                    mClassSpinerPopWindow.dismiss();
                    if (monthYear == curMonthYear) {
                        //本月
                        mIvGrowth.setVisibility(View.VISIBLE);
                        mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_curmonth);
                        mIvGrowthHistogram.setVisibility(View.GONE);
                    } else {
                        mvpPresenter.getClassMonthGrowRep(ClassId, monthYear);
                    }
                }
            });

            mClassSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivSpinerClassFlag.setImageResource(R.drawable.ic_growthvalue_spiner_down);
                }
            });
            // Selects the entry at def, so the starting class matches Global.ClassId when it is in
            // the filtered list.
            mClassSpinerPopWindow.performItemClick(def);
        } else {
            finish();
        }

    }

    @Override
    protected GrowthValuePresenter createPresenter() {
        return new GrowthValuePresenter(this);
    }

    /**
     * Handles the back button and the class row. The month row gets its listener in initView
     * instead.
     */
    @OnClick({R.id.ll_spiner_class, R.id.btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_spiner_class:
                if (mClassSpinerPopWindow != null) {
                    mClassSpinerPopWindow.setWidth(llSpinerClass.getWidth());
                    mClassSpinerPopWindow.showAsDropDown(llSpinerClass);
                    ivSpinerClassFlag.setImageResource(R.drawable.ic_growthvalue_spiner_up);
                }
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }


    @Override
    public void setBabyMonthGrowRep(List<TypeInfoEn> list) {
        try {
            if (list == null || list.size() == 0) {
                mIvGrowth.setVisibility(View.VISIBLE);
                mIvGrowth.setImageResource(R.drawable.ic_monthgrowth_empty);
                mIvGrowthHistogram.setVisibility(View.GONE);
            } else {
                mIvGrowth.setVisibility(View.GONE);
                mIvGrowthHistogram.setVisibility(View.VISIBLE);
                // The histogram's top value is the largest Score or AvgScore, starting from 0.
                // Entries {3,5} and {8,4} give 8; if every value is below 0, it stays 0.
                float maxValue = 0;
                for (TypeInfoEn typeInfoEn : list) {
                    maxValue = Math.max(typeInfoEn.Score, maxValue);
                    maxValue = Math.max(typeInfoEn.AvgScore, maxValue);
                }
                mIvGrowthHistogram.setListData(list, maxValue);
            }
        } catch (Exception e) {
            // Any exception is only printed, so the views stay as they were at the moment it was
            // thrown.
            e.printStackTrace();
        }
    }
}
