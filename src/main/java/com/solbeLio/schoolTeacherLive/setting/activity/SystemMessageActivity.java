/*
 * Shows the user's system messages in a paged XRecyclerView and lets them agree to or refuse join
 * requests. Pull-to-refresh asks SystemMessagePresenter for the first page with id 0, and
 * load-more asks for the page after the last loaded item's Id. The presenter answers through the
 * SystemMessageView callbacks, which update mList, the count shown in tvRight and the adapter.
 * Those callbacks and the offline branches post 0 or 1 to mHandler to end the refresh or load-more
 * state. isCanPull gates load-more and is reset on each refresh.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.event.RongMsgEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.EventListEn;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.setting.adapter.SystemMessageAdapter;
import com.solbeLio.schoolTeacherLive.setting.presenter.SystemMessagePresenter;
import com.solbeLio.schoolTeacherLive.setting.view.SystemMessageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageActivity extends MvpActivity<SystemMessagePresenter> implements SystemMessageView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    View mEmpty;

    private SystemMessageAdapter mAdapter;

    /**
     * This list is shared with the adapter through setData. A fresh page replaces it, later pages
     * are appended to it, and the adapter positions passed to the item listeners index into it.
     */
    private List<EventListEn> mList;

    /**
     * While false, load-more sends no request. It is set false when a fetch fails while online, or
     * by the presenter through setIsCanPull, and each refresh sets it true again.
     */
    private boolean isCanPull = true;

    /**
     * Running total of the count values from loaded pages. tvRight shows it while it is above
     * zero, and each successful audit lowers it by one.
     */
    private int mCount = 0;

    /**
     * EventType codes of EventListEn that the agree and refuse buttons compare against.
     */
    public static final int EventType_Class = 2;
    public static final int EventType_BabyClass = 7;
    public static final int EventType_BabyParent = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        Global.setOpenMail(true);
        initView();
    }

    @Override
    protected SystemMessagePresenter createPresenter() {
        return new SystemMessagePresenter(this, this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_system_message));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        // tvRight starts with no count text; handleList either fills it in or hides it.
        tvRight.setTextColor(this.getResources().getColor(R.color.light_gray));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setHasFixedSize(true);
        // XRecyclerView shows ll_empty in place of the list while the adapter has no items.
        mRecyclerView.setEmptyView(mEmpty);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh turns load-more back on, so a paging stop caused by an earlier failure
                // lasts only until the next pull.
                isCanPull = true;
                if (NetUtil.isNetConnected(SystemMessageActivity.this)) {
                    // Id 0 requests the first page.
                    mvpPresenter.getSystemInfo(0);
                } else {
                    ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                    // When offline, the refresh is ended at once through mHandler so the spinner
                    // does not stay up.
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onLoadMore() {
                if (isCanPull) {
                    if (NetUtil.isNetConnected(SystemMessageActivity.this)) {
                        if (mList != null && mList.size() > 0) {
                            // Paging starts from the last loaded item's Id; for example, if the
                            // last item has Id 57 the request is getSystemInfo(57).
                            mvpPresenter.getSystemInfo(mList.get(mList.size() - 1).Id);
                        } else {
                            // With nothing loaded there is no Id to page from, so load-more is
                            // simply ended.
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
        mAdapter = new SystemMessageAdapter();
        // Tapping a row marks it read locally through setIsRead.
        mAdapter.setOnItemListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, int position, Object data) {
                setIsRead(position);
            }
        });
        mAdapter.setOnItemRefuseListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, int position, Object data) {
                // The tap is dropped when FastClickUtil.isFastClick() returns true. Otherwise the
                // event type picks the request, with status 0 meaning refuse; types other than 2
                // and 7 send nothing.
                if (!FastClickUtil.isFastClick()) {
                    switch (((EventListEn) data).EventType) {
                        case EventType_Class:
                            mvpPresenter.auditTeacherJoinClass(0, ((EventListEn) data).Id, position);
                            break;
                        case EventType_BabyClass:
                            mvpPresenter.auditChildJoinClass(0, ((EventListEn) data).Id, position);
                            break;
                    }

                }
            }
        });
        mAdapter.setOnItemAgreeListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, int position, Object data) {
                // Same dispatch as the refuse listener, but with status 1 for agree.
                if (!FastClickUtil.isFastClick()) {
                    switch (((EventListEn) data).EventType) {
                        case EventType_Class:
                            mvpPresenter.auditTeacherJoinClass(1, ((EventListEn) data).Id, position);
                            break;
                        case EventType_BabyClass:
                            mvpPresenter.auditChildJoinClass(1, ((EventListEn) data).Id, position);
                            break;
                    }

                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void handleList(List<EventListEn> list, boolean isNew, int count) {
        if (isNew) {
            mCount = count;
            mList = list;
            Message message = new Message();
            message.what = 0;
            mHandler.sendMessage(message);
        } else {
            mCount += count;
            mList.addAll(list);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
        if (mCount > 0) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(String.format(StringUtil.getStringRes(R.string.string_system_message_tip), mCount));
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // After either path, the whole list is pushed to the adapter and redrawn.
        mAdapter.setData(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void auditHandle(int position, int status) {
        ToastUtil.show(StringUtil.getStringRes(R.string.string_audit_success));
        // For example, mCount 1 drops to 0 and hides tvRight, while mCount 4 drops to 3 and the
        // tip is rewritten.
        mCount--;
        if (mCount == 0) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setText(String.format(StringUtil.getStringRes(R.string.string_system_message_tip), mCount));
        }
        // Status is written to both mList and the adapter's list, so the redrawn row shows it
        // whether or not they are the same object.
        mList.get(position).Status = status;
        mAdapter.getmList().get(position).Status = status;
        // The +1 skips the refresh header that XRecyclerView places before the adapter's first
        // item.
        mAdapter.notifyItemChanged(position + 1);
    }

    @Override
    public void recyclerViewHandler(boolean isNew) {
        Message message = new Message();
        if (isNew) {
            message.what = 0;
        } else {
            message.what = 1;
        }
        mHandler.sendMessage(message);
    }

    @Override
    public void recyclerViewFailHandler(boolean isNew) {
        // Load-more is turned off only when the failure happened while online; offline failures
        // leave it on, so paging can resume after reconnecting.
        if (NetUtil.isNetConnected(this)) {
            isCanPull = false;
        }
        Message message = new Message();
        if (isNew) {
            message.what = 0;
        } else {
            message.what = 1;
        }
        mHandler.sendMessage(message);
    }

    @Override
    public void setIsCanPull(boolean isCanPull) {
        this.isCanPull = isCanPull;
    }

    /**
     * Marks the row read in memory and appends its Id to a comma-separated list saved per user
     * under Global.Uid + "read_status". An empty saved value becomes just the Id; for example,
     * "12" with Id 30 becomes "12,30".
     */
    public void setIsRead(int position) {
        mList.get(position).isRead = true;
        String readStatus = (String) SPUtils.get(Global.Uid + "read_status", "");
        if (TextUtils.isEmpty(readStatus)) {
            readStatus = mList.get(position).Id + "";
        } else {
            readStatus += "," + mList.get(position).Id;
        }
        SPUtils.put(Global.Uid + "read_status", readStatus);
    }

    // 0 finishes a refresh, 1 finishes a load-more
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mHandler is built while the activity is constructed, so these completions run on
            // that thread's queue after the posting call has returned.
            switch (msg.what) {
                case 0:
                    mRecyclerView.refreshComplete();
                    break;
                case 1:
                    mRecyclerView.loadMoreComplete();
                    break;
            }
        }
    };

    /**
     * Only the back arrow is wired, through the binding's debouncing listener.
     */
    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Override
    protected void onDestroy() {
        // Posts a RongMsgEvent tagged "SystemNotice" on the default EventBus before the activity
        // is torn down.
        EventBus.getDefault().post(new RongMsgEvent("SystemNotice", "", false));
        super.onDestroy();
    }
}
