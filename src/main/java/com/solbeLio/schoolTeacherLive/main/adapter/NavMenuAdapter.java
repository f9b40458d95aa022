/*
 * Builds a navigation drawer list, with a header row at position 0 that shows the user's avatar
 * and name. Menu rows follow it, drawn from three parallel arrays of ids, icons and titles.
 * setBabyInfo swaps those arrays between a three-entry menu and a single settings entry, based on
 * the class state, and refreshes the whole list. setHeadInfo stores a name and avatar URL and
 * refreshes only the header row. Taps are filtered through FastClickUtil and passed to the
 * listener as the row's menu id, or as R.id.nav_head for the header.
 */
package com.solbeLio.schoolTeacherLive.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.ViewHolder> {
    private OnMyClickListener<Integer> listener;
    /**
     * These row types are returned by getItemViewType and used to pick the layout, row height and
     * holder lookups.
     */
    int viewType_normal = 0;
    int viewType_head = 1;
    int viewType_line = 2;
    private String headUrl;
    private String name;

    /**
     * The three arrays are parallel: index i in each describes the row at adapter position i + 1.
     * They must keep equal lengths because binding indexes all three with the same value.
     */
    int[] menuG1Ids = new int[]{R.id.nav_class, R.id.nav_version, R.id.nav_school};
    int[] menuG1Icons = new int[]{R.drawable.ic_menu_class, R.drawable.ic_setting, R.drawable.ic_location};
    String[] menuG1Titles = new String[]{"我的班级", "设置", "园所介绍"};

    public void setListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only a non-empty value that differs from the stored one triggers a header refresh. A null or
     * empty value still overwrites the field but does not call notifyItemChanged, so changing the
     * name from "A" to "" leaves the header unrefreshed.
     */
    public void setHeadInfo(String name, String headUrl) {
        boolean isChange = false;
        if (!TextUtils.isEmpty(headUrl) && !headUrl.equals(this.headUrl)) {
            isChange = true;
        }
        if (!TextUtils.isEmpty(name) && !name.equals(this.name)) {
            isChange = true;
        }
        this.name = name;
        this.headUrl = headUrl;
        if (isChange) {
            // Position 0 is the header row.
            notifyItemChanged(0);
        }
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // The header row is 220dp tall, the line row 25dp and menu rows 45dp. The views are
        // inflated without a parent, so these explicit params set their size.
        if (viewType == viewType_head) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header_main_navigation, null);
            viewHolder = new ViewHolder(view, viewType);
            int height = ScreenUtils.dpTopx(220);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            if (viewType == viewType_line) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nav_line, null);
                viewHolder = new ViewHolder(view, viewType);
                int height = ScreenUtils.dpTopx(25);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nav_menu, null);
                int height = ScreenUtils.dpTopx(45);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                viewHolder = new ViewHolder(view, viewType);
            }
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewtype;
        // Position 0 is the header and position (menu length + 1) is the line type. Every other
        // position is a menu row.
        if (position == 0) {
            viewtype = viewType_head;
        } else {
            int g1lenght = menuG1Icons.length;
            if (position == g1lenght + 1) {
                viewtype = viewType_line;
            } else {
                viewtype = viewType_normal;
            }
        }
        return viewtype;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == viewType_normal) {
            // Position p maps to array index p - 1 because the header occupies position 0. For
            // example, position 2 in the full menu shows the second icon and title and reports
            // R.id.nav_version.
            holder.ivIcon.setImageResource(menuG1Icons[position - 1]);
            holder.tvTitle.setText(menuG1Titles[position - 1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isFastClick()) {
                        if (listener != null) {
                            listener.onClick(v, position, menuG1Ids[position - 1]);
                        }
                    }
                }
            });
        } else {
            if (viewType == viewType_head) {
                // The header reads the avatar URL, sex and user name from Global. Without an
                // avatar URL, it shows a local image that HeadUtil picks from the sex; otherwise
                // it loads the OssUtil thumbnail URL through Phoenix.
                if (TextUtils.isEmpty(Global.HeadUrl)) {
                    holder.ivHead.setActualImageResource(HeadUtil.getSingleSexId(Global.Sex));
                } else {
                    Phoenix.with(holder.ivHead).load(OssUtil.getOssThumbHeadUrl(Global.HeadUrl));
                }
                holder.tvTitle.setText("" + Global.UserName);
            }

            // Header and line rows share this handler, but only position 0 reports a tap, with
            // R.id.nav_head as the value.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isFastClick()) {
                        if (listener != null && position == 0) {
                            listener.onClick(v, position, R.id.nav_head);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is one header plus one row per title, so it is 4 for the full menu and 2 for
        // the settings-only menu.
        return menuG1Titles.length + 1;
    }

    public void setBabyInfo(ClassInfoEn classInfoEn) {
        if (classInfoEn != null) {
            // The full menu needs a positive ClassId, a Status of 0 and IsOpenLive set. Any other
            // state, or a null class, leaves only the settings entry.
            if (classInfoEn.ClassId > 0 && classInfoEn.Status == 0 && classInfoEn.IsOpenLive) {
                // class open
                menuG1Ids = new int[]{R.id.nav_class, R.id.nav_version, R.id.nav_school};
                menuG1Icons = new int[]{R.drawable.ic_menu_class, R.drawable.ic_setting, R.drawable.ic_location};
                menuG1Titles = new String[]{"我的班级", "设置", "园所介绍"};
            } else {
                // class close
                menuG1Ids = new int[]{R.id.nav_version};
                menuG1Icons = new int[]{R.drawable.ic_setting};
                menuG1Titles = new String[]{"设置"};
            }
        } else {
            // no class
            menuG1Ids = new int[]{R.id.nav_version};
            menuG1Icons = new int[]{R.drawable.ic_setting};
            menuG1Titles = new String[]{"设置"};
        }
        // A full refresh is used because the item count can change between 4 and 2.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        SimpleDraweeView ivHead;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Line rows look up no views, so all three fields stay null for them. The header
            // avatar and the menu icon share the id iv_nav_menu_icon but are cast to different
            // view types.
            if (viewType != viewType_line) {
                if (viewType == viewType_head) {
                    ivHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_nav_menu_icon);
                } else {
                    ivIcon = (ImageView) itemView.findViewById(R.id.iv_nav_menu_icon);
                }
                tvTitle = (TextView) itemView.findViewById(R.id.tv_nav_menu_title);
            }
        }
    }
}
