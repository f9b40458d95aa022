/*
 * Connects a ParentAddActivity to the views found in a source through Butter Knife's Finder. It
 * fills the activity's view fields and sends clicks from three of those views to target.addParent.
 * The constructor does every lookup and listener setup in one pass, and unbind later reverses it.
 * The clickable views are also kept in fields of their own, so unbind can detach their listeners
 * after it has nulled the activity's fields. Each instance can be unbound once.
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

public class ParentAddActivity_ViewBinding<T extends ParentAddActivity> implements Unbinder {
    protected T target;

    /**
     * These three views are held separately because they carry click listeners that unbind must
     * clear; the other bound views need only their target fields nulled.
     */
    private View ivLeftView;
    private View tvRightView;
    private View ivPopParentView;

    public ParentAddActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws if iv_left is absent from the source; the description string is
        // only used to build that error message.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'addParent'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener suppresses rapid repeated clicks before calling addParent, which
        // receives the clicked view so it can tell the three sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addParent(p0);
            }
        });
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'addParent'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addParent(p0);
            }
        });
        // lineBottom stays a plain View because it is neither cast nor clickable.
        target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The field is named ivPopWindow but bound to the iv_pop_parent id; the description string
        // records that name for error messages.
        view = finder.findRequiredView(source, R.id.iv_pop_parent, "field 'ivPopWindow' and method 'addParent'");
        target.ivPopWindow = finder.castView(view, R.id.iv_pop_parent, "field 'ivPopWindow'", ImageView.class);
        ivPopParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addParent(p0);
            }
        });
        target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind after target was cleared, fails here instead of
        // dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.lineBottom = null;
        target.etName = null;
        target.ivPopWindow = null;
        target.etPhone = null;

        // Listeners are removed so the views no longer hold the anonymous classes, which capture
        // target.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivPopParentView.setOnClickListener(null);
        ivPopParentView = null;
        this.target = null;
    }
}
