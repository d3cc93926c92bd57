/*
 * Renders settings-style key/value rows from ItemDataBean items. Each row can show a left icon, a
 * title, an optional value text, a switch, a next arrow, a round image and a top spacer of set
 * height and color. Binding reads only the bean and sets or hides most parts on every bind, so a
 * recycled view drops the state of an earlier row. Row taps report the bean's id, not its
 * position, to the OnRecyclerListener. Switch toggles write the new state back into the bean and,
 * when one is set, notify the OnSwitchStateChangeLisener.
 */
package com.sm.area.pick.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.wsq.library.listener.OnRecyclerListener;
import com.example.wsq.library.view.SwitchView;
import com.sm.area.pick.R;
import com.sm.area.pick.bean.ItemDataBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RowsAdapter extends RecyclerView.Adapter<RowsAdapter.ViewHolder> {

    private List<ItemDataBean> mData;
    private Context mContext;
    private OnRecyclerListener mListener;
    /**
     * Optional and null until setOnStateChangeListener is called; the switch handlers check it
     * before use.
     */
    private OnSwitchStateChangeLisener mStateListener;

    public RowsAdapter(Context context, List<ItemDataBean> mData, OnRecyclerListener mListener) {
        this.mContext = context;
        this.mData = mData;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_key_value, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemDataBean itemDataBean = mData.get(position);
        // Any exception while binding is printed and ends the bind, so the later steps for that
        // row are skipped and those views keep what they last showed.
        try {
            //判断是否可以显示图片
            if (itemDataBean.getLeftImageResource() != -1) {
                holder.iv_image.setVisibility(View.VISIBLE);
                holder.iv_image.setImageResource(itemDataBean.getLeftImageResource());
            } else {
                holder.iv_image.setVisibility(View.GONE);
            }
            //标题
            holder.tv_key.setText(itemDataBean.getName());
            //消息内容
            if (!TextUtils.isEmpty(itemDataBean.getMessage())) {
                holder.tv_value.setVisibility(View.VISIBLE);
                // Text is set only for msgType 0; for other types this bind leaves the text as it
                // was, while visibility and color are still applied.
                if (itemDataBean.getMsgType() == 0) {
                    holder.tv_value.setText(itemDataBean.getMessage());
                }
                // getMessageColor holds a color resource id; 0 means unset and falls back to
                // R.color.color_gray.
                holder.tv_value.setTextColor(mContext.getResources().getColor(itemDataBean.getMessageColor() != 0 ? itemDataBean.getMessageColor() : R.color.color_gray));
            } else {
                holder.tv_value.setVisibility(View.GONE);
            }
            //是否显示切换
            if (itemDataBean.isSwitch()) {
                holder.sv_Switch.setVisibility(View.VISIBLE);
                // Keeps the switch in step with the bean, which the toggle handlers update.
                holder.sv_Switch.setOpened(itemDataBean.isOpen());
            } else {
                holder.sv_Switch.setVisibility(View.GONE);
            }
            //是否显示箭头
            holder.image_next.setVisibility(itemDataBean.isNext() ? View.VISIBLE : View.GONE);
            //设置图片
            holder.civ_Image.setVisibility(TextUtils.isEmpty(itemDataBean.getImagePath()) ? View.GONE : View.VISIBLE);
            // For imageType 0 the path holds a drawable resource id as decimal text; non-numeric
            // text throws NumberFormatException, which the catch below handles. Other types are
            // loaded through Glide as a path or URL.
            if (!TextUtils.isEmpty(itemDataBean.getImagePath())) {
                if (itemDataBean.getImageType() == 0) {//图片是id资源
                    holder.civ_Image.setImageResource(Integer.parseInt(itemDataBean.getImagePath()));
                } else {
                    Glide.with(mContext).load(itemDataBean.getImagePath()).into(holder.civ_Image);
                }
            }
            //设置顶部分割线
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,itemDataBean.getMarginTop());
            holder.v_margin_top.setLayoutParams(layoutParams);
            // getMarginColor must be a valid color resource id; otherwise getColor throws and the
            // catch ends the bind.
            holder.v_margin_top.setBackgroundColor(mContext.getResources().getColor(itemDataBean.getMarginColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Not static, so its handlers reach mData, mListener and mStateListener. Views are looked up
     * by hand here rather than bound by annotation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_key, tv_value;
        ImageView iv_image;
        SwitchView sv_Switch;
        ImageView image_next;
        CircleImageView civ_Image;
        View v_margin_top;//顶部分割线

        public ViewHolder(View itemView) {
            super(itemView);
            tv_key = itemView.findViewById(R.id.tv_key);
            tv_value = itemView.findViewById(R.id.tv_value);
            iv_image = itemView.findViewById(R.id.iv_image);
            image_next = itemView.findViewById(R.id.image_next);
            v_margin_top = itemView.findViewById(R.id.v_margin_top);
            sv_Switch = itemView.findViewById(R.id.sv_Switch);
            civ_Image = itemView.findViewById(R.id.civ_Image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean's id, not the adapter position, together with the whole row
                    // view.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        mListener.onListener(mData.get(getAdapterPosition()).getId(), itemView);
                }
            });
            //切换
            sv_Switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                // Each handler sets the switch state itself and copies it into the bean, so a
                // later rebind shows the same state.
                @Override
                public void toggleToOn(SwitchView view) {
                    view.setOpened(true);
                    mData.get(getAdapterPosition()).setOpen(true);
                    if (mStateListener != null)
                        mStateListener.onSwitchChange(mData.get(getAdapterPosition()).getId(), mData.get(getAdapterPosition()));
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    view.setOpened(false);
                    mData.get(getAdapterPosition()).setOpen(false);
                    if (mStateListener != null)
                        mStateListener.onSwitchChange(mData.get(getAdapterPosition()).getId(), mData.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Can be set or replaced at any time; a null value stops switch notifications.
     */
    public void setOnStateChangeListener(OnSwitchStateChangeLisener listener) {
        this.mStateListener = listener;
    }

    /**
     * Receives the bean's id and the bean itself, whose open flag has already been updated.
     */
    public interface OnSwitchStateChangeLisener {
        void onSwitchChange(int id, ItemDataBean dataBean);
    }
}
