/*
 * Connects a TeacherAddActivity to its views through Butter Knife's Finder, filling its view
 * fields. Clicks on four views are routed to target.teacherAdd, which switches on the view id. The
 * constructor does all lookups and listener setup. Each clickable view is stored here as well, so
 * unbind can clear its listener after nulling the activity's fields. A binding can be unbound only
 * once.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class TeacherAddActivity_ViewBinding<T extends TeacherAddActivity> implements Unbinder {
    protected T target;

    /**
     * One reference per clickable view, kept so unbind can detach its listener regardless of the
     * target fields.
     */
    private View ivLeftView;
    private View tvRightView;
    private View tvSexView;
    private View ivPopSexView;

    public TeacherAddActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'teacherAdd'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teacherAdd(p0);
            }
        });
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'teacherAdd'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teacherAdd(p0);
            }
        });
        target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.etTeacherName = finder.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'etTeacherName'", EditText.class);
        target.etTeacherPhone = finder.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'etTeacherPhone'", EditText.class);
        // tv_sex is both a bound field and a click source, so it is cast, stored and given a
        // listener.
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'teacherAdd'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        tvSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teacherAdd(p0);
            }
        });
        // iv_pop_sex has no activity field, only a click handler, so ivPopSexView is its sole
        // reference and no cast is done.
        view = finder.findRequiredView(source, R.id.iv_pop_sex, "method 'teacherAdd'");
        ivPopSexView = view;
        // Debouncing suppresses rapid repeat clicks here, on top of the activity's own fast-click
        // check in teacherAdd.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teacherAdd(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.lineBottom = null;
        target.etTeacherName = null;
        target.etTeacherPhone = null;
        target.tvSex = null;

        // Each stored view's listener is cleared so the view no longer retains the anonymous
        // classes holding the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvSexView.setOnClickListener(null);
        tvSexView = null;
        ivPopSexView.setOnClickListener(null);
        ivPopSexView = null;
        this.target = null;
    }
}
