/*
 * Shows one page of textbook passages for a single subject as a three-column grid. newInstance
 * packs the page index and the subject into the argument bundle. onCreate unpacks them and builds
 * the presenter. initData then binds the grid to the shared model list and asks the presenter for
 * passages. The presenter answers through getCourseBookList, which either fills the adapter or
 * reveals the empty layout.
 */
package com.solbeLio.schoolTeacherLive.hicourse.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.hicourse.adapter.HiCourseBookAdapter;
import com.solbeLio.schoolTeacherLive.hicourse.model.BookEn;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;
import com.solbeLio.schoolTeacherLive.hicourse.presenter.HiCourseBookPresenter;
import com.solbeLio.schoolTeacherLive.hicourse.view.HiCourseBookView;

import java.util.ArrayList;
import java.util.List;

public class HiCourseBookFragment extends BaseFragment implements HiCourseBookView {

    /**
     * Bundle key for the page index. The subject travels under the literal key "sujectListEn", so
     * newInstance and onCreate must spell it the same way.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    @BindView(R.id.rv_book)
    RecyclerView rvBook;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private int mPage;
    private HiCourseBookAdapter hiCourseBookAdapter;
    private SubjectEn.SubjectListEn subjectListEn;
    /**
     * Starts empty and is handed to the adapter in initData, so the grid shows nothing until the
     * presenter answers.
     */
    private List<BookEn> model = new ArrayList<>();
    private HiCourseBookPresenter hiCourseBookPresenter;

    public HiCourseBookFragment() {
    }

    public static HiCourseBookFragment newInstance(int page, SubjectEn.SubjectListEn subjectListEn) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("sujectListEn", subjectListEn);
        HiCourseBookFragment fragment = new HiCourseBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance.
        mPage = getArguments().getInt(ARG_PAGE);
        subjectListEn = (SubjectEn.SubjectListEn) getArguments().getSerializable("sujectListEn");
        hiCourseBookPresenter = new HiCourseBookPresenter(this);
    }

    @Override
    public int initView() {
        return R.layout.fragment_hi_course_book;
    }

    /**
     * Needs onCreate to have run first, since it uses the presenter, mPage and subjectListEn.
     * mPage picks the course name from OpenContent: page 1 with three entries asks for the second
     * entry, and a page at or past the list size throws.
     */
    @Override
    public void initData() {
        hiCourseBookAdapter = new HiCourseBookAdapter(getActivity(), model);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvBook.setLayoutManager(gridLayoutManager);
        rvBook.setAdapter(hiCourseBookAdapter);

        //获取课本列表
        hiCourseBookPresenter.getTextBook(subjectListEn.OpenContent.get(mPage), subjectListEn.SubjectName);
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    /**
     * A null list, which the presenter sends on failure, and an empty list both show the empty
     * layout. In that case setList is not called, so the adapter keeps what it had.
     */
    @Override
    public void getCourseBookList(List<BookEn> model) {
        if (model != null && model.size() > 0) {
            hiCourseBookAdapter.setList(model);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }

    }
}
