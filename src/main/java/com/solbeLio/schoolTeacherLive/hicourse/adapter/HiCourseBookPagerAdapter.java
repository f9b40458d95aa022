/*
 * Pages through one subject's open content, creating a HiCourseBookFragment for each entry from
 * its index and the whole subject.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbeLio.schoolTeacherLive.hicourse.fragment.HiCourseBookFragment;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;

public class HiCourseBookPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private SubjectEn.SubjectListEn subjectListEn;

    public HiCourseBookPagerAdapter(FragmentManager fm, Context context, SubjectEn.SubjectListEn subjectListEn) {
        super(fm);
        this.context = context;
        this.subjectListEn = subjectListEn;
    }

    @Override
    public Fragment getItem(int position) {
        return HiCourseBookFragment.newInstance(position, subjectListEn);
    }

    @Override
    public int getCount() {
        // OpenContent must be non-null, since its size is read directly.
        return subjectListEn.OpenContent.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles join subject and entry with a dash: SubjectName "Math" and entry "Unit 1" give
        // "Math-Unit 1".
        return subjectListEn.SubjectName + "-" + subjectListEn.OpenContent.get(position);
    }
}
