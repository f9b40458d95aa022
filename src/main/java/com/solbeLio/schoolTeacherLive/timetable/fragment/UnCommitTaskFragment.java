/*
 * Shows the children who have not handed in homework in a five-column grid whose items can be put
 * into a selection mode. initData reads the list from the "unCommit" argument. It then builds a
 * ClassTaskAdapter that receives a new map and the current isSelect flag. setSelect updates the
 * flag and, once the adapter exists, passes it on.
 */
package com.solbeLio.schoolTeacherLive.timetable.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.timetable.adapter.ClassTaskAdapter;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnCommitTaskFragment extends BaseFragment {

    @BindView(R.id.rv_baby)
    RecyclerView rvBaby;

    private List<HomeworkEn.UnDoneBabyEn> UnDoneBabyList;
    private ClassTaskAdapter classTaskAdapter;
    private boolean isSelect;
    /**
     * Created empty in each initData call and passed by reference to the adapter constructor.
     */
    private Map<Integer, Boolean> map;

    @Override
    public int initView() {
        return R.layout.fragment_uncommit_task;
    }

    @Override
    public void initData() {
        map = new HashMap<>();

        UnDoneBabyList = (List<HomeworkEn.UnDoneBabyEn>) getArguments().getSerializable("unCommit");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rvBaby.setLayoutManager(gridLayoutManager);
        classTaskAdapter = new ClassTaskAdapter(UnDoneBabyList, map, isSelect);
        rvBaby.setAdapter(classTaskAdapter);
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        // Before initData the adapter is null, so here the flag is only stored, and it reaches the
        // adapter through the constructor.
        if (classTaskAdapter != null) {
            classTaskAdapter.setSelect(isSelect);
        }
    }


}
