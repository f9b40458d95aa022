/*
 * Adapts TeacherAddActivity to Butter Knife's ViewBinder by creating a
 * TeacherAddActivity_ViewBinding, which is returned as the Unbinder that later reverses the
 * binding.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherAddActivity_ViewBinder implements ViewBinder<TeacherAddActivity> {
    @Override
    public Unbinder bind(Finder finder, TeacherAddActivity target, Object source) {
        return new TeacherAddActivity_ViewBinding<>(target, finder, source);
    }
}
