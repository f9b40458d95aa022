/*
 * Lists system messages in a RecyclerView. Each row shows an unread dot, a date header only where
 * the day changes, a time, a title, and a body parsed from a JSON string with optional headUrl and
 * msg keys. Events of type 2 or 7 are requests: while Status is 0 they show refuse and agree
 * buttons, and once handled they show an agreed or refused icon. Clicks go out through three
 * OnMyClickListener callbacks (item, refuse, agree). Before reporting a read, the adapter sets the
 * item's isRead flag and hides the dot, so the row updates without a rebind. mContext is set in
 * onCreateViewHolder and used during binding.
 */
package com.solbeLio.schoolTeacherLive.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.EventListEn;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.TimeUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<EventListEn> mList;
    private OnMyClickListener mItemListener;
    private OnMyClickListener mItemRefuseListener;
    private OnMyClickListener mItemAgreeListener;

    public void setOnItemListener(OnMyClickListener mListener) {
        this.mItemListener = mListener;
    }

    public void setOnItemRefuseListener(OnMyClickListener mListener) {
        this.mItemRefuseListener = mListener;
    }

    public void setOnItemAgreeListener(OnMyClickListener mListener) {
        this.mItemAgreeListener = mListener;
    }

    /**
     * Stored by reference without a notify call, so the caller refreshes the adapter after setting
     * data; null gives zero rows.
     */
    public void setData(List<EventListEn> data) {
        mList = data;
    }

    /**
     * Returns the same list the adapter renders, so a caller's edits to it show up on the next
     * bind.
     */
    public List<EventListEn> getmList() {
        return mList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEventType;
        ImageView ivIsRead;
        TextView tvEventTime;
        TextView tvEventDate;
        RoundedImageView ivHead;
        TextView tvEventContent;
        ImageView ivStatus;
        TextView btnRefuse;//拒绝
        TextView btnAgree;//同意
        View llBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEventType = (TextView) itemView.findViewById(R.id.tv_event_type);
            ivIsRead = (ImageView) itemView.findViewById(R.id.iv_isread);
            tvEventTime = (TextView) itemView.findViewById(R.id.tv_event_time);
            tvEventDate = (TextView) itemView.findViewById(R.id.tv_event_date);
            ivHead = (RoundedImageView) itemView.findViewById(R.id.iv_head);
            tvEventContent = (TextView) itemView.findViewById(R.id.tv_event_content);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            llBottom = itemView.findViewById(R.id.ll_bottom);
            btnRefuse = (TextView) itemView.findViewById(R.id.btn_refuse);
            btnAgree = (TextView) itemView.findViewById(R.id.btn_agree);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Captured here because onBindViewHolder needs resources for the avatar placeholder and
        // receives no context of its own.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_system_message, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rholder, final int position) {
        final ViewHolder holder = (ViewHolder) rholder;
        final EventListEn eventListEn = mList.get(position);
        if (eventListEn.isRead) {
            holder.ivIsRead.setVisibility(View.GONE);
        } else {
            holder.ivIsRead.setVisibility(View.VISIBLE);
        }
        long time = eventListEn.EventTime;

        // A date header appears on the first row and wherever EventTimeDate differs from the
        // previous item's. Dates A, A, B give headers on rows 0 and 2 only, so same-day events
        // share a header only when adjacent in the list.
        if (position == 0 || eventListEn.EventTimeDate != mList.get(position - 1).EventTimeDate) {
            holder.tvEventDate.setVisibility(View.VISIBLE);
            holder.tvEventDate.setText(TimeUtils.getTime(time, "MM\u6708dd\u65e5"));
        } else {
            holder.tvEventDate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(eventListEn.Title)) {
            holder.tvEventType.setText(eventListEn.Title);
        } else {
            holder.tvEventType.setText("");
        }
        holder.tvEventTime.setText(TimeUtils.getOneDayDefTime(time, "HH:mm"));

        // The avatar and body are reset before parsing, so a recycled row shows nothing from an
        // earlier message when a key is missing or parsing fails.
        holder.ivHead.setVisibility(View.GONE);
        holder.tvEventContent.setText("");
        // EventContent is parsed as a JSON object; on a JSONException only the stack trace is
        // printed and the row keeps the reset state above.
        try {
            JSONObject jsonObject = new JSONObject(eventListEn.EventContent);
            if (jsonObject.has("headUrl")) {
                String headUrl = jsonObject.getString("headUrl");
                if (TextUtils.isEmpty(headUrl)) {
                    holder.ivHead.setVisibility(View.GONE);
                } else {
                    holder.ivHead.setVisibility(View.VISIBLE);
                    // An empty headUrl hides the avatar; otherwise the image is loaded with a
                    // placeholder drawable chosen by HeadUtil.
                    BitmapUtils.loadImage(headUrl, holder.ivHead, mContext.getResources().getDrawable(HeadUtil.getSingleSexId(false)));
                }
            } else {
                holder.ivHead.setVisibility(View.GONE);
            }
            if (jsonObject.has("msg")) {
                String msg = jsonObject.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    holder.tvEventContent.setText(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only event types 2 and 7 get the request controls; every other type hides both the
        // status icon and the button bar.
        if (eventListEn.EventType == 2 || eventListEn.EventType == 7) {
            switch (eventListEn.Status) {
                case 0://未处理
                    holder.ivStatus.setVisibility(View.GONE);
                    holder.llBottom.setVisibility(View.VISIBLE);
                    // Both buttons first mark an unread item read and report it through
                    // mItemListener, then fire their own callback, so the read report always comes
                    // before refuse or agree. The read flag changes only if mItemListener is set.
                    holder.btnRefuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!mList.get(position).isRead) {
                                if (mItemListener != null) {
                                    mList.get(position).isRead = true;
                                    holder.ivIsRead.setVisibility(View.GONE);
                                    mItemListener.onClick(v, position, mList.get(position));
                                }
                            }
                            if (mItemRefuseListener != null) {
                                mItemRefuseListener.onClick(v, position, mList.get(position));
                            }
                        }
                    });
                    holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!mList.get(position).isRead) {
                                if (mItemListener != null) {
                                    mList.get(position).isRead = true;
                                    holder.ivIsRead.setVisibility(View.GONE);
                                    mItemListener.onClick(v, position, mList.get(position));
                                }
                            }
                            if (mItemAgreeListener != null) {
                                mItemAgreeListener.onClick(v, position, mList.get(position));
                            }
                        }
                    });
                    break;
                // Handled requests replace the button bar with an icon: status 1 shows the agree
                // drawable and status 2 the refuse drawable.
                case 1://1已处理同意
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.llBottom.setVisibility(View.GONE);
                    holder.ivStatus.setImageResource(R.drawable.ic_system_agree);
                    break;
                case 2://拒绝
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.llBottom.setVisibility(View.GONE);
                    holder.ivStatus.setImageResource(R.drawable.ic_system_refuse);
                    break;
            }
        } else {
            holder.ivStatus.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A row tap marks an unread item read, except a pending type 2 request, which
                // stays unread until refuse or agree is clicked. A pending type 7 item is not
                // excluded, so tapping it marks it read.
                if (!mList.get(position).isRead && !(mList.get(position).EventType == 2 && mList.get(position).Status == 0)) {
                    if (mItemListener != null) {
                        // The flag and dot change only when mItemListener is set; without it a tap
                        // leaves the item unread.
                        mList.get(position).isRead = true;
                        holder.ivIsRead.setVisibility(View.GONE);
                        mItemListener.onClick(v, position, mList.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before setData is called.
        return mList == null ? 0 : mList.size();
    }
}
