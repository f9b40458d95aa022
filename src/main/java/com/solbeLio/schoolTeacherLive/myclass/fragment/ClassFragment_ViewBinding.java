/*
 * Links ClassFragment's annotated fields and click handler to views in the given source. The
 * constructor looks up three required views, assigns them to the fragment, and attaches debouncing
 * listeners to both header icons. unbind undoes this by clearing the fields and listeners, then
 * nulls target so a second call throws.
 */
package com.solbeLio.schoolTeacherLive.myclass.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class ClassFragment_ViewBinding<T extends ClassFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners from the two icons.
     */
    private View view2131624344;

    private View view2131624341;

    public ClassFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Fails if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.tvClassCode = finder.findRequiredViewAsType(source, R.id.tv_classcode, "field 'tvClassCode'", TextView.class);
        target.tvClassNick = finder.findRequiredViewAsType(source, R.id.tv_class_nick, "field 'tvClassNick'", TextView.class);
        target.llClass = finder.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
        view2131624344 = finder.findRequiredView(source, R.id.iv_share, "method 'share'");
        view2131624344.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share(p0);
            }
        });
        // Both icons route to share, which tells them apart by view id.
        view2131624341 = finder.findRequiredView(source, R.id.iv_edit_class, "method 'share'");
        view2131624341.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvClassCode = null;
        target.tvClassNick = null;
        target.llClass = null;

        view2131624344.setOnClickListener(null);
        view2131624344 = null;
        view2131624341.setOnClickListener(null);
        view2131624341 = null;

        this.target = null;
    }
}
