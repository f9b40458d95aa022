/*
 * Shows one class's contacts to a teacher. It reads a ClassInfoEn from the "ClassEn" argument and
 * fills a pull-to-refresh list through a ClassAdapter. A MyClassPresenter does the loading and
 * changes, then reports back through the MyClassView callbacks. Adapter row listeners handle
 * expanding or collapsing parent rows, opening baby details, changing the head teacher, and
 * removing a teacher after a confirm dialog. The header icons copy a join invitation to the
 * clipboard or submit a new class nickname. A new nickname is broadcast over EventBus, and an
 * incoming NotifyClassEvent for the same class reloads the list.
 */
package com.solbeLio.schoolTeacherLive.myclass.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.event.ExchangeMastEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogEditClickListener;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.main.activity.ClassNickChangeEvent;
import com.solbeLio.schoolTeacherLive.myclass.activity.BabyInfoActivity;
import com.solbeLio.schoolTeacherLive.myclass.adapter.ClassAdapter;
import com.solbeLio.schoolTeacherLive.myclass.model.ClassContactEn;
import com.solbeLio.schoolTeacherLive.myclass.model.NotifyClassEvent;
import com.solbeLio.schoolTeacherLive.myclass.presenter.MyClassPresenter;
import com.solbeLio.schoolTeacherLive.myclass.view.MyClassView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassFragment extends BaseFragment implements MyClassView {
    XRecyclerView recyclerView;
    MyClassPresenter presenter;
    ClassAdapter mAdapter;
    @BindView(R.id.tv_classcode)
    TextView tvClassCode;
    @BindView(R.id.tv_class_nick)
    TextView tvClassNick;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    /**
     * The class being shown; exchangeMastTeacherSuccess rewrites its IsMast flag, and every
     * presenter call uses its ClassId.
     */
    ClassInfoEn classEn;
    private ClipboardManager myClipboard;
    /**
     * Static, so it is shared by every instance: how many parent rows of a baby stay visible when
     * collapsed. With 1, a baby with three parents shows one row until expanded.
     */
    public static int ExpandIndex = 1;

    @Override
    public int initView() {
        return R.layout.fragment_my_class;
    }

    @Override
    public void initData() {
        // The arguments must hold a "ClassEn" entry; a missing one leaves classEn null and the
        // ClassId reads below throw.
        classEn = (ClassInfoEn) getArguments().getSerializable("ClassEn");
        // Stays null when the fragment has no activity yet, and share() uses it without a check.
        if (getActivity() != null)
            myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        recyclerView = (XRecyclerView) getView().findViewById(R.id.recyclerview_class);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshing(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The presenter is only built at the end of initData, so a refresh before that is
                // ignored.
                if (presenter != null)
                    presenter.initData(classEn.ClassId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The head-teacher flag is given to the adapter only here; later changes reach it only
        // through setCurMastTeacherId.
        mAdapter = new ClassAdapter(classEn.IsMast);
        recyclerView.setAdapter(mAdapter);
        // The nickname header, with its edit control, is shown only to the head teacher.
        if (classEn.IsMast) {
            llClass.setVisibility(View.VISIBLE);
            tvClassNick.setText(classEn.ClassNick);
        } else {
            llClass.setVisibility(View.GONE);
        }

        tvClassCode.setText(classEn.ClassCode);
        mAdapter.setOnItemExpandListener(new OnMyClickListener() {
            @Override
            public void onClick(View view, int position, Object t) {
                try {
                    // Drops taps that FastClickUtil reports as too quick after the last one, so
                    // one tap can't toggle twice.
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    // Only parent rows expand or collapse; other row types are ignored.
                    if (t instanceof ClassContactEn.BabyiesEn.ParentListEn) {
                        onExpandParentItem(view, position, t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mAdapter.setOnItemHeadClickListener(new OnMyClickListener() {
            @Override
            public void onClick(View view, int position, Object t) {
                try {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    if (t instanceof ClassContactEn.BabyiesEn) {
                        // Baby details need the network; offline taps only show a toast.
                        if (NetUtil.isNetConnected(getActivity())) {
                            Intent intent = new Intent(getActivity(), BabyInfoActivity.class);
                            intent.putExtra("babyId", ((ClassContactEn.BabyiesEn) t).BabyId);
                            // Passes the role on, so the detail screen knows whether this teacher
                            // heads the class.
                            intent.putExtra("IsMast", classEn.IsMast);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getString(R.string.no_network_baby_info));
                        }
                    } else if (t instanceof ClassContactEn.TeacheresEn) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mAdapter.setOnItemExchangeListener(new OnMyClickListener<ClassContactEn.TeacheresEn>() {
            @Override
            public void onClick(View view, int position, ClassContactEn.TeacheresEn t) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (presenter != null) {
                    int classId = classEn.ClassId;
                    // The presenter takes over here, starting with its own confirm dialog; a
                    // successful change returns in exchangeMastTeacherSuccess.
                    presenter.showExchangeMastTeacherDialog(classId, t.Uid, t.UserName);
                }
            }
        });

        mAdapter.setOnItemRemoveListener(new OnMyClickListener<ClassContactEn.TeacheresEn>() {
            @Override
            public void onClick(View view, final int position, final ClassContactEn.TeacheresEn t) {
                if (!FastClickUtil.isFastClick()) {
                    // The resource is a format string whose placeholder is filled with the
                    // teacher's name.
                    String removeTipFormat = getResources().getString(R.string.string_is_remove_teacher);
                    String removeTip = String.format(removeTipFormat, t.UserName);
                    // The dialog shows the teacher's photo and sex. Only the confirm button has a
                    // listener, and it is the one that asks the presenter to remove the teacher.
                    DialogUtils.createDoubtnSexHasPhotoDialog(getActivity(), t.Sex, t.HeadUrl, removeTip, true,
                            true, getString(R.string.string_sure), new OnDialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (presenter != null)
                                        presenter.removeTeacher(classEn.ClassId, t.Uid, position);

                                }
                            }, getString(R.string.string_cancel), null);
                }
            }
        });
        // Built last; until then each listener's presenter null check turns its call into a no-op.
        presenter = new MyClassPresenter(this, classEn.ClassId);
    }

    /**
     * Collapses or expands the parent rows of a baby entry in the list.
     */
    private void onExpandParentItem(View view, int position, Object t) {
        try {
            // Each parent row carries babyListEn, a back-reference to its baby, through which all
            // of that baby's parents are reached.
            ClassContactEn.BabyiesEn.ParentListEn parentEN = (ClassContactEn.BabyiesEn.ParentListEn) t;
            List<ClassContactEn.BabyiesEn.ParentListEn> parentENList = parentEN.babyListEn.ParentList;
            // A baby with a null or empty parent list leaves the rows untouched.
            if (parentENList != null && parentENList.size() > 0) {
                // A row indexed past ExpandIndex belongs to the expanded tail, so tapping it
                // collapses the group; otherwise the tap expands it.
                if (parentEN.index > ExpandIndex) {
                    int count = parentENList.size() - ExpandIndex;
                    int pos = position - count;
                    for (int i = 0; i < count; i++) {
                        mAdapter.remove(position - i);
                    }
                    ((ClassContactEn.BabyiesEn.ParentListEn) mAdapter.getItem(pos)).isExpand = true;
                    mAdapter.notifyItemRangeRemoved((position + 1 - count + 1), count);
                    mAdapter.notifyItemRangeChanged((pos + 1), mAdapter.getItemCount() + 1 - (pos + 1));//刷新其下
                } else {
                    // Example: three parents and a tap on the first row (index 1) give count 2.
                    // The loop copies list entries 1 and 2, flags entry 2, and inserts both right
                    // after the tapped row.
                    int count = parentENList.size() - parentEN.index;
                    // The tapped row stops being the one that carries the expand flag; the last
                    // inserted row takes it over.
                    parentEN.isExpand = false;
                    List<Object> list = new ArrayList<>();
                    for (int i = ExpandIndex; i < parentENList.size(); i++) {
                        if (i == parentENList.size() - 1)
                            parentENList.get(i).isExpand = true;
                        // Inserted rows get the same back-reference, so a later collapse tap on
                        // them can find their siblings.
                        parentENList.get(i).babyListEn = parentEN.babyListEn;
                        list.add(parentENList.get(i));
                    }
                    mAdapter.addObjectList(position + 1, list);
                    mAdapter.notifyItemRangeInserted((position + 1 + 1), count);
                    mAdapter.notifyItemRangeChanged((position + 1), mAdapter.getItemCount() + 1 - (position + 1));//刷新其下
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Activity getContextActivity() {
        // Returns null once the fragment is detached, so presenter code using it must check.
        return getActivity();
    }

    @Override
    public void setClassContactList(List<Object> objects) {
        // Replaces every row with the presenter's list; calls made before initData has created the
        // adapter are dropped.
        if (mAdapter != null) {
            mAdapter.setData(objects);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void exchangeMastTeacherSuccess(int teacherId) {
        if (classEn != null) {
            // The current user stays head teacher only when the new head's id matches Global.Uid.
            // For example, handing the role to another teacher sets IsMast to false.
            if (teacherId != Global.Uid) {
                classEn.IsMast = false;

            } else {
                classEn.IsMast = true;

            }
        }
        if (mAdapter != null) {
            // The adapter learns the new head's id, then every row is redrawn so per-row controls
            // reflect the change.
            mAdapter.setCurMastTeacherId(teacherId);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshCompleted() {
        // Stops the pull-to-refresh spinner; the null check covers calls that arrive before
        // initData.
        if (recyclerView != null)
            recyclerView.refreshComplete();
    }

    @Override
    public void removeTeacher(int position) {
        if (mAdapter != null) {
            // position is the one captured when the remove dialog was opened.
            mAdapter.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(String classNick) {
        // Runs after a nickname change succeeds. It updates the header, then posts two events with
        // the class id and the new nick so other screens can follow.
        tvClassNick.setText(classNick);
        EventBus.getDefault().post(new ExchangeMastEvent(classEn.ClassId, classNick));
        EventBus.getDefault().post(new ClassNickChangeEvent(classEn.ClassId, classNick));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyClassEvent event) {
        // Delivered on the main thread; only events for this fragment's class trigger a reload.
        if (event != null && event.classId == classEn.ClassId) {
            if (presenter != null)
                presenter.initData(classEn.ClassId);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // view.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public DialogControl getDialogControl() {
        return null;
    }

    @OnClick({R.id.iv_share, R.id.iv_edit_class})
    public void share(View v) {
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_share:
                    // Builds an invitation from the school name, class nickname, class code and an
                    // app download link.
                    ClipData myClip = ClipData.newPlainText("text", "快来加入班级啦~\n"
                            + classEn.SchoolName + " " + classEn.ClassNick + "的\n" +
                            "班级代码是：" + classEn.ClassCode + " 还未下载App的家长可以戳一戳下面的链接，先下载App哦~\n" + "http://download.example/d.html?type=lbzxsc");
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_copy_link_success));
                    break;
                case R.id.iv_edit_class:
                    if (getActivity() != null) {

                        DialogUtils.createEditDialog(getActivity(), StringUtil.getStringRes(R.string.string_edit_class_nick),
                                true, true, StringUtil.getStringRes(R.string.string_sure), new OnDialogEditClickListener() {
                                    @Override
                                    public void onClick(View view, String text) {
                                        // Empty input is rejected with a toast instead of being
                                        // sent to the presenter.
                                        if (!TextUtils.isEmpty(text)) {
                                            if (classEn != null) {
                                                presenter.updateClassNick(classEn.ClassId, text);
                                            }
                                        } else {
                                            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_class_nick));
                                        }
                                    }
                                }, StringUtil.getStringRes(R.string.string_cancel), null);
                    }
                    break;
            }
        }
    }
}
