/*
 * Lists message rows from maps, each with an avatar ("img"), title ("name"), text ("msg"),
 * relative time and an unread dot. Each row sits in a BGASwipeItemLayout that reveals a delete
 * button. The adapter records opened layouts in mOpenedSil and closes them whenever another starts
 * or finishes opening, so only the newest one stays in the list. Row taps and delete taps both
 * pass the row's map and the tapped view to the listener, which tells them apart by the view. The
 * time label comes from the static onGetCurIntervalTime.
 */
package com.sm.area.pick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.example.wsq.library.listener.OnRecyclerMapListener;
import com.example.wsq.library.utils.DensityUtil;
import com.example.wsq.library.utils.TimeUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.sm.area.pick.R;
import com.sm.area.pick.tools.ImageLoad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context mContext;
    private List<Map<String,Object>> mData;
    OnRecyclerMapListener listener;
    /**
     * Layouts reported opened and not yet closed. The swipe delegate fills it and
     * closeOpenedSwipeItemLayoutWithAnim empties it.
     */
    private List<BGASwipeItemLayout> mOpenedSil;

    public MessageAdapter(Context context, List<Map<String, Object>> mData, OnRecyclerMapListener lis) {
        this.mContext = context;
        this.mData = mData;
        listener = lis;
        mOpenedSil = new ArrayList<>();
    }


    /**
     * 初始化ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The "" + prefix turns a missing key into the text "null" instead of throwing.
        holder.tvContent.setText(""+mData.get(position).get("msg"));
        //标题
        holder.tvTitle.setText(""+mData.get(position).get("name"));
        //设置头像
        ImageLoad.setImage(mContext,holder.rivHeader,""+mData.get(position).get("img"),false,false);
        //设置时间
        String curIntervalTime = onGetCurIntervalTime((TimeUtils.string2Millis(mData.get(position).get("create_time")+"")) + "");
        holder.tvDate.setText(curIntervalTime);
        //红点显示
        holder.vRed.setVisibility("2".equals(mData.get(position).get("is_read")+"")?View.INVISIBLE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Not static, so its handlers can use mContext, mData, mOpenedSil and the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_header)
        RoundedImageView rivHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_contacts_delete)
        LinearLayout llContactsDelete;
        @BindView(R.id.ll_swipmenu_layout)
        LinearLayout llSwipmenuLayout;
        @BindView(R.id.sil_item_swipe_root)
        BGASwipeItemLayout silItemSwipeRoot;
        @BindView(R.id.v_red)
        View vRed;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Gives the swipe menu a fixed width of 70 dp converted to pixels and the full row
            // height, before any swipe can open it.
            llSwipmenuLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dp2px(mContext, 70.0F),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            //设置滑动事件监听
            silItemSwipeRoot.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override
                public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                    // Closes earlier rows before adding this one, so the clear inside that method
                    // does not drop the new entry.
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                    // Removing a layout that is not in the list has no effect.
                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                    // Closes other rows as soon as a drag starts, not only once this one is fully
                    // open.
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            //删除每一项的item
            llContactsDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open row is closed before the delete is reported, so the menu is not
                    // left open over the changed list.
                    closeOpenedSwipeItemLayoutWithAnim();
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onListener(mData.get(getAdapterPosition()),v);
                }
            });

            // Plain row taps send the same map as the delete button, but with the row view as the
            // second argument.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onListener(mData.get(getAdapterPosition()),v);
                }
            });
        }
    }
    /**
     * 关闭所有已经打开的item
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        // Animates each recorded layout closed, then clears the whole list so no layout is closed
        // twice by a later call.
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }

        mOpenedSil.clear();
    }
    /**
     * Same unit steps as HomeDataAdapter's version, without its -1 adjustment: 45 s gives "45秒前",
     * 150 s gives 150/60 = "2分钟前", and anything from 4 days upward gives "3天前".
     */
    public static final String onGetCurIntervalTime(String systemTime) {
        long createTime = Long.parseLong(systemTime) / 1000;
        long cutime = (System.currentTimeMillis() / 1000 - createTime);
        if (cutime < 60) {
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
