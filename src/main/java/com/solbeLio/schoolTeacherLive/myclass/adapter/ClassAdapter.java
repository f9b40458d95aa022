/*
 * Shows a class contact list in one RecyclerView as a flat, mixed list of letter titles (String),
 * baby rows, parent rows and teacher rows, choosing each row's layout from the runtime class of
 * its element. Callers fill the list with setData, addObject, addObjectList and remove; none of
 * these notifies the RecyclerView, so the caller must refresh it afterwards. Each bind method
 * reads its element, sets the row's views, and attaches click handlers that pass the view,
 * position and element to one of five optional OnMyClickListener callbacks. Teacher rows share the
 * CurMastTeacherId and isCurMast state with setCurMastTeacherId, and binding can rewrite that
 * state, so the buttons a teacher row shows can depend on the order in which rows are bound.
 * Divider and spacer visibility is worked out by probing the view type of the next or previous
 * position.
 */
package com.solbeLio.schoolTeacherLive.myclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.myclass.fragment.ClassFragment;
import com.solbeLio.schoolTeacherLive.myclass.model.ClassContactEn;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type values only need to differ from each other and from 0, the default that
     * super.getItemViewType returns for any element that matches none of them.
     */
    public static final int TYPE_BABY = 10;
    public static final int TYPE_PARENT = 11;
    public static final int TYPE_TEACHER = 12;
    public static final int TYPE_TITLE = 13;
    /**
     * Each element is a BabyiesEn, a ParentListEn, a TeacheresEn or a String title, and its class
     * alone decides the row type.
     */
    private List<Object> mData;
    private OnMyClickListener myItemClickListener;
    private OnMyClickListener onItemExpandListener;
    private OnMyClickListener onItemHeadClickListener;
    private OnMyClickListener onItemExchangeListener;
    private OnMyClickListener onItemRemoveListener;
    /**
     * When true, teacher rows whose IsMast is false show the exchange and remove buttons. It is
     * set by the constructor and by setCurMastTeacherId, and it is recomputed while binding the
     * teacher row that matches CurMastTeacherId.
     */
    private boolean isCurMast;
    /**
     * Uid of the teacher whose row shows the mast icon. A value of 0 or less means none is known
     * yet, so binding keeps each teacher's own IsMast flag. Binding a teacher whose IsMast is true
     * also writes that teacher's Uid here.
     */
    private int CurMastTeacherId;

    public ClassAdapter(boolean isCurMast) {
        this.isCurMast = isCurMast;
    }

    public void setOnItemExpandListener(OnMyClickListener onItemExpandListener) {
        this.onItemExpandListener = onItemExpandListener;
    }

    public void setMyItemClickListener(OnMyClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public void setOnItemHeadClickListener(OnMyClickListener onItemHeadClickListener) {
        this.onItemHeadClickListener = onItemHeadClickListener;
    }

    public void setOnItemExchangeListener(OnMyClickListener onItemExchangeListener) {
        this.onItemExchangeListener = onItemExchangeListener;
    }

    public void setOnItemRemoveListener(OnMyClickListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    /**
     * Sets isCurMast by comparing the id with the logged-in Global.Uid. For example, an id of 42
     * with Global.Uid 42 gives true, and any other Uid gives false. Rows already on screen keep
     * their buttons until they are bound again.
     */
    public void setCurMastTeacherId(int curMastTeacherId) {
        CurMastTeacherId = curMastTeacherId;
        if (curMastTeacherId == Global.Uid) {
            isCurMast = true;
        } else {
            isCurMast = false;
        }
    }

    /**
     * Keeps the caller's list object itself, so any later change the caller makes to that list
     * appears here too.
     */
    public void setData(List<Object> data) {
        this.mData = data;
    }

    /**
     * Creates the list on first use. An index outside 0..size throws IndexOutOfBoundsException,
     * which is caught and printed, and the list stays unchanged.
     */
    public void addObject(int position, Object object) {
        try {
            if (mData == null){
                mData = new ArrayList<>();
            }
            mData.add(position, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the whole list starting at position, with the same lazy creation and the same caught
     * out-of-range failure as addObject.
     */
    public void addObjectList(int position, List<Object> object) {
        try {
            if (mData == null){
                mData = new ArrayList<>();
            }
            mData.addAll(position, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions at or past the end are ignored. A negative position throws, and that exception is
     * caught and printed.
     */
    public void remove(int position) {
        try {
            if (mData != null && mData.size() > position)
                mData.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getItemCount, this reads mData directly, so it needs setData or an add call to have
     * run first and an index that is in range.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_BABY:
                View babyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_baby,
                        null);
                // Inflating with a null root drops the layout's own root params, so full width and
                // wrapped height are set here. The other three cases do the same.
                babyView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderBaby(babyView);
                break;
            case TYPE_PARENT:
                View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_parent,
                        null);
                parentView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderParent(parentView);
                break;
            case TYPE_TEACHER:
                View teacherView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_teacher,
                        null);
                teacherView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderTeacher(teacherView);
                break;
            case TYPE_TITLE:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_lettter,
                        null);
                titleView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderTitle(titleView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a failed cast or a null model field, is printed.
        // The recycled row then keeps whatever it showed before.
        try {
            // The type is recomputed from the element at this position rather than read from the
            // holder.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_BABY:
                    onBindBabyViewHolder(holder, position);
                    break;
                case TYPE_PARENT:
                    onBindParentViewHolder(holder, position);
                    break;
                case TYPE_TEACHER:
                    onBindTeacherViewHolder(holder, position);
                    break;
                case TYPE_TITLE:
                    onBindTitleViewHolder(holder, position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 根据序号判断布局类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The range check lets the bind methods probe position + 1 safely. For a position past the
        // end, or for an unknown class, this falls through to the default 0, which matches no
        // TYPE_ constant.
        if (null != mData && position < mData.size()) {
            Object object = mData.get(position);
            if (object instanceof ClassContactEn.BabyiesEn) {
                return TYPE_BABY;
            } else if (object instanceof ClassContactEn.BabyiesEn.ParentListEn) {
                return TYPE_PARENT;
            } else if (object instanceof ClassContactEn.TeacheresEn) {
                return TYPE_TEACHER;
            } else if (object instanceof String) {
                return TYPE_TITLE;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * 设置头部字母View的绑定viewholder的数据
     *
     * @param holder
     * @param position
     */
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderTitle viewHolder = (ViewHolderTitle) holder;
        // Title rows hold the String itself, which is shown as it is.
        String contactTitle = (String) mData.get(position);
        viewHolder.tvName.setText(contactTitle);
    }

    /**
     * 设置老师View的绑定viewholder的数据
     *
     * @param holder
     * @param position
     */
    public void onBindTeacherViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderTeacher viewHolder = (ViewHolderTeacher) holder;
        final ClassContactEn.TeacheresEn contactTeacherEN = (ClassContactEn.TeacheresEn) mData.get(position);
        // Concatenating with the empty string turns a null name into the text "null" instead of
        // throwing.
        viewHolder.tvName.setText(contactTeacherEN.UserName + "");
        // When a CurMastTeacherId is known, it overrides the IsMast flag stored on every teacher
        // model bound after that, so only the matching Uid stays true. Binding that matching row
        // also sets isCurMast to whether this teacher is the logged-in user. With CurMastTeacherId
        // 0, the IsMast flags from the data stand as they are.
        if (CurMastTeacherId > 0) {
            if (CurMastTeacherId != contactTeacherEN.Uid) {
                contactTeacherEN.IsMast = false;
            } else {
                contactTeacherEN.IsMast = true;
                if (contactTeacherEN.Uid == Global.Uid) {
                    isCurMast = true;
                } else {
                    isCurMast = false;
                }
            }
        }
        // The mast row hides both action buttons and records its Uid, so the teacher rows bound
        // after it are judged against that Uid. Other rows show exchange and remove only while
        // isCurMast holds.
        if (contactTeacherEN.IsMast) {
            viewHolder.ivMast.setVisibility(View.VISIBLE);
            viewHolder.btnExchangeMast.setVisibility(View.GONE);
            viewHolder.btnRemoveTeacher.setVisibility(View.GONE);
            CurMastTeacherId = contactTeacherEN.Uid;
        } else {
            viewHolder.ivMast.setVisibility(View.GONE);
            if (isCurMast) {
                viewHolder.btnExchangeMast.setVisibility(View.VISIBLE);
                viewHolder.btnRemoveTeacher.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnExchangeMast.setVisibility(View.GONE);
                viewHolder.btnRemoveTeacher.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind and capture this bind's position and model.
        // Exchange and remove clicks are not throttled, unlike the head and row clicks below.
        viewHolder.btnExchangeMast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemExchangeListener) {
                    onItemExchangeListener.onClick(v, position, contactTeacherEN);
                }

            }
        });
        viewHolder.btnRemoveTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemRemoveListener) {
                    onItemRemoveListener.onClick(v, position, contactTeacherEN);
                }

            }
        });
        // If the thumbnail URL is empty, a default drawable picked by the teacher's Sex is used
        // instead of loading an image.
        String url = OssUtil.getOssThumbHeadUrl(contactTeacherEN.HeadUrl);
        if (TextUtils.isEmpty(url)) {
            viewHolder.ivHead.setImageResource(HeadUtil.getSingleSexId(contactTeacherEN.Sex));
        } else {
            ImageLoader.getInstance().displayImage(url, viewHolder.ivHead);
        }
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A head click is forwarded only when a listener is set and FastClickUtil does not
                // report a rapid repeat click.
                if (null != onItemHeadClickListener && !FastClickUtil.isFastClick()) {
                    onItemHeadClickListener.onClick(v, position, contactTeacherEN);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != myItemClickListener && !FastClickUtil.isFastClick()) {
                    myItemClickListener.onClick(v, position, contactTeacherEN);
                }
            }
        });
        // The divider is hidden when the next row is a title or when this is the last row. For
        // example, in ["A", teacher, teacher, "B", teacher], position 1 shows its line, position 2
        // hides it because a title follows, and position 4 hides it because it is last.
        if (getItemViewType(position + 1) == TYPE_TITLE || position + 1 == getItemCount()) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置宝宝View的绑定viewholder的数据
     *
     * @param holder
     * @param position
     */
    public void onBindBabyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderBaby viewHolder = (ViewHolderBaby) holder;
        final ClassContactEn.BabyiesEn contactBabyEN = (ClassContactEn.BabyiesEn) mData.get(position);
        viewHolder.tvName.setText(contactBabyEN.BabyName);
        // Shows the size of ParentList, or 0 when it is null, followed by a fixed text suffix.
        viewHolder.tvCount.setText((contactBabyEN.ParentList == null ? 0 : contactBabyEN.ParentList.size()) + "个家长");
        // A seat number of "0" shows as blank, and any other value, such as "12", shows as it is.
        // A null SeatNumber throws here, and onBindViewHolder catches it.
        if (!contactBabyEN.SeatNumber.equals("0"))
            viewHolder.tvNum.setText(contactBabyEN.SeatNumber + "");
        else viewHolder.tvNum.setText("");
        String url = OssUtil.getOssThumbHeadUrl(contactBabyEN.HeadUrl);
        if (TextUtils.isEmpty(url)) {
            viewHolder.ivHead.setImageResource(HeadUtil.getBabySexId(contactBabyEN.Sex));
        } else {
            ImageLoader.getInstance().displayImage(url, viewHolder.ivHead);
        }
        // Both the whole baby block and the avatar forward to onItemHeadClickListener. The
        // throttle is checked before the listener.
        viewHolder.llBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    if (null != onItemHeadClickListener) {
                        onItemHeadClickListener.onClick(v, position, contactBabyEN);
                    }
                }
            }
        });
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    if (null != onItemHeadClickListener) {
                        onItemHeadClickListener.onClick(v, position, contactBabyEN);
                    }
                }
            }
        });
        // The top spacer is hidden only when the row just above is a title. Position 0 has no row
        // above, so its spacer stays visible.
        if (position > 0 && getItemViewType(position - 1) == TYPE_TITLE) {
            viewHolder.top.setVisibility(View.GONE);
        } else {
            viewHolder.top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置家长View的绑定viewholder的数据
     *
     * @param holder
     * @param position
     */
    public void onBindParentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderParent viewHolder = (ViewHolderParent) holder;
        final ClassContactEn.BabyiesEn.ParentListEn contactParentEN = (ClassContactEn.BabyiesEn.ParentListEn) mData.get(position);
        // Shows the baby's name and the parent's nickname joined with no separator. This needs
        // babyListEn to be set; otherwise the bind throws and is caught.
        viewHolder.tvName.setText(contactParentEN.babyListEn.BabyName + contactParentEN.NickName);
        String url = OssUtil.getOssThumbHeadUrl(contactParentEN.HeadUrl);
        if (TextUtils.isEmpty(url)) {
            // The fallback avatar is picked from the nickname by HeadUtil.getNickSexId, not from a
            // sex field.
            viewHolder.ivHead.setImageResource(HeadUtil.getNickSexId(contactParentEN.NickName));
        } else {
            ImageLoader.getInstance().displayImage(url, viewHolder.ivHead);
        }
        if (contactParentEN.IsMast) {
            viewHolder.ivMast.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the rows keep the same layout
            // whether or not the icon shows.
            viewHolder.ivMast.setVisibility(View.INVISIBLE);
        }
        // Only parents with isExpand set show the arrow. It points up when index is greater than
        // ClassFragment.ExpandIndex and down otherwise. For example, with ExpandIndex 3, index 5
        // shows up, and indexes 2 and 3 show down.
        if (contactParentEN.isExpand) {
            if (contactParentEN.index > ClassFragment.ExpandIndex)
                viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_up);
            else viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_down);
            viewHolder.ivExpand.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivExpand.setVisibility(View.INVISIBLE);
        }
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemHeadClickListener && !FastClickUtil.isFastClick()) {
                    onItemHeadClickListener.onClick(v, position, contactParentEN);
                }
            }
        });
        viewHolder.ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expand clicks are not throttled, so every tap reaches the listener.
                if (null != onItemExpandListener) {
                    onItemExpandListener.onClick(v, position, contactParentEN);
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != myItemClickListener && !FastClickUtil.isFastClick()) {
                    myItemClickListener.onClick(v, position, contactParentEN);
                }
            }
        });
        // The divider is hidden before a following baby row and on the last row, and shown
        // otherwise. For example, in [baby, parent, parent, baby], position 1 shows the line and
        // position 2 hides it.
        if (position + 1 <= getItemCount() - 1) {
            if (getItemViewType(position + 1) == TYPE_BABY) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.line.setVisibility(View.GONE);
        }
    }


    /**
     * 老师View的
     */
    public static class ViewHolderTeacher extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once in the constructor, so binding does not repeat findViewById.
         */
        ImageView ivHead;
        TextView tvName;
        ImageView ivMast;
        TextView btnExchangeMast;
        TextView btnRemoveTeacher;
        View line;

        public ViewHolderTeacher(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivMast = (ImageView) itemView.findViewById(R.id.iv_mast);
            btnExchangeMast = (TextView) itemView.findViewById(R.id.btn_exchangemast);
            btnRemoveTeacher = (TextView) itemView.findViewById(R.id.btn_remove_teacher);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * 家长View的
     */
    public static class ViewHolderParent extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        ImageView ivExpand;
        ImageView ivMast;
        View line;

        public ViewHolderParent(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
            // ivMast is bound to the iv_main_parent id in the parent layout.
            ivMast = (ImageView) itemView.findViewById(R.id.iv_main_parent);
            // The parent layout's divider uses the v_line id, not line as in the teacher layout.
            line = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * 孩子View的
     */
    public static class ViewHolderBaby extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvCount;
        TextView tvName;
        TextView tvNum;
        LinearLayout llBaby;
        View top;

        public ViewHolderBaby(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            // llBaby is the clickable block whose taps go to the head listener.
            llBaby = (LinearLayout) itemView.findViewById(R.id.ll_baby);
            // top is the spacer hidden under a title row.
            top = itemView.findViewById(R.id.v_top);
        }
    }

    /**
     * 头字母View的
     */
    public static class ViewHolderTitle extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            // The title layout reuses the tv_name id for its letter text.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
