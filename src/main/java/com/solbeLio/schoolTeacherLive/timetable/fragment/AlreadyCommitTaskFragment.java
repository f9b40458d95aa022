/*
 * Shows the children who have handed in homework as a five-column grid and opens a detail screen
 * for one child on tap. initData reads the list and two title strings from the fragment arguments
 * and builds a DoneClassTaskAdapter over the list. Its click listener sends the tapped item and
 * both strings to BabyHomeWorkActivity.
 */
package com.solbeLio.schoolTeacherLive.timetable.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.timetable.activity.BabyHomeWorkActivity;
import com.solbeLio.schoolTeacherLive.timetable.adapter.DoneClassTaskAdapter;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;

import java.util.List;

public class AlreadyCommitTaskFragment extends BaseFragment {

    @BindView(R.id.rv_baby)
    RecyclerView rvBaby;

    private List<HomeworkEn.DoneBabyEn> doneBabyEnList;
    private DoneClassTaskAdapter classTaskAdapter;
    private String SubjectName;
    private String CourseMaterialName;

    @Override
    public int initView() {
        return R.layout.fragment_uncommit_task;
    }

    @Override
    public void initData() {

        // The caller must set arguments holding this list under "alreadyCommit" as a Serializable
        // before initData runs.
        doneBabyEnList = (List<HomeworkEn.DoneBabyEn>) getArguments().getSerializable("alreadyCommit");
        SubjectName=getArguments().getString("SubjectName");
        CourseMaterialName=getArguments().getString("CourseMaterialName");

        // 5 is the span count, so rows fill five at a time: 12 children lay out as 5, 5 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rvBaby.setLayoutManager(gridLayoutManager);
        classTaskAdapter = new DoneClassTaskAdapter(doneBabyEnList);

        classTaskAdapter.setmOnMyClickListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, int position, Object item) {

                Intent intent=new Intent(getActivity(), BabyHomeWorkActivity.class);
                // The item is cast to DoneBabyEn, so the adapter must pass elements of this list;
                // because DoneBabyEn is Serializable it can travel as an extra.
                intent.putExtra("doneBabyEn",(HomeworkEn.DoneBabyEn) item);
                // Both strings are forwarded as read from the arguments, so they are null if the
                // caller left them out.
                intent.putExtra("SubjectName",SubjectName);
                intent.putExtra("CourseMaterialName",CourseMaterialName);
                getActivity().startActivity(intent);

            }
        });

        rvBaby.setAdapter(classTaskAdapter);
    }
}
