/*
 * Shows a list of map rows where each row is either a group header (key "group" true, showing
 * "title") or a message child (showing "name", "msg" and a relative time from "create_time"). All
 * rows share one layout holding both parts, and binding hides whichever part does not apply. A tap
 * on a row reports its adapter position to the listener passed in. The static onGetCurIntervalTime
 * turns a millisecond timestamp string into a coarse Chinese "ago" label.
 */
package com.sm.area.pick.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wsq.library.listener.OnRecyclerListener;
import com.example.wsq.library.utils.TimeUtils;
import com.sm.area.pick.R;

import java.util.List;
import java.util.Map;

/**
 * 首页的数据适配
 */
public class HomeDataAdapter extends RecyclerView.Adapter<HomeDataAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored as given and read directly by binding and getItemCount, so it must not be null.
     */
    private List<Map<String,Object>> mData;
    /**
     * Called from every row tap without a null check, so a non-null listener is required.
     */
    OnRecyclerListener listener;

    public HomeDataAdapter(Context context, List<Map<String, Object>> mData, OnRecyclerListener lis) {
        this.mContext = context;
        this.mData = mData;
        listener = lis;
    }

    /**
     * 初始化ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String,Object> map = mData.get(position);
        // Both "type" and "group" are unboxed casts: a missing key throws NullPointerException and
        // a value of another type throws ClassCastException.
        int type = (int) map.get("type");
        boolean isGroupItem = (boolean) map.get("group");
        //隐藏子项
        holder.ll_child.setVisibility(isGroupItem?View.GONE:View.VISIBLE);
        holder.ll_group.setVisibility(isGroupItem?View.VISIBLE:View.GONE);
        //设置title
        holder.tv_group_title.setText(isGroupItem?(mData.get(position).get("title")+""):"");
        //设置姓名
        holder.tv_message.setText(isGroupItem?"":(mData.get(position).get("name")+""));
        //时间
        String curIntervalTime = onGetCurIntervalTime((TimeUtils.string2Millis(mData.get(position).get("create_time")+"")) + "");
        holder.tv_time.setText(isGroupItem?"":curIntervalTime);
        //设置内容
        holder.tvContent.setText(isGroupItem?"":(mData.get(position).get("msg")+""));
        //红点显示
        holder.vRed.setVisibility("2".equals(mData.get(position).get("is_read")+"")?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Not static, so the click handler can reach the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.tv_group_title)
        TextView tv_group_title;
        @BindView(R.id.ll_child)
        LinearLayout ll_child;
        @BindView(R.id.ll_group)
        LinearLayout ll_group;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.v_red)
        View vRed;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps while the holder has no adapter position, such as after its row
                    // was removed.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onListener(getAdapterPosition(),v);
                }
            });
        }
    }
    /**
     * Divides the millisecond input to seconds and subtracts it from the current second, then
     * picks a unit: under 60 s seconds, under 3600 s minutes, under 86400 s hours, under 30 days
     * whole days capped at 3, and beyond that always "3天前". Example: 7200 s gives 7200/60/60 =
     * "2小时前"; 5 days gives curtime 5, which is capped to "3天前".
     */
    public static final String onGetCurIntervalTime(String systemTime) {
        long createTime = Long.parseLong(systemTime) / 1000;
        long cutime = (System.currentTimeMillis() / 1000 - createTime);
        if (cutime < 60) {
            // A difference of -1, where the create time is one second ahead of now, is shown as
            // "1秒前"; other negative values keep their sign.
            if (cutime == -1) {
                return (cutime + 2) + "秒前";
            }
            return cutime + "秒前";
        } else if (cutime < 3600) {
            return cutime / 60 + "分钟前";
        } else if (cutime < 86400) {
            long curtime = cutime / 60 / 60;
            return curtime + "小时前";
        } else if (cutime < 2592000) {
            long curtime = cutime / 60 / 60 / 24;
            if (curtime > 3) {
                return 3 + "天前";
            }
            return curtime + "天前";
        } else {
            return 3 + "天前";
        }
    }
}
