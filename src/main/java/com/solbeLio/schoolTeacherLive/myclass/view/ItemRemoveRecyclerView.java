/*
 * Adds swipe-to-reveal delete to a RecyclerView whose rows contain an R.id.item_layout view. Touch
 * interception decides when a gesture is a horizontal drag; onTouchEvent then scrolls that layout
 * left by up to the delete button's width, and release snaps it fully open or shut. Click
 * listeners set on each attached row report row and delete taps with the current adapter position.
 * mItemLayout, the down coordinates and the starting scroll are shared by the two touch methods
 * for the length of one gesture.
 */
package com.solbeLio.schoolTeacherLive.myclass.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solbeLio.schoolTeacherLive.R;

/**
 * 可侧滑删除的列表：行内 R.id.item_layout（横向，内容之后是宽度固定的删除按钮 R.id.item_delete）
 * 左滑露出删除按钮，点删除回调 onDeleteClick，点行回调 onItemClick。
 */
public class ItemRemoveRecyclerView extends RecyclerView {

    private OnItemClickListener mListener;
    /**
     * Minimum distance in pixels before a move counts as a drag, taken from the platform's scaled
     * touch slop.
     */
    private final int mTouchSlop;

    /**
     * 正在滑动或已展开的行
     */
    private View mItemLayout;
    /**
     * Width of the touched row's delete button, captured on ACTION_DOWN. It is 0 when the row has
     * no button or the button is not laid out, and 0 disables dragging.
     */
    private int mDeleteWidth;
    private float mDownX;
    private float mDownY;
    /**
     * Scroll offset of the row when the gesture began, so dragging an already open row continues
     * from its open position.
     */
    private int mStartScrollX;
    private boolean mDragging;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(final View child) {
        super.onChildAttachedToWindow(child);
        final View itemLayout = child.findViewById(R.id.item_layout);
        if (itemLayout != null) {
            // Recycled rows can come back still scrolled open, so each attached row starts closed.
            itemLayout.scrollTo(0, 0);
        }
        View delete = child.findViewById(R.id.item_delete);
        if (delete != null) {
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time because the row may have moved since the listener was
                    // set; NO_POSITION, such as while the row is being removed, is ignored.
                    int pos = getChildAdapterPosition(child);
                    if (itemLayout != null) {
                        itemLayout.scrollTo(0, 0);
                    }
                    if (mListener != null && pos != NO_POSITION) {
                        mListener.onDeleteClick(pos);
                    }
                }
            });
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已展开的行先收起
                if (itemLayout != null && itemLayout.getScrollX() != 0) {
                    itemLayout.scrollTo(0, 0);
                    return;
                }
                int pos = getChildAdapterPosition(child);
                if (mListener != null && pos != NO_POSITION) {
                    mListener.onItemClick(child, pos);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownX = e.getX();
                mDownY = e.getY();
                View child = findChildViewUnder(e.getX(), e.getY());
                View itemLayout = child == null ? null : child.findViewById(R.id.item_layout);
                // Touching any other row, or empty space, closes the row that was open, so at most
                // one row stays open.
                if (mItemLayout != null && mItemLayout != itemLayout) {
                    closeItem();
                }
                mItemLayout = itemLayout;
                View delete = itemLayout == null ? null : itemLayout.findViewById(R.id.item_delete);
                mDeleteWidth = delete == null ? 0 : delete.getWidth();
                mStartScrollX = itemLayout == null ? 0 : itemLayout.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                // Intercepts only when the horizontal move passes the slop and exceeds the
                // vertical move, which leaves vertical list scrolling alone. Example: slop 16, dx
                // -30 and dy 10 start a drag.
                if (mItemLayout != null && mDeleteWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mDragging || mItemLayout == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving left makes dx negative and increases the scroll. Example: delete width
                // 200, start 0; a finger moved 80px left gives 80, 250px left clamps to 200, and
                // any move right from closed clamps to 0.
                int x = mStartScrollX - (int) (e.getX() - mDownX);
                mItemLayout.scrollTo(Math.max(0, Math.min(x, mDeleteWidth)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // 滑过一半则展开，否则收起
                if (mItemLayout.getScrollX() > mDeleteWidth / 2) {
                    mItemLayout.scrollTo(mDeleteWidth, 0);
                } else {
                    closeItem();
                }
                break;
        }
        // Every event of a drag is consumed here, so the list itself does not scroll meanwhile.
        return true;
    }

    private void closeItem() {
        if (mItemLayout != null) {
            mItemLayout.scrollTo(0, 0);
        }
    }
}
